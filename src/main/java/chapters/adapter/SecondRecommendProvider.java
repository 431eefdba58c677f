/*
 * Draws the child rows of the recommendation tree: book name, a subtitle line and a read-now
 * button. Recommended entries show their types joined with spaces, and other entries show a
 * last-read chapter note. Tapping read-now opens the reader at the saved progress and posts a
 * sticky OpenBookEvent. A click on the row itself goes to onSecondChildClick.
 */
package chapters.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.teltavik.chapters.R;
import com.teltavik.chapters.page_chapters.book_chapters.ReadUIActivity;
import com.teltavik.chapters.page_chapters.book_chapters.bean.SecondRecommendBean;

import app.event.OpenBookEvent;
import app.util.TextHelper;

public class SecondRecommendProvider extends BaseNodeProvider {
    @Override
    public int getItemViewType() {
        // Must equal what RecommendAdapter.getItemType returns for SecondRecommendBean.
        return 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.chapters_view_item_recommend_right;
    }

    @Override
    public void convert(BaseViewHolder holder, BaseNode o) {
        bindSecondRecommend(holder, o);
    }

    @Override
    public void onClick(BaseViewHolder baseViewHolder, View view, BaseNode data, int position) {
        onSecondChildClick(baseViewHolder, view, data, position);
    }

    private void openBook(SecondRecommendBean bean, View view) {
        // EventBus keeps a sticky event and delivers it to subscribers that register after the
        // post as well.
        ReadUIActivity.start(getContext(), bean.getBookId(), bean.getProgress());
        // The activity starts first, then OpenBookEvent(true) is passed to org.greenrobot.eventbus.EventBus.getDefault().o.
        org.greenrobot.eventbus.EventBus.getDefault().postSticky(new OpenBookEvent(true));
    }

    public void bindSecondRecommend(BaseViewHolder baseViewHolder, BaseNode item) {
        // A null node leaves the recycled views showing their earlier content.
        if (item == null){
            return;
        }
        SecondRecommendBean bean = (SecondRecommendBean) item;
        AppCompatTextView tv_book_name = baseViewHolder.getView(R.id.tv_book_name);
        AppCompatTextView tv_last_read = baseViewHolder.getView(R.id.tv_last_read);
        AppCompatTextView tv_read_now = baseViewHolder.getView(R.id.tv_read_now);
        tv_book_name.setText(bean.getBookName());
        if (bean.isRecommend()) {
            // When types are null the text is cleared, so tv_last_read shows no earlier text.
            if (bean.getTypes() != null) {
                CharSequence spannable = TextHelper.join(bean.getTypes(), " ");
                tv_last_read.setText(spannable);
            } else {
                tv_last_read.setText("");
            }
        } else {
            // For example, a progress of 12 gives "Last read: Chapters 12".
            tv_last_read.setText("Last read: Chapters " + bean.getProgress());
        }
        // Each bind replaces the listener with one that captures this bean, so a recycled button
        // opens the book it now shows.
        tv_read_now.setOnClickListener(view -> openBook(bean, view));

    }

    public void onSecondChildClick(BaseViewHolder baseViewHolder, View view, BaseNode item, int position) {

    }
}
