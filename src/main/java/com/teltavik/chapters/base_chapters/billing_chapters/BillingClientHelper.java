/*
 * Wraps a Google Play BillingClient in a lazily created singleton that connects, loads product
 * details and prices, and keeps purchase tokens until the server accepts them. init builds the
 * client once and connects. A setup with response code 0 calls getSkuList, which fetches product
 * ids from the server, splits them into subscription and one-time sets, and queries their details,
 * filling proDetailsMap and proBeanMaps for loadProDetails and loadLocalPrice. savePurchaseToken
 * keeps an order-to-token JSON map in user preferences. A scheduler started by the constructor
 * replays every stored pair through syncPayInfoToServer every five seconds until a code 0 reply
 * removes it.
 */
package com.teltavik.chapters.base_chapters.billing_chapters;

import android.content.Context;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.blankj.utilcode.util.Utils;

import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;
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

public class BillingClientHelper {
    private static final String TAG = "BillingClientHelper";
    private static final String BILLING_ORDER_INFO_KEY = "billing_order_list";
    /**
     * Null until the first successful getSkuList reply, which replaces both with fresh sets;
     * querySku checks for null before using them.
     */
    private Set<String> inAppSkuSet;
    private Set<String> subsSkuSet;
    private static volatile BillingClientHelper instance;
    private BillingClient billingClient;
    /**
     * addAndGet returns the new count, so disconnects one to four each start a reconnect and the
     * fifth returns. onBillingSetupFinished resets the count to 0, which gives at most four
     * reconnects between setup callbacks.
     */
    private volatile AtomicInteger connectTime = new AtomicInteger(0);
    private Map<String, ProductDetails> proDetailsMap;
    private Map<String, ProPriceBean> proBeanMaps = new HashMap<>();
    Gson gson = new Gson();
    /**
     * Replaced on every init call, even when the client already exists. The client's listener
     * reads this field on each update, so the latest caller receives purchases.
     */
    private PurchasesUpdatedListener purchasesUpdatedListener;
    /**
     * Carries the generic type so that Gson parses the stored JSON into a HashMap of order id to
     * purchase token.
     */
    public static final TypeToken<HashMap<String, String>> TYPE_TOKEN = new TypeToken<HashMap<String, String>>() {
    };

    /**
     * Private, so only getInstance constructs it. Each construction starts its own scheduler
     * thread, and the double-checked lock on the volatile instance keeps that to one.
     */
    private BillingClientHelper() {
        proDetailsMap = new HashMap<>(8);
        // Retry syncing unsaved purchases every five seconds
        Executors.newSingleThreadScheduledExecutor()
                .scheduleAtFixedRate(() -> autoSyncUnsavedPurchaseData(), 5, 5L, TimeUnit.SECONDS);
    }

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

