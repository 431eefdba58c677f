/*
 * Tracks order verification: it asks the server for a payment URL for an order, then polls a
 * verify endpoint until the order is confirmed or retries run out. Unconfirmed order ids are kept
 * as a JSON list in SPUtils under ORDER_STATE_KEY. currentOrderId is the shared state:
 * requestPatrickUrl or resumePendingOrder set it, and verifyPatrickOrder, handleVerifyResult and
 * saveOrderState act on it. A confirmed order triggers a blocking account fetch on an io thread,
 * whose result reaches OrderStateCallback on the main thread.
 */
package app.purchase;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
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

import io.reactivex.ObservableEmitter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 订单状态管理器,负责订单验证和账户刷新
 */
public class OrderStateManager 
{
    public final String ORDER_STATE_KEY = "orderState";
    /**
     * Empty means no order is in progress, and verifyPatrickOrder returns at once in that case.
     */
    public String currentOrderId = "";
    public OrderStateCallback callback;
    public io.reactivex.disposables.Disposable orderDisposable;
    /**
     * Main-thread handler used to space verify retries.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Counts the retries already scheduled; it is reset to 0 only when the limit of 10 is passed.
     */
    public int verifyAttempts = 0;

    /**
     * 设置订单状态回调
     */
    public void setCallback(OrderStateCallback callback) {
        this.callback = callback;
    }

    /**
     * 释放资源
     */
    public void release() {
        callback = null;
        // Only the latest request's Disposable is held, so this stops at most one pending call.
        if (orderDisposable != null && !orderDisposable.isDisposed()) {
            orderDisposable.dispose();
            orderDisposable = null;
        }
    }

    /**
     * 获取待处理的订单列表
     */
    public final List<String> getPendingOrders() {
        String orderListJson = SPUtils.getInstance().getString(ORDER_STATE_KEY, "");
        // May be null when nothing is stored yet; resumePendingOrder checks for that.
        List<String> orderList = GsonUtils.fromJson(orderListJson, GsonUtils.getListType(String.class));
        new StringBuilder().append("getOrderState: 未完成的订单列表 ").append(GsonUtils.toJson(orderList));
        return orderList;
    }

    /**
     * 请求Patrick支付URL
     */
    public void requestPatrickUrl(String orderId) {
        // Stored so that a later verifyPatrickOrder call checks this same order.
        this.currentOrderId = orderId;
        JsonObject requestBody = new JsonObject();
        requestBody.addProperty("orderId", orderId);
        orderDisposable = ServiceManager.getInstance().getService()
                .postText(requestBody)
                .compose(PageLoaderBridge.getInstance().asLoader())
                .subscribe(resp->handlePatrickUrl((HttpResponse) resp), error->handlePatrickUrlError((Throwable) error));

    }

    /**
     * 处理Patrick URL响应
     */
    private void handlePatrickUrl(HttpResponse response) {
        new StringBuilder().append("getPatrickUrl: ").append(new com.google.gson.Gson().toJson(response));
        if (response.getCode() == 0) {
            if (callback != null) {
                // A zero code yields the data cast to String as the URL; the failure paths pass an
                // empty string instead, so callers treat empty as no URL.
                callback.onPatrickUrl((String) response.getData());
            }
        } else {
            UiUtils.showToast(response.getMessage());
            if (callback != null) {
                callback.onPatrickUrl("");
            }
        }
    }

    /**
     * 处理Patrick URL请求错误
     */
    private void handlePatrickUrlError(Throwable e) {
        if (callback != null) {
            callback.onPatrickUrl("");
        }
    }

    /**
     * 恢复待处理的订单验证
     */
    public void resumePendingOrder() {
        List<String> pendingOrders = getPendingOrders();
        new StringBuilder().append("init: 订单未完成 ").append(GsonUtils.toJson(pendingOrders));
        if (pendingOrders != null && pendingOrders.size() > 0) {
            // Only the oldest stored order is resumed; the rest wait until this one is confirmed
            // or dropped by the retry limit, which calls back here.
            currentOrderId = pendingOrders.get(0);
            verifyPatrickOrder();
        }
    }

    /**
     * 验证Patrick订单
     */
    public void verifyPatrickOrder() {
        if (TextUtils.isEmpty(currentOrderId)) return;
        
        // The order is recorded as pending before the request is sent, so an order whose
        // verification never completes is still found by resumePendingOrder later.
        saveOrderState(currentOrderId, false);
        
        JsonObject requestBody = new JsonObject();
        requestBody.addProperty("orderId", currentOrderId);
        new StringBuilder().append("verifyPatrick currentOrderId = ").append(currentOrderId);
        
        orderDisposable = ServiceManager.getInstance().getService()
                .verifyFlag(requestBody)
                .compose(PageLoaderBridge.getInstance().asLoader())
                .subscribe(resp->handleVerifyResult((HttpResponse) resp), error->ignoreError((Throwable) error));
    }

