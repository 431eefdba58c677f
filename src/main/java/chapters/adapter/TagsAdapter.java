/*
 * Shows book tag names. In night mode it also marks the first tag with two fire icons and the
 * second tag with one.
 */
package chapters.adapter;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.teltavik.chapters.R;
import com.teltavik.chapters.base_chapters.image_chapters.ChapterImageLoader;
import com.teltavik.chapters.page_chapters.book_chapters.bean.BookDetailsBean;

import java.util.List;

public class TagsAdapter extends BaseQuickAdapter {

    public boolean isNight;

    public TagsAdapter(@Nullable List<BookDetailsBean.TagsBean> data) {
        super(R.layout.chapters_item_book_detail_tags, data);
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        bindTag(helper, (BookDetailsBean.TagsBean) item);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // The base call runs convert first, so the tag text is set before the fire icons are
        // handled.
        super.onBindViewHolder(holder, position);
        AppCompatImageView ivFirstFire = holder.getView(R.id.ivFirstFire);
        AppCompatImageView ivSecondFire = holder.getView(R.id.ivSecondFire);
        ChapterImageLoader.loadLocalImage(ivFirstFire, "chapters_ic_fire");
        ChapterImageLoader.loadLocalImage(ivSecondFire, "chapters_ic_fire");

        // Visibility only changes in night mode. Out of night mode, icons keep the layout's
        // default or whatever an earlier night-mode bind of this recycled view left. In night
        // mode, position 0 shows both icons, position 1 shows only the first, and position 2
        // onward shows none.
        if (isNight) {
            if (position == 0) {
                ivFirstFire.setVisibility(View.VISIBLE);
                ivSecondFire.setVisibility(View.VISIBLE);
            } else if (position == 1) {
                ivFirstFire.setVisibility(View.VISIBLE);
                ivSecondFire.setVisibility(View.GONE);
            } else {
                ivFirstFire.setVisibility(View.GONE);
                ivSecondFire.setVisibility(View.GONE);
            }
        }
    }

    //Bind tag
    public void bindTag(BaseViewHolder helper, BookDetailsBean.TagsBean bean){
        AppCompatTextView tvTag = helper.getView(R.id.tvTag);
        tvTag.setText(bean.getTagName());
    }

    /**
     * Does not notify the adapter; the rows must be rebound for the fire icons to follow.
     */
    public void setNightMode(boolean night) {
        this.isNight = night;
    }
}
