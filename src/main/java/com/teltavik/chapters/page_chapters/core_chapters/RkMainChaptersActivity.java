/*
 * Runs the app's main screen: five tab fragments in a pager, plus the overlays that MainPresenter
 * drives through setPopWindow. Pop items are sorted by style code. Code 0 goes to the home ad
 * dialog, code 1 to a closable cover over the discover tab, and any other code to a floating image
 * that slides aside while the user scrolls. Tab changes from the tab view run through switchTab or
 * onTabSelected. These record currentTab, show the overlay again on discover and hide it on every
 * other tab. Deep links, EventBus events and new intents steer tabs and routing. Back presses go
 * first to the rewards web view, then to library editing, then to a two-press exit.
 */
package com.teltavik.chapters.page_chapters.core_chapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import app.api.ServiceManager;
import app.config.AppUrls;
import app.deeplink.DeepLinkRouter;
import app.loader.PageLoaderBridge;
import app.ui.ErrorViewHelper;
import app.util.ActivityNavigator;
import app.util.AppFlags;
import app.util.DateUtils;
import app.util.DensityUtil;
import app.util.ImageLoader;
import app.util.NotificationUtils;
import app.util.ScreenUtils;
import app.util.UiUtils;
import app.util.UserPrefs;
import analytics.AnalyticsManager;
import analytics.VersionUpdateManager;
import chapters.adapter.TabPagerAdapter;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.teltavik.chapters.R;
import com.teltavik.chapters.base_chapters.image_chapters.ChapterImageLoader;
import com.teltavik.chapters.base_chapters.mvp_chapters.BaseMvpActivity;
import com.teltavik.chapters.base_chapters.network_chapters.response.HttpResponse;
import com.teltavik.chapters.base_chapters.web2App_chapters.DeepLinkProvider;
import com.teltavik.chapters.base_chapters.widgets_chapters.DialogHomeAdvView;
import com.teltavik.chapters.base_chapters.widgets_chapters.EmptyErrorView;
import com.teltavik.chapters.base_chapters.widgets_chapters.MyCustomDialog;
import com.teltavik.chapters.base_chapters.widgets_chapters.TabViewPager;
import com.teltavik.chapters.kotlin_chapters.widget_chapters.URLSVGAImageView;
import com.teltavik.chapters.page_chapters.core_chapters.datasource.PopBean;
import com.teltavik.chapters.page_chapters.core_chapters.datasource.TabBean.TabIndex;
import com.teltavik.chapters.page_chapters.core_chapters.widget.MainTabView;
import com.teltavik.chapters.page_chapters.core_chapters.widget.RecommendView;
import com.teltavik.chapters.page_chapters.discover_chapters.DiscoverTabFragment;
import com.teltavik.chapters.page_chapters.genres_chapters.GenresTabFragment;
import com.teltavik.chapters.page_chapters.library_chapters.LibraryFragment;
import com.teltavik.chapters.page_chapters.me_chapters.MineFragment;
import com.teltavik.chapters.page_chapters.rewards_chapters.RewardsFragment;
import com.teltavik.chapters.page_chapters.welcome_chapters.WelcomeActivity;

import java.net.MalformedURLException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import kotlin.Unit;

import app.event.LibraryEditEvent;
import app.event.LoginOutEvent;
import app.event.DeferredAppLinkEvent;
import app.event.DiscoverRefreshEvent;
import app.event.SelectRewardTabEvent;
import app.event.DiscoverLoadedEvent;
import mainpage.IMainPresenter;
import mainpage.IMainView;
import mainpage.MainPresenter;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import app.service.OnlineServiceManager;
import app.event.UserTagRefreshEvent;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements IMainView so MainPresenter can push pop lists, dialogs and error states into this
 * screen. Of the TabLayout listener callbacks, only onTabSelected does any work.
 */
