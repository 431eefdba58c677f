/*
 * Runs the membership purchase screen. It shows the stored user name with either the VIP expiry
 * date or the user ID, asks the presenter for membership products and lays them out in a
 * two-column grid. A subscription purchase for the selected product starts either from the
 * subscribe button or, when the intent flag is set, as soon as products arrive. Purchase outcomes
 * come back through the MembershipView callbacks: a cancel may open a feedback dialog, while a
 * success refreshes the status text, requests the daily coin reward and shows a success dialog.
 * Loading, empty and error states all share the single EmptyErrorView.
 */
package com.teltavik.chapters.page_chapters.me_chapters;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.teltavik.chapters.R;
import com.teltavik.chapters.base_chapters.billing_chapters.GooglePayManager;
import com.teltavik.chapters.base_chapters.mvp_chapters.BaseMvpActivity;
import com.teltavik.chapters.base_chapters.network_chapters.response.HttpResponse;
import com.teltavik.chapters.base_chapters.widgets_chapters.EmptyErrorView;
import com.teltavik.chapters.page_chapters.me_chapters.bean.DayCoinsModel;
import com.teltavik.chapters.page_chapters.me_chapters.bean.VIPInfoListModel;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import app.chapters.recharge.MembershipAdapter;
import app.config.AppUrls;
import app.service.OnlineServiceManager;
import app.chapters.grid.GridSpacingItemDecoration;
import app.widget.PayFeedbackDialog;
import app.widget.PayMemberSuccessDialog;
import app.ui.ErrorViewHelper;
import app.api.ServiceManager;
import app.presenter.MembershipPresenter;
import app.presenter.MembershipView;
import app.presenter.VipContract;
import autodispose.util.RxTransformers;
import com.uber.autodispose.ObservableSubscribeProxy;
import app.util.ActivityNavigator;
import app.util.DateUtils;
import app.util.UserPrefs;

@SuppressLint("NonConstantResourceId")
public class MrpUIActivity extends BaseMvpActivity<VipContract.Presenter> implements MembershipView {

    /**
     * Intent extra key read once in onAfterCreate; a true value makes setMembershipProduct start a
     * purchase right after the product list loads.
     */
    public static final String EXTRA_OPEN_YEAR_MEMBERSHIP = "MrpUIActivity.EXTRA_OPEN_YEAR_MEMBERSHIP";

    @BindView(R.id.iv_restore)
    ImageView ivRestore;
    @BindView(R.id.iv_customer_service)
    ImageView ivCustomerService;
    @BindView(R.id.tv_restore)
    TextView tvRestore;


