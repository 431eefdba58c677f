/*
 * Binds DiscoverBannerBean pages in a zhpan banner view: every page uses one layout and a
 * DiscoverBannerViewHolder that receives the adapter's corner radius in pixels and loads the cover
 * itself.
 */
package app.banner;

import android.view.View;
import android.view.ViewGroup;

import com.teltavik.chapters.R;
import com.teltavik.chapters.page_chapters.discover_chapters.bean.DiscoverBannerBean;
import com.zhpan.bannerview.BaseBannerAdapter;

import com.zhpan.bannerview.BaseViewHolder;

public class DiscoverBannerAdapter extends BaseBannerAdapter {
    public int radius;

    public DiscoverBannerAdapter(int radius) {
        // The given radius is passed through SizeUtils.dp2px before it is stored; the no-argument
        // constructor leaves corners square with 0.
        this.radius = com.blankj.utilcode.util.SizeUtils.dp2px(radius);
    }

    public DiscoverBannerAdapter() {
        radius = 0;
    }

    @Override
    public int getLayoutId(int position) {
        // A single layout for all positions, so there is one view type.
        return R.layout.chapters_item_discover_banner_child;
    }

    @Override
    public DiscoverBannerViewHolder createViewHolder(ViewGroup parent, View view, int viewType) {
        // Each holder gets the radius value held at the moment the holder is created.
        return new DiscoverBannerViewHolder(view, radius);
    }

    @Override
    public void bindData(BaseViewHolder holder, Object data, int position, int pageSize) {
        // Data must be a DiscoverBannerBean, or the cast throws.
        bindBanner(holder, (DiscoverBannerBean) data, position, pageSize);
    }

    public void bindBanner(BaseViewHolder holder, DiscoverBannerBean data, int position, int pageSize) {
        // DiscoverBannerViewHolder overrides bindData to load the cover.
        holder.bindData(data, position, pageSize);
    }
}
