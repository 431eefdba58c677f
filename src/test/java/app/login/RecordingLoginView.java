/*
 * Implements LoginView for presenter tests. It stores the last login result and type, plus the
 * last message passed to showMessageToast or either showMessage(String...) overload. Every other
 * callback does nothing and getErrorView returns null. Tests poll result to tell that a login has
 * finished.
 */
package app.login;

import com.teltavik.chapters.base_chapters.account_chapters.LoginResultBean;
import com.teltavik.chapters.base_chapters.widgets_chapters.EmptyErrorView;

/** A LoginView that keeps what LoginPresenter tells it. */
class RecordingLoginView implements LoginView {
    LoginResultBean result;
    /**
     * -1 until onLoginSuccess runs; the tests expect 2 or 4 afterwards.
     */
    int type = -1;
    String message;

    @Override
    public void onLoginSuccess(LoginResultBean result, int type) {
        this.result = result;
        this.type = type;
    }

    @Override
    public void showMessageToast(String message) {
        this.message = message;
    }

    @Override
    public EmptyErrorView getErrorView() {
        return null;
    }

    @Override
    public void hideEmptyErrorView() {
    }

    @Override
    public void hideLoadingDialog() {
    }

    @Override
    public void showEmptyErrorView(String message, String type) {
    }

    @Override
    public void showLoadingDialog() {
    }

    @Override
    public void showMessage(int messageId) {
    }

    @Override
    public void showMessage(String message) {
        this.message = message;
    }

    @Override
    public void showMessage(String message, int code) {
        this.message = message;
    }
}
