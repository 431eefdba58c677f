/*
 * Adapts the reader activity to the BannerView interface. Message, error-view and loading
 * callbacks go to ErrorViewHelper, which reaches the activity's own empty/error view through
 * getErrorView. Empty-error display and banner updates go straight to the activity. The delegate
 * holds only the activity reference given to its constructor.
 */
package app.reader;

import com.teltavik.chapters.base_chapters.widgets_chapters.EmptyErrorView;
import com.teltavik.chapters.page_chapters.book_chapters.ReadUIActivity;
import com.teltavik.chapters.page_chapters.me_chapters.bean.BikiniBottomBean;

import app.presenter.BannerView;

import app.ui.ErrorViewHelper;

public final class ReadUIViewDelegate implements BannerView {
    public final ReadUIActivity activity;

    @Override
    public void showMessage(String toastMessage, int code) {
        ErrorViewHelper.showMessageIfNotNetwork(this, toastMessage, code);
    }

    @Override
    public void showMessage(String msg) {
        ErrorViewHelper.showMessageText(this, msg);
    }

    @Override
    public void showMessage(int msgId) {
        ErrorViewHelper.showMessageCode(this, msgId);

    }

    @Override
    public void hideEmptyErrorView() {
        ErrorViewHelper.hideErrorView(this);
    }

    /**
     * The reader's own empty/error view, so the helper calls above act on the reader screen.
     */
    @Override
    public EmptyErrorView getErrorView() {
        return activity.getErrorView();
    }

    @Override
    public void showEmptyErrorView(String message, String type) {
        activity.showEmptyErrorView(message, type);
    }

    // 显示加载对话框
    @Override
    public void showLoadingDialog() {
        // Routed through ErrorViewHelper.showEmptyError, so loading uses the same view the message
        // methods act on.
        ErrorViewHelper.showEmptyError(this);
    }

    // 隐藏加载对话框
    @Override
    public void hideLoadingDialog() {
        // Uses the helper's gone variant, whereas hideEmptyErrorView calls hideErrorView.
        ErrorViewHelper.hideErrorViewGone(this);
    }

    @Override
    public final void showBanner(BikiniBottomBean bean) {
        // Banner data is applied through a static method on the activity, which receives the
        // activity explicitly.
        ReadUIActivity.setPayment(activity, bean);
    }

    public ReadUIViewDelegate(ReadUIActivity activity) {
        this.activity = activity;
    }
}
