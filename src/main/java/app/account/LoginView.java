/*
 * View callbacks for the outcome of an email login request.
 */
package app.account;

import app.ui.MvpView;

public interface LoginView  extends MvpView {
    void onLoginSuccess();

    void onLoginFailed(int code, String msg);
}