    /**
     * 保存订单状态
     */
    public final void saveOrderState(String currentOrderId, Boolean b) 
    {
        new StringBuilder().append("saveOrderState: 保存未完成订单 orderId = [").append(currentOrderId).append("]");
        // Reads, edits and rewrites the whole stored list: b true removes the id if present and b
        // false appends it if absent, so ids never repeat. For example, with [A,B] stored,
        // saveOrderState(C,false) gives [A,B,C], and saveOrderState(A,true) then gives [B,C].
        String orderListJson = SPUtils.getInstance().getString(ORDER_STATE_KEY, "");
        List<String> orderList = GsonUtils.fromJson(orderListJson, GsonUtils.getListType(String.class));
        // A null parse result, as when nothing is stored, starts a fresh list.
        if (orderList == null) 
        {
            orderList = new ArrayList<>();
        }
        
        int index = -1;
        if (orderList.size()>0)
        {
            index=orderList.indexOf(currentOrderId);
        }
        
        if (b) {
            if (index >= 0) {
                orderList.remove(index);
                new StringBuilder().append("saveOrderState: 校验成功,并且列表里面有订单号，则删除 ").append(currentOrderId);
            }
        } else {
            if (index < 0) {
                orderList.add(currentOrderId);
                new StringBuilder().append("saveOrderState: 校验失败,并且列表里面没有订单号，则添加 ").append(currentOrderId);
            }
        }
        
        new StringBuilder().append("saveOrderState: 保存未完成订单列表 ").append(GsonUtils.toJson(orderList));
        SPUtils.getInstance().put(ORDER_STATE_KEY, GsonUtils.toJson(orderList));
    }

    /**
     * 处理验证结果
     */
    private void handleVerifyResult(HttpResponse response) {
        new StringBuilder().append("verifyPatrick: ").append(new com.google.gson.Gson().toJson(response));
        if (response.getCode() == 0) {
            Boolean success = (Boolean) response.getData();
            // Confirmed orders leave the stored list; unconfirmed ones stay, added if absent.
            saveOrderState(currentOrderId, success);
            
            if (success) {
                verifyAndRefreshAccount();
            } else if (verifyAttempts < 10) {
                // Retries are 2000 ms apart; with the counter at 0, an order gets its first check
                // plus up to 10 retries, about 20 seconds, before the limit branch.
                verifyAttempts++;
                new StringBuilder().append("verifyPatrick: 验证次数 ").append(verifyAttempts);
                handler.postDelayed(this::verifyPatrickOrder, 2000);
            } else {
                // Limit reached: the order is dropped from the stored list and the next pending
                // order, if any, is verified with a fresh counter.
                verifyAttempts = 0;
                saveOrderState(currentOrderId, true);
                resumePendingOrder();
            }
        } else {
            new StringBuilder().append("verifyPatrick error = ").append(response.getMessage());
            // A non-zero code stops polling; the order stays stored for a later
            // resumePendingOrder.
            UiUtils.showToast(response.getMessage());
        }
    }

    /**
     * 验证并刷新账户信息
     */
    public void verifyAndRefreshAccount() {
        // The account fetch blocks, so it runs on an io thread, and the result is handled on the
        // main thread.
        io.reactivex.Observable.create(emitter -> {
            fetchAccountProfile(emitter);
        })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(accountBean -> handleAccountRefreshed((AccountBean) accountBean), error -> ((Throwable) error).printStackTrace());
    }

    /**
     * 获取账户信息
     */
    public static void fetchAccountProfile(ObservableEmitter emitter) {
        // Saves the account and posts the sticky AccountEvent before emitting; it emits nothing on
        // a non-zero code or null data.
        HttpResponse response = (HttpResponse) ServiceManager.getInstance()
                .getService()
                .getAccount()
                .blockingFirst();
        if (response.getCode() == 0) {
            new StringBuilder().append("refreshAccountProfile: ").append(GsonUtils.toJson(response.getCode()));
            if (response.getData() != null) {
                UserPrefs.saveAccount((AccountBean) response.getData());
                EventBus.getDefault().postSticky(new AccountEvent());
                emitter.onNext((AccountBean) response.getData());
            }
        } else {
            UiUtils.showToast(Utils.getApp().getString(R.string.chapters_txt_net_is_error));
        }
    }

    /**
     * 处理账户刷新完成
     */
    private void handleAccountRefreshed(AccountBean accountBean) {
        if (callback != null) {
            callback.onAccountRefreshed();
        }
    }

    /**
     * 错误处理
     */
    public static void ignoreError(Throwable error) {
    }

    /**
     * 订单状态回调接口
     */
    public interface OrderStateCallback {
        /**
         * 获取到支付URL
         */
        void onPatrickUrl(String url);

        /**
         * 账户信息刷新完成
         */
        void onAccountRefreshed();
    }
}
