/*
 * Draws the top-level rows of the recommendation tree and toggles them on click. Binding loads the
 * cover and shows the ll_recommend block only for recommended roots. A click asks the owning node
 * adapter to collapse an expanded root or expand a collapsed one, which hides or shows its child
 * rows.
 */
package chapters.adapter;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.teltavik.chapters.R;
import com.teltavik.chapters.page_chapters.book_chapters.bean.RootRecommendBean;

import app.util.ImageLoader;

public class RootRecommendProvider extends BaseNodeProvider {
    @Override
    public int getItemViewType() {
        // Must equal what RecommendAdapter.getItemType returns for RootRecommendBean.
        return 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.chapters_view_item_recommend_root;
    }

    @Override
    public void convert(BaseViewHolder holder, BaseNode o) {
        bindRootRecommend(holder, o);
    }


    @Override
    public void onClick(BaseViewHolder baseViewHolder, View view, BaseNode data, int position) {
        toggleRootExpand(baseViewHolder, view, data, position);

    }

    public void bindRootRecommend(BaseViewHolder baseViewHolder, BaseNode item) {
        // The cast holds because RecommendAdapter sends only RootRecommendBean nodes to type 0.
        RootRecommendBean rootRecommendBean = (RootRecommendBean) item;
        RoundedImageView ciImageView = baseViewHolder.getView(R.id.iv_image);

        LinearLayoutCompat ll_recommend = baseViewHolder.getView(R.id.ll_recommend);
        ImageLoader.loadCover(getContext(), ciImageView, rootRecommendBean.getCover());
        if (rootRecommendBean.isRecommend()) {
            ll_recommend.setVisibility(View.VISIBLE);
        } else {
            ll_recommend.setVisibility(View.GONE);
        }
    }

    public void toggleRootExpand(BaseViewHolder baseViewHolder, View view, BaseNode item, int position) {
        RootRecommendBean rootRecommendBean = (RootRecommendBean) item;
        // The branch follows the node's expanded flag. expand and collapse act on the adapter
        // position that onClick received for this row.
        if (rootRecommendBean.isExpanded()) {
            getAdapter().collapse(position);
        } else {
            getAdapter().expand(position);
        }
    }
}
