/*
 * Recharge screen that lists coin products and the available payment methods, then routes a
 * purchase through the chosen method. The selected method name, held in selectedPayName, drives
 * everything: updatePaymentList sets it from server data (via the static onBikiniBottomLoaded, or
 * fetchBikiniBottom on restart), updatePayType asks the presenter for that method's products, and
 * setProductData picks the first product into selectedItem. doPurchase branches on the same name;
 * order-based channels create an order whose id returns in onOrderId and is turned into a web
 * payment page. The result comes back as a BikiniBottomEvent on the event bus. The three helper
 * objects get their callbacks in initData and are released in onDestroy.
 */
package com.teltavik.chapters.page_chapters.me_chapters;

import org.greenrobot.eventbus.Subscribe;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import app.purchase.AccountRefresher;
import app.purchase.OrderStateManager;
import app.purchase.PaymentMethodChecker;
import app.purchase.PaymentUrlLoader;

import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.GsonUtils;
import com.teltavik.chapters.R;
import com.teltavik.chapters.base_chapters.billing_chapters.GooglePayManager;
import com.teltavik.chapters.base_chapters.image_chapters.ChapterImageLoader;
import com.teltavik.chapters.base_chapters.mvp_chapters.BaseMvpActivity;
import com.teltavik.chapters.base_chapters.widgets_chapters.EmptyErrorView;
import com.teltavik.chapters.kotlin_chapters.widget_chapters.BaseLoadingDialogView;
import com.teltavik.chapters.page_chapters.html_chapters.RkWebChaptersActivity;
import com.teltavik.chapters.page_chapters.me_chapters.bean.BikiniBottomBean;
import com.teltavik.chapters.page_chapters.me_chapters.bean.ProductData;

import analytics.StatusFlagManager;

import app.api.ServiceManager;

import java.util.List;

import payment.tppay.TpPayViewDelegate;

import app.chapters.recharge.PaymentSelectAdapter;
import app.chapters.recharge.TopUpAdapter;

import org.greenrobot.eventbus.ThreadMode;

import app.widget.PayFeedbackDialog;
import app.widget.PaySuccessDialog;

import app.util.ActivityNavigator;
import app.util.UserPrefs;

import app.presenter.PurchasePresenter;
import app.presenter.PurchaseView;
import app.presenter.PurchasePresenterImpl;
import app.presenter.BannerPresenter;

import app.ui.ErrorViewHelper;

import com.chad.library.adapter.base.BaseQuickAdapter;

import app.deeplink.DeepLinkRouter;
import app.config.AppUrls;
import app.event.BikiniBottomEvent;
import app.analytics.Analytics;
import app.analytics.TrackEvent;
import app.service.OnlineServiceManager;
import app.loader.PageLoaderBridge;
import app.rx.MainScheduler;

/**
 * 充值界面对应的Activity
 */
@SuppressLint("NonConstantResourceId")
public class TpPayActivity extends BaseMvpActivity<PurchasePresenter> implements PurchaseView {

