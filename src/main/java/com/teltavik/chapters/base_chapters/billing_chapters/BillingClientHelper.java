package com.teltavik.chapters.base_chapters.billing_chapters;

import android.content.Context;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.k_2;
import com.android.billingclient.api.n_2;
import com.android.billingclient.api.s_2;
import com.android.billingclient.api.t_2;
import com.android.billingclient.api.w_2;
import com.android.billingclient.api.x_2;
import com.android.billingclient.api.y_2;
import com.blankj.utilcode.util.Utils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import app.api.ServiceManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import app.loader.PageLoaderBridge;

import com.google.gson.reflect.TypeToken;

import app.util.UserPrefs;

/**
 * Singleton around billingClient. It loads product ids from the server, queries their details and
 * prices, and keeps unsynced purchase tokens in preferences until the server accepts them.
 */
public class BillingClientHelper {
    private static final String TAG = "BillingClientHelper";
    /**
     * Preference key for the serialized map from orderId to purchase token. The value "{}" is the
     * default when nothing is stored.
     */
    private static final String BILLING_ORDER_INFO_KEY = "billing_order_list";
    private Set<String> inAppSkuSet;
    private Set<String> subsSkuSet;
    private static volatile BillingClientHelper instance;
    private com.android.billingclient.api.d_2 billingClient;
    /**
     * Counts disconnects since the last finished setup. onBillingSetupFinished resets it to 0.
     */
    private volatile AtomicInteger connectTime = new AtomicInteger(0);
    private Map<String, t_2> proDetailsMap;
    private Map<String, ProPriceBean> proBeanMaps = new HashMap<>();
    Gson gson = new Gson();
    private w_2 purchasesUpdatedListener;
    public static final TypeToken<HashMap<String, String>> TYPE_TOKEN = new TypeToken<HashMap<String, String>>() {
    };

    /**
     * Private so that getInstance is the only entry point. Each construction starts its own timer
     * thread.
     */
    private BillingClientHelper() {
        proDetailsMap = new HashMap<>(8);
        // Retry syncing unsaved purchases every five seconds
        Executors.newSingleThreadScheduledExecutor()
                .scheduleAtFixedRate(() -> autoSyncUnsavedPurchaseData(), 5, 5L, TimeUnit.SECONDS);
    }

    /**
     * Double-checked locking. The volatile field ensures other threads see a fully constructed
     * instance.
     */
    public static BillingClientHelper getInstance() {
        if (instance == null) {
            synchronized (BillingClientHelper.class) {
                if (instance == null) {
                    instance = new BillingClientHelper();
                }
            }
        }
        return instance;
    }

