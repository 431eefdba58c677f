/*
 * Shows one banner page: on bind it rounds the cover view's corners by the stored pixel radius and
 * loads the bean's cover with Glide, using the default banner drawable both while loading and when
 * the load fails.
 */
package app.banner;

import android.view.View;

import androidx.annotation.NonNull;

import com.makeramen.roundedimageview.RoundedImageView;
import com.teltavik.chapters.R;
import com.teltavik.chapters.page_chapters.discover_chapters.bean.DiscoverBannerBean;

import com.zhpan.bannerview.BaseViewHolder;

public class DiscoverBannerViewHolder extends BaseViewHolder {

    public final int radius;

    public DiscoverBannerViewHolder(@NonNull View itemView, int radius) {
        super(itemView);
        // Stored as given; the adapter has already passed it through SizeUtils.dp2px.
        this.radius = radius;
    }

    @Override
    public void bindData(Object data, int position, int pageSize) {
        DiscoverBannerBean discoverBannerBean = (DiscoverBannerBean) data;
        loadBanner(discoverBannerBean, position, pageSize);
    }

    public void loadBanner(DiscoverBannerBean data, int position, int pageSize) {
        // The layout's iv_cover must be a RoundedImageView, or this cast fails.
        RoundedImageView ivCover = (RoundedImageView) findView(R.id.iv_cover);
        // Set on every bind, before the image load starts.
        ivCover.setCornerRadius(radius);
        com.bumptech.glide.Glide.with(ivCover)
                .load(data.getCover())
                .placeholder(R.drawable.chapters_bg_banner_default)
                .error(R.drawable.chapters_bg_banner_default)
                .into(ivCover);
    }
}