    @BindView(R.id.rvRecyclerView)
    RecyclerView mRvRecyclerView;
    @BindView(R.id.btn_purchase_now)
    Button btnPurchaseNow;
    @BindView(R.id.tv_retry_buy)
    TextView tvRetryBuy;
    @BindView(R.id.iv_membership_enter)
    ImageView ivMembershipEnter;
    @BindView(R.id.iv_top_up_enter)
    ImageView ivTopUpEnter;
    @BindView(R.id.iv_bottom_bg)
    ImageView ivBottomBg;
    @BindView(R.id.iv_customer_service)
    ImageView ivCustomerService;
    /**
     * Used both as the full-page loading placeholder (showLoadingDialog) and as the error view
     * with a retry action (showEmptyErrorView).
     */
    @BindView(R.id.empty_error_view)
    EmptyErrorView emptyErrorView;
    /**
     * Its visibility doubles as a busy flag: product and method clicks are ignored while it shows,
     * and doPurchase shows it for the three order-based channels until onOrderId, onOrderIdFail or
     * a URL callback hides it.
     */
    @BindView(R.id.loading_view)
    BaseLoadingDialogView baseLoadingDialogView;
    @BindView(R.id.recycler_payment)
    RecyclerView recyclerPayment;
    /**
     * Visible only when updatePaymentList receives more than one payment method.
     */
    @BindView(R.id.linear_payment)
    LinearLayout linearPayment;
    @BindView(R.id.tv_bottom1)
    AppCompatTextView tvBottom1;
    public TopUpAdapter productAdapter;
    public PaymentSelectAdapter payMethodAdapter;
    /**
     * Set to the first product by setProductData and changed by product taps; while it is null,
     * doPurchase returns without doing anything.
     */
    public ProductData.ItemsBean selectedItem;
    /**
     * Rewritten by updatePaymentList and by method taps. updatePayType, onOrderId and
     * onBikiniBottomSucEvent compare it with equals against PaymentMethodChecker's names, so a
     * name matching none of them makes them do nothing.
     */
    public String selectedPayName = PaymentMethodChecker.getInstance().defaultPayName;
    /**
     * Used only for the patrick channel: onOrderId asks it for a pay URL, and a successful payment
     * event makes it verify the order.
     */
    public final OrderStateManager payWebHelper = new OrderStateManager();
    /**
     * Used only for the spongeBob channel, mirroring payWebHelper.
     */
    public final PaymentUrlLoader h5PayHelper = new PaymentUrlLoader();
    /**
     * Its refresh is started by refreshAfterDelay, which onBikiniBottomSucEvent posts after a
     * successful plankton payment.
     */
    public final AccountRefresher delayedTaskHelper = new AccountRefresher();

    /**
     * 初始化layout
     */
    @Override
    public void initContentView() {
        setContentView(R.layout.chapters_activity_top_up);
    }

    /**
     * Order matters: initView creates the adapters that updatePaymentList and setProductData write
     * into, so it must run before any payment or product data can arrive.
     */
    @Override
    public void onAfterCreate() {
        super.onAfterCreate();

        // 默认状态显示loading
        this.showLoadingDialog();

        /*初始化控件*/
        initView();

        loadCustomerServiceIcon();

        /*请求页面数据*/
        initData();
    }

    /**
     * Loads the icon by its local drawable name rather than a resource id.
     */
    public final void loadCustomerServiceIcon() {
        ChapterImageLoader.loadLocalImage(ivCustomerService, "chapters_ic_customer_service");
    }

    @Override
    public PurchasePresenter createPresenter() {
        // The presenter gets this activity as its PurchaseView, so its results come back through
        // setProductData, onOrderId, onOrderIdFail and the showMessage methods.
        return new PurchasePresenterImpl(this);
    }

    /**
     * 请求页面数据
     */
    public final void initData() {
        // GP补单
        GooglePayManager.get().handleUnconsumedPurchase();
        // Loading is hidden before the URL is checked, so an empty URL still clears the busy
        // state; it just opens no page.
        payWebHelper.setCallback(new OrderStateManager.OrderStateCallback() {
            @Override
            public void onPatrickUrl(String webUrl) {
                setPayLoadingGone();
                if (TextUtils.isEmpty(webUrl)) {
                    return;
                }
                // 调用web页面进行充值
                Bundle bundle = new Bundle();
                bundle.putString("url", webUrl);
                ActivityNavigator.startActivityWithExtras(Utils.getApp(), RkWebChaptersActivity.class, bundle);
            }

            @Override
            public void onAccountRefreshed() {
                // 不处理
            }
        });
        // Same handling as the patrick callback, for URLs requested in onOrderId for the spongeBob
        // channel.
        h5PayHelper.setCallback(new PaymentUrlLoader.PaymentUrlCallback() {
            @Override
            public void onSpongeBobUrl(String webUrl) {
                setPayLoadingGone();
                if (TextUtils.isEmpty(webUrl)) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("url", webUrl);
                ActivityNavigator.startActivityWithExtras(Utils.getApp(), RkWebChaptersActivity.class, bundle);
            }

            @Override
            public void onProfileRefreshed() {
                // 不处理
            }
        });
        // Runs once refresh finishes, after a delayed refresh following a successful plankton
        // payment.
        delayedTaskHelper.setCallback(() -> TpPayActivity.onPayTaskDone());
        // The banner presenter works on a TpPayViewDelegate wrapping this activity, not on the
        // activity directly.
        BannerPresenter bannerPresenter = new BannerPresenter(new TpPayViewDelegate(this));
        bannerPresenter.loadBanner();
    }

