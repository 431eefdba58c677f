/*
 * View callbacks for registration; success carries the account data the server returned.
 */
package app.account;

import com.teltavik.chapters.base_chapters.account_chapters.LoginResultBean;

import app.ui.MvpView;

public interface RegisterView extends MvpView {
    void onRegisterSuccess(LoginResultBean bean);

    void onRegisterFailed(int code, String msg);
}
