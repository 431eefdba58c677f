package chapters.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.teltavik.chapters.R;
import com.teltavik.chapters.page_chapters.book_chapters.ReadUIActivity;
import com.teltavik.chapters.page_chapters.book_chapters.bean.SecondRecommendBean;

import app.event.OpenBookEvent;
import app.util.TextJoinUtils;

public class SecondRecommendProvider extends w4.a_2 {
    @Override
    public int h() {
        // Must equal what RecommendAdapter.v0 returns for SecondRecommendBean.
        return 1;
    }

    @Override
    public int i() {
        return R.layout.chapters_view_item_recommend_right;
    }

    @Override
    public void a(BaseViewHolder holder, Object o) {
        bindSecondRecommend(holder, (u4.b_2) o);
    }

    @Override
    public void m(BaseViewHolder baseViewHolder, View view, Object data, int position) {
        onSecondChildClick(baseViewHolder, view, (u4.b_2) data, position);
    }

    private void openBook(SecondRecommendBean bean, View view) {
        ReadUIActivity.start(g(), bean.getBookId(), bean.getProgress());
        // The activity starts first, then OpenBookEvent(true) is passed to org.greenrobot.eventbus.EventBus.getDefault().o.
        org.greenrobot.eventbus.EventBus.getDefault().postSticky(new OpenBookEvent(true));
    }

    public void bindSecondRecommend(BaseViewHolder baseViewHolder, u4.b_2 item) {
        // A null item leaves the holder's views as they were last bound.
        if (item == null){
            return;
        }
        SecondRecommendBean bean = (SecondRecommendBean) item;
        AppCompatTextView tv_book_name = baseViewHolder.getView(R.id.tv_book_name);
        AppCompatTextView tv_last_read = baseViewHolder.getView(R.id.tv_last_read);
        AppCompatTextView tv_read_now = baseViewHolder.getView(R.id.tv_read_now);
        tv_book_name.setText(bean.getBookName());
        if (bean.isRecommend()) {
            // When types are null the text is not set, so tv_last_read keeps its earlier text.
            if (bean.getTypes() != null) {
                // Types are joined with a single space between them.
                CharSequence spannable = TextJoinUtils.join(bean.getTypes(), '\u0020');
                tv_last_read.setText(spannable);
            }
        } else {
            tv_last_read.setText("Last read: Chapters " + bean.getProgress());
        }
        // Each bind replaces the listener, so a recycled holder opens the book that is currently
        // bound.
        tv_read_now.setOnClickListener(view -> openBook(bean, view));

    }

    public void onSecondChildClick(BaseViewHolder baseViewHolder, View view, u4.b_2 item, int position) {

    }
}