    @BindView(R.id.ll_membership_header)
    LinearLayoutCompat llMembershipHeader;
    @BindView(R.id.iv_vip)
    ImageView ivVip;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_readme3)
    TextView tvReadme3;
    @BindView(R.id.tv_readme7)
    TextView tvReadme7;


    @BindView(R.id.membership_goods_recycler)
    RecyclerView mGoodsRecycler;
    @BindView(R.id.empty_error_view)
    EmptyErrorView emptyErrorView;


    /**
     * Copied from the intent extra and never reset here, so every later product load, including
     * one from the retry button, starts a purchase again.
     */
    public boolean openYearMembership = false;
    /**
     * Holds the product grid and the current selection; it is created in onAfterCreate before the
     * first product request, since both the subscribe button and setMembershipProduct read it.
     */
    public MembershipAdapter membershipAdapter;

    /**
     * Shared by the restore icon and the restore text; every tap is forwarded to onRetryPayClick.
     */
    public View.OnClickListener clickListener = view -> onRetryPayClick(view);


    /**
     * Handles the daily coin response after a purchase: it adds any coins granted today to the
     * selected product's one-time coin value and shows that sum in the success dialog.
     */
    private void showDayCoinsReward(String date, final HttpResponse response) {
        hideLoadingDialog();
        int total = 0;
        int onDay = 0;
        if (response.getData() != null) {
            total = ((DayCoinsModel) response.getData()).getCoinsValue();
            // When coins were granted, today's date string is stored under doVIPTask; a zero or
            // missing reward leaves the stored value untouched.
            if (total > 0) {
                SPUtils.getInstance().put("doVIPTask", date);
                onDay = ((DayCoinsModel) response.getData()).getCoinsValue();
            }
        }
        // Example: a reward of 5 and a one-time coin value of "100" give 105, while no data or a
        // zero reward gives 100. parseInt throws NumberFormatException if the coin value is not
        // numeric.
        total = onDay + Integer.parseInt(membershipAdapter.getSelectedModel().getOnceCoinValue());
        showSuccessDialog(String.valueOf(total));
    }


    /*
     * 待支付的商品，重新拉起支付
     */
    public static void onRetryPayClick(View view) {
        // Asks the payment manager to restart the pending purchase of the subscription type; the
        // method is static and touches no activity state.
        GooglePayManager.get().retryPay("subs", true);
    }

    /**
     * Retry action of the empty/error view: it shows the loading state again, then reloads
     * products, whose result arrives in setMembershipProduct.
     */
    private void onRetryLoadClick(View view) {
        showLoadingDialog();
        mPresenter.loadMembershipProducts();
    }


    /**
     * Sends the feedback dialog's chosen type and text to the presenter; nothing is sent when no
     * presenter exists.
     */
    private void onDialogConfirm(int type, String content) {
        if (mPresenter != null) {
            mPresenter.submitFeedback(type, content);
        }
    }


    @Override
    public void onAfterCreate() {
        super.onAfterCreate();

        openYearMembership = getIntent().getBooleanExtra(EXTRA_OPEN_YEAR_MEMBERSHIP, false);

        // The header is filled before any network call: the name comes from preferences (empty
        // when absent), followed by the VIP or user ID line.
        String userName = UserPrefs.getString2("user_name", "");
        tvName.setText(userName);
        updateVipDesc();

        loadImages();

        mGoodsRecycler.addItemDecoration((new GridSpacingItemDecoration(2, SizeUtils.dp2px(10.0F), false)));
        mGoodsRecycler.setLayoutManager(new GridLayoutManager(this, 2));
        // The adapter must exist before the product request below, because setMembershipProduct
        // writes into it.
        membershipAdapter = new MembershipAdapter();
        mGoodsRecycler.setAdapter(membershipAdapter);


        showLoadingDialog();
        mPresenter.loadMembershipProducts();

        ivRestore.setOnClickListener(clickListener);
        tvRestore.setOnClickListener(clickListener);
        // Both readme strings are format resources that take the app name as their argument.
        tvReadme3.setText(getString(R.string.chapters_membership_readme3, AppUtils.getAppName()));
        tvReadme7.setText(getString(R.string.chapters_membership_readme7, AppUtils.getAppName()));
    }

    @Override
    public void initContentView() {
        setContentView(R.layout.chapters_activity_membership);
    }

    public final void loadImages() {
        com.teltavik.chapters.base_chapters.image_chapters.ChapterImageLoader.loadLocalImage(ivVip, "chapters_ic_membership_honor_logo");
        com.teltavik.chapters.base_chapters.image_chapters.ChapterImageLoader.loadLocalImage(ivCustomerService, "chapters_ic_customer_service");
    }

    @Override
    public VipContract.Presenter createPresenter() {
        return new MembershipPresenter(this);
    }

    public final void showPaymentDialog() {
        PayFeedbackDialog dialog = new PayFeedbackDialog(this);
        dialog.setListener((type, content) -> onDialogConfirm(type, content));

        // The feedback dialog is built and wired in every case but is shown only when the
        // config_vest flag is false or absent.
        boolean vest = UserPrefs.getBoolean2("config_vest", false);
        if (!vest) {
            dialog.show();
        }
    }


    /*
     * 显示付款成功
     */
    public final void showSuccessDialog(String onceCoin) {
        PayMemberSuccessDialog dialog = new PayMemberSuccessDialog(this);
        // Confirming the success dialog finishes the activity.
        dialog.setListener(this::finish);
        dialog.showWithCoins(onceCoin);
    }

    /*
     * 初始化用户信息描述
     */
    public final void updateVipDesc() {
        // The text depends only on stored preference values; it is called again after a purchase
        // to pick up whatever the stored flag and expiry hold at that moment.
        if (UserPrefs.getBoolean2("is_vip_user", false)) {
            final long time = UserPrefs.getLong2("is_vip_date_expire", 0);
            // The expiry is a millisecond timestamp defaulting to 0; the text is the month
            // abbreviation, a dot, then day and year in dd.yyyy form.
            String date = DateUtils.getMonthAbbr(time) + "." + DateUtils.formatDate(time, "dd.yyyy");
            tvDesc.setText(getString(R.string.chapters_expires_on_any_time, date));
        } else {
            // Non-VIP users see their numeric ID, or -1 when none is stored.
            int uid = UserPrefs.getInt3(this, "user_id", -1);
            tvDesc.setText("User ID: " + uid);
        }
    }


    @Override
    public EmptyErrorView getErrorView() {
        return emptyErrorView;
    }


    /*
     * 隐藏占位图
     */
    @Override
    public void hideEmptyErrorView() {
        ErrorViewHelper.hideErrorView(this);
    }


    /*
     * 隐藏loading dialog
     */
    @Override
    public void hideLoadingDialog() {
        // Called both when the coin reward arrives and when its request fails, so the loading
        // state clears whether the reward request succeeds or fails.
        ErrorViewHelper.hideErrorViewGone(this);
    }


    @OnClick(R.id.fl_customer_service)
    public void ivCustomerService(View view) {
        OnlineServiceManager.getInstance().openCustomerService();
    }

    @OnClick(R.id.iv_records)
    public void ivRecordsClick(View view) {
        ActivityNavigator.startActivity(this, PcHistoryChaptersActivity.class);
    }

    @OnClick(R.id.fl_back)
    public void onBackClick(View view) {
        finish();
    }

    @Override
    public void onGooglePayCancel() {
        showPaymentDialog();
    }


    /*
     * 谷歌支付,成功回调
     */
    @Override
    public void onGooglePaySuccess(String productId, String purchaseToken) {
        updateVipDesc();

        // 购买获取 coiner
        @SuppressLint("SimpleDateFormat")
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // Today's date in yyyy-MM-dd form, captured before the request and passed to
        // showDayCoinsReward, which stores it only when coins are granted.
        String date = sdf.format(new Date(System.currentTimeMillis()));
        // Shows the loading state, then requests the daily coins on an IO thread with results
        // delivered on the main thread. The subscription is tied to this activity's lifecycle, and
        // a failure only hides the loading state, so no success dialog appears.
        showLoadingDialog();
        ((ObservableSubscribeProxy<HttpResponse<DayCoinsModel>>) ServiceManager.getInstance().getService().getDayCoins().compose(RxTransformers.getIoToMain()).as(RxTransformers.scopeFor(this))).subscribe((response) -> showDayCoinsReward(date, response), (throwable) -> hideLoadingDialog());
    }


    @OnClick({R.id.tv_subscribe, R.id.tv_agreement, R.id.tv_privacy_policy})
    public void onViewClicked(View view) {
        // A true result from checkKey drops the tap as a repeat of a recent one.
        if (antiShakeUtils.checkKey(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_subscribe:
                // The purchase starts only when the adapter has a selected product; otherwise the
                // tap does nothing.
                if (membershipAdapter.getSelectedModel() != null) {
                    mPresenter.payOrder2(this, membershipAdapter.getSelectedModel());
                }
                break;
            case R.id.tv_agreement:
                // Both legal pages are routes appended to the same web base URL.
                ActivityNavigator.openWebPage(this, AppUrls.h5BaseUrl + "#/termsOfService");
                break;
            case R.id.tv_privacy_policy:
                ActivityNavigator.openWebPage(this, AppUrls.h5BaseUrl + "#/privacyPolicy");
                break;
        }
    }


    /*
     * 加载出商品
     */
    @Override
    public void setMembershipProduct(List<VIPInfoListModel> memberList) {
        membershipAdapter.setItems(memberList);
        // With the flag set, the purchase starts as soon as the list is in, using whatever product
        // the adapter reports as selected after setItems.
        if (openYearMembership) {
            mPresenter.payOrder2(this, membershipAdapter.getSelectedModel());
        }
    }

    @Override
    public void showEmptyErrorView(String title, String text) {
        // The field is null once the bindings are cleared, so a late presenter callback does
        // nothing here.
        if (emptyErrorView != null) {
            emptyErrorView.setVisibility(View.VISIBLE);
            emptyErrorView.showEmptyView(title, text);
            // Each call replaces the action button's listener, so repeated errors keep a single
            // retry handler that reloads products.
            emptyErrorView.getBtnAction().setOnClickListener((view) -> onRetryLoadClick(view));
        }
    }

    public void showLoadingDialog(int resTextId) {
        ErrorViewHelper.showErrorCode(this, resTextId);
    }

    @Override
    public void showMessage(int tipsRes) {
        ErrorViewHelper.showMessageCode(this, tipsRes);
    }

    @Override
    public void showLoadingDialog() {
        if (emptyErrorView != null) {
            emptyErrorView.setVisibility(View.VISIBLE);
            // Loading is shown by putting the shared empty/error view into one of its display
            // modes, not by opening a separate dialog.
            emptyErrorView.showEmptyView("", "2");
        }
    }

    @Override
    public void showMessage(String msg) {
        ErrorViewHelper.showMessageText(this, msg);
    }

    @Override
    public void showMessage(String msg, int code_) {
        ErrorViewHelper.showMessageIfNotNetwork(this, msg, code_);
    }
}
