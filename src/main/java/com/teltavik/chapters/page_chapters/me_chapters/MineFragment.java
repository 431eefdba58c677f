/*
 * Drives the account screen: profile header, coin, pass-card and bonus balances, VIP status, a
 * promo banner and a row of shortcut tiles. Profile and balance data are read from UserPrefs in
 * `refreshUserInfo`, which runs on each AccountEvent. The presenter is reloaded when the fragment
 * becomes visible, on a retry tap and on a sticky tag-refresh event, and list results fill the
 * banner through `showItems`. Clicks come in by two routes: six debounced lambdas set up in
 * `bindClickListeners`, each of which first calls `checkForceLogin` and stops when it returns
 * true, and the `@OnClick` switch, which has no such check. `isVisitor` is the one piece of state
 * shared between refreshing and click handling.
 */
package com.teltavik.chapters.page_chapters.me_chapters;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.shape.view.ShapeTextView;
import com.teltavik.chapters.R;
import com.teltavik.chapters.base_chapters.image_chapters.ChapterImageLoader;
import com.teltavik.chapters.base_chapters.mvp_chapters.BaseMvpFragment;
import com.teltavik.chapters.base_chapters.widgets_chapters.EmptyErrorView;
import com.teltavik.chapters.kotlin_chapters.ui.me_chapters.CardHisChaptersActivity;
import com.teltavik.chapters.kotlin_chapters.ui.me_chapters.dg_chapters.PassCardTipsDialog;
import com.teltavik.chapters.page_chapters.discover_chapters.bean.DiscoverBannerBean;
import com.teltavik.chapters.page_chapters.me_chapters.bean.DayCoinsModel;
import com.teltavik.chapters.page_chapters.pref_chapters.RdPrefChaptersctivity;
import com.teltavik.chapters.page_chapters.welcome_chapters.WelcomeActivity;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.bannerview.indicator.DrawableIndicator;

import app.analytics.Analytics;
import app.analytics.TrackEvent;

import app.banner.DiscoverBannerAdapter;

import app.config.AppUrls;

import analytics.StatusFlagManager;

import app.deeplink.DeepLinkRouter;

import app.widget.PayMemberSuccessDialog;

import app.event.AccountEvent;
import app.event.HelpOnlineEvent;

import java.util.List;

import app.ui.ErrorViewHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.presenter.AccountPresenter;
import app.presenter.ItemListView;
import app.presenter.ReloadContract;

import app.chapters.recharge.VipTaskHelper;

import app.service.OnlineServiceManager;

import app.event.UserTagRefreshEvent;

import app.util.ActivityNavigator;
import app.util.DateUtils;
import app.util.DeviceUtils;
import app.util.ImageLoader;
import app.util.UserPrefs;

/**
 * desc   : 我的
 */
@SuppressLint("NonConstantResourceId")
public class MineFragment extends BaseMvpFragment<ReloadContract.Presenter> implements ItemListView {
	@BindView(R.id.iv_banner_close)
	ImageView ivBannerClose;
	@BindView(R.id.iv_avatar)
	AppCompatImageView ivAvatar;
	@BindView(R.id.tv_account)
	TextView tvAccount;
	@BindView(R.id.tv_login_hint)
	TextView tvLoginHint;
	@BindView(R.id.iv_login_enter)
	ImageView ivLoginEnter;
	@BindView(R.id.iv_avatar_shadow)
	ImageView ivAvatarShadow;
	@BindView(R.id.empty_error_view)
	EmptyErrorView emptyErrorView;
	@BindView(R.id.tv_coins_count)
	TextView tvCoinsCount;
	@BindView(R.id.tv_pass_card_count)
	TextView tvPassCardCount;
	@BindView(R.id.tv_bonus_count)
	TextView tvBonusCount;
	@BindView(R.id.iv_vip)
	ImageView ivVip;
	@BindView(R.id.iv_membership)
	ImageView ivMembership;
	@BindView(R.id.iv_mine_top_up)
	ImageView ivMineTopUp;
	@BindView(R.id.iv_mine_earn)
	ImageView ivMineEarn;
	@BindView(R.id.iv_online_service)
	ImageView ivOnlineService;
	@BindView(R.id.iv_reading_history)
	ImageView ivReadingHistory;
	@BindView(R.id.iv_mine_pref)
	ImageView ivMinePref;
	@BindView(R.id.iv_mine_feedback)
	ImageView ivMineFeedback;
	@BindView(R.id.iv_follow_us)
	ImageView ivFollowUs;
	@BindView(R.id.iv_contact_us)
	ImageView ivContactUs;
	@BindView(R.id.iv_setting)
	ImageView ivSetting;
	@BindView(R.id.tv_expire_time)
	TextView tvExpireTime;
	@BindView(R.id.ll_header)
	View llHeader;
	@BindView(R.id.view_title)
	View viewTitle;
	/**
	 * Holds the banner items; `onBannerClick` reads them back by page position, so the data and
	 * the click positions must stay in step.
	 */
	@BindView(R.id.banner)
	BannerViewPager<DiscoverBannerBean> mBanner;
	@BindView(R.id.banner_indicator)
	DrawableIndicator mBannerIndicator;
	@BindView(R.id.ll_top_up)
	LinearLayoutCompat llTop;
	@BindView(R.id.ll_membership)
	LinearLayoutCompat llMembership;

