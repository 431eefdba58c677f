/*
 * View callbacks for account deletion: show the AccountCancellationInfo, then report whether
 * deletion succeeded or failed.
 */
package app.presenter;

import com.teltavik.chapters.page_chapters.me_chapters.bean.AccountCancellationInfo;

import app.ui.MvpView;

public interface AccountDeletionView extends MvpView {
    void showUserInfo(AccountCancellationInfo rep);
    void deleteAccountSuccess();
    void deleteAccountFail();
}