public class RkMainChaptersActivity
extends BaseMvpActivity<IMainPresenter>
implements IMainView,
TabLayout.OnTabSelectedListener {
    @BindView(value=R.id.clCloseCover)
    ConstraintLayout clCloseCover;
    /**
     * The overlays are shown or hidden according to this tab. It starts on discover and is set
     * directly only by switchTab and onTabSelected.
     */
    public int currentTab = TabIndex.TAB_DISCOVER;
    /**
     * The item behind the floating image. onSuspensionClick routes its cmd, and showSuspension
     * loads its cover.
     */
    public PopBean.ItemsBean currentPopBean;
    /**
     * Set just before the exit on back press. onDestroy reads it.
     */
    public boolean exitFlag;
    public Handler handler = new Handler();
    /**
     * Kept as a field so the same instance can be removed from handler, both by showHomeAdv when
     * it builds the dialog early and by onDestroy.
     */
    public Runnable initAdvRunnable;
    public ImmersionBar immersionBar;
    @BindView(value=R.id.ivClose)
    AppCompatImageView ivClose;
    @BindView(value=R.id.ivCloseCover)
    AppCompatImageView ivCloseCover;
    @BindView(value=R.id.ivCloseSVGCover)
    URLSVGAImageView ivCloseSVGCover;
    @BindView(value=R.id.ivSuspensionCover)
    AppCompatImageView ivSuspensionCover;
    /**
     * Zero until the first back press. isExitApp measures its 2000 ms window from here.
     */
    public long lastBackPressTime;
    /**
     * Y of the previous down or move event. Consecutive moves are compared against it for the 10px
     * slide-out threshold.
     */
    public float lastTouchY;
    /**
     * Time of the up event that scheduled the last slide-in. A down within 1500 ms of it cancels
     * that slide-in.
     */
    public long lastTouchTime;
    public List fragments;
    public DialogHomeAdvView homeAdvDialog;
    /**
     * Style code of the last non-zero pop item. It stays 0 until such an item arrives, and then
     * showPopOnTab restores nothing.
     */
    public int popStyleCode;
    @BindView(value=R.id.recommend_view)
    RecommendView recommend_view;
    @BindView(value=R.id.frame_touch)
    RelativeLayout frame_touch;
    public MyCustomDialog registerDialog;
    @BindView(value=R.id.rl_content)
    RelativeLayout rlContent;
    /**
     * True while the floating image is in place. slideOutSuspension clears it and
     * slideInSuspension sets it, so a scroll slides the image out only once.
     */
    public boolean suspensionShown = true;
    /**
     * One-shot timer for the slide-in. Each up event while the image is hidden creates a new one,
     * and the resetSuspension methods cancel it and null it.
     */
    public Timer suspensionTimer;
    /**
     * Measured in showSuspension's layout listener. It stays 0 until that listener has run, so the
     * slides move nothing before then.
     */
    public int suspensionOffsetX;
    public MyCustomDialog notifyDialog;
    @BindView(value=R.id.tl_main_tab)
    MainTabView tlMainTab;
    public TabPagerAdapter tabAdapter;
    @BindView(value=R.id.fg_container)
    TabViewPager fgContainer;

    /**
     * Fields are set up here, not inline, so the runnable can call an instance method. initTabs
     * replaces the empty list with the five fragments.
     */
    public RkMainChaptersActivity() {
        this.initAdvRunnable = () -> this.initHomeAdv();
        this.fragments = new ArrayList();
    }

    /**
     * When checkForceLoginForPath returns true, the cmd is not routed. A null item does nothing.
     */
    private void onSvgCoverClick(PopBean.ItemsBean itemsBean, View view) {
        if (itemsBean != null) {
            if (ActivityNavigator.checkForceLoginForPath(this, itemsBean.getCmd())) {
                return;
            }
            DeepLinkRouter.handleUri(this, itemsBean.getCmd());
        }
    }

    /**
     * Same handling as onSvgCoverClick, but for the static image cover.
     */
    private void onCoverClick(PopBean.ItemsBean itemsBean, View view) {
        if (itemsBean != null) {
            if (ActivityNavigator.checkForceLoginForPath(this, itemsBean.getCmd())) {
                return;
            }
            DeepLinkRouter.handleUri(this, itemsBean.getCmd());
        }
    }

    /**
     * coverPopClosed is what later stops setPopWindow from showing the cover again.
     */
    private void onCloseClick(View view) {
        AppFlags.getInstance().setCoverPopClosed(true);
        this.ivClose.setVisibility(View.GONE);
        this.clCloseCover.setVisibility(View.GONE);
    }

    /**
     * Reads currentPopBean when the click happens, so a later pop list changes where the click
     * goes.
     */
    private void onSuspensionClick(View view) {
        if (this.currentPopBean != null) {
            if (ActivityNavigator.checkForceLoginForPath(this, this.currentPopBean.getCmd())) {
                return;
            }
            DeepLinkRouter.handleUri(this, this.currentPopBean.getCmd());
        }
    }

    /**
     * Opening rewards needs a login. If checkForceLogin returns true, neither the tab nor the
     * overlays change. Unlike onTabSelected, an index outside the five named tabs moves the pager
     * but resets no overlay.
     */
    private void switchTab(int index) {
        if (index == TabIndex.TAB_REWARDS && ActivityNavigator.checkForceLogin()) {
            return;
        }
        this.currentTab = index;
        this.fgContainer.setCurrentItem(index);
        index = this.currentTab;
        if (index == TabIndex.TAB_LIBRARY) {
            this.resetSuspensionLibrary();
        } else if (index == TabIndex.TAB_DISCOVER) {
            this.showPopOnTab();
        } else if (index == TabIndex.TAB_REWARDS) {
            this.resetSuspensionRewards();
        } else if (index == TabIndex.TAB_GENRES) {
            this.resetSuspensionGenres();
        } else if (index == TabIndex.TAB_ME) {
            this.resetSuspensionMine();
        }
    }

    /**
     * Posted 200 ms after creation from onAfterCreate.
     */
    private void openDefaultDeepLink() {
        this.openDeepLink(DeepLinkProvider.get().getDataUrl());
    }

    /**
     * String.valueOf turns a null uri into the text "null" before routing.
     */
    private void openDeepLinkUri(boolean isDeepLink, Uri uri) {
        DeepLinkRouter.handleProtocol(this, String.valueOf(uri), isDeepLink);
    }

    /**
     * Both buttons clear is_open_msg_dialog, so checkNotifySetting stops offering the dialog once
     * either one is pressed.
     */
    private void onNotifyCancelClick(View view, View view2) {
        UserPrefs.putPreference(this, "is_open_msg_dialog", Boolean.FALSE);
    }

    private void onNotifyConfirmClick(View view, View view2) {
        UserPrefs.putPreference(this, "is_open_msg_dialog", Boolean.FALSE);
        NotificationUtils.openNotificationSettings(this, this.getApplicationInfo());
    }

    /**
     * Both register dialog buttons go on to load the home ad, so the pop list arrives after the
     * bonus dialog is answered.
     */
    private void onRegisterCancelClick(View view, View view2) {
        this.mPresenter.loadHomeAd();
    }

    private void onRegisterCheckClick(View view, View view2) {
        // Opens the welfare page of the H5 site with its navigation bar hidden, then loads the
        // home ad.
        ActivityNavigator.openWebPage(this, AppUrls.h5BaseUrl + "#/welfarePage?hideNav=1");
        this.mPresenter.loadHomeAd();
    }

    /**
     * Orders items by ascending style code. For example, codes [2, 0, 1] sort to [0, 1, 2]. Any
     * exception, such as one from a null item, makes the pair compare as equal.
     */
    public static int compareStyleCode(PopBean.ItemsBean itemsBean, PopBean.ItemsBean itemsBean2) {
        try {
            int styleCode = itemsBean.getStyleCode();
            int styleCode2 = itemsBean2.getStyleCode();
            if (styleCode < styleCode2) {
                return -1;
            }
            if (styleCode > styleCode2) {
                return 1;
            }
        }
        catch (Exception exception) {
        }
        return 0;
    }

    /**
     * Only a response code of 0 posts the refresh event. Any other code is ignored.
     */
    public static void postUserTagRefreshEvent(HttpResponse httpResponse) {
        if (httpResponse.getCode() == 0) {
            EventBus.getDefault().post(new UserTagRefreshEvent(true));
        }
    }

    /**
     * The tab index travels as a string under page_one_level_index, which onNewIntent parses back
     * with Integer.parseInt.
     */
    public static void start(Context context, int tabIndex) {
        Bundle bundle = new Bundle();
        bundle.putString("page_one_level_index", String.valueOf(tabIndex));
        ActivityNavigator.startActivityWithExtras(context, RkMainChaptersActivity.class, bundle);
    }

    /**
     * Callback for loadSvga that reveals the animation view once it is loaded. It returns null in
     * place of Kotlin's Unit.
     */
    private Unit showSvgCover() {
        this.ivCloseSVGCover.setVisibility(View.VISIBLE);
        return null;
    }

    /**
     * An empty value or the literal text "null" means no link is known yet. The analytics deeplink
     * listener is then registered so the link is routed when it arrives. isDeepLink is read at
     * call time in both branches. Exceptions are swallowed.
     */
    public final void openDeepLink(String dataUrl) {
        try {
            if (!TextUtils.isEmpty(dataUrl) && !dataUrl.equals("null")) {
                boolean isDeepLink = DeepLinkProvider.get().isDeepLink();
                DeepLinkRouter.handleProtocol(this, dataUrl, isDeepLink);
            } else {
                boolean isDeepLink = DeepLinkProvider.get().isDeepLink();
                AnalyticsManager.getInstance().setDeeplinkListener(uri -> this.openDeepLinkUri(isDeepLink, uri));
            }
        }
        catch (Exception exception) {
        }
    }

    /**
     * A missing user_id is reported as "-1". An intent without the extra does nothing.
     */
    public final void handleEmailRecordIntent(Intent intent) {
        if (intent != null) {
            String emailRecordId = intent.getStringExtra("key_email_record_id");
            if (!TextUtils.isEmpty(emailRecordId)) {
                int userId = UserPrefs.getInt3(Utils.getApp(), "user_id", -1);
                this.mPresenter.reportEmailRecord(String.valueOf(userId), emailRecordId);
            }
        }
    }

    /**
     * The tabs are built at once. The default deep link is opened 200 ms later through handler.
     */
    @Override
    public void onAfterCreate() {
        this.immersionBar = ImmersionBar.with(this);
        this.immersionBar.statusBarDarkFont(true).init();
        this.handler.postDelayed(() -> this.openDefaultDeepLink(), 200L);
        this.initTabs();
    }

    /**
     * Moves the image from offsetX back to 0 while fading it from 0.5 to 1 over 300 ms. fillAfter
     * keeps the final state after the animation ends.
     */
    public final void slideInSuspension(int offsetX) {
        this.suspensionShown = true;
        Animation translateAnimation = new TranslateAnimation(offsetX, 0.0f, 0.0f, 0.0f);
        translateAnimation.setDuration(300L);
        Animation alphaAnimation = new AlphaAnimation(0.5f, 1.0f);
        alphaAnimation.setDuration(300L);
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.setFillAfter(true);
        animationSet.addAnimation(translateAnimation);
        animationSet.addAnimation(alphaAnimation);
        if (this.ivSuspensionCover != null) {
            this.ivSuspensionCover.startAnimation(animationSet);
        }
    }

    /**
     * A new dialog is built on each call and replaces the previous one in notifyDialog.
     */
    public final void showNotifyDialog() {
        this.notifyDialog = new MyCustomDialog.Builder(this, R.style.translate_no_tittle_dialog).setContentResId(R.layout.chapters_dialog_custom_common_style_dialog).setText(R.id.tv_title, this.getString(R.string.chapters_txt_msg_send, AppUtils.getAppName())).setText(R.id.tv_content, this.getString(R.string.chapters_txt_msg_notify)).setText(R.id.tv_left, this.getString(R.string.chapters_txt_msg_no)).setText(R.id.tv_understand, this.getString(R.string.chapters_txt_msg_yes)).setViewClick(R.id.tv_left, (view, view2) -> this.onNotifyCancelClick(view, view2)).setViewClick(R.id.tv_understand, (view, view2) -> this.onNotifyConfirmClick(view, view2)).setWidth(300).setHeight(0).build();
        UiUtils.showDialogSafely(this.notifyDialog);
    }

    @Override
    public void initContentView() {
        this.setContentView(R.layout.chapters_activity_main);
    }

    /**
     * Collections.sort is stable, so items with equal style codes keep the order the server sent.
     */
    public final void sortPops(List<PopBean.ItemsBean> list) {
        Collections.sort(list, (itemsBean, itemsBean2) -> RkMainChaptersActivity.compareStyleCode(itemsBean, itemsBean2));
    }

    /**
     * A successful response goes to postUserTagRefreshEvent. Errors are only printed.
     */
    public final void postUserTag(int userTag) {
        ServiceManager.getInstance().getService().setUserTag(userTag).compose(PageLoaderBridge.getInstance().asLoader()).subscribe(httpResponse -> RkMainChaptersActivity.postUserTagRefreshEvent(httpResponse), throwable -> throwable.printStackTrace());
    }

    /**
     * The dialog appears only when notifications are off and is_open_msg_dialog is still true. The
     * preference defaults to true, so the first check with notifications off shows it.
     */
    public void checkNotifySetting(boolean enabled) {
        boolean dialogPending = UserPrefs.getBoolean3(this, "is_open_msg_dialog", true);
        if (!enabled && dialogPending) {
            this.showNotifyDialog();
        }
    }

    @SuppressLint(value={"ClickableViewAccessibility"})
    public void detachRecommendView() {
        try {
            this.recommend_view.hide();
            this.frame_touch.setOnTouchListener(null);
            this.frame_touch.setVisibility(View.GONE);
            this.frame_touch = null;
            this.recommend_view = null;
        }
        catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /*
     * While the floating cover is shown on the discover or mine tab, scrolling slides it
     * aside and lifting the finger brings it back after a short delay.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // A move of more than 10px between two consecutive events slides the cover out. Lifting
        // the finger while it is hidden schedules a slide-in after 500 ms. A new touch within
        // 1500 ms of that lift cancels the pending slide-in, so the cover stays aside during
        // repeated scrolling. The event always reaches super, including when an exception is
        // thrown.
        try {
            int n2 = this.currentTab;
            // No overlay floats on library, rewards or genres, so any pending slide-in is canceled
            // there and the event passes through unchanged.
            if (n2 != TabIndex.TAB_LIBRARY && n2 != TabIndex.TAB_REWARDS && n2 != TabIndex.TAB_GENRES) {
                n2 = motionEvent.getAction();
                if (n2 != MotionEvent.ACTION_DOWN) {
                    if (n2 != MotionEvent.ACTION_UP) {
                        if (n2 == MotionEvent.ACTION_MOVE) {
                            if (Math.abs(this.lastTouchY - motionEvent.getY()) > 10.0f && this.suspensionShown) {
                                this.slideOutSuspension(this.suspensionOffsetX);
                            }
                            this.lastTouchY = motionEvent.getY();
                        }
                    } else if (!this.suspensionShown) {
                        this.lastTouchTime = System.currentTimeMillis();
                        this.suspensionTimer = new Timer();
                        // SuspensionSlideTask runs on the timer's own thread and posts the
                        // animation back to the UI thread.
                        this.suspensionTimer.schedule(new SuspensionSlideTask(), 500L);
                    }
                } else {
                    if (System.currentTimeMillis() - this.lastTouchTime < 1500L && this.suspensionTimer != null) {
                        this.suspensionTimer.cancel();
                    }
                    this.lastTouchY = motionEvent.getY();
                }
                return super.dispatchTouchEvent(motionEvent);
            }
            if (this.suspensionTimer != null) {
                this.suspensionTimer.cancel();
            }
            return super.dispatchTouchEvent(motionEvent);
        }
        catch (Exception exception) {
            return super.dispatchTouchEvent(motionEvent);
        }
    }

    @Override
    public EmptyErrorView getErrorView() {
        return ErrorViewHelper.findErrorView(this);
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
     * The first press stores its time, shows a toast and returns false. Example: presses at 0 ms
     * and 1500 ms return false, then true. Presses at 0 ms and 2500 ms both return false, and the
     * window restarts from the second.
     */
    public boolean isExitApp() {
        long now = System.currentTimeMillis();
        if (this.lastBackPressTime != 0L && now - this.lastBackPressTime <= 2000L) {
            return true;
        }
        UiUtils.showToastById(R.string.chapters_click_again_to_exit_app);
        this.lastBackPressTime = now;
        return false;
    }

    /**
     * Acts only while library editing is flagged. The flag is cleared before any fragment is
     * asked, so if no LibraryFragment consumes the press, the next press goes on to the exit
     * check.
     */
    public boolean isFragmentInterceptBackPressed() {
        if (AppFlags.isLibraryEditStarted()) {
            AppFlags.setLibraryEditStarted(false);
            for (Fragment fragment : this.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof LibraryFragment && ((LibraryFragment)fragment).onBackPressed()) {
                    return true;
                }
            }
        }
        return false;
    }

    public final void refreshHomeAd() {
        this.mPresenter.loadHomeAd();
    }

    /**
     * Hides the floating image and the cover's close controls, then cancels the timer and nulls it
     * so dispatchTouchEvent finds no pending slide-in. popStyleCode is kept so showPopOnTab can
     * restore the overlay on discover.
     */
    public final void resetSuspensionGenres() {
        this.ivSuspensionCover.clearAnimation();
        if (this.suspensionTimer != null) {
            this.suspensionTimer.cancel();
            this.suspensionTimer = null;
        }
        if (this.ivSuspensionCover != null) {
            this.ivSuspensionCover.invalidate();
            this.ivSuspensionCover.setVisibility(View.GONE);
        }
        this.ivClose.setVisibility(View.GONE);
        this.clCloseCover.setVisibility(View.GONE);
    }

    /**
     * Same reset as resetSuspensionGenres, used when the library tab is selected.
     */
    public final void resetSuspensionLibrary() {
        this.ivSuspensionCover.clearAnimation();
        if (this.suspensionTimer != null) {
            this.suspensionTimer.cancel();
            this.suspensionTimer = null;
        }
        if (this.ivSuspensionCover != null) {
            this.ivSuspensionCover.invalidate();
            this.ivSuspensionCover.setVisibility(View.GONE);
        }
        this.ivClose.setVisibility(View.GONE);
        this.clCloseCover.setVisibility(View.GONE);
    }

    /**
     * Back presses are handled in order. First the rewards web view goes back through its history,
     * then library editing can consume the press, and only then does the two-press exit run.
     */
    @Override
    public void onBackPressed() {
        if (this.currentTab == TabIndex.TAB_REWARDS) {
            Fragment fragment = this.tabAdapter.findFragment(TabIndex.TAB_REWARDS);
            if (fragment instanceof RewardsFragment) {
                WebView webView = ((RewardsFragment)fragment).getWebView();
                if (webView != null && webView.canGoBack()) {
                    webView.goBack();
                    return;
                }
            }
        }
        if (!this.isFragmentInterceptBackPressed() && this.isExitApp()) {
            this.exitFlag = true;
            System.exit(0);
        }
    }

    /**
     * Handles the email record of the launching intent. onNewIntent handles the records of later
     * intents.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The home ad dialog is created 300 ms after creation, or earlier by showHomeAdv when the
        // pop list comes first.
        this.handler.postDelayed(this.initAdvRunnable, 300L);
        OnlineServiceManager.getInstance().init();
        // The image for the cover's close button is loaded once here and reused for every cover.
        this.handleEmailRecordIntent(this.getIntent());
        ChapterImageLoader.loadLocalImage(this.ivClose, "chapters_ic_main_close");
    }

    /**
     * Being sticky, the event still arrives if it was posted before this screen registered. Tag 1
     * is stored and reported before the url is routed as a deep link.
     */
    @Subscribe(sticky=true, threadMode=ThreadMode.MAIN)
    public void onDeferredAppLink(DeferredAppLinkEvent event) {
        UserPrefs.putAppPreference("USER_TAG_FLAG", 1);
        this.postUserTag(1);
        DeepLinkRouter.handleProtocol(this, event.url, true);
    }

    /**
     * The runnable is removed first so the ad dialog is not built after destruction. An open ad
     * dialog is dismissed.
     */
    @Override
    public void onDestroy() {
        if (this.handler != null) {
            this.handler.removeCallbacks(this.initAdvRunnable);
        }
        super.onDestroy();
        if (this.homeAdvDialog != null && this.homeAdvDialog.isShowing()) {
            this.homeAdvDialog.dismiss();
            this.homeAdvDialog = null;
        }
        if (this.exitFlag) {
            System.exit(0);
        }
    }

    /**
     * While editing, the tab bar is hidden and the content's bottom margin drops to 0. When
     * editing ends, the margin goes back to 49dp converted to pixels.
     */
    @Subscribe(sticky=true, threadMode=ThreadMode.MAIN)
    public void onLibraryEditEvent(LibraryEditEvent event) {
        if (this.tlMainTab != null) {
            this.tlMainTab.setVisibility(event.editing ? View.GONE : View.VISIBLE);
        }
        if (this.rlContent != null) {
            if (event.editing) {
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams)this.rlContent.getLayoutParams();
                layoutParams.bottomMargin = 0;
                this.rlContent.setLayoutParams(layoutParams);
            } else {
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams)this.rlContent.getLayoutParams();
                layoutParams.bottomMargin = DensityUtil.dp2px(this, 49.0f);
                this.rlContent.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * The sticky event is taken off the bus here, so the welcome screen opened for it stays.
     */
    @Override
    public void onLoginOutEvent(LoginOutEvent event) {
        super.onLoginOutEvent(event);
        EventBus.getDefault().removeStickyEvent(event);
        WelcomeActivity.start(this, 1);
        UiUtils.showToastById(R.string.chapters_token_is_invalid);
    }

    /**
     * For genres, the sub tab is set before the pager moves. The cast relies on findFragment
     * returning the GenresTabFragment at that index.
     */
    @Subscribe(threadMode=ThreadMode.MAIN)
    public void onMainTabEvent(DiscoverRefreshEvent discoverRefreshEvent) {
        if (this.tabAdapter != null && discoverRefreshEvent.tabIndex == TabIndex.TAB_GENRES) {
            ((GenresTabFragment)this.tabAdapter.findFragment(discoverRefreshEvent.tabIndex)).setCurrentTab(discoverRefreshEvent.subTabIndex);
        }
        this.fgContainer.setCurrentItem(discoverRefreshEvent.tabIndex);
        this.tlMainTab.selectTab(discoverRefreshEvent.tabIndex);
    }

    @Subscribe(threadMode=ThreadMode.MAIN)
    public void onMainTabSelectRewardTabEvent(SelectRewardTabEvent event) {
        this.tlMainTab.selectTab(TabIndex.TAB_REWARDS);
    }

    /**
     * An intent without extras is ignored entirely, including any email record. A pending deep
     * link takes priority over page_one_level_index. The index must be numeric for
     * Integer.parseInt.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent.getExtras() == null) {
            return;
        }
        String string2 = DeepLinkProvider.get().getDataUrl();
        if (!TextUtils.isEmpty(string2) && !string2.equals("null")) {
            this.openDeepLink(string2);
        } else {
            string2 = intent.getStringExtra("page_one_level_index");
            if (!TextUtils.isEmpty(string2)) {
                this.fgContainer.setCurrentItem(Integer.parseInt(string2));
                this.tlMainTab.selectTab(Integer.parseInt(string2));
            }
        }
        this.handleEmailRecordIntent(intent);
    }

    /**
     * The presenter refreshes on every resume, not only the first.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (this.mPresenter != null) {
            this.mPresenter.refresh();
        }
    }

    /**
     * Any position other than library, discover, rewards or genres falls through to
     * resetSuspensionMine.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        int position = tab.getPosition();
        this.fgContainer.setCurrentItem(position);
        this.currentTab = position;
        if (position == TabIndex.TAB_LIBRARY) {
            this.resetSuspensionLibrary();
        } else if (position == TabIndex.TAB_DISCOVER) {
            this.showPopOnTab();
        } else if (position == TabIndex.TAB_REWARDS) {
            this.resetSuspensionRewards();
        } else if (position == TabIndex.TAB_GENRES) {
            this.resetSuspensionGenres();
        } else {
            this.resetSuspensionMine();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // ACTION_OUTSIDE is consumed here.
        if (motionEvent.getAction() == MotionEvent.ACTION_OUTSIDE) {
            return true;
        }
        return super.onTouchEvent(motionEvent);
    }

    /**
     * Same reset as resetSuspensionGenres, used for the me tab and for any other position in
     * onTabSelected.
     */
    public final void resetSuspensionMine() {
        this.ivSuspensionCover.clearAnimation();
        if (this.suspensionTimer != null) {
            this.suspensionTimer.cancel();
            this.suspensionTimer = null;
        }
        if (this.ivSuspensionCover != null) {
            this.ivSuspensionCover.invalidate();
            this.ivSuspensionCover.setVisibility(View.GONE);
        }
        this.ivClose.setVisibility(View.GONE);
        this.clCloseCover.setVisibility(View.GONE);
    }

    /**
     * Same reset as resetSuspensionGenres, used when the rewards tab is selected.
     */
    public final void resetSuspensionRewards() {
        this.ivSuspensionCover.clearAnimation();
        if (this.suspensionTimer != null) {
            this.suspensionTimer.cancel();
            this.suspensionTimer = null;
        }
        if (this.ivSuspensionCover != null) {
            this.ivSuspensionCover.invalidate();
            this.ivSuspensionCover.setVisibility(View.GONE);
        }
        this.ivClose.setVisibility(View.GONE);
        this.clCloseCover.setVisibility(View.GONE);
    }

    /**
     * Restores the overlay when returning to discover. Only codes 1 and 2 are handled; a cover the
     * user closed stays closed. The close button shows only if a cover image or animation is
     * already visible.
     */
    public final void showPopOnTab() {
        if (this.popStyleCode == 1 && !AppFlags.getInstance().isCoverPopClosed()) {
            this.clCloseCover.setVisibility(View.VISIBLE);
            if (this.ivCloseCover.getVisibility() == View.VISIBLE || this.ivCloseSVGCover.getVisibility() == View.VISIBLE) {
                this.ivClose.setVisibility(View.VISIBLE);
            }
        }
        // Code 2 makes the image visible again. It then reloads the image through showSuspension,
        // which also measures the slide offset again.
        if (this.popStyleCode == 2) {
            if (this.ivSuspensionCover != null) {
                this.ivSuspensionCover.clearAnimation();
                this.ivSuspensionCover.invalidate();
                this.ivSuspensionCover.setVisibility(View.VISIBLE);
            }
            this.showSuspension();
        }
    }

    /**
     * Mirror of slideInSuspension: the image moves from 0 to offsetX and fades from 1 to 0.5.
     * Example: screen width 1080 and image right edge 1040 with width 200 give an offset of 40 +
     * 120 = 160. The image then spans 1000 to 1200, leaving 80px, or two fifths, on screen.
     */
    public final void slideOutSuspension(int offsetX) {
        this.suspensionShown = false;
        Animation translateAnimation = new TranslateAnimation(0.0f, offsetX, 0.0f, 0.0f);
        translateAnimation.setDuration(300L);
        Animation alphaAnimation = new AlphaAnimation(1.0f, 0.5f);
        alphaAnimation.setDuration(300L);
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.setFillAfter(true);
        animationSet.addAnimation(translateAnimation);
        animationSet.addAnimation(alphaAnimation);
        if (this.ivSuspensionCover != null) {
            this.ivSuspensionCover.startAnimation(animationSet);
        }
    }

    /**
     * A null or empty list only refreshes the continue-reading view. Otherwise items are handled
     * in ascending style code, so the ad comes before the cover and the floating image.
     * popStyleCode keeps the last non-zero code.
     */
    @Override
    public void setPopWindow(List<PopBean.ItemsBean> list) throws MalformedURLException, NoSuchAlgorithmException {
        if (list != null && list.size() > 0) {
            this.sortPops(list);
            for (PopBean.ItemsBean itemsBean : list) {
                if (itemsBean.getStyleCode() == 0) {
                    this.showHomeAdv(itemsBean);
                    continue;
                }
                if (itemsBean.getStyleCode() == 1) {
                    this.popStyleCode = itemsBean.getStyleCode();
                    // A cover closed by the user sets coverPopClosed, which keeps it from being
                    // shown again here.
                    if (this.currentTab == TabIndex.TAB_DISCOVER && !AppFlags.getInstance().isCoverPopClosed()) {
                        this.clCloseCover.setVisibility(View.VISIBLE);
                        this.ivSuspensionCover.setVisibility(View.GONE);
                        this.showCoverPop(itemsBean);
                        if (this.ivCloseCover.getVisibility() == View.VISIBLE || this.ivCloseSVGCover.getVisibility() == View.VISIBLE) {
                            this.ivClose.setVisibility(View.VISIBLE);
                        }
                    }
                    // Once a cover or floating image is placed, the continue-reading view is
                    // refreshed only when the ad dialog exists and is not showing. The dialog's
                    // view listener also calls setRecommendViewBg.
                    if (this.homeAdvDialog == null || this.homeAdvDialog.isShowing()) continue;
                    this.setRecommendViewBg();
                    continue;
                }
                // Any code other than 0 and 1 takes the floating image path. On discover it
                // replaces the cover controls.
                this.popStyleCode = itemsBean.getStyleCode();
                this.currentPopBean = itemsBean;
                if (this.currentTab == TabIndex.TAB_DISCOVER) {
                    this.ivSuspensionCover.setVisibility(View.VISIBLE);
                    this.ivClose.setVisibility(View.GONE);
                    this.clCloseCover.setVisibility(View.GONE);
                    this.showSuspension();
                }
                if (this.homeAdvDialog == null || this.homeAdvDialog.isShowing()) continue;
                this.setRecommendViewBg();
            }
            return;
        }
        this.setRecommendViewBg();
    }

    /**
     * The view refreshes only while the first-show preference holds. Every call marks it shown, so
     * at most the first call refreshes.
     */
    public void setRecommendViewBg() {
        if (this.recommend_view != null && UserPrefs.isFirstShowContinueReading()) {
            this.recommend_view.refresh();
        }
        UserPrefs.markContinueReadingShown();
    }

    @Override
    public void showEmptyErrorView(String message, String type) {
        ErrorViewHelper.showErrorView(this, message, type);
    }

    @Override
    public void showLoadingDialog() {
        ErrorViewHelper.showEmptyError(this);
    }

    /**
     * The home pop-ups come once the Discover page has loaded (DiscoverIndexFragment posts this
     * once), after the update check.
     */
    @Subscribe(threadMode=ThreadMode.MAIN)
    public void showMainHomeAdEvent(DiscoverLoadedEvent event) {
        // refreshHomeAd is handed to checkVersion as its callback, so the presenter loads the home
        // ad only when that callback runs.
        VersionUpdateManager.getInstance().checkVersion(() -> this.refreshHomeAd());
    }

    @Override
    public void showMessage(int messageId) {
        ErrorViewHelper.showMessageCode(this, messageId);
    }

    /**
     * The dialog is built once and reused. The bonus from the first call stays in the title for
     * every later show.
     */
    public void showRegisterDialog(int bonus) {
        if (this.registerDialog == null) {
            this.registerDialog = new MyCustomDialog.Builder(this, R.style.translate_no_tittle_dialog).setContentResId(R.layout.chapters_dialog_coin_award).setText(R.id.tv_title, this.getResources().getString(R.string.chapters_congratulations_on_getting_n_bonus, bonus)).setText(R.id.tv_left, this.getResources().getString(R.string.chapters_ok)).setText(R.id.tv_understand, this.getResources().getString(R.string.chapters_check)).setViewClick(R.id.tv_left, (view, view2) -> this.onRegisterCancelClick(view, view2)).setViewClick(R.id.tv_understand, (view, view2) -> this.onRegisterCheckClick(view, view2)).setWidth(305).setHeight(0).build();
        }
        UiUtils.showDialogSafely(this.registerDialog);
    }

    /**
     * Builds the dialog that showHomeAdv opens. Its view listener refreshes the continue-reading
     * view.
     */
    public final void initHomeAdv() {
        this.homeAdvDialog = new DialogHomeAdvView(this);
        this.homeAdvDialog.setOnViewListener(this::setRecommendViewBg);
    }

    /**
     * Three rules decide whether the home ad dialog opens. If the first-big-cover flag is set, the
     * flag is cleared and the ad is skipped this time. If the ad has never been shown (the flag
     * defaults to true), it opens unless homeAdvClosed is set. Otherwise it opens again only on a
     * day other than the stored show time, and again not once homeAdvClosed is set. The stored
     * time defaults to now, so a missing time counts as today. Every path that does not open the
     * dialog refreshes the continue-reading view instead.
     */
    public final void showHomeAdv(PopBean.ItemsBean itemsBean) {
        // The pop list can arrive before the 300 ms runnable has run. The dialog is then built
        // here, and the runnable is removed so it is not built a second time.
        if (this.homeAdvDialog == null) {
            this.handler.removeCallbacks(this.initAdvRunnable);
            this.initHomeAdv();
        }
        if (UserPrefs.getBoolean3(Utils.getApp(), "is_first_big_cover_started", false)) {
            UserPrefs.putAppPreference("is_first_big_cover_started", Boolean.FALSE);
        } else if (UserPrefs.getBoolean3(Utils.getApp(), "dialog_home_adv_bgi_view", true)) {
            if (!AppFlags.getInstance().isHomeAdvClosed()) {
                UserPrefs.putAppPreference("dialog_home_adv_bgi_view_time", System.currentTimeMillis());
                UserPrefs.putAppPreference("dialog_home_adv_bgi_view", Boolean.FALSE);
                this.homeAdvDialog.setData(itemsBean);
                this.homeAdvDialog.show();
                return;
            }
        } else if (!DateUtils.isSameDay(System.currentTimeMillis(), UserPrefs.getLong2("dialog_home_adv_bgi_view_time", System.currentTimeMillis())) && !AppFlags.getInstance().isHomeAdvClosed()) {
            UserPrefs.putAppPreference("dialog_home_adv_bgi_view_time", System.currentTimeMillis());
            UserPrefs.putAppPreference("dialog_home_adv_bgi_view", Boolean.FALSE);
            this.homeAdvDialog.setData(itemsBean);
            this.homeAdvDialog.show();
            return;
        }
        this.setRecommendViewBg();
    }

    /**
     * A cover URL that contains "/svga/" is played as an SVGA animation, which stays hidden until
     * loading reports back. Any other URL is loaded into the image view by Glide, with the default
     * background as placeholder and on error. Taps on either view are debounced to one per 1200
     * ms.
     */
    public final void showCoverPop(PopBean.ItemsBean itemsBean) throws MalformedURLException, NoSuchAlgorithmException {
        this.ivCloseSVGCover.setVisibility(View.GONE);
        if (itemsBean.getCover().contains("/svga/")) {
            this.ivCloseCover.setVisibility(View.GONE);
            this.ivCloseSVGCover.loadSvga(itemsBean.getCover(), () -> this.showSvgCover());
            ClickUtils.applySingleDebouncing(this.ivCloseSVGCover, 1200L, view -> this.onSvgCoverClick(itemsBean, view));
        } else {
            this.ivCloseCover.setVisibility(View.VISIBLE);
            Glide.with(this).load(itemsBean.getCover()).placeholder(R.drawable.chapters_bg_main_popu_default).error(R.drawable.chapters_bg_main_popu_default).centerCrop().into(this.ivCloseCover);
            ClickUtils.applySingleDebouncing(this.ivCloseCover, 1200L, view -> this.onCoverClick(itemsBean, view));
        }
        // Closing hides the cover for the rest of the session through coverPopClosed.
        this.ivClose.setOnClickListener(view -> this.onCloseClick(view));
    }

    /**
     * The cover loads only on discover when there is a pop item. Each call adds a layout listener
     * that removes itself after its first run, so the offset is measured once per call.
     */
    public final void showSuspension() {
        if (this.currentTab == TabIndex.TAB_DISCOVER && this.currentPopBean != null) {
            ImageLoader.loadCover(this, this.ivSuspensionCover, this.currentPopBean.getCover());
        }
        this.ivSuspensionCover.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener(){

            @Override
            public void onGlobalLayout() {
                // Distance that slides the cover off screen, leaving two fifths of it visible.
                RkMainChaptersActivity.this.suspensionOffsetX = ScreenUtils.getScreenWidth(RkMainChaptersActivity.this) - RkMainChaptersActivity.this.ivSuspensionCover.getRight() + RkMainChaptersActivity.this.ivSuspensionCover.getWidth() * 3 / 5;
                RkMainChaptersActivity.this.ivSuspensionCover.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        ClickUtils.applySingleDebouncing(this.ivSuspensionCover, 1200L, view -> this.onSuspensionClick(view));
    }

    /**
     * Called by the base activity to create mPresenter.
     */
    @Override
    public MainPresenter createPresenter() {
        return new MainPresenter(this);
    }

    /**
     * The list order fixes the pager positions, which the rest of the class reads as TabIndex
     * values. The offscreen limit equals the fragment count, so all five fragments stay alive.
     * State saving is off, and discover is selected without animation.
     */
    public final void initTabs() {
        this.fragments = Arrays.asList(new Fragment[]{new LibraryFragment(), new DiscoverTabFragment(), new RewardsFragment(), new GenresTabFragment(), new MineFragment()});
        this.tabAdapter = new TabPagerAdapter(this.getSupportFragmentManager(), this.fragments);
        this.fgContainer.setAdapter(this.tabAdapter);
        this.fgContainer.setOffscreenPageLimit(this.fragments.size());
        this.fgContainer.setSaveEnabled(false);
        this.tlMainTab.setOnTabClickListener(index -> this.switchTab(index));
        this.tlMainTab.selectDiscoverTab();
        this.fgContainer.setCurrentItem(TabIndex.TAB_DISCOVER, false);
    }

    public void showLoadingDialog(int code) {
        ErrorViewHelper.showErrorCode(this, code);
    }

    @Override
    public void showMessage(String message) {
        ErrorViewHelper.showMessageText(this, message);
    }

    @Override
    public void showMessage(String message, int code) {
        ErrorViewHelper.showMessageIfNotNetwork(this, message, code);
    }

    /**
     * Like the tab-only start, but also passes an email record id, which handleEmailRecordIntent
     * reports through the presenter.
     */
    public static void start(Context context, int tabIndex, String emailRecordId) {
        Bundle bundle = new Bundle();
        bundle.putString("page_one_level_index", String.valueOf(tabIndex));
        bundle.putString("key_email_record_id", emailRecordId);
        ActivityNavigator.startActivityWithExtras(context, RkMainChaptersActivity.class, bundle);
    }

    /**
     * Puts is_register and award_bonus into the extras instead of a tab index.
     */
    public static void start(Context context, boolean isRegister, int awardBonus) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_register", isRegister);
        bundle.putInt("award_bonus", awardBonus);
        ActivityNavigator.startActivityWithExtras(context, RkMainChaptersActivity.class, bundle);
    }

    @Override
    public boolean isSupportEventBus() {
        return true;
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    public void showWelcomeBack(int days) {
    }

    /**
     * Fired by suspensionTimer 500 ms after an up event. View animation must run on the UI thread,
     * so run posts slideIn there.
     */
    public class SuspensionSlideTask
    extends TimerTask {
        /**
         * Reads suspensionOffsetX when the task runs, not when it was scheduled.
         */
        private void slideIn() {
            RkMainChaptersActivity.this.slideInSuspension(RkMainChaptersActivity.this.suspensionOffsetX);
        }

        @Override
        public void run() {
            RkMainChaptersActivity.this.runOnUiThread(() -> this.slideIn());
        }
    }

}
