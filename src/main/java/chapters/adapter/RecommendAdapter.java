/*
 * Shows a two-level recommendation tree. RootRecommendBean nodes are drawn by
 * RootRecommendProvider and SecondRecommendBean nodes by SecondRecommendProvider, matched through
 * the type number that getItemType returns for each position.
 */
package chapters.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseNodeAdapter;
import com.chad.library.adapter.base.entity.node.BaseNode;

import com.teltavik.chapters.page_chapters.book_chapters.bean.RootRecommendBean;
import com.teltavik.chapters.page_chapters.book_chapters.bean.SecondRecommendBean;

import java.util.List;

public class RecommendAdapter extends BaseNodeAdapter {

    /**
     * The two providers report item view types 0 and 1, matching the values getItemType returns.
     */
    public RecommendAdapter() {
        super(null);
        addNodeProvider(new RootRecommendProvider());
        addNodeProvider(new SecondRecommendProvider());
    }

    @Override
    public int getItemType(@NonNull List<? extends BaseNode> data, int position) {
        // Any other node class yields -1, which matches neither registered provider.
        BaseNode node = data.get(position);
        if (node instanceof RootRecommendBean) {
            return 0;
        } else if (node instanceof SecondRecommendBean) {
            return 1;
        }
        return -1;
    }
}