    /**
     * A missing key falls back to "{}", which parses to an empty map and sends nothing.
     * Exceptions, including malformed JSON, are printed and swallowed, because a task that threw
     * would stop the fixed-rate schedule.
     */
    private void autoSyncUnsavedPurchaseData() {
        try {
            String value = UserPrefs.getString3(Utils.getApp(),
                    BILLING_ORDER_INFO_KEY, "{}");
            HashMap<String, String> map = gson.fromJson(value, TYPE_TOKEN.getType());
            if (map == null || map.isEmpty()) {
                return;
            }
            for (Map.Entry<String, String> entry : map.entrySet()) {
                // Requests run asynchronously, so a pair whose reply has not yet arrived is sent
                // again on the next tick.
                syncPayInfoToServer(entry.getKey(), entry.getValue());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The listener is stored before the null check, so later calls only swap it and get the same
     * client back without reconnecting. If startConnection throws, the error is printed and the
     * unconnected client is still returned.
     */
    public BillingClient init(Context context, PurchasesUpdatedListener purchasesUpdatedListener) {
        this.purchasesUpdatedListener = purchasesUpdatedListener;
        if (billingClient != null) {
            return billingClient;
        }
        BillingClientStateListener billingClientStateListener = new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                try {
                    // The product list is fetched only when the response code is 0. The counter is
                    // reset whatever the result.
                    if (billingResult.getResponseCode() == 0) {
                        getSkuList();
                    }
                    getConnectTime(BillingClientHelper.this).set(0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Runs on the io scheduler: it ends the connection, waits two seconds, then reconnects
            // with this same listener, so the next setup or disconnect callback comes back here.
            // Any exception, including an interrupted sleep, is dropped.
            private void billingReConnect() {
                Completable.fromAction(() -> {
                    try {
                        getBillingClient(BillingClientHelper.this).endConnection();
                        Thread.sleep(2000);
                        getBillingClient(BillingClientHelper.this).startConnection(this);
                    } catch (Exception e) {
                    }
                }).subscribeOn(Schedulers.io()).subscribe();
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
        billingClient = BillingClient.newBuilder(context)
                .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
                .setListener((billingResult, list) -> {
                    PurchasesUpdatedListener listener = this.purchasesUpdatedListener;
                    if (listener != null) {
                        listener.onPurchasesUpdated(billingResult, list);
                    }
                }).build();
        try {
            billingClient.startConnection(billingClientStateListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return billingClient;
    }

    /**
     * Only a code 0 reply replaces the id sets and triggers detail queries. Any other code keeps
     * the previous sets and maps, and errors are only printed.
     */
    public void getSkuList() {
        ServiceManager.getInstance().getService()
                .getSkuTypes(2)
                .compose(PageLoaderBridge.getInstance().asLoader())
                .subscribe(httpResultData ->
                        {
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
        // Each non-empty set becomes its own asynchronous query, typed subs or inapp (the
        // library's product type values), so up to two requests run.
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
     * details stored under the same getProductId() key.
     */
    private void querySku(List<String> skuIds, String billingType) {
        List<QueryProductDetailsParams.Product> productList = new ArrayList<>();
        for (String id : skuIds) {
            productList.add(
                    QueryProductDetailsParams.Product.newBuilder()
                            .setProductId(id)
                            .setProductType(billingType)
                            .build());
        }
        QueryProductDetailsParams.Builder queryParams = QueryProductDetailsParams.newBuilder()
                .setProductList(productList);
        billingClient.queryProductDetailsAsync(queryParams.build(), (billingResult, list) -> {
            if (billingResult.getResponseCode() == 0) {
                for (ProductDetails details : list) {
                    proDetailsMap.put(details.getProductId(), details);
                    getProductPrice(details, billingType);
                }

            }
        });

    }

    /**
     * Stores the formatted price and currency per product id. For subs it takes the first pricing
     * phase of the first offer, and stores nothing when there are no offers. Any other type reads
     * the one-time offer and skips a product without one. The value held in pricingMicro is the
     * formatted price string, and a later call for the same id replaces the entry.
     */
    public void getProductPrice(ProductDetails details, String billingType) {
        if (billingType.equals("subs")) {
            List<ProductDetails.SubscriptionOfferDetails> offerDetails = details.getSubscriptionOfferDetails();
            if (offerDetails == null || offerDetails.isEmpty()) {
                return;
            }

            ProductDetails.PricingPhase priceDetails = offerDetails.get(0).getPricingPhases().getPricingPhaseList()
                    .get(0);
            String currencyCode = priceDetails.getPriceCurrencyCode();
            String pricingMicro = priceDetails.getFormattedPrice();
            proBeanMaps.put(details.getProductId(), new ProPriceBean(pricingMicro, currencyCode));
        } else {
            ProductDetails.OneTimePurchaseOfferDetails offerDetails = details.getOneTimePurchaseOfferDetails();
            if (offerDetails != null) {
                String currencyCode = offerDetails.getPriceCurrencyCode();
                String pricingMicro = offerDetails.getFormattedPrice();
                proBeanMaps.put(details.getProductId(), new ProPriceBean(pricingMicro, currencyCode));
            }
        }
    }

    /**
     * Returns null until that id's detail query has stored a price, or when its product had no
     * usable offer.
     */
    public ProPriceBean loadLocalPrice(String productID) {
        return proBeanMaps.get(productID);
    }

    /**
     * Returns the live map, not a copy, so callers see later updates and their own changes land
     * here.
     */
    public Map<String, ProductDetails> loadProDetails() {
        return proDetailsMap;
    }

    /**
     * Reports true if any subscription purchase is auto-renewing. An empty list reports false.
     */
    public void queryPurchasesState(GooglePayManager.GooglePayCallback callback) {
        QueryPurchasesParams params = QueryPurchasesParams.newBuilder()
                .setProductType("subs")
                .build();
        billingClient.queryPurchasesAsync(params, (billingResult, list) -> {
            // Once true it stays true, since the assignment happens only inside the true branch;
            // the callback fires once, with the result for the whole list.
            boolean isAutoRenewing = false;
            for (Purchase purchase : list) {
                if (purchase.isAutoRenewing()) {
                    isAutoRenewing = purchase.isAutoRenewing();
                }
            }
            callback.onHaveAutoRenewing(isAutoRenewing);
        });
    }

    /**
     * Static accessor that lets the anonymous connection listener in init reach the client field.
     */
    public static BillingClient getBillingClient(BillingClientHelper instance) {
        return instance.billingClient;
    }

    /**
     * Treats the stored map as a set of pending orders. Saving adds a new order and keeps the
     * first token for an existing one; removing deletes an entry that is present. Only a real
     * change is written back, and every path returns true. Example: saving A twice leaves one
     * entry with the first token, and removing A twice writes only once.
     */
    public boolean savePurchaseToken(String orderId, String purchaseToken, boolean remove) {
        String value = UserPrefs.getString3(Utils.getApp(), BILLING_ORDER_INFO_KEY
                , "{}");
        HashMap<String, String> map = gson.fromJson(value, TYPE_TOKEN.getType());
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
        String json = gson.toJson(map);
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
        params.addProperty("orderId", orderId);
        params.addProperty("purchaseData", purchaseToken);
        ServiceManager.getInstance().getService()
                .submitJsonData(params)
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

    public static AtomicInteger getConnectTime(BillingClientHelper instance) {
        return instance.connectTime;
    }
}