	@BindView(R.id.ll_earn_bonus)
	LinearLayoutCompat llEarnBonus;
	@BindView(R.id.tv_bonus_to_collected)
	TextView tvBonusToCollected;
	@BindView(R.id.message_count)
	ShapeTextView tvMessageCounts;

	@BindView(R.id.coins_layout)
	LinearLayout coinsLayout;
	@BindView(R.id.pass_card_layout)
	LinearLayout passcardLayout;
	@BindView(R.id.bonus_layout)
	LinearLayout bonusLayout;

	/**
	 * Set only by `refreshUserInfo` and read by the header click; it stays false until the first
	 * refresh, so an early header tap opens the edit page.
	 */
	public boolean isVisitor;

	/**
	 * The null activity check covers a callback that arrives after the fragment is detached; any
	 * exception from building or showing the dialog, including a null model, is dropped so the
	 * screen keeps running.
	 */
	private void showCoinsDialog(DayCoinsModel dayCoinsModel) {
		try {
			if (getActivity() != null) {
				new PayMemberSuccessDialog(getActivity()).showWithCoins(String.valueOf(dayCoinsModel.getCoinsValue()));
			}
		} catch (Exception e) {
		}
	}

	@Override
	public boolean shouldRegisterEventBus() {
		return true;
	}

	@Override
	public int getLayoutId() {
		return R.layout.chapters_fragment_mine;
	}

	@Override
	public void initView(View view) {
		// The header gets top padding equal to the status bar height so its content starts below
		// the bar instead of under it.
		int statusHeight = ImmersionBar.getStatusBarHeight(requireActivity());
		llHeader.setPadding(0, statusHeight, 0, 0);

		// 初始化Banner
		initBanner();

		// The title bar is offset by a margin using a different utility than the header padding
		// above.
		BarUtils.addMarginTopEqualStatusBarHeight(viewTitle);
		// Only the tile's visibility depends on the flag; its click handler is still bound in
		// `bindClickListeners` either way.
		if (StatusFlagManager.getInstance().enabled) {
			llMembership.setVisibility(View.VISIBLE);
		} else {
			llMembership.setVisibility(View.GONE);
		}
		loadIcons();

		bindClickListeners();
	}

	@Override
	public void onVisible() {
		super.onVisible();
		// Guarded because a presenter may not exist yet; the retry and tag-refresh paths call it
		// without this check.
		if (presenter != null) {
			presenter.reload();
		}

		OnlineServiceManager.getInstance().refresh();
	}

	/**
	 * Runs from `onResume`, so the daily-task check repeats on every resume while VIP is active;
	 * non-VIP users skip it entirely.
	 */
	public final void loadCoinsInfo() {
		if (UserPrefs.isVipActive()) {
			VipTaskHelper.checkDailyTask(this, dayCoinsModel -> showCoinsDialog(dayCoinsModel));
		}
	}

	public final void initBanner() {
		// Banner setup code
		int indicatorCorner = ConvertUtils.dp2px(2.5f);
		mBannerIndicator
				.setIndicatorDrawable(R.drawable.chapters_ic_bannner_indicator_normal, R.drawable.chapters_ic_bannner_indicator_seleted)
				.setIndicatorGap(indicatorCorner);
		// Requires the banner's context to be a ComponentActivity or the cast throws; the banner
		// is tied to that activity's lifecycle, not the fragment's.
		mBanner.registerLifecycleObserver(((ComponentActivity) mBanner.getContext()).getLifecycle())
				.setIndicatorView(mBannerIndicator)
				.setAdapter(new DiscoverBannerAdapter())
				.setOnPageClickListener((view, position) -> onBannerClick(view, position))
				.create();
	}

