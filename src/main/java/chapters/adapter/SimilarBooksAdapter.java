/*
 * Shows similar books, each cell holding a rounded cover loaded through ImageLoader with a corner
 * value of 16 and the book name below it.
 */
package chapters.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.teltavik.chapters.R;
import com.teltavik.chapters.page_chapters.book_chapters.bean.BookDetailsBean;

import java.util.List;

import app.util.ImageLoader;

public class SimilarBooksAdapter extends BaseQuickAdapter {

    public SimilarBooksAdapter(@Nullable List<BookDetailsBean> data) {
        super(R.layout.chapters_item_similar_books, data);
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        bindSimilarBook(helper, (BookDetailsBean) item);
    }

    //Bind Similar Books
    public void bindSimilarBook(BaseViewHolder helper, BookDetailsBean bean){
        // ivImage is the cover image and ivText is the title text, despite the shared prefix.
        RoundedImageView ivImage = helper.getView(R.id.ivImage);
        TextView ivText = helper.getView(R.id.ivText);

        // Both the cover and the title are set on every bind, so a recycled cell is fully
        // overwritten with the new book.
        ImageLoader.loadRoundedCover(getContext(), ivImage, bean.getCover(), 16);
        ivText.setText(bean.getBookName());

    }
}
