/*
 * Binds one book into the default discover index row: its name, intro, completion state, category
 * tag, a star icon, and its cover loaded by Glide. The base adapter inflates the single layout
 * given to its constructor and calls convert for each item, which delegates to bindBook.
 */
package app.banner;

import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.teltavik.chapters.R;
import com.teltavik.chapters.base_chapters.image_chapters.ChapterImageLoader;
import com.teltavik.chapters.page_chapters.discover_chapters.bean.DiscoverModel;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;

public class DiscoverIndexDefaultAdapter
        extends BaseQuickAdapter<DiscoverModel.Items.InnerItems, BaseViewHolder> {

    /**
     * The default cover shows while the image loads and replaces it when the load fails.
     */
    public RequestOptions requestOptions =
            new RequestOptions()
                    .placeholder(R.drawable.chapters_cover_default_img)
                    .error(R.drawable.chapters_cover_default_img);

    public DiscoverIndexDefaultAdapter() {
        super(R.layout.chapters_item_discover_index_default);
    }

    @Override
    public void convert(BaseViewHolder holder, DiscoverModel.Items.InnerItems item) {
        bindBook(holder, item);
    }

    public void bindBook(BaseViewHolder holder, DiscoverModel.Items.InnerItems bookInfo) {
        ImageView coverImage = holder.getView(R.id.iv_cover);
        TextView nameView = holder.getView(R.id.tv_name);
        TextView introView = holder.getView(R.id.tv_intro);
        TextView stateView = holder.getView(R.id.tv_state);
        ImageView countImage = holder.getView(R.id.iv_count);
        TextView typeView = holder.getView(R.id.tv_types);
        nameView.setText(bookInfo.getBookName());
        introView.setText(bookInfo.getIntro());
        // State 0 shows "Completed"; every other value shows the on-going string resource.
        if (bookInfo.getState() == 0) {
            stateView.setText("Completed");
        } else {
            stateView.setText(Utils.getApp().getString(R.string.chapters_on_going));
        }
        // A category "Romance" is shown as "# Romance".
        typeView.setText(String.format("# %s",bookInfo.getCategory()));
        // The star icon is always set here, with no count or score text bound.
        ChapterImageLoader.loadLocalImage(countImage, "chapters_ic_star_score");
        Glide.with(coverImage.getContext())
                .load(bookInfo.getCover())
                .apply(requestOptions)
                .into(coverImage);
    }
}
