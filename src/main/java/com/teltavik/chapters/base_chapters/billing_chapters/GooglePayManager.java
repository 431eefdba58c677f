/*
 * Runs a Google Play purchase through a single shared instance. payOrder asks the backend for an
 * order id, and googlePay starts the Play billing flow tagged with that id. The purchases listener
 * set in initBillingClient hands each returned purchase to onGoogleOrderVerify, which reports it
 * to the backend; getOrderState then polls until the server gives a final state. handlePurchase
 * acknowledges subscriptions or consumes one-time products, and requestAccountProfile refreshes
 * the account and notifies the callback and event bus. These asynchronous steps share the order
 * id, price and report fields, so initGoogleBilling must run before payOrder, and a new payOrder
 * overwrites the values of any order still in progress.
 */
package com.teltavik.chapters.base_chapters.billing_chapters;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustPlayStoreSubscription;
import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryPurchasesParams;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.Utils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.teltavik.chapters.R;
import com.teltavik.chapters.base_chapters.web2App_chapters.Web2AppProvider;
import com.teltavik.chapters.base_chapters.widgets_chapters.DialogTopUpView;
import com.teltavik.chapters.page_chapters.me_chapters.dialog.OrderVerifyFailDialog;

import app.event.AccountEvent;

import app.api.ServiceManager;

import background.BackgroundScheduler;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.loader.PageLoaderBridge;

import app.event.GooglePayEvent;

import app.rx.MainScheduler;

import app.analytics.Analytics;
import tracking.PayTracker;

import app.util.ActivityStack;
import app.util.UiUtils;
import app.util.UserPrefs;

public class GooglePayManager {
  private static final String TAG = "GooglePayManager";
  private BillingClient billingClient;
  /**
   * Becomes 1 when the billing flow is launched. The purchases listener moves it to 2 or 3, and
   * onResume reports a cancel only while it is still 1 and then resets it to 0.
   */
  private int mPayState = 0; //0:init,1:go pay page,2:pay success,3:already owned
  /**
   * Filled by payOrder from the backend response, and by checkOrderIdByService only while it is
   * empty. Every verification reads this one field, so several purchases verified in one pass all
   * report the same order id.
   */
  private String orderIdByService;
  private GooglePayCallback mPayCallback;
  /**
   * Parsed from the price text in payOrder. It keeps its previous value when parsing fails, and it
   * feeds revenue tracking, analytics and the Adjust event.
   */
  private double currentPayPrice = 0.0;
  private String reportPrice = "";
  private String reportTypeName = "";
  /**
   * Counts every verification-failure dialog shown during this instance's lifetime. From the
   * second dialog on, the dialog is created with its flag set to true.
   */
  private int orderVerifyCount = 0;
  /**
   * Bound to the main looper so that the delayed order-state polls in setOrderState run on the UI
   * thread.
   */
  private final Handler handler = new Handler(Looper.getMainLooper());

  private GooglePayManager() {}

  public static GooglePayManager get() {
    return SingleHolder.getInstance();
  }

  /**
   * INSTANCE is created when SingleHolder is first loaded, which is the first get() call. JVM
   * class initialisation guarantees it is built only once.
   */
  public static class SingleHolder {
    private static final GooglePayManager INSTANCE = new GooglePayManager();

    private SingleHolder() {}

    public static GooglePayManager getInstance() {
      return INSTANCE;
    }
  }

