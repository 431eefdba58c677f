/*
 * Signs in a guest by calling LoginPresenter.loginVisitor with a LoginView whose only working
 * callback stores the login result; every other view callback does nothing. The caller waits for
 * that result and then looks up the stub backend's account by its user id.
 */
package com.teltavik.chapters.page_chapters.me_chapters;

import com.teltavik.chapters.AppHost;
import com.teltavik.chapters.base_chapters.account_chapters.LoginResultBean;
import com.teltavik.chapters.base_chapters.widgets_chapters.EmptyErrorView;

import app.login.LoginPresenter;
import app.login.LoginView;
import stubs.backend.Account;

/** What the purchase tests share: a guest signed in through the app's own login code. */
public final class PayTestSupport {

    private PayTestSupport() {
    }

    /** Signs in as a new guest (LoginPresenter.loginVisitor) and returns the backend's account. */
    public static Account login() throws Exception {
        // Its result is unused; the backend is obtained before the presenter sends anything.
        AppHost.backend();
        // The success callback writes here, and the wait below reads it.
        LoginResultBean[] result = new LoginResultBean[1];
        new LoginPresenter(new LoginView() {
            @Override public void onLoginSuccess(LoginResultBean r, int type) { result[0] = r; }
            @Override public void showMessageToast(String message) { }
            @Override public EmptyErrorView getErrorView() { return null; }
            @Override public void hideEmptyErrorView() { }
            @Override public void hideLoadingDialog() { }
            @Override public void showEmptyErrorView(String message, String type) { }
            @Override public void showLoadingDialog() { }
            @Override public void showMessage(int messageId) { }
            @Override public void showMessage(String message) { }
            @Override public void showMessage(String message, int code) { }
        }).loginVisitor(0);
        AppHost.waitFor(() -> result[0] != null, 15_000);
        // Maps the user id from the login result to the backend's account object, which the tests
        // then inspect.
        return AppHost.backend().state().account(result[0].getUserId());
    }
}
