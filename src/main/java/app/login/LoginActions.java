/*
 * Login operations a login screen can invoke on its presenter.
 */
package app.login;

import app.ui.MvpPresenter;

public interface LoginActions extends MvpPresenter {
    void loginVisitor(int type);
    void reportSplashClick(String splashId);
    void loginWithCode(String code, int type);
}