	@Override
	public ReloadContract.Presenter createPresenter() {
		return new AccountPresenter(this);
	}

	@Override
	public void showItems(List items) {
		// A null or empty list leaves the banner container exactly as it was, hidden or shown; a
		// non-empty list shows it again even after the user closed it.
		if (CollectionUtils.isNotEmpty(items)) {
			((View) mBanner.getParent()).setVisibility(View.VISIBLE);
			mBanner.refreshData(items);
		}
	}

	@Override
	public EmptyErrorView getErrorView() {
		return emptyErrorView;
	}

	@Override
	public void hideEmptyErrorView() {
		ErrorViewHelper.hideErrorView(this);
	}

	@Override
	public void hideLoadingDialog() {
		ErrorViewHelper.hideErrorViewGone(this);
	}

	/**
	 * Each tile icon is loaded from a local image named by string, so a renamed resource breaks
	 * only that call's image.
	 */
	public final void loadIcons() {
		ChapterImageLoader.loadLocalImage(ivAvatarShadow, "chapters_bg_avatar_shadow");
		ChapterImageLoader.loadLocalImage(ivVip, "chapters_ic_vip_user_logo");
		ChapterImageLoader.loadLocalImage(ivMembership, "chapters_ic_mine_vip");
		ChapterImageLoader.loadLocalImage(ivMineTopUp, "chapters_ic_mine_top_up");
		ChapterImageLoader.loadLocalImage(ivMineEarn, "chapters_ic_mine_earn_bonus");
		ChapterImageLoader.loadLocalImage(ivOnlineService, "chapters_ic_mine_online_service");
		ChapterImageLoader.loadLocalImage(ivReadingHistory, "chapters_ic_mine_reading_history");
		ChapterImageLoader.loadLocalImage(ivMinePref, "chapters_ic_mine_preference");
		ChapterImageLoader.loadLocalImage(ivMineFeedback, "chapters_ic_mine_feedback");
		ChapterImageLoader.loadLocalImage(ivFollowUs, "chapters_ic_mine_follow_us");
		ChapterImageLoader.loadLocalImage(ivContactUs, "chapters_ic_mine_contact_us");
		ChapterImageLoader.loadLocalImage(ivSetting, "chapters_ic_mine_settings");
	}

	/**
	 * Every value falls back to a default when its key is missing: empty avatar and name, false
	 * flags, zero balances and zero expiry.
	 */
	public void refreshUserInfo() {
		String avatar = UserPrefs.getString2("user_avatar", "");
		String userName = UserPrefs.getString2("user_name", "");
		isVisitor = UserPrefs.getBoolean2("is_visitor_login", false);

		ImageLoader.loadAvatar(getActivity(), ivAvatar, avatar);
		tvAccount.setText(userName);

		// 判断是否为游客身份
		if (isVisitor) {
			tvLoginHint.setVisibility(View.VISIBLE);
			ivLoginEnter.setVisibility(View.VISIBLE);
		} else {
			tvLoginHint.setVisibility(View.GONE);
			ivLoginEnter.setVisibility(View.GONE);
		}

		// 设置金币余额
		int coins = UserPrefs.getInt2("balance_coin", 0);
		tvCoinsCount.setText(String.valueOf(coins));

		// 设置奖金余额
		int bonus = UserPrefs.getInt2("balance_bonus", 0);
		tvBonusCount.setText(String.valueOf(bonus));

		// 设置通行证余额
		int passCard = UserPrefs.getInt2("balance_free_pass", 0);
		tvPassCardCount.setText(String.valueOf(passCard));

		// 加载待领取奖金
		int toBeCollectedCount = UserPrefs.getInt2("today_total", 0);
		tvBonusToCollected.setText(getString(R.string.chapters_n_bonus_to_be_collected, toBeCollectedCount));
		tvBonusToCollected.setVisibility(View.GONE);


		// 判断是否是vip用户
		boolean isVip = UserPrefs.getBoolean2("is_vip_user", false);
		// The VIP badge shows for either a paid VIP or an active coin VIP.
		boolean showVipIcon = UserPrefs.isCoinVipActive();

		if (isVip || showVipIcon) {
			ivVip.setVisibility(View.VISIBLE);
		} else {
			ivVip.setVisibility(View.GONE);
		}

		// Paid VIP wins: its expiry date is used even when coin VIP is also active. The text is
		// the month abbreviation, a dot, then day and four-digit year joined by a dot. With
		// neither status, the VIP-rights text is shown instead.
		if (isVip) {
			long vipExpireDate = UserPrefs.getLong2("is_vip_date_expire", 0);
			String monthText = DateUtils.getMonthAbbr(vipExpireDate) + "." + DateUtils.formatDate(vipExpireDate, "dd.yyyy");
			tvExpireTime.setText(getString(R.string.chapters_expires_on_any_time, monthText));
		} else if (showVipIcon) {
			long vipExpireDate = UserPrefs.getLong2("is_vip_coin_vip_expire", 0);
			String monthText = DateUtils.getMonthAbbr(vipExpireDate) + "." + DateUtils.formatDate(vipExpireDate, "dd.yyyy");
			tvExpireTime.setText(getString(R.string.chapters_expires_on_any_time, monthText));
		} else {
			tvExpireTime.setText(getString(R.string.chapters_text_vip_rights));
		}
	}

