package chapters.adapter;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.teltavik.chapters.R;
import com.teltavik.chapters.page_chapters.book_chapters.bean.RootRecommendBean;

import app.util.ImageLoader2;

public class RootRecommendProvider extends w4.a_2 {
    @Override
    public int h() {
        // Must equal what RecommendAdapter.v0 returns for RootRecommendBean.
        return 0;
    }

    @Override
    public int i() {
        return R.layout.chapters_view_item_recommend_root;
    }

    @Override
    public void a(BaseViewHolder holder, Object o) {
        // Items reaching here are expected to be RootRecommendBean. bindRootRecommend casts them
        // and throws ClassCastException otherwise.
        bindRootRecommend(holder, (u4.b_2) o);
    }


    @Override
    public void m(BaseViewHolder baseViewHolder, View view, Object data, int position) {
        toggleRootExpand(baseViewHolder, view, (u4.b_2) data, position);

    }

    public void bindRootRecommend(BaseViewHolder baseViewHolder, u4.b_2 item) {
        RootRecommendBean rootRecommendBean = (RootRecommendBean) item;
        RoundedImageView ciImageView = baseViewHolder.getView(R.id.iv_image);

        LinearLayoutCompat ll_recommend = baseViewHolder.getView(R.id.ll_recommend);
        ImageLoader2.loadCover(g(), ciImageView, rootRecommendBean.getCover());
        // Both branches set visibility so a recycled holder does not keep the previous item's
        // state. GONE also frees the space.
        if (rootRecommendBean.isRecommend()) {
            ll_recommend.setVisibility(View.VISIBLE);
        } else {
            ll_recommend.setVisibility(View.GONE);
        }
    }

    public void toggleRootExpand(BaseViewHolder baseViewHolder, View view, u4.b_2 item, int position) {
        RootRecommendBean rootRecommendBean = (RootRecommendBean) item;
        if (!rootRecommendBean.isExpanded()) {
            if (rootRecommendBean.isExpanded()) {
                u().z0(position);
            } else {
                u().E0(position);
            }
        }
    }
}