  private void initBillingClient() {
    try {
      // The listener gets every purchase update. A code other than OK or ITEM_ALREADY_OWNED, such
      // as a user cancel, changes nothing here, so mPayState stays 1 and onResume reports the
      // cancel.
      billingClient = BillingClientHelper.getInstance().init(Utils.getApp(), (billingResult, purchases) -> {
        Log.d(TAG, "购买完成 ==" +  billingResult.getResponseCode() + " msg: " + billingResult.getDebugMessage() + " purchase: " + new Gson().toJson(purchases));
        if(billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
          for (Purchase purchase : purchases) {
            onGoogleOrderVerify(purchase);
          }
          mPayState = 2;
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
          UiUtils.showToast("The current product has been purchased");
          mPayState = 3;
          DialogTopUpView.getInstance().hideLoadingDialog();
          // An already-owned product means an earlier purchase was never consumed or acknowledged.
          // Re-querying owned purchases sends them through verification again.
          handleUnconsumedPurchase();
        }
      });
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Each call builds a new billing client, adds another lifecycle observer to the owner and
   * replaces the callback.
   */
  public void initGoogleBilling(LifecycleOwner owner, GooglePayCallback payCallback) {
    initBillingClient();
    registerLifecycle(owner);
    mPayCallback = payCallback;
  }

  public void payOrder(Activity activity, int goodsId, String typeName, String productId, String price) {
    payOrder(activity, 0, goodsId,  typeName, productId, price);
  }

  /**
   * A chargeType of 0 comes from the shorter overload. The product is launched only after the
   * backend answers with code 0, because the returned order id must go into the billing flow.
   */
  public void payOrder(Activity activity, int chargeType, int goodsId, String typeName, String productId, String price) {
    try {
      currentPayPrice = Double.parseDouble(price);
      Log.d(TAG, "payOrder price = " + currentPayPrice + " chargeType = " + chargeType);
    } catch (Exception e) {
      e.printStackTrace();
    }
    ServiceManager.getInstance().getService().getChargeOrder(chargeType, goodsId, productId, 2, 0)
        .compose(PageLoaderBridge.getInstance().asLoader())
        .subscribe(createOrderResp -> {
          Log.d(TAG, "payOrder refreshBean = " + new Gson().toJson(createOrderResp));
          if(createOrderResp.getCode() == 0) {
            orderIdByService = String.valueOf((Object) createOrderResp.getData());
            // The price and type name are stored only once an order exists; requestAccountProfile
            // later passes them to the purchase report.
            reportPrice = price;
            reportTypeName = typeName;
            googlePay(activity, productId);
          } else {
            UiUtils.showToast(createOrderResp.getMessage());
          }
        }, throwable -> {
          throwable.printStackTrace();
        });
  }
  private void googlePay(Activity activity, String productId) {
    //启动支付

    Map<String, ProductDetails> detailList = BillingClientHelper.getInstance().loadProDetails();
    Log.i(TAG, "billingClient = " + (billingClient == null) + " detailList: " + (detailList == null? -1:detailList.toString()));
    if (billingClient != null && detailList != null && detailList.size() > 0) {
      ProductDetails details = null;
      for(ProductDetails item : detailList.values()) {
        if (item.getProductId().equals(productId)) {
          details = item;
          break;
        }
      }

      if (details == null) {
        UiUtils.showToast("The current goods are not available for purchase");
        return;
      }
      if (TextUtils.isEmpty(orderIdByService)) {
        UiUtils.showToast("Purchase order creation failed. Please try again later");
        return;
      }

      List<BillingFlowParams.ProductDetailsParams> detailsParamsList = new ArrayList<>();
      if (details.getProductType().equals(BillingClient.ProductType.SUBS)) {
        // Subscriptions need an offer token, and the first offer is used. An empty string is
        // passed when the product has no offers.
        String offerToken = (details.getSubscriptionOfferDetails() != null && !details.getSubscriptionOfferDetails().isEmpty()) ? details.getSubscriptionOfferDetails().get(0).getOfferToken() : "";
        detailsParamsList.add(BillingFlowParams.ProductDetailsParams.newBuilder()
            .setProductDetails(details)
            .setOfferToken(offerToken)
            .build()
        );
      } else {
        detailsParamsList.add(BillingFlowParams.ProductDetailsParams.newBuilder()
            .setProductDetails(details)
            .build()
        );
      }

      BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
          .setProductDetailsParamsList(detailsParamsList)
          .setIsOfferPersonalized(true)
          .setObfuscatedAccountId(orderIdByService)
          .build();
      // The launch result is only logged; the state change and loading dialog below happen
      // whatever code it returns.
      BillingResult billingResult = billingClient.launchBillingFlow(activity, billingFlowParams);
      PayTracker.getInstance().trackEvent("initiatedCheckout");
      mPayState = 1;
      Log.i(TAG, "show buy item response code: " + billingResult.getResponseCode() + " debugMsg: " + billingResult.getDebugMessage());
      DialogTopUpView.getInstance().showLoadingDialog("");
    } else {
      UiUtils.showToast("No commodity information");
    }
  }

  private void registerLifecycle(LifecycleOwner owner) {
    // onDestroy drops the callback, so once the owner is gone, results fall back to toasts or are
    // not delivered.
    owner.getLifecycle().addObserver(new DefaultLifecycleObserver() {
      @Override
      public void onDestroy(@NonNull LifecycleOwner owner) {
        mPayCallback = null;
      }

      @Override
      public void onResume(@NonNull LifecycleOwner owner) {
        // Resuming while still in state 1 means the Play sheet closed without a purchase update.
        // Example: the user backs out, the screen resumes, the loading dialog is hidden and
        // onGooglePayCancel fires.
        if (mPayState == 1) {
          DialogTopUpView.getInstance().hideLoadingDialog();
          if (mPayCallback != null) {
            mPayCallback.onGooglePayCancel();
          } else {
            UiUtils.showToastById(R.string.chapters_you_have_cancelled_the_payment);
          }
        }
        mPayState = 0;
      }
    });
  }

  /**
   * Builds the verification payload for one purchase, starts the background completion check and
   * reports the purchase to the backend. Success moves on to polling the order state. A failure or
   * network error hides the loading dialog, logs status 1 and offers a retry dialog.
   */
  private void onGoogleOrderVerify(Purchase purchase) {
    String productId = getProductId(purchase);
    String packageName = purchase.getPackageName();
    String purchaseToken = purchase.getPurchaseToken();
    String originalTransactionId = purchase.getOrderId();
    String accountIdentifierStr = purchase.getOriginalJson();
    // getProductType returns an empty string for products missing from the cache, which makes
    // autoRenew false.
    boolean autoRenewing = BillingClient.ProductType.SUBS.equals(getProductType(purchase));
    // Needed for restored purchases, where payOrder did not run in this process and the order id
    // has to be read back from the purchase JSON.
    checkOrderIdByService(accountIdentifierStr);

    JsonObject paramsJson = new JsonObject();
    paramsJson.addProperty("orderId", orderIdByService);

    JsonObject purchaseJson = new JsonObject();
    purchaseJson.addProperty("packageName", packageName);
    purchaseJson.addProperty("productId", productId);
    purchaseJson.addProperty("purchaseToken", purchaseToken);
    purchaseJson.addProperty("autoRenew", autoRenewing);
    purchaseJson.addProperty("originalTransactionId", originalTransactionId);
    purchaseJson.addProperty("url", "pay/googlePay");
    String purchaseData = purchaseJson.toString();
    paramsJson.addProperty("purchaseData", purchaseData);

    // 启动任务，检查是否完成支付
    NoCompleteOrderManager.startCheckBilling(orderIdByService, purchaseData, productId);
    // 保存订单信息
    ServiceManager.getInstance().getService().reportGpData(paramsJson)
        .compose(PageLoaderBridge.getInstance().asLoader())
        .subscribe(voidHttpResponse -> {
          if (voidHttpResponse.getCode() == 0) {
            Log.d(TAG, "googlePay success,orderIdByService = " + orderIdByService);
            PayTracker.getInstance().trackEvent("purchased");
            getOrderState(purchase, orderIdByService);
            uploadPayLog(orderIdByService, 0, purchaseData);
          } else {
            Log.d(TAG, "save purchaseData to server failed, body: " + paramsJson + " res: " + voidHttpResponse.getMessage());
            UiUtils.showToast(voidHttpResponse.getMessage());
            DialogTopUpView.getInstance().hideLoadingDialog();
            uploadPayLog(orderIdByService, 1, purchaseData);
            showOrderVerifyFailDialog(purchase);
          }
        }, throwable -> {
          Log.d(TAG, "save purchaseData to server error! body:" + paramsJson + " e:" + throwable);
          // On a network error the request body is saved locally under "key", in addition to the
          // retry dialog.
          UserPrefs.putSerializable(Utils.getApp(), "key", paramsJson);
          DialogTopUpView.getInstance().hideLoadingDialog();
          uploadPayLog(orderIdByService, 1, purchaseData);
          showOrderVerifyFailDialog(purchase);
        });
  }

  /**
   * Both 0 and 200 count as success here. A failure hides the loading dialog without retrying, so
   * the purchase is neither acknowledged nor consumed on that path.
   */
  public void getOrderState(Purchase purchase, String orderService) {
    ServiceManager.getInstance().getService().getOrderState(orderService)
        .compose(PageLoaderBridge.getInstance().asLoader())
        .subscribe(res -> {
          if (res.getCode() == 0 || res.getCode() == 200) {
            Log.d(TAG, "orderState success, orderIdService = " + orderService);
            setOrderState(purchase, orderService, res.getData());
          } else {
            Log.d(TAG, "orderState failed, errorMsg = " +  res.getMsg());
            UiUtils.showToast(res.getMsg());
            DialogTopUpView.getInstance().hideLoadingDialog();
          }
        }, throwable -> {
          UiUtils.showToastById(R.string.chapters_txt_net_is_error);
          DialogTopUpView.getInstance().hideLoadingDialog();
        });
  }

  public void setOrderState(Purchase purchase, String orderService, String orderState) {
    if (orderState.equals("1")) { // 处理中
      // Polls again every 300 ms with no limit while the server answers "1". Example: replies "1",
      // "1", "2" lead to two extra requests about 600 ms apart, then handlePurchase.
      handler.postDelayed(() -> getOrderState(purchase, orderService), 300L);
    } else if (orderState.equals("2")) {
      // Only state "2" leads to acknowledging or consuming the purchase and crediting the account.
      handlePurchase(purchase, orderService);
    } else if (orderState.equals("-1")) {
      UiUtils.showToastById(R.string.chapters_pay_the_abnormal);
    } else if (orderState.equals("3")) {
      UiUtils.showToastById(R.string.chapters_payment_failure);
    } else {
      UiUtils.showToastById(R.string.chapters_pay_the_abnormal);
    }
  }

  /**
   * Saves the refreshed account and broadcasts AccountEvent before success is reported, so
   * listeners see the new balance. On error the callback and GooglePayEvent still report success,
   * but the account is not saved and the purchase report is skipped.
   */
  public void requestAccountProfile(String productId, String orderIdService) {
    ServiceManager.getInstance().getService().getAccount()
        .compose(PageLoaderBridge.getInstance().asLoader()).compose(MainScheduler.transformer())
        .subscribe(refreshBean -> {
          if(refreshBean != null) {
            UserPrefs.saveAccount(refreshBean);
            EventBus.getDefault().post(new AccountEvent());
            Log.d(TAG, "accountProfile coin:" + refreshBean.getCoin() + ",Bonus:" + refreshBean.getBonus());
          }
          DialogTopUpView.getInstance().hideLoadingDialog();
          if (mPayCallback != null) {
            Log.d(TAG, "onGooglePaySuccess callback, productId = " + productId + " orderIdService = " + orderIdService);
            mPayCallback.onGooglePaySuccess(productId, orderIdService);
          }
          EventBus.getDefault().post(new GooglePayEvent(true));
          Web2AppProvider.get().reportPurchaseEvent(productId, orderIdService, reportPrice, reportTypeName);
        }, throwable -> {
          DialogTopUpView.getInstance().hideLoadingDialog();
          Log.d(TAG, "throwable orderIdService = " + orderIdService);
          if (mPayCallback != null) {
            mPayCallback.onGooglePaySuccess(productId, orderIdService);
          }
          EventBus.getDefault().post(new GooglePayEvent(true));
        });
  }

  private String getProductId(Purchase purchase) {
    List<String> skus = purchase.getProducts();
    // Only the first product of a purchase is used, and an empty string is returned when the list
    // is empty.
    return skus.isEmpty() ? "" : skus.get(0);
  }

  private String getProductType(Purchase purchase) {
    Map<String, ProductDetails> detailsMap = BillingClientHelper.getInstance().loadProDetails();
    // Depends on the same cache as googlePay. An unknown product yields an empty string, which
    // handlePurchase treats as a one-time product and consumes.
    ProductDetails productDetails = detailsMap.get(getProductId(purchase));
    return productDetails != null ? productDetails.getProductType() : "";
  }

  private void checkOrderIdByService(String accountIdentifierStr) {
    try {
      // Never overwrites an id already set by payOrder. Parse failures are printed and leave the
      // field as it was.
      if (TextUtils.isEmpty(orderIdByService) && !TextUtils.isEmpty(accountIdentifierStr)) {
        PurchaseBean purchaseBean = GsonUtils.fromJson(accountIdentifierStr, PurchaseBean.class);
        if (purchaseBean != null) {
          String obfuscatedAccountId = purchaseBean.getObfuscatedAccountId();
          Log.i(TAG, "obfuscatedAccountId = " + obfuscatedAccountId);
          if (!TextUtils.isEmpty(obfuscatedAccountId)) {
            orderIdByService = obfuscatedAccountId;
          }
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Re-sends every owned purchase of the given type through verification. The query's response
   * code is ignored and only the list is checked. A null billingClient throws inside the try and
   * is only printed.
   */
  public void retryPay(String productType, boolean showToast) {
    try {
      QueryPurchasesParams queryPurchasesParams = QueryPurchasesParams.newBuilder()
          .setProductType(productType)
          .build();
      billingClient.queryPurchasesAsync(queryPurchasesParams, (billingResult, list) -> {
        if (CollectionUtils.isNotEmpty(list)) {
          Log.i(TAG, "retryPay productType = " + productType + " list.size = " + list.size());
          for(Purchase purchase: list) {
            onGoogleOrderVerify(purchase);
          }
        } else {
          if(showToast) {
            UiUtils.showToast("Nothing to restore!");
          }
        }
      });
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public void handleUnconsumedPurchase() {
    // Skipped silently when the client is missing or not yet connected.
    if (billingClient != null && billingClient.isReady()) {
      retryPay(BillingClient.ProductType.INAPP, false);
      retryPay(BillingClient.ProductType.SUBS, false);
    }
  }

  private void handlePurchase(Purchase purchase, String orderIdService) {
    Gson gson = new Gson();
    Log.d(TAG,"购买成功,准备消费: " + gson.toJson(purchase));
    // An already-acknowledged purchase returns here without crediting the account or calling the
    // callback.
    if (purchase.isAcknowledged()) {
      mPayState = 2;
      return;
    }
    String productId = getProductId(purchase);
    String productType = getProductType(purchase);
    JsonObject paramsJson = new JsonObject();
    paramsJson.addProperty("orderId", orderIdService);
    JsonObject purchaseJson = new JsonObject();
    purchaseJson.addProperty("packageName", purchase.getPackageName());
    purchaseJson.addProperty("productId", productId);
    purchaseJson.addProperty("purchaseToken", purchase.getPurchaseToken());
    purchaseJson.addProperty("originalTransactionId", purchase.getOrderId());
    purchaseJson.addProperty("autoRenew", BillingClient.ProductType.SUBS.equals(productType));
    purchaseJson.addProperty("url", "client/nativePayment");

    String purchaseData = purchaseJson.toString();
    paramsJson.addProperty("purchaseData", purchaseData);
    Log.d(TAG, "handlePurchase: productId = " + productId);
    // Subscriptions are acknowledged, while everything else is consumed so the product can be
    // bought again. Both success paths record revenue, refresh the account and log status 0, but
    // only the subscription path sends the Adjust event.
    if (BillingClient.ProductType.SUBS.equals(productType)) {
      AcknowledgePurchaseParams acknowledgePurchaseParams =
          AcknowledgePurchaseParams.newBuilder()
              .setPurchaseToken(purchase.getPurchaseToken())
              .build();
      billingClient.acknowledgePurchase(acknowledgePurchaseParams, billingResult -> {
        Log.d(TAG,"支付返回Code==" + billingResult.getResponseCode() + " debugInfo: " + billingResult.getDebugMessage() + " token: " + purchase.getPurchaseToken());
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
          mPayState = 2;
          PayTracker.getInstance().trackRevenue(currentPayPrice);
          requestAccountProfile(getProductId(purchase), orderIdService);
          Analytics.trackPurchase(getProductId(purchase), currentPayPrice);
          adjustTrackPlayStore(purchase);
          uploadPayLog(orderIdService, 0, purchaseData);
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
          Log.d(TAG,"取消付款: debug message = " + billingResult.getDebugMessage());
        } else {
          Log.d(TAG,"验证付款失败: " + purchase.getPurchaseToken());
          uploadPayLog(orderIdService, 1, purchaseData);
        }
      });
    } else {
      ConsumeParams consumeParams = ConsumeParams.newBuilder()
          .setPurchaseToken(purchase.getPurchaseToken())
          .build();
      ConsumeResponseListener consumeListener = (billingResult, token) -> {
        Log.d(TAG, "支付返回Code==" + billingResult.getResponseCode() + " debugInfo: " + billingResult.getDebugMessage() + " token: " + token);
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
          mPayState = 2;
          Log.d(TAG, "支付返回Code---------->OK, token: " + token);
          PayTracker.getInstance().trackRevenue(currentPayPrice);
          requestAccountProfile(getProductId(purchase), orderIdService);
          Analytics.trackPurchase(getProductId(purchase), currentPayPrice);
          uploadPayLog(orderIdService, 0, purchaseData);
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
          Log.d(TAG, "取消付款 purchaseToken = " + token);
          UiUtils.showToast("The payment has been successfully cancelled");
        } else {
          // Any code other than OK or USER_CANCELED logs status 1; the purchase stays unconsumed
          // and can be picked up again by handleUnconsumedPurchase.
          UiUtils.showToast("Payment failed, please try again later");
          Log.d(TAG,"验证付款失败: " + token);
          uploadPayLog(orderIdService, 1, purchaseData);
        }
      };
      // 消耗购买
      billingClient.consumeAsync(consumeParams, consumeListener);
    }
  }

  public void queryHaveAutoRenewing() {
    // Passes the current callback, which is null after the owner's onDestroy.
    BillingClientHelper.getInstance().queryPurchasesState(mPayCallback);
  }

  /**
   * status is 0 for success and 1 for failure. The upload's result is never handled; a network
   * error is only printed.
   */
  public void uploadPayLog(String orderId, int status, String purchaseData) {
    try {
      // userId falls back to 0 when none is stored; the request runs on the IO scheduler, and
      // exceptions while building it are dropped without output.
      int userId = UserPrefs.getInt2("user_id", 0);
      JsonObject logParams = new JsonObject();
      logParams.addProperty("orderId", orderId);
      logParams.addProperty("userId", userId);
      logParams.addProperty("status", status);
      logParams.addProperty("msg", purchaseData);
      ServiceManager.getInstance().getService().checkFlag(logParams)
          .subscribeOn(BackgroundScheduler.getIoScheduler())
          .subscribe(r -> { }, Throwable::printStackTrace);
    } catch (Exception e) {
    }
  }
  private void adjustTrackPlayStore(Purchase purchase) {
    try {
      // The currency comes from the locally cached price of the product. Any exception is printed
      // and the Adjust event is skipped.
      ProPriceBean priceBean = BillingClientHelper.getInstance().loadLocalPrice(getProductId(purchase));
      AdjustPlayStoreSubscription adjustPlayStoreSubscription = new AdjustPlayStoreSubscription(
          (long)currentPayPrice,
          priceBean.cpUnit,
          getProductId(purchase),
          purchase.getOrderId(),
          purchase.getSignature(),
          purchase.getPurchaseToken()
      );
      adjustPlayStoreSubscription.setPurchaseTime(purchase.getPurchaseTime());
      Adjust.trackPlayStoreSubscription(adjustPlayStoreSubscription);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Success is reported from requestAccountProfile, cancel from onResume, and onHaveAutoRenewing
   * through BillingClientHelper.queryPurchasesState.
   */
  public interface GooglePayCallback {
    void onGooglePaySuccess(String productId, String orderIdService);
    void onGooglePayCancel();
    void onHaveAutoRenewing(boolean haveAutoRenewing);
  }

  private void showOrderVerifyFailDialog(Purchase purchase) {
    // Shows the dialog on whatever activity is on top, and that activity must be a
    // FragmentActivity for the cast to work.
    Activity topActivity = ActivityStack.getInstance().getTopActivity();
    orderVerifyCount++;
    // The first failure shows the dialog with false and any later failure with true, because the
    // counter is never reset.
    boolean showWork = orderVerifyCount > 1;
    OrderVerifyFailDialog verifyFailDialog = OrderVerifyFailDialog.newInstance(showWork);
    verifyFailDialog.show(((FragmentActivity) topActivity).getSupportFragmentManager(), "OrderVerifyFailDialog");
    // Retrying re-runs the full verification of the same purchase, which can show this dialog
    // again with a higher count.
    verifyFailDialog.setListener(()-> {
      onGoogleOrderVerify(purchase);
    });
  }
}
