/*
 * Shows a full-screen dialog that lists top-up products for one payment channel at a time and
 * sends a tapped product to that channel's payment flow. Setup reads an optional JSON payment
 * config, builds the payment-method strip from PaymentMethodChecker, then fetches products for the
 * chosen channel. A product tap dispatches on payName: Google Play billing, a browser link, or a
 * server order whose id becomes a web payment page through OrderStateManager, PaymentUrlLoader or
 * an H5 url. A BikiniBottomEvent success triggers an account refresh whose callbacks post
 * RefreshUserEvent and call PayResultListener.onPaySucceeded. EventBus registration happens in
 * onCreate and is removed in onDestroyView, where the helpers are also released.
 */
package com.teltavik.chapters.page_chapters.book_chapters.dialog;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.purchase.AccountRefresher;
import com.chad.library.adapter.base.BaseQuickAdapter;
import app.purchase.OrderStateManager;
import app.purchase.PaymentMethodChecker;
import app.purchase.PaymentUrlLoader;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.teltavik.chapters.base_chapters.billing_chapters.GooglePayManager;
import com.teltavik.chapters.base_chapters.image_chapters.ChapterImageLoader;
import com.teltavik.chapters.base_chapters.network_chapters.response.HttpResponse;
import com.teltavik.chapters.kotlin_chapters.ext_chapters.DialogExtKt;
import com.teltavik.chapters.kotlin_chapters.ui.me_chapters.dg_chapters.BaseDialogFragment;
import com.teltavik.chapters.page_chapters.html_chapters.RkWebChaptersActivity;
import com.teltavik.chapters.page_chapters.me_chapters.TpPayActivity;
import com.teltavik.chapters.page_chapters.me_chapters.bean.BikiniBottomBean;
import com.teltavik.chapters.page_chapters.me_chapters.bean.ProductData;

import app.api.ServiceManager;

import app.event.RefreshUserEvent;

import app.event.GooglePayEvent;

import app.event.BikiniBottomEvent;

import java.util.List;

import app.chapters.recharge.PaymentSelectAdapter;
import app.chapters.recharge.RechargeProAdapter;

import app.deeplink.DeepLinkRouter;

import app.config.AppUrls;

import app.loader.PageLoaderBridge;

import app.rx.MainScheduler;

import org.greenrobot.eventbus.ThreadMode;

import app.util.ActivityNavigator;
import app.util.ClickUtils;
import app.util.UserPrefs;
import app.util.UiUtils;

import chapters.binding.QuickPayBinding;

/**
 * Quick payment dialog for processing payments
 */
public class QuickPayDialog extends BaseDialogFragment {
    /**
     * Assigned in onCreateView; showLoading, hideLoading and the list setup all dereference it, so
     * they need the view to exist.
     */
    public QuickPayBinding binding;
    public RechargeProAdapter productAdapter;
    public PaymentSelectAdapter payMethodAdapter;
    /**
     * Payment config parsed from the ARG_KEY_PAYMENT argument; stays null when there is no
     * argument or parsing yields null, and then the official-channel branch of payForProduct does
     * nothing.
     */
    public BikiniBottomBean bikiniBottom;
    /**
     * Name of the channel currently selected, starting at the checker's default; payForProduct,
     * onOrderId, handleProductsLoaded and onBikiniBottomSucEvent each read it when they run, so
     * they act on the channel selected at that moment.
     */
    public String payName = PaymentMethodChecker.getInstance().defaultPayName;
    public PayResultListener resultListener;

    /**
     * The three helpers get their callbacks in initViews and are released or cancelled in
     * onDestroyView.
     */
    public final OrderStateManager orderHelper = new OrderStateManager();
    public final PaymentUrlLoader channelHelper = new PaymentUrlLoader();
    public final AccountRefresher delayTask = new AccountRefresher();

