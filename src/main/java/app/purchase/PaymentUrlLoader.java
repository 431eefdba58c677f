/*
 * Requests a payment URL for an order and refreshes the account profile, reporting both through an
 * optional PaymentUrlCallback. Both requests go through the PageLoaderBridge loader transformer,
 * and their subscriptions are not kept, so release only drops the callback. A response that
 * arrives afterwards still shows its toast or saves the account, but calls nothing back.
 */
package app.purchase;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.Utils;
import com.google.gson.JsonObject;
import com.teltavik.chapters.R;
import com.teltavik.chapters.base_chapters.network_chapters.response.HttpResponse;
import com.teltavik.chapters.page_chapters.me_chapters.bean.AccountBean;

import app.api.ServiceManager;
import app.event.AccountEvent;
import app.loader.PageLoaderBridge;
import app.util.UiUtils;
import app.util.UserPrefs;

import org.greenrobot.eventbus.EventBus;

/**
 * 支付 URL 加载器
 */
public class PaymentUrlLoader {

    public PaymentUrlCallback callback;

    public void setCallback(PaymentUrlCallback callback) {
        this.callback = callback;
    }

    /**
     * 释放资源
     */
    public void release() {
        this.callback = null;
    }

    /**
     * 请求 SpongeBob 支付 URL
     */
    public void requestSpongeBobUrl(String orderId) {
        JsonObject body = new JsonObject();
        body.addProperty("orderId", orderId);
        // paymentMethod is always sent as an empty string.
        body.addProperty("paymentMethod", "");

        ServiceManager.getInstance().getService()
                .postJsonForText(body)
                .compose(PageLoaderBridge.getInstance().asLoader())
                .subscribe(response->handleSpongeBobUrl((HttpResponse) response),
                        error->handleSpongeBobUrlError((Throwable) error));
    }

    /**
     * 处理 SpongeBob URL 响应
     */
    private void handleSpongeBobUrl(HttpResponse response) {
        new StringBuilder().append("getSpongeBobUrl: ")
                .append(new com.google.gson.Gson().toJson(response));
        // Code 0 passes the data as the URL; a non-zero code shows the server message and passes
        // an empty string, as a failed request also does, so empty means no URL.
        if (response.getCode() == 0) {
            if (callback != null) {
                callback.onSpongeBobUrl((String) response.getData());
            }
        } else {
            UiUtils.showToast(response.getMessage());
            if (callback != null) {
                callback.onSpongeBobUrl("");
            }
        }
    }

    /**
     * 处理 SpongeBob URL 请求错误
     */
    private void handleSpongeBobUrlError(Throwable e) {
        if (callback != null) {
            callback.onSpongeBobUrl("");
        }
    }

    /**
     * 刷新用户信息
     */
    public void refreshProfile() {
        ServiceManager.getInstance().getService()
                .getAccount()
                .compose(PageLoaderBridge.getInstance().asLoader())
                .subscribe(response->handleRefreshResponse((HttpResponse) response), error->((Throwable) error).printStackTrace());
    }

    /**
     * 处理刷新响应
     */
    private void handleRefreshResponse(HttpResponse response) {
        new StringBuilder().append("refreshAccountProfile: ").append(GsonUtils.toJson(response));
        // Same flow as AccountRefresher: on code 0 with data it saves to UserPrefs, posts the
        // sticky AccountEvent, then notifies. Null data does nothing, and a non-zero code shows
        // the network-error toast.
        if (response.getCode() == 0) {
            if (response.getData() != null) {
                UserPrefs.saveAccount((AccountBean) response.getData());
                EventBus.getDefault().postSticky(new AccountEvent());
                if (callback != null) {
                    callback.onProfileRefreshed();
                }
            }
        } else {
            UiUtils.showToast(Utils.getApp().getString(R.string.chapters_txt_net_is_error));
        }
    }

    /**
     * 支付 URL 回调接口
     */
    public interface PaymentUrlCallback {
        /**
         * SpongeBob 支付 URL 已获取
         */
        void onSpongeBobUrl(String url);

        /**
         * 用户信息已刷新
         */
        void onProfileRefreshed();
    }
}