	// Click handlers with lambdas
	/**
	 * 绑定点击事件
	 * 注意：emptyErrorView 的点击事件在 showEmptyErrorView() 中绑定，此处不进行处理
	 */
	public final void bindClickListeners() {
		// Each tile uses a 1200 ms window, so a second tap on the same tile within 1.2 s is
		// ignored.
		ClickUtils.applySingleDebouncing(llTop, 1200L, view -> onTopUpClick(view));
		ClickUtils.applySingleDebouncing(coinsLayout, 1200L, view -> onCoinsHistoryClick(view));
		ClickUtils.applySingleDebouncing(llMembership, 1200L, view -> onMembershipClick(view));
		ClickUtils.applySingleDebouncing(llEarnBonus, 1200L, view -> onWelfareClick(view));
		ClickUtils.applySingleDebouncing(passcardLayout, 1200L, view -> onPassCardHistoryClick(view));
		ClickUtils.applySingleDebouncing(bonusLayout, 1200L, view -> onBonusHistoryClick(view));
	}

	// Individual click methods
	private void onBannerClick(View view, int position) {
		// `position` indexes the current banner data; the item's cmd feeds both the login check
		// and the deep link.
		DiscoverBannerBean item = mBanner.getData().get(position);
		// A true result means the path needs login, so routing is skipped.
		if (ActivityNavigator.checkForceLoginForPath(requireContext(), item.getCmd())) {
			return;
		}

		DeepLinkRouter.handleUri(view.getContext(), item.getCmd());
	}

	private void onTopUpClick(View view) {
		if (ActivityNavigator.checkForceLogin()) {
			return;
		}
		ActivityNavigator.startActivity(getActivity(), TpPayActivity.class);
		Analytics.track(TrackEvent.MINE_TOP_UP);
	}

	private void onCoinsHistoryClick(View view) {
		if (ActivityNavigator.checkForceLogin()) {
			return;
		}
		// The web URLs are the H5 base plus a hash route with `hideNav=1`, e.g. base +
		// "#/coinsPurchaseHistory?hideNav=1".
		String coinsPurchaseHistoryUrl = AppUrls.h5BaseUrl + "#/coinsPurchaseHistory?hideNav=1";
		ActivityNavigator.openWebPage(getContext(), coinsPurchaseHistoryUrl);
	}

	private void onMembershipClick(View view) {
		if (ActivityNavigator.checkForceLogin()) {
			return;
		}
		ActivityNavigator.startActivity(getActivity(), MrpUIActivity.class);
	}

	private void onWelfareClick(View view) {
		if (ActivityNavigator.checkForceLogin()) {
			return;
		}
		String welfareUrl = AppUrls.h5BaseUrl + "#/welfarePage?hideNav=1";
		ActivityNavigator.openWebPage(getContext(), welfareUrl);
	}

	private void onPassCardHistoryClick(View view) {
		if (ActivityNavigator.checkForceLogin()) {
			return;
		}
		ActivityNavigator.startActivity(getActivity(), CardHisChaptersActivity.class);
	}

	private void onBonusHistoryClick(View view){
		if (ActivityNavigator.checkForceLogin()) {
			return;
		}
		String bonusHistoryUrl = AppUrls.h5BaseUrl + "#/bonusHistory?hideNav=1";
		ActivityNavigator.openWebPage(getContext(), bonusHistoryUrl);
	}