    /**
     * 初始化控件
     */
    public final void initView() {
        setUserIdHint();

        // Static method reference; it retries through GooglePayManager with the "inapp" type and
        // touches no activity state.
        tvRetryBuy.setOnClickListener(TpPayActivity::onRetryBuyClick);

        // 商品列表
        productAdapter = new TopUpAdapter();
        mRvRecyclerView.setAdapter(productAdapter);
        // With no item animator, selection changes redraw without change animations.
        mRvRecyclerView.setItemAnimator(null);
        productAdapter.setOnItemClickListener(this::onProductItemClick);

        // 支付列表
        payMethodAdapter = new PaymentSelectAdapter();
        recyclerPayment.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerPayment.setAdapter(payMethodAdapter);
        recyclerPayment.setItemAnimator(null);
        payMethodAdapter.setOnItemClickListener(this::onPayMethodItemClick);

        // 购买按钮防重复点击
        ClickUtils.applySingleDebouncing(btnPurchaseNow, 1000, this::onPurchaseButtonClick);
        // The membership entry shows only when the StatusFlagManager flag is on.
        if(StatusFlagManager.getInstance().enabled){
            ivMembershipEnter.setVisibility(View.VISIBLE);
        }else{
            ivMembershipEnter.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.fl_customer_service)
    public void ivCustomerService(View view) {
        OnlineServiceManager.getInstance().openChat();
    }

    /*重试支付*/
    public static void onRetryBuyClick(View view) {
        GooglePayManager.get().retryPay("inapp", true);
    }

    private void onProductItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Ignoring taps while an order is pending keeps selectedItem equal to the product the
        // order was made for.
        if (baseLoadingDialogView.getVisibility() == View.VISIBLE) return;

        ProductData.ItemsBean model = (ProductData.ItemsBean) adapter.getItem(position);
        selectedItem = model;
        productAdapter.setSelectedPosition(position);
    }

    private void onPayMethodItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (baseLoadingDialogView.getVisibility() == View.VISIBLE) return;

