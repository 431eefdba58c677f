/*
 * Binds last-read recommendations into a row of covers. It loads each cover and sets horizontal
 * margins from the item's index in the adapter data. The first item gets a wider start margin,
 * inner items an even gap on both sides, and the last item a large end margin based on the screen
 * width.
 */
package chapters.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.teltavik.chapters.R;
import com.teltavik.chapters.base_chapters.widgets_chapters.RoundFrameLayout;
import com.teltavik.chapters.page_chapters.book_chapters.bean.LastReadRecommend;

import app.util.ImageLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;

public class LastReadRecommendAdapter extends BaseQuickAdapter<LastReadRecommend.LastReadRecommendItem, BaseViewHolder> {

    /**
     * Converted to pixels once per adapter. It places the first cover 12.5dp further in than the
     * 7.5dp start of inner items.
     */
    public final int firstItemMarginStart = SizeUtils.dp2px(15 + 5);

    /**
     * Used on both sides of inner items, so two neighbouring covers sit 15dp apart.
     */
    public final int itemMargin = SizeUtils.dp2px(7.5f);

    /**
     * Computed once when the adapter is built, as ScreenUtils.getScreenWidth() minus SizeUtils.dp2px(111).
     */
    public final int lastItemMarginEnd = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(96 + 15);

    public LastReadRecommendAdapter() {
        super(R.layout.chapters_item_relevance_recommend, null);
    }

    /**
     * With three items, index 0 gets start 20dp and end 7.5dp, index 1 gets 7.5dp on both sides,
     * and index 2 gets start 7.5dp and lastItemMarginEnd. The params object is changed in place on
     * the root view.
     */
    public void bindItem(BaseViewHolder holder, LastReadRecommend.LastReadRecommendItem item) {
        RoundFrameLayout rootView = holder.getView(R.id.root_view);
        ImageView cover = holder.getView(R.id.iv_book_cover);

        ImageLoader.loadCover(cover.getContext(), cover, item.getCover());

        //设置item之间的间距
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) rootView.getLayoutParams();
        // With a single item getItemPosition(item) is 0, so that item takes the first-item start
        // margin and, being also the last, lastItemMarginEnd.
        if (getItemPosition(item) == 0) {
            //第一
            params.setMarginStart(firstItemMarginStart);
            params.setMarginEnd(getItemPosition(item) == getItemCount() - 1 ? lastItemMarginEnd : itemMargin);
        } else if (getItemPosition(item) == getItemCount() - 1) {
            //最后一个
            params.setMarginStart(itemMargin);
            params.setMarginEnd(lastItemMarginEnd);
        } else {
            params.setMarginStart(itemMargin);
            params.setMarginEnd(itemMargin);
        }

    }

    @Override
    public void convert(BaseViewHolder holder, LastReadRecommend.LastReadRecommendItem item) {
        bindItem(holder, item);
    }

}