    private void autoSyncUnsavedPurchaseData() {
        // Runs on the timer thread and resends every stored entry on each tick. Exceptions are
        // caught here because an uncaught one would stop all later scheduled runs.
        try {
            String value = UserPrefs.getString(Utils.getApp(),
                    BILLING_ORDER_INFO_KEY, "{}");
            HashMap<String, String> map = gson.j(value, TYPE_TOKEN.getType());
            // A null or empty map means no purchases are pending.
            if (map == null || map.isEmpty()) {
                return;
            }
            for (Map.Entry<String, String> entry : map.entrySet()) {
                syncPayInfoToServer(entry.getKey(), entry.getValue());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public com.android.billingclient.api.d_2 init(Context context, w_2 purchasesUpdatedListener) {
        // The listener is replaced on every call, even when the client already exists, while the
        // client itself is built only once.
        this.purchasesUpdatedListener = purchasesUpdatedListener;
        if (billingClient != null) {
            return billingClient;
        }
        k_2 billingClientStateListener = new k_2() {
            @Override
            public void onBillingSetupFinished(n_2 billingResult) {
                try {
                    // The product list is fetched only when billingResult.b() is 0. The counter is
                    // reset whatever the result.
                    if (billingResult.b() == 0) {
                        getSkuList();
                    }
                    getConnectTime(BillingClientHelper.this).set(0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Reuses this listener, so a successful reconnect again resets the counter and reloads
            // the product list. Failures during the retry are dropped.
            private void billingReConnect() {
                io.reactivex.Completable.e(() -> {
                    try {
                        getBillingClient(BillingClientHelper.this).c();
                        Thread.sleep(2000);
                        getBillingClient(BillingClientHelper.this).i(this);
                    } catch (Exception e) {
                    }
                }).h(io.reactivex.schedulers.Schedulers.io()).f();
            }

            @Override
            public void onBillingServiceDisconnected() {
                // Give up reconnecting after five attempts
                if (getConnectTime(BillingClientHelper.this).addAndGet(1) >= 5) {
                    return;
                }
                billingReConnect();
            }
        };
        billingClient = com.android.billingclient.api.d_2.f(context)
                .b(s_2.c().b().a())
                .c((billingResult, list) -> {
                    // Reads the field on each update rather than capturing it at build time, so a
                    // later init call redirects updates. A null listener drops them.
                    w_2 listener = this.purchasesUpdatedListener;
                    if (listener != null) {
                        listener.a(billingResult, list);
                    }
                }).a();
        try {
            // A failure to start the connection is only logged, and the client is still returned.
            billingClient.i(billingClientStateListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return billingClient;
    }

    /**
     * Splits the server's product ids into subscription and one-time sets, then queries both. Each
     * successful response replaces the sets rather than merging them.
     */
    public void getSkuList() {
        ServiceManager.getInstance().getService()
                .getSkuTypeList(2)
                .compose(PageLoaderBridge.getInstance().asLoader())
                .subscribe(httpResultData ->
                        {
                            // A non-zero code leaves the previous sets untouched.
                            if (httpResultData.getCode() == 0) {
                                inAppSkuSet = new HashSet<>(8);
                                subsSkuSet = new HashSet<>(8);
                                List<SkuTypeBean> data = httpResultData.getData();
                                for (SkuTypeBean bean : data) {
                                    if (bean.isSupportSubs()) {
                                        subsSkuSet.add(bean.getProductId());
                                    } else {
                                        inAppSkuSet.add(bean.getProductId());
                                    }
                                }
                                querySku();
                            }
                        }
                ,
                        e -> {
                            e.printStackTrace();
                        }
                );
    }

    private void querySku() {
        // A null or empty set is skipped, so a query is sent only for a type that has ids.
        if (this.subsSkuSet != null && this.subsSkuSet.size() > 0) {
            List<String> subsIds = new ArrayList<>(subsSkuSet);
            querySku(subsIds, "subs");
        }
        if (this.inAppSkuSet != null && this.inAppSkuSet.size() > 0) {
            List<String> inAppSkus = new ArrayList<>(this.inAppSkuSet);
            querySku(inAppSkus, "inapp");
        }
    }

    /**
     * Builds one product entry per id with the given type string. Each result overwrites earlier
     * details stored under the same details.b() key.
     */
    private void querySku(List<String> skuIds, String billingType) {
        List<x_2.b_2> productList = new ArrayList<>();
        for (String id : skuIds) {
            productList.add(
                    x_2.b_2.a()
                            .b(id)
                            .c(billingType)
                            .a());
        }
        x_2.a_2 queryParams = x_2.a()
                .b(productList);
        billingClient.g(queryParams.a(), (billingResult, list) -> {
            if (billingResult.b() == 0) {
                for (t_2 details : list) {
                    proDetailsMap.put(details.b(), details);
                    getProductPrice(details, billingType);
                }

            }
        });

    }

    /**
     * For subscriptions, uses the first pricing entry of the first offer. For one-time products,
     * uses their offer details. Products without an offer get no price entry.
     */
    public void getProductPrice(t_2 details, String billingType) {
        if (billingType.equals("subs")) {
            List<t_2.e_2> offerDetails = details.d();
            if (offerDetails == null || offerDetails.isEmpty()) {
                return;
            }

            t_2.c_2 priceDetails = offerDetails.get(0).b().a()
                    .get(0);
            String currencyCode = priceDetails.b();
            String pricingMicro = priceDetails.a();
            proBeanMaps.put(details.b(), new ProPriceBean(pricingMicro, currencyCode));
        } else {
            t_2.b_2 offerDetails = details.a();
            if (offerDetails != null) {
                String currencyCode = offerDetails.b();
                String pricingMicro = offerDetails.a();
                proBeanMaps.put(details.b(), new ProPriceBean(pricingMicro, currencyCode));
            }
        }
    }

    /**
     * Returns null until the price for that id has arrived.
     */
    public ProPriceBean loadLocalPrice(String productID) {
        return proBeanMaps.get(productID);
    }

    public Map<String, t_2> loadProDetails() {
        return proDetailsMap;
    }

    /**
     * Reports true if any subscription purchase has i() set. An empty list reports false.
     */
    public void queryPurchasesState(GooglePayManager.GooglePayCallback callback) {
        y_2 params = y_2.a()
                .b("subs")
                .a();
        billingClient.h(params, (billingResult, list) -> {
            boolean isAutoRenewing = false;
            for (Purchase purchase : list) {
                if (purchase.i()) {
                    isAutoRenewing = purchase.i();
                }
            }
            callback.onHaveAutoRenewing(isAutoRenewing);
        });
    }

    public static com.android.billingclient.api.d_2 getBillingClient(BillingClientHelper instance) {
        return instance.billingClient;
    }

    /**
     * Adds or removes one pending order. Adding keeps any existing token, and removing a missing
     * order changes nothing. Preferences are rewritten only when the map changes, and the result
     * is always true.
     */
    public boolean savePurchaseToken(String orderId, String purchaseToken, boolean remove) {
        String value = UserPrefs.getString(Utils.getApp(), BILLING_ORDER_INFO_KEY
                , "{}");
        HashMap<String, String> map = gson.j(value, TYPE_TOKEN.getType());
        String token = map.get(orderId);
        if (token == null) {
            if (remove) {
                return true;
            }
            map.put(orderId, purchaseToken);
        } else {
            if (!remove) {
                return true;
            }
            //有值且删除，表示删除，返回true；
            map.remove(orderId);
        }
        String json = gson.s(map);
        UserPrefs.putPreference(Utils.getApp(),
                BILLING_ORDER_INFO_KEY,
                json);
        return true;
    }

    /**
     * 同步支付信息到服务器
     */
    public void syncPayInfoToServer(String orderId, String purchaseToken) {
        JsonObject params = new JsonObject();
        params.o("orderId", orderId);
        params.o("purchaseData", purchaseToken);
        // Drop the pending entry before syncing
        savePurchaseToken(orderId, "{}", true);
        ServiceManager.getInstance().getService()
                .syncPayInfo(params)
                .compose(PageLoaderBridge.getInstance().asLoader())
                .subscribe(httpResultData ->
                        {
                            if (httpResultData.getCode() == 0) {
                                savePurchaseToken(orderId, purchaseToken, true);
                            }
                        }
                ,
                        e -> {
                            e.printStackTrace();
                        }
                );
    }

    /**
     * Static accessor that lets the anonymous listener reach the counter.
     */
    public static AtomicInteger getConnectTime(BillingClientHelper instance) {
        return instance.connectTime;
    }
}
