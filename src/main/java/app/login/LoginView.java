/*
 * Callbacks LoginPresenter uses to report login success and toast messages.
 */
package app.login;

import com.teltavik.chapters.base_chapters.account_chapters.LoginResultBean;

import app.ui.MvpView;

public interface LoginView extends MvpView {
    void onLoginSuccess(LoginResultBean result, int type);
    void showMessageToast(String message);
}