    /**
     * Within this file only onPaySucceeded is called, from the three account-refresh callbacks.
     */
    public interface PayResultListener {
        void onPaySucceeded();
        void onPayClosed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DialogExtKt.applyFullScreenStyle(this);
        // Paired with the unregister in onDestroyView; this is what lets the @Subscribe methods
        // below receive pay events.
        registerEventBus();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
        // The dialog or its window can be absent, so the fullscreen flag is set only when both
        // exist.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        // attachToRoot is false because the fragment hands the root back to the framework itself.
        binding = QuickPayBinding.inflate(inflater, container, false);
        // Adapters and callbacks must exist before any click or network result arrives, so setup
        // runs before the view is returned.
        initViews();
        return binding.getRoot();
    }

    /**
     * Adapters and helper callbacks are wired before the argument is read at the end, because
     * setBikiniBottom and loadProducts write to the adapters and trigger callbacks.
     */
    public final void initViews() {
        binding.flContainer.setOnClickListener(this::onTopCloseClick);
        binding.close.setOnClickListener(this::onBottomCloseClick);

        payMethodAdapter = new PaymentSelectAdapter();
        productAdapter = new RechargeProAdapter();

        // Payment methods scroll in a horizontal strip; products fill a two-column grid.
        binding.rvPaymentList.setLayoutManager(
            new LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false));
        binding.rvPaymentList.setAdapter(payMethodAdapter);