        // The cast assumes PaymentSelectAdapter holds BikiniBottomBean.Third items.
        BikiniBottomBean.Third model = (BikiniBottomBean.Third) payMethodAdapter.getItem(position);
        selectedPayName = model.getPayName();
        payMethodAdapter.selectIndex(position);
        // Changing the method reloads products, so setProductData replaces selectedItem with the
        // first product of the new list.
        updatePayType();
    }

    /**
     * Reached through ClickUtils.applySingleDebouncing with a 1000 ms window, so a quick double
     * tap cannot start two purchases.
     */
    private void onPurchaseButtonClick(View view) {
        doPurchase();
    }

    private void refreshAfterDelay() {
        delayedTaskHelper.refresh();
    }

    public static void onPayTaskDone() {

    }

    /**
     * 通过加载数据设置支付方式列表并刷新页面
     */
    private void queryBikiniBottom(BikiniBottomBean data) {
        // 拼接调试信息（未输出）
        new StringBuilder().append("queryPayment: ").append(GsonUtils.toJson(data));

        // 设置支付方式列表，多种方式时不改变已选的支付方式
        updatePaymentList(data, false);
        // 通过选择刷新页面，请求产品接口
        updatePayType();
    }

    /**
     * Errors from fetchBikiniBottom end here and leave the current method list and selection as
     * they were.
     */
    public static void onBikiniBottomError(Throwable throwable) {
    }

    /**
     * 由外部加载到支付方式后回调
     */
    public static void onBikiniBottomLoaded(TpPayActivity activity, BikiniBottomBean data) {
        // Static entry point used by outside loaders; it passes true for updateSelection.
        activity.applyBikiniBottom(data);
    }

    /**
     * Unlike queryBikiniBottom after onRestart, which passes false, this selects the first method
     * when there are several, and with an empty list it also calls uploadAlarm(1).
     */
    private void applyBikiniBottom(BikiniBottomBean data) {
        // 设置支付方式列表
        updatePaymentList(data, true);
        // 通过选择刷新页面
        updatePayType();
    }

    /**
     * 根据选择的支付方式请求商品数据
     */
    public final void updatePayType() {
        // Each known method name maps to a fixed product code (official 8, primeval 0, patrick 1,
        // spongeBob 2, plankton 3, bestDeal 7); an unknown name sends no request, so the old
        // product list stays.
        if (selectedPayName.equals(PaymentMethodChecker.getInstance().officialName)) {
            mPresenter.loadProducts(8);
        } else if (selectedPayName.equals(PaymentMethodChecker.getInstance().primevalName)) {
            mPresenter.loadProducts(0);
        } else if (selectedPayName.equals(PaymentMethodChecker.getInstance().patrickName)) {
            mPresenter.loadProducts(1);
        } else if (selectedPayName.equals(PaymentMethodChecker.getInstance().spongeBobName)) {
            mPresenter.loadProducts(2);
        } else if (selectedPayName.equals(PaymentMethodChecker.getInstance().planktonName)) {
            mPresenter.loadProducts(3);
        } else if (selectedPayName.equals(PaymentMethodChecker.getInstance().bestDealName)) {
            mPresenter.loadProducts(7);
        }
    }

    /**
     * 订单生成之后按支付渠道处理
     */
    @Override
    public void onOrderId(String tradeId) {
        // Patrick and spongeBob fetch the pay URL asynchronously through their helpers. Plankton
        // builds it here and opens it at once, e.g. tradeId "A1" gives h5BaseUrl +
        // "#/paymentPage?orderId=A1".
        if (selectedPayName.equals(PaymentMethodChecker.getInstance().patrickName)) {
            // 拿着充值订单号拉取充值连接
            payWebHelper.requestPatrickUrl(tradeId);
        }
        if (selectedPayName.equals(PaymentMethodChecker.getInstance().spongeBobName)) {
            h5PayHelper.requestSpongeBobUrl(tradeId);
        }
        if (selectedPayName.equals(PaymentMethodChecker.getInstance().planktonName)) {
            setPayLoadingGone();
            String url = AppUrls.h5BaseUrl + "#/paymentPage?orderId=" + tradeId;
            Bundle bundle = new Bundle();
            bundle.putString("url", url);
            ActivityNavigator.startActivityWithExtras(this, RkWebChaptersActivity.class, bundle);
        }
    }

    @Override
    public void onOrderIdFail() {
        // Clears the busy state so product and method taps work again after a failed order.
        setPayLoadingGone();
    }

    @Override
    public void onGooglePaySuccess(String orderId, String productId) {
        // orderId and productId are not used; success only shows the dialog, which closes the
        // screen.
        showPurchaseSuccess();
    }

    @Override
    public void onGooglePayCancel() {
        // A cancelled Google Play purchase leads to the same feedback dialog as a failed web
        // payment.
        showPayChannelDialog();
    }

    /**
     * 隐藏错误码view
     */
    @Override
    public void hideEmptyErrorView() {
        ErrorViewHelper.hideErrorView(this);
    }

    /**
     * 显示购买成功弹窗并finish当前页面
     */
    public final void showPurchaseSuccess() {
        // The dialog's listener finishes the activity, so the screen closes when the dialog is
        // dismissed.
        PaySuccessDialog dialog = new PaySuccessDialog(this, R.string.chapters_you_have_successfully_purchased_coins);
        dialog.setListener(this::finish);
        dialog.show();
    }

    /**
     * 支付结果回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBikiniBottomSucEvent(BikiniBottomEvent bikiniBottomSucEvent) {
        // Delivered on the main thread. On success only the three web channels do follow-up work;
        // the Google Play, official and bestDeal channels get none here.
        if (bikiniBottomSucEvent.success) {
            if (selectedPayName.equals(PaymentMethodChecker.getInstance().patrickName)) {
                payWebHelper.verifyPatrickOrder();
            }
            if (selectedPayName.equals(PaymentMethodChecker.getInstance().spongeBobName)) {
                h5PayHelper.refreshProfile();
            }
            if (selectedPayName.equals(PaymentMethodChecker.getInstance().planktonName)) {
                // Runs refreshAfterDelay on the main thread 1200 ms after the event.
                new Handler(Looper.getMainLooper()).postDelayed(this::refreshAfterDelay, 1200L);
            }
        } else {
            showPayChannelDialog();
        }
    }

    /**
     * 支付方式反馈，上传给服务器
     */
    public final void showPayChannelDialog() {
        PayFeedbackDialog payFeedbackDialog = new PayFeedbackDialog(this);
        payFeedbackDialog.setListener(this::onPayChannelPicked);

        // The dialog is built and its listener set every time, but shown only while the
        // "config_vest" preference is false (the default).
        boolean isVest = UserPrefs.getBoolean2("config_vest", false);
        if (!isVest){
            payFeedbackDialog.show();
        }

    }


    /*初始化支付方式list*/
    public final void updatePaymentList(BikiniBottomBean data, boolean updateSelection) {
        // 获取后台可选支付方式
        List<BikiniBottomBean.Third> list = PaymentMethodChecker.getInstance().buildPayOptions(data);
        // Empty list: fall back to the default method and hide the selector. One method: it is
        // forced, whatever updateSelection says. Several: the current choice is kept unless
        // updateSelection is true. Example: list [A, B] with B selected stays B after onRestart,
        // but becomes A via onBikiniBottomLoaded.
        if (list.isEmpty()) {
            // 可选列表为空，使用默认支付方式
            linearPayment.setVisibility(View.GONE);
            selectedPayName = PaymentMethodChecker.getInstance().defaultPayName;

            if (updateSelection) {
                mPresenter.uploadAlarm(1);
            }
        } else if (list.size() == 1) {
            // 只有一种支付方式
            linearPayment.setVisibility(View.GONE);
            selectedPayName = list.get(0).getPayName();
        } else {
            linearPayment.setVisibility(View.VISIBLE);
            if (updateSelection) {
                selectedPayName = list.get(0).getPayName();
            }
        }
        // The adapter always gets the list, even an empty one, so stale methods are cleared.
        payMethodAdapter.setList(list);
    }


    /*显示用户ID*/
    public final void setUserIdHint() {
        // Shows -1 when no user id has been stored.
        int userId = UserPrefs.getInt3(this, "user_id", -1);
        final SpannableStringBuilder builder = new SpannableStringBuilder();
        SpannableString spannableString1 = new SpannableString("1. Your user ID：");
        ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(Color.parseColor("#818181"));
        // SPAN_EXCLUSIVE_INCLUSIVE makes text added at the end of a span take its colour, which is
        // why the ID part carries its own span.
        spannableString1.setSpan(colorSpan1, 0, spannableString1.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        SpannableString spannableString2 = new SpannableString(String.valueOf(userId));
        ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(Color.parseColor("#FFFE582D"));
        spannableString2.setSpan(colorSpan2, 0, spannableString2.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        tvBottom1.setText(builder.append(spannableString1).append(spannableString2));
    }

    /*显示错误信息*/
    @Override
    public void showMessage(String message, int type) {
        // Each showMessage overload hands off to ErrorViewHelper with the activity as context.
        ErrorViewHelper.showMessageIfNotNetwork(this, message, type);
    }

    /*显示错误码对应的错误信息*/
    @Override
    public void showMessage(int messageId) {
        ErrorViewHelper.showMessageCode(this, messageId);
    }

    @Override
    public void showMessage(String message) {
        ErrorViewHelper.showMessageText(this, message);
    }

    /**
     * Not an override and shows no loading state; it shows the error for messageId through
     * ErrorViewHelper.showErrorCode.
     */
    public void showLoadingDialog(int messageId) {
        ErrorViewHelper.showErrorCode(this, messageId);
    }

    @Override
    public void showLoadingDialog() {
        // emptyErrorView is null once the binding has been unbound, so late presenter calls become
        // no-ops.
        if (null == emptyErrorView) {
            return;
        }

        emptyErrorView.setVisibility(View.VISIBLE);
        // The loading state is the empty view shown with an empty type and "2" as its second
        // argument.
        emptyErrorView.showEmptyView("", "2");
    }

    @Override
    public void hideLoadingDialog() {
        if (null == emptyErrorView) {
            return;
        }
        emptyErrorView.setVisibilityGone();
    }

    @Override
    public EmptyErrorView getErrorView() {
        return this.emptyErrorView;
    }

    @Override
    public void showEmptyErrorView(String type, String tipMessage) {
        if (null == emptyErrorView) {
            return;
        }

        emptyErrorView.setVisibility(View.VISIBLE);

        emptyErrorView.showEmptyView(type, tipMessage);
        // The action button is rewired on each call and retries the product request for the
        // current method.
        emptyErrorView.getBtnAction().setOnClickListener(this::onEmptyActionClick);
    }

    private void onEmptyActionClick(View v) {
        showLoadingDialog();
        updatePayType();
    }

    /**
     * 设置产品list，默认选中第一个
     */
    @Override
    public void setProductData(ProductData data) {
        // Cleared first so that a null response or an empty item list leaves nothing selected,
        // which disables doPurchase.
        selectedItem = null;
        if (data != null) {
            // Whether products can be selected follows the first-buy flag from the response.
            productAdapter.setSelectionEnabled(data.isIsFirstBuy());
            productAdapter.setNewInstance(data.getItems());

            if (data.getItems().size() > 0) {
                selectedItem = data.getItems().get(0);
                productAdapter.setSelectedPosition(0);
            }
        }
    }

    private void onPayChannelPicked(int channelId, String channelName) {
        // Feedback is dropped if the presenter is gone.
        if (mPresenter != null) {
            mPresenter.submitFeedback(channelId, channelName);
        }
    }

    /*进入充值记录*/
    @OnClick(R.id.iv_records)
    public void ivRecordsClick(View view) {
        // The records page is the H5 purchase history route with its navigation bar hidden.
        ActivityNavigator.openWebPage(this, AppUrls.h5BaseUrl + "#/coinsPurchaseHistory?hideNav=1");
    }

    @Override
    public boolean isSupportEventBus() {
        // Turns on event-bus handling for this screen, which onBikiniBottomSucEvent depends on.
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches the helpers whose callbacks reference this activity.
        payWebHelper.release();
        h5PayHelper.release();
        delayedTaskHelper.cancel();
    }

    @Override
    public void onRestart() {
        super.onRestart();

        // Refetches payment methods each time the screen comes back to the foreground, such as
        // after a web payment page, keeping the user's choice when there are several.
        fetchBikiniBottom();
    }

    @OnClick(R.id.iv_top_up_enter)
    public void onTopUpEnterClick(View view) {
    }

    @OnClick(R.id.iv_membership_enter)
    public void onMembershipEnterClick(View view) {
        // Opens the membership screen shown by the entry that initView may hide.
        ActivityNavigator.startActivity(this, MrpUIActivity.class);
    }

    @OnClick(R.id.iv_back)
    public void onBackClick(View view) {
        finish();
    }

    @OnClick(R.id.tv_bottom2)
    public void onFAQClick(View view) {
        ActivityNavigator.openWebPage(this, AppUrls.h5BaseUrl + "#/FAQNEW");
    }

    /**
     * 拉取可用支付方式，拉取到之后刷新页面（设置list|选中|内容）
     */
    public final void fetchBikiniBottom() {
        // The request passes through the page-loader transformer and then the main-scheduler
        // transformer, so queryBikiniBottom runs with results delivered through both.
        ServiceManager.getInstance().getService().getBikiniBottom()
                .compose(PageLoaderBridge.getInstance().asLoader())
                .compose(MainScheduler.transformer())
                .subscribe(this::queryBikiniBottom, TpPayActivity::onBikiniBottomError);
    }

    /**
     * 处理购买逻辑
     * 按选中的支付方式下单或跳转，并上报事件
     */
    public final void doPurchase() {
        // With no product selected, nothing happens and no click is tracked.
        if (selectedItem == null) return;

        // Official opens the method's URL in a browser only if bottomBean is set. Primeval pays
        // through Google Play with the product's details. The three web channels show loading and
        // create an order with codes 1, 2 and 3, matching the codes updatePayType uses.
        if (selectedPayName.equals(PaymentMethodChecker.getInstance().officialName)) {
            if (PaymentMethodChecker.getInstance().bottomBean != null) {
                DeepLinkRouter.openBrowserWithHead(this, PaymentMethodChecker.getInstance().bottomBean.getBikiniBottomUrl());
            }
        } else if (selectedPayName.equals(PaymentMethodChecker.getInstance().primevalName)) {
            GooglePayManager.get().payOrder(this, selectedItem.getType(), selectedItem.getTypeName(), selectedItem.getProductId(), selectedItem.getPrice());
        } else if (selectedPayName.equals(PaymentMethodChecker.getInstance().patrickName)) {
            // 显示loading等待页面跳转
            setPayLoadingVisible();
            mPresenter.createOrder(selectedItem, 1);
        } else if (selectedPayName.equals(PaymentMethodChecker.getInstance().spongeBobName)) {
            // 显示loading等待页面跳转
            setPayLoadingVisible();
            mPresenter.createOrder(selectedItem, 2);
        } else if (selectedPayName.equals(PaymentMethodChecker.getInstance().planktonName)) {
            // 显示loading等待页面跳转
            setPayLoadingVisible();
            mPresenter.createOrder(selectedItem, 3);
        } else if (selectedPayName.equals(PaymentMethodChecker.getInstance().bestDealName)) {
            // The URL with the browser head gets "&isInApp=true" appended and opens in the in-app
            // web page rather than an external browser.
            String url = DeepLinkRouter.appendBrowserHead(this, PaymentMethodChecker.getInstance().bottomBean.getBikiniBottomUrl());
            ActivityNavigator.openWebPage(this, url + "&isInApp=true");
        }

        // Tracked after every branch, including when the name matches no method.
        Analytics.track(TrackEvent.PURCHASE_CLICK);
    }

    /*显示loading*/
    public void setPayLoadingVisible() {
        baseLoadingDialogView.setVisibility(View.VISIBLE);
    }

    /*关闭loading*/
    public void setPayLoadingGone() {
        baseLoadingDialogView.setVisibility(View.GONE);
    }
}
