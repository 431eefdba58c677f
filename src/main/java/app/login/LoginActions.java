package app.login;

import app.ui.MvpPresenter;

public interface LoginActions extends MvpPresenter {
    /**
     * type is passed back unchanged to LoginView.onLoginSuccess.
     */
    void loginVisitor(int type);
    void loginWithToken(String accessToken);
    void loginWithCode(String code, int type);
}
