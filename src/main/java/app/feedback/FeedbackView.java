/*
 * Callbacks FeedbackPresenter drives after uploads, reports and Google Play billing results.
 */
package app.feedback;

import app.ui.MvpView;

public interface FeedbackView extends MvpView {
    void refreshImage(String img);
    void reportGoogleRateSuccess();
    void reportNotifySettingSuccess();
    void onGooglePaySuccess(String purchases, String isGoogleOrder);
    void onGooglePayCancel();
}
