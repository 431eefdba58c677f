/*
 * Drives an account-deletion screen: onDataReset loads the cancellation info, and onCancel asks
 * the server to destroy the account. Both calls go through the service singleton with the
 * page-loader transformer applied. Each reply carries a numeric code where 0 means success. A
 * successful info reply is cast to AccountCancellationInfo and shown. The deletion result becomes
 * either deleteAccountSuccess or deleteAccountFail on the view, which each callback casts to
 * AccountDeletionView.
 */
package app.presenter;

import com.blankj.utilcode.util.GsonUtils;
import com.teltavik.chapters.base_chapters.network_chapters.response.HttpResponse;
import com.teltavik.chapters.page_chapters.me_chapters.bean.AccountCancellationInfo;

import app.api.ServiceManager;
import app.loader.PageLoaderBridge;
import app.ui.BasePresenter;

/**
 * Each request is added to disposables. The screen only hears back on success, or when
 * the delete call fails.
 */
public class AccountDeletePresenter extends BasePresenter implements ActionPresenter {
    public AccountDeletePresenter(AccountDeletionView presentView) {
        super(presentView);
    }

    @Override
    public void onDataReset() {
        disposables.add(ServiceManager.getInstance().getService()
                .getAccountCancellation()
                .compose(PageLoaderBridge.getInstance().asLoader())
                .subscribe(httpResponse ->
                        handleUserInfoResponse(httpResponse), AccountDeletePresenter::ignoreError)
        );
    }

    private void handleUserInfoResponse(HttpResponse httpResponse) {
        // log text is built but not printed
        String logMessage = "getUserInfo: " + GsonUtils.toJson(httpResponse);
        // Any nonzero code ends here silently and leaves the screen unchanged.
        if (httpResponse.getCode() != 0) {
            return;
        }
        // The cast assumes the service typed this reply's data as AccountCancellationInfo; any
        // other data type fails with ClassCastException.
        AccountCancellationInfo userInfoModel = (AccountCancellationInfo) httpResponse.getData();
        ((AccountDeletionView) view).showUserInfo(userInfoModel);
    }

    public static void ignoreError(Throwable throwable) {
    }

    @Override
    public void onCancel() {
        disposables.add(ServiceManager.getInstance().getService()
                .requestAccountDestruction()
                .compose(PageLoaderBridge.getInstance().asLoader())
                .subscribe(httpResponse ->
                        handleDeleteAccountResponse(httpResponse), this::handleDeleteAccountError)
        );
    }

    private void handleDeleteAccountResponse(HttpResponse httpResponse) {
        // log text is built but not printed
        String logMessage = "deleteAccount: " + GsonUtils.toJson(httpResponse);
        // A nonzero code is reported as a failure, like a thrown error.
        if (httpResponse.getCode() != 0) {
            ((AccountDeletionView) view).deleteAccountFail();
            return;
        }
        ((AccountDeletionView) view).deleteAccountSuccess();
    }
    private void handleDeleteAccountError(Throwable throwable) {
        ((AccountDeletionView) view).deleteAccountFail();
    }
}
