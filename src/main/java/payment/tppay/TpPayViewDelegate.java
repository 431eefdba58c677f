/*
 * Adapts the BannerView callbacks to the payment activity. The banner result goes to a static
 * handler on TpPayActivity together with the held activity. Each loading, error-view and message
 * call is passed to ErrorViewHelper, with this delegate standing in as the view. No state is kept
 * beyond the activity reference.
 */
package payment.tppay;

import com.teltavik.chapters.base_chapters.widgets_chapters.EmptyErrorView;
import com.teltavik.chapters.page_chapters.me_chapters.TpPayActivity;
import com.teltavik.chapters.page_chapters.me_chapters.bean.BikiniBottomBean;

import app.presenter.BannerView;
import app.ui.ErrorViewHelper;

/**
 * {@link BannerView} delegate，转发至 {@link TpPayActivity}。
 */
public final class TpPayViewDelegate implements BannerView {

    /**
     * The activity is used only by showBanner. Every other call passes this delegate to
     * ErrorViewHelper.
     */
    public final TpPayActivity activity;

    public TpPayViewDelegate(TpPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public EmptyErrorView getErrorView() {
        return ErrorViewHelper.findErrorView(this);
    }

    @Override
    public void hideEmptyErrorView() {
        ErrorViewHelper.hideErrorView(this);
    }

    @Override
    public void hideLoadingDialog() {
        ErrorViewHelper.hideErrorViewGone(this);
    }

    @Override
    public void showBanner(BikiniBottomBean bikiniBottomBean) {
        // The handler is static, so the held activity must be passed explicitly, and the bean is
        // handed on as received.
        TpPayActivity.onBikiniBottomLoaded(activity, bikiniBottomBean);
    }

    @Override
    public void showEmptyErrorView(String message, String type) {
        ErrorViewHelper.showErrorView(this, message, type);
    }

    @Override
    public void showLoadingDialog() {
        ErrorViewHelper.showEmptyError(this);
    }

    @Override
    public void showMessage(int resId) {
        ErrorViewHelper.showMessageCode(this, resId);
    }

    @Override
    public void showMessage(final String msg) {
        ErrorViewHelper.showMessageText(this, msg);
    }

    @Override
    public void showMessage(final String msg, final int code) {
        ErrorViewHelper.showMessageIfNotNetwork(this, msg, code);
    }
}
