/*
 * Fetches the account profile once per refresh call, stores it in UserPrefs, posts a sticky
 * AccountEvent and then notifies an optional RefreshCallback. The request runs through the
 * PageLoaderBridge loader transformer. Its Disposable is held so that cancel can stop a pending
 * response and drop the callback.
 */
package app.purchase;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.Utils;
import com.teltavik.chapters.R;
import com.teltavik.chapters.base_chapters.network_chapters.response.HttpResponse;
import com.teltavik.chapters.page_chapters.me_chapters.bean.AccountBean;

import app.api.ServiceManager;
import app.event.AccountEvent;
import app.loader.PageLoaderBridge;
import app.util.UiUtils;
import app.util.UserPrefs;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.disposables.Disposable;

/**
 * 用户信息刷新器
 */
public class AccountRefresher {

    public Disposable disposable;
    public RefreshCallback callback;

    public void setCallback(RefreshCallback callback) {
        this.callback = callback;
    }

    /**
     * 释放资源
     */
    public void cancel() {
        this.callback = null;
        if (this.disposable != null && !this.disposable.isDisposed()) {
            this.disposable.dispose();
            this.disposable = null;
        }
    }

    /**
     * 请求刷新用户信息
     */
    public void refresh() {
        // The Disposable of each call replaces any earlier one, so cancel reaches only the latest
        // request.
        this.disposable = ServiceManager.getInstance().getService()
                .getAccount()
                .compose(PageLoaderBridge.getInstance().asLoader())
                .subscribe(response->handleRefreshResponse((HttpResponse) response), error->((Throwable) error).printStackTrace());
    }

    /**
     * 处理刷新响应
     */
    private void handleRefreshResponse(HttpResponse response) {
        new StringBuilder().append("refreshAccountProfile: ").append(GsonUtils.toJson(response));
        if (response.getCode() == 0) {
            if (response.getData() != null) {
                UserPrefs.saveAccount((AccountBean) response.getData());
                // It is posted sticky so that subscribers registering after this refresh still
                // receive the latest event; the callback runs only after the account is saved.
                EventBus.getDefault().postSticky(new AccountEvent());
                if (callback != null) {
                    callback.onRefreshed();
                }
            }
        } else {
            // Any non-zero code shows the generic network-error toast, while transport errors in
            // refresh are only printed.
            UiUtils.showToast(Utils.getApp().getString(R.string.chapters_txt_net_is_error));
        }
    }

    /**
     * 刷新回调接口
     */
    public interface RefreshCallback {
        /**
         * 用户信息已刷新
         */
        void onRefreshed();
    }
}