        binding.recyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 2));
        binding.recyclerView.setAdapter(productAdapter);
        binding.recyclerView.setHasFixedSize(true);

        ChapterImageLoader.loadLocalImage(binding.close, "chapters_quick_top_up_close");

        // The balance text is built once from stored values; nothing in this class updates it
        // after a payment.
        int coins = UserPrefs.getInt2("balance_coin", 0);
        int bonus = UserPrefs.getInt2("balance_bonus", 0);
        binding.tvUserCoins.setText("You have " + coins + " Coins, " + bonus + " Bonus");

        // Bound through ClickUtils with a 500 ms value rather than a plain click listener.
        ClickUtils.bindClickListener(binding.moreGoods, 500L, this::onTopUpClick);

        payMethodAdapter.setOnItemClickListener(this::onPayMethodSelected);
        productAdapter.setOnItemClickListener(this::onProductSelected);

        // Handles the patrick channel's payment URL: an empty URL only hides loading and leaves
        // the dialog open; otherwise the dialog closes and the URL opens in RkWebChaptersActivity.
        orderHelper.setCallback(new OrderStateManager.OrderStateCallback() {
            @Override
            public void onPatrickUrl(String url) {
                hideLoading();
                if (TextUtils.isEmpty(url)) {
                    return;
                }
                dismiss();
                Bundle bundle = new Bundle();
                bundle.putString("url", url);
                // Uses the application context rather than the fragment's, since the dialog was
                // dismissed just above.
                ActivityNavigator.startActivityWithExtras(
                    Utils.getApp(),
                    RkWebChaptersActivity.class,
                    bundle);
            }

            // A refreshed account posts RefreshUserEvent and is reported as success.
            @Override
            public void onAccountRefreshed() {
                org.greenrobot.eventbus.EventBus.getDefault().post(new RefreshUserEvent());
                if (resultListener != null) {
                    resultListener.onPaySucceeded();
                }
            }
        });

        // Same flow as the orderHelper callback, for URLs produced by the spongeBob channel.
        channelHelper.setCallback(new PaymentUrlLoader.PaymentUrlCallback() {
            @Override
            public void onSpongeBobUrl(String url) {
                hideLoading();
                if (TextUtils.isEmpty(url)) {
                    return;
                }
                dismiss();
                Bundle bundle = new Bundle();
                bundle.putString("url", url);
                ActivityNavigator.startActivityWithExtras(
                    Utils.getApp(),
                    RkWebChaptersActivity.class,
                    bundle);
            }

            @Override
            public void onProfileRefreshed() {
                org.greenrobot.eventbus.EventBus.getDefault().post(new RefreshUserEvent());
                if (resultListener != null) {
                    resultListener.onPaySucceeded();
                }
            }
        });

        // The delayed refresher ends in the same success path as the two helper callbacks.
        delayTask.setCallback(this::onPurchaseDone);

        // Exactly one product load starts here: setBikiniBottom calls loadProducts itself, and the
        // other two paths call it with the default payName.
        if (getArguments() != null) {
            String paymentJson = getArguments().getString("ARG_KEY_PAYMENT");
            BikiniBottomBean data = GsonUtils.fromJson(paymentJson, BikiniBottomBean.class);
            if (data != null) {
                setBikiniBottom(data);
            } else {
                loadProducts(payName);
            }
        } else {
            loadProducts(payName);
        }
    }

    /**
     * The isRegistered check matters because EventBus throws if the same subscriber is registered
     * twice.
     */
    public final void registerEventBus() {
        if (!org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().register(this);
        }
    }

    private void onTopCloseClick(View v) {
        dismiss();
    }

    private void onBottomCloseClick(View v) {
        dismiss();
    }

    /**
     * Leaves the quick dialog for the full top-up screen.
     */
    private void onTopUpClick(View v) {
        dismiss();
        ActivityNavigator.startActivity(requireContext(), TpPayActivity.class);
    }

    /**
     * getItemOrNull returns null for an out-of-range position, so a stale tap is ignored;
     * otherwise payName changes before the highlight and the product reload so the reload uses the
     * new channel.
     */
    private void onPayMethodSelected(BaseQuickAdapter adapter, View view, int position) {
        BikiniBottomBean.Third payChannel = (BikiniBottomBean.Third) payMethodAdapter.getItemOrNull(position);
        if (payChannel != null) {
            payName = payChannel.getPayName();
            payMethodAdapter.selectIndex(position);
            loadProducts(payName);
        }
    }

    /**
     * The adapter's listener expects a String back, so payForProduct's result is passed through.
     */
    private String onProductSelected(ProductData.ItemsBean product) {
        return payForProduct(product);
    }

    private void onPurchaseDone() {
        org.greenrobot.eventbus.EventBus.getDefault().post(new RefreshUserEvent());
        if (resultListener != null) {
            resultListener.onPaySucceeded();
        }
    }

    /**
     * Runs 1200 ms after a plankton success event; delayTask then calls onPurchaseDone through its
     * callback.
     */
    private void onDelayedCheck() {
        delayTask.refresh();
    }

    /**
     * channelName is the name captured when the request started. If the user switched from channel
     * A to B while A's request was in flight, A's result fails the equals check and leaves B's
     * grid alone.
     */
    private void handleProductsLoaded(String channelName, ProductData result) {
        // A null result, or items that CollectionUtils.c rejects, is reported upstream as pay status 2 instead
        // of leaving an empty grid.
        if (result == null || !CollectionUtils.isNotEmpty(result.getItems())) {
            checkPayStatus(2);
        } else {
            if (channelName.equals(payName)) {
                productAdapter.setList(result.getItems());
                // The first product starts out selected.
                productAdapter.setSelectedPosition(0);
            }

            PaymentMethodChecker checker = PaymentMethodChecker.getInstance();
            // Runs on channelName, not payName, so a loaded Google Play product list handles
            // unconsumed purchases even if the user has moved on.
            if (checker.primevalName.equals(channelName)) {
                GooglePayManager.get().handleUnconsumedPurchase();
            }
        }
    }

    public static void logError(Throwable throwable) {
        LogUtils.e(throwable.getMessage());
    }

    public void setResultListener(PayResultListener payResultListener) {
        this.resultListener = payResultListener;
    }

    public void hideLoading() {
        binding.loadingView.setVisibility(View.GONE);
    }

    public void showLoading() {
        binding.loadingView.setVisibility(View.VISIBLE);
    }

    /**
     * Example: zero options hides the method row, falls back to the default name and reports
     * status 1; one option hides the row and uses it; two or more show the row and preselect the
     * first. The list, even empty, goes to the adapter before products load.
     */
    public final void setBikiniBottom(BikiniBottomBean payment) {
        bikiniBottom = payment;
        PaymentMethodChecker checker = PaymentMethodChecker.getInstance();
        List<BikiniBottomBean.Third> availablePayments = checker.buildPayOptions(payment);

        if (availablePayments.isEmpty()) {
            binding.llPaymentMethods.setVisibility(View.GONE);
            payName = checker.defaultPayName;
            checkPayStatus(1);
        } else if (availablePayments.size() == 1) {
            binding.llPaymentMethods.setVisibility(View.GONE);
            payName = availablePayments.get(0).getPayName();
        } else {
            binding.llPaymentMethods.setVisibility(View.VISIBLE);
            payName = availablePayments.get(0).getPayName();
        }

        payMethodAdapter.setList(availablePayments);
        loadProducts(payName);
    }

    /**
     * The two fixed arguments are 0 and 2; payType comes from payForProduct (1, 2 or 3). Results
     * are handled on the callbacks below.
     */
    public final void requestOrder(ProductData.ItemsBean product, int payType) {
        ServiceManager.getInstance().getService()
            .getChargeOrder(0, product.getType(), product.getProductId(), 2, payType)
            .compose(PageLoaderBridge.getInstance().asLoader())
            .subscribe(result -> handleOrderResponse(result),
               error -> handleOrderError(error));
    }

    private void handleOrderResponse(HttpResponse result) {
        new StringBuilder().append("getOrder: ").append(new com.google.gson.Gson().toJson(result));
        // Code 0 means the order was created, and its data is turned into the order id for
        // onOrderId.
        if (result.getCode() == 0) {
            String orderId = String.valueOf(result.getData());
            onOrderId(orderId);
        } else {
            // Any other code clears the spinner and shows the server message; a transport error
            // only clears the spinner.
            hideLoading();
            UiUtils.showToast(result.getMsg());
        }
    }

    private void handleOrderError(Throwable t) {
        hideLoading();
    }

    /**
     * Unknown channel names fall through every branch and do nothing. Google Play starts billing
     * and closes at once. The official channel closes only when its URL is non-empty. The three
     * order-based channels show loading and request an order. bestDeal builds its URL from the
     * checker's own bottomBean, not this dialog's bikiniBottom.
     */
    public final String payForProduct(ProductData.ItemsBean product) {
        PaymentMethodChecker checker = PaymentMethodChecker.getInstance();

        if (checker.primevalName.equals(payName)) {
            GooglePayManager.get().payOrder(requireActivity(), product.getType(), product.getTypeName(),
                    product.getProductId(), product.getPrice());
            dismiss();
        } else if (checker.officialName.equals(payName)) {
            if (bikiniBottom != null) {
                DeepLinkRouter.openBrowserWithHead(requireContext(), bikiniBottom.getBikiniBottomUrl());
                if (!TextUtils.isEmpty(bikiniBottom.getBikiniBottomUrl())) {
                    dismiss();
                }
            }
        } else if (checker.patrickName.equals(payName)) {
            showLoading();
            requestOrder(product, 1);
        } else if (checker.spongeBobName.equals(payName)) {
            showLoading();
            requestOrder(product, 2);
        } else if (checker.planktonName.equals(payName)) {
            showLoading();
            requestOrder(product, 3);
        } else if (checker.bestDealName.equals(payName)) {
            String url = DeepLinkRouter.appendBrowserHead(
                requireContext(),
                checker.bottomBean.getBikiniBottomUrl());
            // The suffix is appended before the emptiness test, so url is never empty there and
            // the dialog always closes on this path.
            url = url + "&isInApp=true";
            ActivityNavigator.openWebPage(requireContext(), url);
            if (!TextUtils.isEmpty(url)) {
                dismiss();
            }
        }
        // Always returns an empty string.
        return "";
    }

    /**
     * patrick and spongeBob pass the id to their helpers, whose callbacks hide loading and open
     * the URL. plankton builds the page directly: for order id 123 the URL is h5BaseUrl +
     * "#/paymentPage?orderId=123".
     */
    public final void onOrderId(String orderId) {
        PaymentMethodChecker checker = PaymentMethodChecker.getInstance();

        if (payName.equals(checker.patrickName)) {
            orderHelper.requestPatrickUrl(orderId);
        }

        if (payName.equals(checker.spongeBobName)) {
            channelHelper.requestSpongeBobUrl(orderId);
        }

        if (payName.equals(checker.planktonName)) {
            hideLoading();
            dismiss();
            String url = AppUrls.h5BaseUrl
                    + "#/paymentPage?orderId=" + orderId;
            Bundle bundle = new Bundle();
            bundle.putString("url", url);
            ActivityNavigator.startActivityWithExtras(requireContext(),
                RkWebChaptersActivity.class, bundle);
        }
    }

    /**
     * Called with 1 when no payment options exist and 2 when a product list comes back empty; the
     * Boolean result is ignored and errors are only logged.
     */
    public final void checkPayStatus(int payStatus) {
        ServiceManager.getInstance().getService().checkTaskFlag(payStatus)
            .compose(PageLoaderBridge.getInstance().asLoader())
            .compose(MainScheduler.transformer())
            .subscribe(result -> onAlarmSuccess(result),
               error -> logAlarmError(error));
    }

    public static void onAlarmSuccess(Boolean result) {
    }

    public static void logAlarmError(Throwable throwable) {
        LogUtils.e("uploadAlarmNoProducts error = " + throwable.getMessage());
    }

    /**
     * Maps the channel name to a product type: Google 0, patrick 1, spongeBob 2, plankton 3,
     * bestDeal 7, official 8. An unmatched name stays 0, the same as Google. The parameter hides
     * the field, and the lambda captures the parameter for the stale-result check.
     */
    public void loadProducts(String payName) {
        PaymentMethodChecker checker = PaymentMethodChecker.getInstance();
        int paymentType = 0;

        if (checker.primevalName.equals(payName)) {
            paymentType = 0;
        } else if (checker.patrickName.equals(payName)) {
            paymentType = 1;
        } else if (checker.spongeBobName.equals(payName)) {
            paymentType = 2;
        } else if (checker.bestDealName.equals(payName)) {
            paymentType = 7;
        } else if (checker.officialName.equals(payName)) {
            paymentType = 8;
        } else if (checker.planktonName.equals(payName)) {
            paymentType = 3;
        }

        ServiceManager.getInstance().getService().getProductData(paymentType)
            .compose(PageLoaderBridge.getInstance().asLoader())
            .compose(MainScheduler.transformer())
            .subscribe(result -> handleProductsLoaded(payName, result),
               error -> logError(error));
    }

    /**
     * Releases both helpers and cancels the delayed refresher, whose callbacks touch binding and
     * call dismiss.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        orderHelper.release();
        channelHelper.release();
        delayTask.cancel();
        // Registered in onCreate; the pay events stop reaching the closed dialog.
        if (org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Posted as sticky, unlike the other paths, so subscribers that register later still receive
     * the latest RefreshUserEvent; resultListener is not called here.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onGooglePayEvent(GooglePayEvent event) {
        org.greenrobot.eventbus.EventBus.getDefault().postSticky(new RefreshUserEvent());
    }

    /**
     * A success event is routed by the channel in payName: patrick verifies through orderHelper,
     * spongeBob refreshes through channelHelper, and plankton waits 1200 ms before refreshing.
     * Failure events are ignored.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onBikiniBottomSucEvent(BikiniBottomEvent event) {
        if (event.success) {
            PaymentMethodChecker checker = PaymentMethodChecker.getInstance();

            if (payName.equals(checker.patrickName)) {
                orderHelper.verifyAndRefreshAccount();
            }

            if (payName.equals(checker.spongeBobName)) {
                channelHelper.refreshProfile();
            }

            if (payName.equals(checker.planktonName)) {
                new Handler(Looper.getMainLooper()).postDelayed(
                    this::onDelayedCheck, 1200L);
            }
        }
    }
}