	@OnClick({R.id.ll_header, R.id.iv_banner_close, R.id.tv_pass_card_balance, R.id.ll_reading_history, R.id.ll_settings, R.id.ll_follow_us, R.id.ll_read_preference, R.id.ll_contact_us, R.id.ll_online_service})
	public void onViewClicked(View view) {
		// Every id in the `@OnClick` list has a case here, and none of these cases runs the
		// forced-login check that the debounced handlers use.
		switch (view.getId()) {
			case R.id.tv_pass_card_balance:
				// 显示通行证提示弹窗
				new PassCardTipsDialog().showSafely(getChildFragmentManager());
				break;
			case R.id.iv_banner_close:
				// Looping is stopped before the container is hidden so the banner does not keep
				// cycling out of sight.
				mBanner.stopLoop();
				((View) mBanner.getParent()).setVisibility(View.GONE);
				break;
			case R.id.ll_header:
				// Visitors go to the welcome screen with argument 2; everyone else opens the
				// profile edit page.
				if (isVisitor) {
					// 访客模式
					WelcomeActivity.start(requireContext(), 2);
				} else {
					// 已登录用户：进入编辑页面
					ActivityNavigator.startActivity(requireContext(), MineEditUIActivity.class);
				}
				break;
			case R.id.ll_reading_history:
				// Reading history is started with null extras, while reading preference below gets
				// an empty Bundle.
				ActivityNavigator.startActivityWithExtras(getContext(), MkHistoryChaptersActivity.class, null);
				break;
			case R.id.ll_read_preference:
				Bundle extras = new Bundle();
				ActivityNavigator.startActivityWithExtras(getContext(), RdPrefChaptersctivity.class, extras);
				break;
			case R.id.ll_online_service:
				OnlineServiceManager.getInstance().openChat();
				break;
			case R.id.ll_follow_us:
				// Open Facebook Page
				String followUsUrl = UserPrefs.getString2("service_facebook_homepage",
						getString(R.string.chapters_follow_us_url));
				ActivityNavigator.openExternalUrl(getContext(), followUsUrl);
				break;
			case R.id.ll_contact_us:
				// The email resource is only a fallback; a stored service email replaces it.
				String emailDefault = getString(R.string.chapters_email_contact_us);
				String serviceEmail = UserPrefs.getString2("service_email", emailDefault);
				DeviceUtils.sendFeedbackEmail(getContext(), serviceEmail);
				break;
			case R.id.ll_settings:
				ActivityNavigator.startActivity(getContext(), SettingUIActivity.class);
				break;
		}
	}

	@Override
	public void showEmptyErrorView(String errStr, String reason) {
		// Each call assigns a fresh retry listener, replacing the one from any earlier call.
		if (emptyErrorView != null) {
			emptyErrorView.setVisibility(View.VISIBLE);
			emptyErrorView.setShowActionText();
			emptyErrorView.setActionText(R.string.chapters_refresh);
			emptyErrorView.setEmptyImageResource(R.drawable.chapters_ic_network_error);
			emptyErrorView.showEmptyView(errStr, reason);
			emptyErrorView.getBtnAction().setOnClickListener(view -> onRetryClick(view));
		}
	}

	private void onRetryClick(View view) {
		// Retry shows the loading state first, then reloads; `presenter` is not null-checked here.
		showLoadingDialog();
		presenter.reload();
	}

	@Override
	public void showLoadingDialog() {
		ErrorViewHelper.showEmptyError(this);
	}

	@Override
	public void showMessage(String message) {
		ErrorViewHelper.showMessageText(this, message);
	}

	@Override
	public void showMessage(int code) {
		ErrorViewHelper.showMessageCode(this, code);
	}

	@Override
	public void showMessage(String tips, int code) {
		ErrorViewHelper.showMessageIfNotNetwork(this, tips, code);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onAccountEvent(AccountEvent accountEvent) {
		// Any account change clears the error view and redraws the header and balances from prefs.
		hideEmptyErrorView();
		refreshUserInfo();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onHelpOnlineEvent(HelpOnlineEvent helpOnlineEvent) {
		// Badge rule: a count of 0 or less hides it, 1–99 shows the number (5 gives "5"), and
		// anything above 99 shows "99+" (150 gives "99+").
		if (helpOnlineEvent.count > 0) {
			tvMessageCounts.setVisibility(View.VISIBLE);
			if (helpOnlineEvent.count > 99) {
				tvMessageCounts.setText("99+");
			} else {
				tvMessageCounts.setText(String.valueOf(helpOnlineEvent.count));
			}
		} else {
			tvMessageCounts.setVisibility(View.GONE);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		loadCoinsInfo();
	}

	/**
	 * As a sticky subscriber it also gets the last posted event when it registers; the presenter
	 * reloads only when `needRefresh` is set.
	 */
	@Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
	public void onUserTagRefresh(UserTagRefreshEvent event) {
		if (event.needRefresh) {
			presenter.reload();
		}
	}
}
