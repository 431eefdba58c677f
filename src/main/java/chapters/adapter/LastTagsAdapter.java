/*
 * Lays out a horizontal row of tag names with edge-aware margins. The first tag gets a 20dp start
 * margin and the last a 20dp end margin. Inner sides get 2.5dp each, so neighbouring tags end up
 * 5dp apart.
 */
package chapters.adapter;

import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.teltavik.chapters.R;
import com.teltavik.chapters.page_chapters.book_chapters.bean.BookDetailsBean;

import java.util.List;

public class LastTagsAdapter extends BaseQuickAdapter {

    /**
     * Both margins are converted from dp to pixels once, when the adapter is built.
     */
    public final int edgeMargin = SizeUtils.dp2px(20f);
    public final int innerMargin = SizeUtils.dp2px(2.5f);

    public LastTagsAdapter(@Nullable List<BookDetailsBean.TagsBean> data) {
        super(R.layout.chapters_item_book_last_tags, data);
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        bindTag(helper, (BookDetailsBean.TagsBean) item);
    }

    public void bindTag(BaseViewHolder helper, BookDetailsBean.TagsBean bean) {
        AppCompatTextView tvTag = helper.getView(R.id.tvTag);
        tvTag.setText(bean.getTagName());
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) tvTag.getLayoutParams();
        // With a single item this branch wins, giving an edge margin at the start and, being also
        // the last, at the end.
        if (getItemPosition(bean)  == 0) {
            params.setMarginStart(edgeMargin);
            // With three tags: position 0 gets start 20 and end 2.5, position 1 gets 2.5 and 2.5,
            // and position 2 gets 2.5 and 20.
            params.setMarginEnd(getItemPosition(bean) == getItemCount() - 1 ? edgeMargin : innerMargin);
        } else if (getItemPosition(bean) == getItemCount() - 1) {
            params.setMarginStart(innerMargin);
            params.setMarginEnd(edgeMargin);
        } else {
            params.setMarginStart(innerMargin);
            params.setMarginEnd(innerMargin);
        }
    }
}
