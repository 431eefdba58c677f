/*
 * Fills "guess" book rows with a rounded cover, title, intro and read count beside an eye icon.
 * The list given to the constructor becomes the base adapter's data, and each row is bound through
 * convert into bindItem.
 */
package chapters.guess;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.teltavik.chapters.R;
import com.teltavik.chapters.base_chapters.image_chapters.ChapterImageLoader;
import com.teltavik.chapters.page_chapters.library_chapters.bean.GuessData;

import java.util.List;

import app.util.ImageLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;

public class GuessAdapter extends BaseQuickAdapter<GuessData.ItemsBean, BaseViewHolder> {

    public GuessAdapter(List<GuessData.ItemsBean> guessDatas) {
        super(R.layout.chapters_item_gusee, guessDatas);
    }

    public void bindItem(BaseViewHolder holder, GuessData.ItemsBean item) {
        ImageView ivBookCover = holder.getView(R.id.iv_cover);
        ImageView ivViewCount = holder.getView(R.id.iv_count);
        TextView tvBookName = holder.getView(R.id.tv_book_name);
        TextView tvViewCount = holder.getView(R.id.tv_count);
        TextView tvIntro = holder.getView(R.id.tv_intro);

        // The icon is loaded again on every bind, so a recycled row always shows it regardless of
        // earlier content.
        ChapterImageLoader.loadLocalImage(ivViewCount, "chapters_eye_watched");
        // The cover is loaded with a corner value of 8 passed to the rounded loader.
        ImageLoader.loadRoundedCover(getContext(), ivBookCover, item.getCover(), 8);
        tvBookName.setText(item.getBookName());
        tvViewCount.setText(item.getNowReadCount());
        tvIntro.setText(item.getIntro());
    }

    @Override
    public void convert(BaseViewHolder holder, GuessData.ItemsBean item) {
        bindItem(holder, item);
    }
}
