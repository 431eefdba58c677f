/*
 * Hosts the book reader. It reads the book id and chapter from the launching intent, builds the
 * presenter, and binds a paged view to a PageAdapter that holds up to three chapters of pages:
 * previous, current and next. onAfterCreate starts loading together with a pay-channel query and
 * an 8-second timeout that retries once and then shows the error view. The presenter reports back
 * through the ReaderChapterView callbacks, which flatten the chapter cache into the adapter and
 * scroll to a recomputed position. lastVisiblePosition is the shared cursor: page callbacks write
 * it, and header refresh, lock checks, progress saving and reloads read it. Menu settings for page
 * mode, text and auto read rebuild the chapter window, and main-thread EventBus handlers keep
 * shelf, download and balance state current.
 */
package com.teltavik.chapters.page_chapters.book_chapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.LogUtils;
import com.gyf.immersionbar.BarHide;
import com.teltavik.chapters.R;
import com.teltavik.chapters.base_chapters.mvp_chapters.BaseMvpActivity;
import com.teltavik.chapters.base_chapters.web2App_chapters.Web2AppProvider;
import com.teltavik.chapters.base_chapters.widgets_chapters.DrawerLayoutCatalogView;
import com.teltavik.chapters.base_chapters.widgets_chapters.EmptyErrorView;
import com.teltavik.chapters.base_chapters.widgets_chapters.MyCustomDialog;
import com.teltavik.chapters.page_chapters.book_chapters.bean.AddBookshelf;
import com.teltavik.chapters.page_chapters.book_chapters.bean.BatchUnlockButton;
import com.teltavik.chapters.page_chapters.book_chapters.bean.BookBackgroundBean;
import com.teltavik.chapters.page_chapters.book_chapters.bean.BookDetailsBean;
import com.teltavik.chapters.page_chapters.book_chapters.bean.CataloguesBean;
import com.teltavik.chapters.page_chapters.book_chapters.bean.PassCard;
import com.teltavik.chapters.page_chapters.book_chapters.widget.BookGuideView;
import com.teltavik.chapters.page_chapters.book_chapters.widget.BookPageMenu;
import com.teltavik.chapters.page_chapters.book_chapters.widget.BookPageView;
import com.teltavik.chapters.page_chapters.book_chapters.widget.ReadTaskProgressView;
import com.teltavik.chapters.page_chapters.me_chapters.bean.BikiniBottomBean;
import com.teltavik.chapters.page_chapters.share_chapters.XShare;

import chapters.adapter.PageAdapter;

import app.analytics.Analytics;
import app.analytics.TrackEvent;

import app.api.ServiceManager;

import app.presenter.BannerPresenter;

import app.config.AppUrls;

import app.reader.ReadUIViewDelegate;

import app.dialog.BookMoreDialog;

import app.event.BookFinishEvent;
import app.event.RefreshUserEvent;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.disposables.Disposable;

import app.loader.PageLoaderBridge;

import book.reader.BookBackgroundManager;
import book.reader.ReadTimeManager;
import book.reader.ReadTimeReporter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.page.ChapterCache;
import app.page.PageStyle;
import app.page.TxtPage;

import app.widget.PayFeedbackDialog;
import app.widget.PaySuccessDialog;

import app.purchase.PaymentMethodChecker;

import app.reader.chapters.ReaderChapterPresenter;
import app.reader.chapters.ReaderChapterView;

import autodispose.util.RxTransformers;

import app.rx.MainScheduler;

import app.reader.ReaderSettings;

import app.event.BookStatusEvent;

import app.ui.ErrorViewHelper;

import app.util.ActivityNavigator;
import app.util.LogHelper;
import app.util.UiUtils;
import app.util.UserPrefs;

/**
 * Many fields are public because ChapterUnlockListener reads bookKey, payment, mPresenter and
 * adapter directly, so narrowing them affects that class.
 */
public class ReadUIActivity extends BaseMvpActivity<ReaderChapterPresenter> implements ReaderChapterView {

    @BindView(R.id.empty_error_view)
    EmptyErrorView emptyErrorView;

    @BindView(R.id.page_view)
    public BookPageView mPageView;

    @BindView(R.id.page_menu)
    public BookPageMenu mPageMenu;

    /**
     * Receives either the solid background color or the bottom strip cropped from the background
     * image, so the footer matches the page behind it.
     */
    @BindView(R.id.footer_bg)
    public ImageView footBg;

    @BindView(R.id.iv_background)
    public ImageView ivBackground;                // 内容背景图片

    @BindView(R.id.page_footer)
    public FrameLayout mPageFooter;      // 底部布局：进度

    @BindView(R.id.tv_progress_footer)
    public TextView tvProgressFooter;
    @BindView(R.id.page_header)
    public LinearLayout mPageHeader;         // 顶部头部：章节标题

    @BindView(R.id.tv_page_header_title)
    public TextView tvPageHeaderTitle;           // 顶部标题文本

    @BindView(R.id.dl_drawer_layout)
    DrawerLayout mDrawerLayout;                       // 章节目录抽屉

    @BindView(R.id.dl_drawer_layout_catalog_view)
    DrawerLayoutCatalogView mCatalogView;             // 章节目录视图

    @BindView(R.id.read_task_progress_view)
    public ReadTaskProgressView readTaskProgressView; // 阅读任务进度视图

    @BindView(R.id.book_guide_view)
    public BookGuideView mBookGuideView;              // 阅读模式引导视图

    /**
     * Created in initAdapter; positions index the joined pages of the current chapter window, not
     * the whole book.
     */
    public PageAdapter adapter;
    /**
     * Stays -1 until createPresenter reads the intent; the rest of the class uses
     * mPresenter.bookId instead.
     */
    public int bookId = -1;
    /**
     * Chapter number, 1 or more after clamping; updated from the selected page and from catalog
     * picks, and used when the book detail is reloaded.
     */
    public int chapterIndex;
    public BookMoreDialog bonusDialog;
    /**
     * Pending load-timeout timer; disposed when the first window arrives and in onDestroy.
     */
    public Disposable loadDisposable;

    /**
     * Adapter position of the page on screen; written by page callbacks and refreshPageHeader,
     * read by progress saving, lock checks and position restore after reloads.
     */
    public int lastVisiblePosition = 0;
    public boolean needsRefresh = false;  // 批量解锁页返回时需重新加载

    public BikiniBottomBean payment;              // 支付方式信息
    /**
     * Replaced only through setPayment; queryPayment updates payment but leaves this key
     * unchanged.
     */
    public String bookKey = PaymentMethodChecker.getInstance().defaultPayName;       // 支付方式标识

    /**
     * Built once on first use and then reused, so its title keeps the coin amount from that first
     * build.
     */
    public MyCustomDialog addLibraryDialog;

    @Override
    public ReaderChapterPresenter createPresenter() {
        // 从Intent获取章节索引，默认为第一章
        chapterIndex = getIntent().getIntExtra("book_chapter", 1);
        // A missing or non-positive chapter extra falls back to 1; for example, an extra of 0
        // becomes chapter 1.
        if (chapterIndex < 1) chapterIndex = 1;
        // A missing book_id gives -1, which is passed to the presenter unchanged.
        bookId = getIntent().getIntExtra("book_id", -1);
        return new ReaderChapterPresenter(this, bookId);
    }

    @Override
    public void initContentView() {
        // FLAG_SECURE keeps reader content out of screenshots and screen recordings; the screen
        // also stays on while reading.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.chapters_activity_read_book);
    }

    @Override
    public void onAfterCreate() {
        // 设置顶部边距以适应状态栏
        int topPadding = com.gyf.immersionbar.ImmersionBar.getStatusBarHeight(this);
        mPageMenu.setTopPadding(topPadding);
        mBookGuideView.setTopPadding(topPadding);

        ReadTimeReporter.getInstance().bindLifecycle(this);

        // 初始化各种UI组件
        setupDrawer();          // 配置侧滑抽屉
        // The adapter must exist before setupPageView attaches it and its unlock listener, and
        // before loadChapters, whose callbacks fill it.
        initAdapter();
        setupPageView();        // 配置阅读视图
        setupPageMenu();        // 配置顶部/底部菜单
        setupReadTaskProgress(); // 配置阅读任务进度
        // isPrevChapterFree is evaluated here, so the page view and adapter set up above must
        // already exist.
        initBonusDialog();      // 初始化更多操作对话框
        initRewardTask();
        showLoadingDialog();    // 显示加载中
        loadChapters();         // 加载章节内容
        queryPayment();         // 查询支付方式
        // Started after loading is requested; if onLoadInitialSuccess has not disposed it, it
        // retries at 8 s and shows the error view at 16 s.
        scheduleTimeout(1);     // 启动超时监测（1次重试机会）

        ReadViewTracker.attach(mPageView);

        Analytics.track(TrackEvent.READ_PAGE_OPEN);

        ReadTimeManager.getInstance().bookId = mPresenter.bookId;

        Web2AppProvider.get().reportBookReadEvent(String.valueOf(mPresenter.bookId));
    }

    /**
     * 查询支付方式信息
     */
    public final void queryPayment() {
        // Errors are swallowed and leave payment as it was; ChapterUnlockListener falls back to
        // this cached value when its own query fails.
        ServiceManager.getInstance()
                .getService()
                .getBikiniBottom()
                .compose(PageLoaderBridge.getInstance().asLoader())
                .compose(MainScheduler.transformer())
                .subscribe(this::onPaymentQueried,      // 成功回调
                        ReadUIActivity::ignoreErrorSilently); // 错误忽略
    }

    /**
     * 支付方式查询成功回调
     */
    private void onPaymentQueried(BikiniBottomBean result) {
        new StringBuilder().append("queryPayment: ").append(GsonUtils.toJson(result));

        // 保存支付方式对象
        this.payment = result;
    }

    /**
     * Hands the pay channels the banner presenter loaded to the activity (ReadUIViewDelegate).
     */
    public static void setPayment(ReadUIActivity activity, BikiniBottomBean bean) {
        // Unlike queryPayment, this path also recomputes bookKey from the channels.
        activity.payment = bean;
        activity.updatePayment(bean);
    }

    /**
     * 更新支付方式标识
     */
    private void updatePayment(BikiniBottomBean result) {
        // The resulting key decides, in ChapterUnlockListener, between the quick-pay dialog and
        // the plain top-up screen.
        bookKey = PaymentMethodChecker.getInstance().checkPayMethod(result);
    }

    /**
     * 加载章节内容
     */
    public final void loadChapters() {
        // Runs at creation, on error-view retry when the window is not ready, and its book-detail
        // step again on timeout or after batch unlock.
        loadBatchUnlockButton();
        mPresenter.fetchUnlockInfo();
        mPresenter.loadBonusUnlockState();
        mPresenter.loadFreePassCard();
        // 加载书籍详情和章节内容
        mPresenter.loadBookDetail(chapterIndex);
        mPresenter.loadBookProduct();
    }

    /**
     * 刷新阅读页面（主题配色和菜单）
     */
    public final void refreshReader() {
        // Styling or menu errors are printed and not rethrown to onRestart.
        try {
            applyReaderStyle(); // 应用主题色和样式设置
            if (mPageMenu != null) {
                mPageMenu.resetMenus();                 // 重置菜单
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void refreshPageHeader(int transaction) {
        LogHelper.log("Bag refreshPageHeader position ::" + transaction);
        // The position is recorded even when no page exists there; an empty name or label keeps
        // the previous text.
        lastVisiblePosition = transaction;
        TxtPage chapter = adapter.getItem(transaction);
        if (chapter == null) return;

        // 设置当前阅读的章节
        String chapterName = chapter.getChapterName();
        if (mPageHeader != null) {
            if (!TextUtils.isEmpty(chapterName))
                tvPageHeaderTitle.setText(chapterName);
            // 设置当前阅读的进度

            String progress = chapter.getPageLabel();
            LogHelper.log("Bag refreshPageHeader progress ::" + progress);
            if (!TextUtils.isEmpty(progress))
                tvProgressFooter.setText(progress);
        }

        // Unlock pages (type 1) and page mode 1 hide the footer; every other case shows it.
        if (chapter.getPageType() == 1) {
            mPageFooter.setVisibility(View.GONE);
        } else if (ReaderSettings.getInstance().getPageModePref() == 1) {
            mPageFooter.setVisibility(View.GONE);
        } else {
            mPageFooter.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 查找指定页在适配器中的位置
     *
     * @param item
     * @return
     */
    public int getItemPosition(TxtPage item) {
        // Linear search by equals; a page that is not found maps to position 0, the start of the
        // window.
        List<TxtPage> pages = adapter.getItems();
        for (int index = 0; index < pages.size(); index++) {
            if (item.equals(pages.get(index))) {
                return index;
            }
        }
        return 0;
    }

    /**
     * Clears listeners that point back at this activity; each target is null-checked because
     * onDestroy calls this even after a partial setup.
     */
    public final void releaseViews() {
        if (mDrawerLayout != null) mDrawerLayout.closeDrawers();
        if(mCatalogView != null) mCatalogView.onDestroyView();
        if(bonusDialog != null) bonusDialog.setMoreActionListener(null);
        if (mPageMenu != null) mPageMenu.setMenuAction( null);
        if (mPageView != null) mPageView.setOnPageGestureListener(null);
        if (adapter != null) {
            adapter.setUnlockListener(null);
        }
    }

    /**
     * 保存阅读进度
     * 记录当前阅读的章节和页面百分比
     */
    public final void saveReadProgress() {
        if (mPresenter == null || mPageView == null) {
            return;
        }

        // Uses the last recorded position rather than asking the view, so it reflects the latest
        // page callback.
        int currentPosition = lastVisiblePosition;
        if (currentPosition < 0) {
            return;
        }

        TxtPage item = adapter.getItem(currentPosition);
        if (item == null) {
            return;
        }

        // Stores the page's chapter number and its in-chapter progress value.
        ReadTimeManager.getInstance().saveProgress(item.getChapterNum(), item.getProgress());
    }

    @Override
    public EmptyErrorView getErrorView() {
        return emptyErrorView;
    }

    public void showLoadingDialog(int position) {
        // Passes the code to ErrorViewHelper.showErrorCode; the empty-error view is not touched
        // here.
        ErrorViewHelper.showErrorCode(this, position);
    }

    public void showAddLibraryDialog(int coin) {
        if (addLibraryDialog == null) {
            // The title embeds the award amount; for example, coin 20 fills the string's
            // placeholder with 20.
            addLibraryDialog = new MyCustomDialog.Builder(ReadUIActivity.this, R.style.translate_no_tittle_dialog)
                    .setContentResId(R.layout.chapters_dialog_coin_award)
                    .setText(R.id.tv_title, getResources().getString(R.string.chapters_added_to_library_award_n_bonus, coin))
                    .setText(R.id.tv_left, getResources().getString(R.string.chapters_ok))
                    .setText(R.id.tv_understand, getResources().getString(R.string.chapters_check))
                    .setViewClick(R.id.tv_left, ReadUIActivity::noopClick)
                    .setViewClick(R.id.tv_understand, this::openWelfarePage)
                    .setWidth(305).setHeight(0).build();
        }
        UiUtils.showDialogSafely(addLibraryDialog);
    }

    private void openWelfarePage(View dialog, View dialogInterface) {
        // Opens the H5 welfare page with hideNav=1 in the query string.
        ActivityNavigator.openWebPage(this, AppUrls.h5BaseUrl + "#/welfarePage?hideNav=1");
    }

    /**
     * 添加书籍到书架成功回调
     * 更新书籍状态，有奖励时显示奖励对话框
     * 
     * @param bean 添加书架的结果，包含奖励数量
     */
    @Override
    public void addToLibrarySuccess(AddBookshelf bean) {
        // The menu is marked as added even without book detail; the shelf flag and BookStatusEvent
        // go out only when the detail exists.
        mPageMenu.setAddToLibrary(true);
        if (mPresenter != null && mPresenter.bookDetail != null) {
            // 设置书籍状态为已在书架
            mPresenter.bookDetail.setOnBookshelf(true);
            // 发送书架状态变化事件
            org.greenrobot.eventbus.EventBus.getDefault().post(new BookStatusEvent(mPresenter.bookDetail.getBookId(), true));
        }
        // An award above 0 shows the award dialog; null or 0 shows the plain success message.
        if (bean != null && bean.getAwardAmount() > 0) {
            showAddLibraryDialog(bean.getAwardAmount());
        } else {
            // 显示书籍添加成功的提示信息
            showMessage(R.string.chapters_add_library_success);
        }
    }

    @Override
    public boolean isSupportEventBus() {
        return true;
    }

    /**
     * 加载书籍详情成功回调
     * 根据引导设置显示引导或隐藏状态栏
     * 
     * @param bookDetail 书籍详情
     */
    @Override
    public void onLoadBookDetailSuccess(BookDetailsBean bookDetail) {
        // With the vertical guide flag set, guide 2 and the menu are shown with the shelf state;
        // otherwise the status bar is hidden right away.
        if (ReaderSettings.getInstance().isVerticalGuideTips()) {
            // 显示引导和菜单
            mBookGuideView.showGuide(2);
            mPageMenu.showMenu(bookDetail.isOnBookshelf());
        } else {
            // 隐藏状态栏
            immersionHelper.getImmersionBar().hideBar(BarHide.FLAG_HIDE_STATUS_BAR).init();
        }
    }

    @Override
    public void onLoadInitialSuccess(ChapterCache result) {
        // 取消超时监测
        if (loadDisposable != null && !loadDisposable.isDisposed()) {
            // Cancels the load timeout so its retry cannot fire after content has arrived; nothing
            // in this class restarts it later.
            loadDisposable.dispose();
        }
        hideEmptyErrorView();
        // Stops when the view is gone or the result is not ready.
        if (mPageView == null || !result.isReady()) {
            return;
        }
        // 刷新适配器的三章数据
        refreshTxtChapters(result);
        // Without book detail the pages are filled but not positioned, and the header, title and
        // reading timer are left as they were.
        if (mPresenter.bookDetail == null) {
            return;
        }

        // The saved page is resumed only when the opened chapter equals the book's stored
        // progress; otherwise the reader starts at the current chapter's first page, which follows
        // all previous-chapter pages, so a 12-page previous chapter puts it at position 12.
        int readProgressPage;

        // 如果是上次阅读的章节，则定位到上次阅读的页面
        if (mPresenter.bookDetail.getProgress() == chapterIndex) {
            readProgressPage = mPresenter.getReadProgressPage();
            LogHelper.log("Bag onLoadInitialSuccess 11  position ::" + readProgressPage);
        } else {
            readProgressPage = result.getPrevPageCount();
            LogHelper.log("Bag onLoadInitialSuccess 22  position ::" + readProgressPage);
        }

        mPageView.scrollToPosition(readProgressPage);

        refreshPageHeader(readProgressPage);
        if (mPageMenu != null) {
            mPageMenu.setTopMenuTitle(mPresenter.bookDetail.getBookName());
        }

        TxtPage chapter = adapter.getItem(readProgressPage);
        readTaskProgressView.onReadTaskChanged(chapter);

        // Timing starts on the positioned page; rebuild callbacks restart it with their own page.
        ReadTimeReporter.getInstance().startReading(chapter);
    }

    /**
     * 加载更多章节成功回调
     * 刷新适配器数据后恢复到原来的页面
     * 
     * @param result 章节数据
     */
    @Override
    public void onLoadMoreSuccess(ChapterCache result) {
        hideEmptyErrorView();
        if (mPageView == null || !result.isReady()) {
            return;
        }
        // The on-screen page is captured before the adapter is replaced so it can be found again
        // in the new, shifted list.
        TxtPage loadMarkPage = adapter.getItem(lastVisiblePosition);

        mPageView.prepareReload();

        // 刷新适配器的三章数据
        refreshTxtChapters(result);

        // 恢复到上次阅读的页面
        if (loadMarkPage != null) {
            // Found by equality with the old page object; if it is absent, getItemPosition returns
            // 0.
            int transaction = getItemPosition(loadMarkPage);
            mPageView.scrollToItem(transaction);
            LogHelper.log("Bag onLoadMoreSuccess position ::" + transaction);
            refreshPageHeader(transaction);
        }
    }

    @Override
    public void onRebuildSuccess(ChapterCache result) {
        hideEmptyErrorView();
        if (mPageView == null || !result.isReady()) {
            return;
        }
        // 获取当前页（重建后恢复位置用）
        TxtPage loadMarkPage = adapter.getItem(lastVisiblePosition);

        LogUtils.d("read_module", "Bag onRebuildSuccess mLastVisiblePosition 11 ::" + lastVisiblePosition);

        // 刷新适配器的三章数据
        refreshTxtChapters(result);


        // 按章内进度恢复到重建后的位置
        if (loadMarkPage != null) {
            // Page boundaries can differ after a rebuild, so the old page is located through its
            // in-chapter progress via calcPageIndex rather than by equality.
            lastVisiblePosition = mPresenter.calcPageIndex(loadMarkPage.getProgress());
            LogUtils.d("read_module", "Bag onRebuildSuccess mLastVisiblePosition 22 ::" + lastVisiblePosition);
        }

        // When no page existed at the old position, that position is reused unchanged.
        mPageView.scrollToItem(lastVisiblePosition);
        refreshPageHeader(lastVisiblePosition);

        // loadMarkPage is null here when the old position held no page.
        ReadTimeReporter.getInstance().startReading(loadMarkPage);
    }

    @Override
    public void onRebuildRefresh(ChapterCache result) {
        hideEmptyErrorView();
        if (mPageView == null || !result.isReady()) {
            return;
        }
        // 获取当前页（重建后恢复位置用）
        TxtPage loadMarkPage = adapter.getItem(lastVisiblePosition);

        LogUtils.d("read_module", "onRebuildRefresh mPageView.mLastSelectedPosition = " + mPageView.lastSelectedPosition + " mLastVisiblePosition = " + lastVisiblePosition);
        // 刷新适配器的三章数据
        refreshTxtChapters(result);
        // Unlike onRebuildSuccess, the old position is kept without progress mapping; the captured
        // page only feeds the reading timer.
        mPageView.scrollToItem(lastVisiblePosition);
        refreshPageHeader(lastVisiblePosition);

        ReadTimeReporter.getInstance().startReading(loadMarkPage);
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onUpdateBalance() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void isUseBonusUnlock(Boolean useBonus) {
        adapter.setUseBonusUnlock(useBonus);
    }

    @Override
    public void onFreePassCard(PassCard result) {
        adapter.setPassCard(result);
    }

    @Override
    public void onGooglePayCancel() {
        // A cancelled Google payment opens the feedback dialog, which showPayFeedbackDialog
        // suppresses when config_vest is set.
        showPayFeedbackDialog();
    }

    @Override
    public void onGooglePaySuccess(String result) {
        onPurchaseSuccess();
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void switchAutoUnlockSuccess() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void unlockSuccess(int chapter) {
        // The window is reloaded from the unlocked chapter behind the loading view; without a
        // presenter nothing happens.
        if (mPresenter != null) {
            showLoadingDialog();
            mPresenter.loadInitialChapters(chapter);
        }
    }

    @SuppressLint("MissingPermission")
    @Override
    public void showEmptyErrorView(String msg, String type) {
        if (emptyErrorView == null) {
            return;
        }
        emptyErrorView.setEmptyBackgroundResource();
        emptyErrorView.setVisibility(View.VISIBLE);
        emptyErrorView.showEmptyView(msg, type);
        // The retry listener is rebound on each show, replacing any earlier one.
        emptyErrorView.getBtnAction().setOnClickListener(this::onEmptyErrorRetry);
    }

    @Override
    public void showMessage(int code) {
        ErrorViewHelper.showMessageCode(this, code);
    }

    @Override
    public void showMessage(String msg, int type) {
        ErrorViewHelper.showMessageIfNotNetwork(this, msg, type);
    }

    @Override
    public void showMessage(String msg) {
        ErrorViewHelper.showMessageText(this, msg);
    }

    private void onEmptyErrorRetry(View view) {
        showLoadingDialog();
        // With a ready chapter window only loadNextPage is retried; otherwise the whole
        // loadChapters sequence runs again.
        if (mPresenter.isChapterWindowReady()) {
            mPresenter.loadNextPage();
        } else {
            loadChapters();
        }
    }

    @Override
    public void hideEmptyErrorView() {
        if (emptyErrorView == null) {
            return;
        }
        emptyErrorView.setVisibility(View.GONE);
    }

    @Override
    public void showLoadingDialog() {
        if (emptyErrorView == null) {
            return;
        }
        emptyErrorView.setVisibility(View.VISIBLE);
        // The empty message with SHOW_LOADING turns the error view into a loading indicator; both
        // hide methods act on this same view.
        emptyErrorView.showEmptyView("", EmptyErrorView.SHOW_LOADING);
    }

    @Override
    public void hideLoadingDialog() {
        if (emptyErrorView == null) {
            return;
        }
        emptyErrorView.setVisibilityGone();
    }

    @Override
    public void onResume() {
        super.onResume();
        // 延迟隐藏状态栏
        Observable.timer(500L, TimeUnit.MILLISECONDS)
                .compose(RxTransformers.getIoToMain())
                .as(RxTransformers.scopeFor(this))
                .subscribe(aLong -> hideStatusBar(), ReadUIActivity::ignoreError);
        // Runs on every resume, so returning from batch unlock refreshes the menu button; the
        // status bar is hidden 500 ms after resume within the activity's lifecycle scope.
        loadBatchUnlockButton();
    }

    private void hideStatusBar() {
        immersionHelper.getImmersionBar().hideBar(BarHide.FLAG_HIDE_STATUS_BAR).init();
    }

    public static void ignoreError(Throwable e) {
        // ignore
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mPageView != null) {
            mPageView.stopScroll();                         // 停止滚动
        }
        // Progress is saved after scrolling stops, from lastVisiblePosition.
        saveReadProgress();                             // 保存阅读进度
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // needsRefresh is set when batch unlock is opened from the menu; only then is the book
        // detail reloaded, and the flag is cleared either way.
        ReadTimeManager.getInstance().bookId = mPresenter.bookId;  // 重新绑定书籍ID
        if (needsRefresh) {
            // 从批量解锁页返回，重新加载章节内容
            mPresenter.loadBookDetail(chapterIndex);
        }
        needsRefresh = false;
        refreshReader();           // 应用最新的阅读器配置
        mPresenter.fetchAccountBalance();
        mPresenter.loadBonusUnlockState();
    }

    public final void initAdapter() {
        adapter = new PageAdapter();
    }

    public final void setupPageView() {
        // 应用存储的页面模式和阅读器样式
        int pageMode = ReaderSettings.getInstance().getPageModePref();
        mPageView.setPageModeValue(pageMode);
        // Mode 1 hides both header and footer; every other mode shows them.
        mPageHeader.setVisibility(pageMode == 1 ? View.GONE : View.VISIBLE);
        mPageFooter.setVisibility(pageMode != 1 ? View.VISIBLE : View.GONE);
        applyReaderStyle(); // 应用样式（背景色、字体颜色等）

        // 设置页面手势事件监听
        mPageView.setOnPageGestureListener(new BookPageView.PageEventListener() {
            @Override
            public void onPageScrolled(int dx, int dy) {
                try {
                    // 只在该页面模式下根据滑动方向切换页脚显示
                    if (ReaderSettings.getInstance().getPageModePref() != 0 || dx == 0)
                        return;

                    // Only horizontal swipes in page mode 0 from a normal page get past the
                    // checks; the footer then follows the neighbour page being swiped toward.
                    TxtPage currentActivity = adapter.getItem(lastVisiblePosition);
                    if (currentActivity == null || currentActivity.getPageType() == 1) {
                        return;
                    }

                    // dx > 0 checks the next page and dx < 0 the previous one; a missing neighbour
                    // leaves the footer as it is.
                    TxtPage nextChapter = adapter.getItem(lastVisiblePosition + 1);
                    if (nextChapter != null && dx > 0) {
                        if (nextChapter.getPageType() == 1) {
                            mPageFooter.setVisibility(View.GONE);
                        } else {
                            mPageFooter.setVisibility(View.VISIBLE);
                        }
                    }

                    TxtPage prevChapter = adapter.getItem(lastVisiblePosition - 1);
                    if (prevChapter != null && dx < 0) {
                        if (prevChapter.getPageType() == 1) {
                            mPageFooter.setVisibility(View.GONE);
                        } else {
                            mPageFooter.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onPageFlipped(int position, boolean nextLoad) {
                try {
                    LogUtils.d("read_module", "onPageForceScroll position = " + position + " isNext = " + nextLoad);
                    // A forced flip past the window reloads the whole window from the chapter at
                    // that position, unless the book is already at its last (forward) or first
                    // (backward) chapter, and then resets the presenter's loading flags.
                    if (nextLoad) {
                        if (!mPresenter.isLastChapter()) {
                            TxtPage curChapter = adapter.getItem(position);
                            if (curChapter != null) {
                                LogUtils.d("read_module", "onPageForceScroll nextLoad curChapter = " + curChapter.getChapterNum());
                                showEmptyErrorView("", EmptyErrorView.SHOW_LOADING_TRANSPARENT);
                                mPresenter.loadInitialChapters(curChapter.getChapterNum());
                                mPresenter.resetLoadingFlags();
                            }
                        }
                    } else {
                        if (!mPresenter.isFirstChapter()) {
                            TxtPage curChapter = adapter.getItem(position);
                            if (curChapter != null) {
                                LogUtils.d("read_module", "onPageForceScroll prevLoad curChapter = " + curChapter.getChapterNum());
                                showEmptyErrorView("", EmptyErrorView.SHOW_LOADING_TRANSPARENT);
                                mPresenter.loadInitialChapters(curChapter.getChapterNum());
                                mPresenter.resetLoadingFlags();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPageEdgeReached(int position, boolean nextLoad) {
                if (nextLoad) {
                    // With no pages loaded, reaching the end edge does nothing.
                    if (adapter.getItems().isEmpty()) {
                        return;
                    }

                    if (mPresenter.isLastChapter()) {
                        // 已经是最后一章，打开书尾页面
                        if (mPageView.isAutoRead()) {
                            mPageView.setAutoRead(false);
                        }
                        RkTailChaptersActivity.start(ReadUIActivity.this, mPresenter.bookDetail);
                    } else if (!adapter.isUnlockType(position)) {
                        showEmptyErrorView("", EmptyErrorView.SHOW_LOADING_TRANSPARENT);
                        mPresenter.loadNextPage();
                    }
                } else {
                    // Nothing loads at the start edge; the first chapter only shows a toast.
                    if (mPresenter.isFirstChapter()) {
                        UiUtils.showToastById(R.string.chapters_txt_had_first_page);
                    }
                }
            }

            @Override
            public void onPageSettled(int position, boolean nextLoad) {
                if (mPageView == null){
                    return;
                }

                // The page at position is dereferenced without a null check, so position must hold
                // a page.
                lastVisiblePosition = position;
                // 更新阅读任务进度
                readTaskProgressView.onReadTaskChanged(adapter.getItem(position));
                chapterIndex = adapter.getItem(position).getChapterNum();

                // 更新当前阅读进度
                if (ReadTimeReporter.getInstance().bookDetails != null) {
                    // The reporter receives the chapter number as progress and the page's
                    // in-chapter progress as percent.
                    ReadTimeReporter.getInstance().bookDetails.setProgress(chapterIndex);
                    ReadTimeReporter.getInstance().bookDetails.setPercent(adapter.getItem(position).getProgress());
                }

                mPresenter.loadChapterPreview(chapterIndex, false);

                // 更新页面头部显示（标题和页面标签）
                LogHelper.log("Bag onNextPage position ::" + position);
                refreshPageHeader(position);

                // Moving forward onto the first page of the next chapter, or backward onto the
                // last page of the previous one, extends the window in that direction.
                if (nextLoad) {
                    // 检查是否需要加载更多内容
                    if (mPresenter.isFirstPageInNextChapter(position)) {
                        Analytics.trackChapterLoad();
                        mPresenter.loadNextPage();
                    }
                } else {
                    if (mPresenter.isLastPageInPrevChapter(position)) {
                        Analytics.trackChapterLoad();
                        mPresenter.loadPrevPage();
                    }
                }
            }
            @Override
            public void onPageChanged(int position, boolean nextLoad) {
                if (mPageView == null) {
                    return;
                }
                if (adapter.getItems().isEmpty()) {
                    return;
                }

                // 自动阅读时滑到需要解锁的章节
                if (adapter.isUnlockType(position) && mPageView.isAutoRead()) {
                    // Auto read stops at an unlock page. The selection falls back to the page
                    // before it when that page is normal (type 0): reaching position 10 selects 9,
                    // and position 0 stays at 0.
                    int prevPosition = position - 1;
                    int continueAutoPosition = Math.max(0, prevPosition);
                    TxtPage continueAutoChapter = adapter.getItem(continueAutoPosition);
                    if (continueAutoChapter != null && continueAutoChapter.getPageType() == 0) {
                        mPageView.lastSelectedPosition = continueAutoPosition;
                    }else {
                        mPageView.lastSelectedPosition = position;
                    }
                    mPageView.setAutoRead(false);
                    // 中断自动滚动
                    mPageView.stopScroll();

                    // After scrolling stops the check repeats; when the previous page is not
                    // normal, lastVisiblePosition moves onto the unlock page instead.
                    int curPosition = Math.max(0, prevPosition);
                    TxtPage curActivity = adapter.getItem(curPosition);
                    if (curActivity != null && curActivity.getPageType() == 0) {
                        mPageView.lastSelectedPosition = curPosition;
                    }else {
                        lastVisiblePosition = position;
                    }

                    // 恢复自动阅读前的页面模式
                    if (ReaderSettings.getInstance().getPageModePref() != ReaderSettings.getInstance().getPageMode()) {
                        // When the preferred and stored modes differ, the stored mode is written
                        // back and the view switches by the resulting preference: simulation for
                        // 1, page mode otherwise.
                        ReaderSettings.getInstance().setPageMode(ReaderSettings.getInstance().getPageMode());
                        if (ReaderSettings.getInstance().getPageModePref() == 1) {
                            mPageView.switchToSimulationMode(ReaderSettings.getInstance().getPageModePref());
                        } else {
                            mPageView.switchToPageMode(ReaderSettings.getInstance().getPageModePref(), true);
                        }
                    }
                    TxtPage chapter = adapter.getItem(position);
                    chapterIndex = chapter.getChapterNum();

                    // 更新阅读进度
                    if (ReadTimeReporter.getInstance().bookDetails != null) {
                        ReadTimeReporter.getInstance().bookDetails.setProgress(chapterIndex);
                        ReadTimeReporter.getInstance().bookDetails.setPercent(chapter.getProgress());
                    }
                    // Returns after the toast, so there is no preview, header refresh or
                    // preloading for the unlock page.
                    UiUtils.showToast(getString(R.string.chapters_please_unlock));
                    return;
                }

                TxtPage currentChapter = adapter.getItem(position);
                // 检查是否为解锁页，控制页面底部显示
                if (currentChapter.getPageType() == 1) {
                    if (mPageFooter.getVisibility() != View.GONE) {
                        mPageFooter.setVisibility(View.GONE);
                    }
                } else {
                    if (mPageFooter.getVisibility() != View.VISIBLE) {
                        mPageFooter.setVisibility(View.VISIBLE);
                    }
                }

                chapterIndex = currentChapter.getChapterNum();

                // 更新当前阅读进度
                if (ReadTimeReporter.getInstance().bookDetails != null) {
                    ReadTimeReporter.getInstance().bookDetails.setProgress(chapterIndex);
                    ReadTimeReporter.getInstance().bookDetails.setPercent(currentChapter.getProgress());
                }

                mPresenter.loadChapterPreview(chapterIndex, false);

                // 更新阅读任务进度
                readTaskProgressView.onReadTaskChanged(currentChapter);

                lastVisiblePosition = position;
                LogHelper.log("Bag onPageSelected position ::" + position);
                refreshPageHeader(position);

                if (nextLoad) {
                    // 滑到下一章的第一页，预加载下一章
                    if (mPresenter.isFirstPageInNextChapter(position)) {
                        Analytics.trackChapterLoad();
                        mPresenter.loadNextPage();
                    }
                } else {
                    // 滑回上一章的最后一页，预加载上一章
                    if (mPresenter.isLastPageInPrevChapter(position)) {
                        Analytics.trackChapterLoad();
                        mPresenter.loadPrevPage();
                    }
                }
            }

            /**
             * 显示菜单
             */
            @Override
            public void onCenterTapped() {
                // Shelf state counts as false while the book detail has not loaded.
                mPageMenu.showMenu(mPresenter.bookDetail != null && mPresenter.bookDetail.isOnBookshelf());
            }
        });

        // 设置自动阅读状态监听
        mPageView.setOnAutoReadStateChangeListener(this::applyAutoReadMode);

        // The unlock listener is set on the adapter before the adapter is attached to the view.
        adapter.setUnlockListener(new ChapterUnlockListener(this)); // 设置解锁监听器
        mPageView.setAdapter(adapter);
    }

    public final void setupReadTaskProgress() {
        readTaskProgressView.setImmersionBar(immersionHelper.getImmersionBar());
    }

    /**
     * 当前页是否为解锁页
     */
    public final Boolean isLockedChapter() {
        // Only the page at lastVisiblePosition is checked; a missing page counts as not locked.
        TxtPage chapter = adapter.getItem(lastVisiblePosition);
        if (chapter != null && chapter.getPageType() == 1) {
            return true;
        }
        return false;
    }

    /**
     * True when the current page is normal (type 0), or when, in page mode 2 past position 0, the
     * previous page is normal. An exception in the first check returns false; an exception in the
     * second keeps the first result.
     */
    public final boolean isPrevChapterFree() {
        boolean b;
        try {
            if (mPageView==null)return false;
            b = (2 == mPageView.getPageMode())
                    && (lastVisiblePosition > 0) && adapter.getItem(lastVisiblePosition - 1).getPageType() == 0;
        } catch (Exception e) {
            return false;
        }
        try {
            if (lastVisiblePosition >= 0) {
                TxtPage txtPage = adapter.getItem(lastVisiblePosition);
                b = b || txtPage.getPageType() == 0;
            }
            return b;
        } catch (Exception e) {
            return b;
        }

    }

    /**
     * 配置页面菜单
     */
    public final void setupPageMenu() {
        mPageMenu.setImmersionBar(immersionHelper.getImmersionBar());

        // 设置菜单项事件监听
        mPageMenu.setMenuAction(new BookPageMenu.BookPageMenuListener() {
            @Override
            public void onBackClick() {
                finish(); // 返回操作直接关闭当前Activity
            }

            @Override
            public void onContentClick() {
                mPresenter.addToBookshelf();
            }

            @Override
            public void onBottomOptionClick() {
                // The catalog opens only once the book detail has loaded, with dark mode, the
                // catalogue list and the current chapter as its selection.
                BookDetailsBean bookDetails = mPresenter.bookDetail;
                if (bookDetails != null) {
                    // 初始化目录抽屉数据和选中章节
                    mCatalogView.setInfo(
                            ReaderSettings.getInstance().isDarkMode(),
                            bookDetails,
                            bookDetails.getCatalogues(),
                            mPresenter.getCurrentChapterIndex(),
                            true
                    );
                    // 打开侧滑抽屉
                    mDrawerLayout.openDrawer(Gravity.START);
                }
            }

            @Override
            public void onSettingIntChanged(int size) {
                // Text size, scale and font changes are refused on unlock pages; otherwise the
                // style is stored and the chapter window is rebuilt with the new metrics.
                if (isLockedChapter()) {
                    UiUtils.showToast(getString(R.string.chapters_please_unlock));
                    return;
                }
                mPageMenu.setSettingIntValue(size);
                PageStyle.getInstance().setTextSize(size);
                mPresenter.rebuildChapterWindow();
            }

            @Override
            public void onSettingFloatChanged(float height) {
                if (isLockedChapter()) {
                    UiUtils.showToast(getString(R.string.chapters_please_unlock));
                    return;
                }
                mPageMenu.setSettingFloatValue(height);
                PageStyle.getInstance().setTextScale(height);
                mPresenter.rebuildChapterWindow();
            }

            @Override
            public boolean onSettingIntercepted(int font) {
                if (isLockedChapter()) {
                    UiUtils.showToast(getString(R.string.chapters_please_unlock));
                    // Returns false on unlock pages and true once the font is applied.
                    return false;
                }
                ReaderSettings.getInstance().setTextFont(font);
                PageStyle.getInstance().setTypeface(font);
                mPresenter.rebuildChapterWindow();
                return true;
            }

            @Override
            public void onSettingBack() {
                // 应用样式，刷新视图
                applyReaderStyle();
                adapter.notifyDataSetChanged(); // 通知适配器更新UI
            }

            @Override
            public void onMenuHidden() {
                applyReaderStyle();
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onSettingOptionSelected(int mode) {
                // Menu mode changes pass clearAppearanceCache false, so the whole chapter window
                // is rebuilt.
                applyPageMode(mode, false);
            }

            /**
             * 自动阅读
             */
            @Override
            public void onSettingDismissed() {
                if (isLockedChapter()) {
                    UiUtils.showToast(getString(R.string.chapters_please_unlock));
                    return;
                }
                // 切到模式2，并自动滚动
                ReaderSettings.getInstance().setPreviousPageMode(ReaderSettings.getInstance().getPageModePref());
                // The current preference is saved as the previous mode first; switching to mode 2,
                // repositioning and rebuilding happen only when the view is not already in mode 2.
                if (mPageView.getPageMode() != 2) {
                    ReaderSettings.getInstance().setPageMode(2);
                    mPageView.resetPageMode();
                    int selectedPosition = mPageView.getLastSelectedPosition();
                    mPageView.scrollToItem(selectedPosition);
                    mPresenter.rebuildChapterWindow();
                }

                // Header and footer follow the stored preference, and auto read starts after that.
                mPageHeader.setVisibility(ReaderSettings.getInstance().getPageModePref() == 1 ? View.GONE : View.VISIBLE);
                mPageFooter.setVisibility(ReaderSettings.getInstance().getPageModePref() != 1 ? View.VISIBLE : View.GONE);
                mPageView.setAutoRead(true);
            }

            @Override
            public void onTopMenuOptionClick() {
                if (mPageMenu != null) {
                    mPageMenu.hideMenus();
                }
                // Batch unlock opens from the current chapter and sets needsRefresh, so onRestart
                // reloads the book detail on return.
                Intent intent = new Intent(ReadUIActivity.this, RkBatchLockChaptersActivity.class)
                        .putExtra("RkBatchLockChaptersActivity.booId", mPresenter.bookId)
                        .putExtra("RkBatchLockChaptersActivity.startChapter", mPresenter.getCurrentChapterIndex());
                startActivity(intent);
                needsRefresh = true;
            }

            @Override
            public void onTopOptionClick() {
                // 显示更多操作对话框
                if (bonusDialog != null && !bonusDialog.isShowing()) {
                    // Shown only when not already open, with dark mode and the free flag computed
                    // at tap time rather than at construction.
                    bonusDialog.showWithNight(ReaderSettings.getInstance().isDarkMode(), isPrevChapterFree());
                }
            }
        });
    }

    /**
     * 自动阅读停止后恢复之前的页面模式
     */
    private void applyAutoReadMode(boolean running) {
        try {
            // Acts only when auto read stops with a stored mode other than 2; that mode is written
            // back and applied with clearAppearanceCache true, which refreshes the current page
            // instead of rebuilding the window.
            if (!running && ReaderSettings.getInstance().getPageMode() != 2) {
                int previousPageMode = ReaderSettings.getInstance().getPageMode();
                ReaderSettings.getInstance().setPageMode(previousPageMode);
                applyPageMode(previousPageMode, true);
            }
        }  catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void setupDrawer() {
        // 禁用手势侧滑，只能通过菜单打开
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        // 监听抽屉开关，动态启用/禁用手势交互
        mDrawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                // 启用抽屉交互
                mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                // 拦截点击，防止穿透到下层
                drawerView.setClickable(true);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                // 禁用抽屉交互
                mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            }

            @Override
            public void onDrawerStateChanged(int newState) {
            }
        });

        // A tap on the catalog view itself closes the drawer.
        mCatalogView.setOnClickListener(this::closeDrawerOnClick);

        mCatalogView.setCatalogViewAction(new DrawerLayoutCatalogView.CatalogViewAction() {
            @Override
            public void onItemClick(CataloguesBean bean) {
                // 关闭侧滑抽屉
                if (mDrawerLayout != null) {
                    mDrawerLayout.closeDrawers();
                }

                // 隐藏菜单
                if (mPageMenu != null) {
                    mPageMenu.hideMenus();
                }

                if (bean != null) {
                    // 加载选中的章节内容
                    chapterIndex = bean.chapter;
                    if (chapterIndex < 1) {
                        chapterIndex = 1;
                    }
                    if (mPresenter != null) {
                        showLoadingDialog();
                        mPresenter.loadInitialChapters(chapterIndex);
                    }
                }
            }

            @Override
            public void onDetailClick() {
                if (mDrawerLayout != null) {
                    mDrawerLayout.closeDrawers();
                }
                // 跳转到书籍详情页面
                Bundle bundle = new Bundle();
                // The book id is re-read from the launch intent, not taken from the presenter.
                bundle.putInt("book_id", getIntent().getIntExtra("book_id", -1));
                ActivityNavigator.startActivityWithExtras(ReadUIActivity.this, MkDetailChaptersActivity.class, bundle);
            }
        });
    }

    private void closeDrawerOnClick(View view) {
        if (mDrawerLayout != null) {
            mDrawerLayout.closeDrawers();
        }
    }

    public static void noopClick(View dialogInterface, View dialog1) {
    }

    /**
     * The dark and free flags are fixed at construction; onTopOptionClick passes fresh values each
     * time it shows the dialog.
     */
    public final void initBonusDialog() {
        // 创建更多操作对话框
        bonusDialog = new BookMoreDialog(
                this,
                mPresenter.bookId,
                ReaderSettings.getInstance().isDarkMode(),
                isPrevChapterFree()
        );

        // 设置对话框事件回调
        bonusDialog.setMoreActionListener(new BookMoreDialog.OnMoreActionListener() {

            @Override
            public void onShareClick() {
                shareBook();
            }

            @Override
            public void onAutoUnlockChanged(boolean z) {
                // The toggle value z is not read; enableAutoUnlock always gets the current chapter
                // index and 0.
                mPresenter.enableAutoUnlock(mPresenter.getCurrentChapterIndex(), 0);
            }
        });
    }

    public final void shareBook() {
        if (mPresenter.bookDetail != null) {
            // 显示书籍分享对话框
            new XShare.Builder(this)
                    .setBookDetails(mPresenter.bookDetail)
                    .setDarkMode(ReaderSettings.getInstance().isDarkMode())
                    .createDialog()
                    .show();
        }
    }

    /**
     * 应用阅读器样式（背景、字体颜色等）
     */
    public final void applyReaderStyle() {
        try {
            // The steps run in order, and an exception stops the rest; for example, a background
            // failure skips the text color, footer and task-view theme.
            immersionHelper.getImmersionBar().statusBarDarkFont(false).init();
            applyBackground();  // 应用背景主题
            PageStyle.getInstance().applyTextColor();  // 更新样式配置
            applyFooterTextColor();  // 应用页脚文本颜色
            readTaskProgressView.applyTheme(); // 应用到阅读任务进度视图

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 应用页脚文本颜色
     */
    public final void applyFooterTextColor() {
        try {
            BookBackgroundBean info = ReaderSettings.getInstance().getPageStyle();
            int footerTextColor;
            // Image backgrounds use their own text color; color backgrounds use the day resource
            // when the dark flag is 0 and the night font color otherwise. Alpha 0.4 is set in
            // finally, so a failed parse still leaves the footer dimmed.
            if (info.getBackgroundType() == BookBackgroundBean.BookBackgroundType.BACKGROUND_IMAGE) {
                // 图片背景
                BookBackgroundBean.BackgroundImage bsi = info.getBackgroundImage();
                footerTextColor = Color.parseColor(bsi.getBgTextColor());
            } else {
                // 纯色背景
                BookBackgroundBean.BackgroundColor bsc = info.getBackgroundColor();
                if (bsc.getBgDarkMode() == 0) {
                    footerTextColor = androidx.core.content.ContextCompat.getColor(Utils.getApp(), R.color.chapters_book_read_color);
                } else {
                    footerTextColor = Color.parseColor(BookBackgroundManager.getInstance().getNightFontHex(bsc));
                }
            }
            tvProgressFooter.setTextColor(footerTextColor);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            tvProgressFooter.setAlpha(0.4f);
        }
    }

    /**
     * 应用背景主题（支持纯色和图片背景）
     */
    public final void applyBackground() {
        try {
            // 获取当前背景样式信息
            BookBackgroundBean info = ReaderSettings.getInstance().getPageStyle();
            int textColor;

            if (info.getBackgroundType() == BookBackgroundBean.BookBackgroundType.BACKGROUND_IMAGE) {
                // 处理图片背景
                BookBackgroundBean.BackgroundImage bsi = info.getBackgroundImage();
                // The image loads asynchronously, so the title color below is set before the
                // bitmap arrives. The title alpha is forced to 0.4 in finally even on failure.
                com.bumptech.glide.Glide.with(ivBackground)
                        .asBitmap()
                        .load(bsi.getBgImg())
                        .into(new com.bumptech.glide.request.target.CustomTarget() {
                            @Override
                            public void onLoadCleared(Drawable placeholder) {
                            }

                            /**
                             * 图片加载成功时的回调
                             * @param resource
                             * @param transition
                             */
                            @Override
                            public void onResourceReady(Object resource, com.bumptech.glide.request.transition.Transition transition) {
                                onBitmapReady((Bitmap) resource, transition);
                            }

                            public void onBitmapReady(Bitmap resource, com.bumptech.glide.request.transition.Transition transition) {
                                try {
                                    // 将图片设置到背景ImageView
                                    ivBackground.setImageBitmap(resource);
                                    // Capture is posted so it runs after the bitmap has been laid
                                    // out in the view.
                                    ivBackground.post(() -> captureBackground(resource));
                                } catch (Exception e) {
                                    // If setting the image fails, the footer gets the full image
                                    // instead.
                                    footBg.setImageBitmap(resource);
                                }
                            }

                            private void captureBackground(Bitmap resource) {
                                // 视图布局完成后再处理
                                int width = ivBackground.getWidth();
                                int height = ivBackground.getHeight();
                                // 将背景View转换为Bitmap
                                Bitmap bitmap = com.blankj.utilcode.util.ConvertUtils.view2Bitmap(ivBackground);
                                // Posted again so the footer's height is known. The crop takes the
                                // bottom footerHeight rows, so a 2000 px view with a 120 px footer
                                // gives rows 1880 to 2000.
                                mPageFooter.post(() -> applyFooterBackground(bitmap, height, width, resource));
                            }

                            private void applyFooterBackground(Bitmap bitmap, int height, int width, Bitmap resource) {
                                try {
                                    // 获取页脚高度
                                    int footerHeight = mPageFooter.getHeight();
                                    // 裁剪背景图（底部区域）
                                    Bitmap finalBitmap = ImageUtils.clip(bitmap, 0, height - footerHeight, width, footerHeight);
                                    // 设置裁剪后的图片到页脚背景
                                    footBg.setImageBitmap(finalBitmap);
                                } catch (Exception e) {
                                    // 备用方案：使用原始图片
                                    footBg.setImageBitmap(resource);
                                }
                            }
                        });
                // 解析文本颜色
                textColor = Color.parseColor(bsi.getBgTextColor());

            } else {
                // 处理纯色背景
                BookBackgroundBean.BackgroundColor bsc = info.getBackgroundColor();
                // Solid backgrounds fill the page and the footer with the same color, so no
                // cropping is needed.
                String colorHex = BookBackgroundManager.getInstance().getBackgroundHex(bsc);

                // 设置纯色背景
                ivBackground.setImageDrawable(new ColorDrawable(Color.parseColor(colorHex)));
                footBg.setImageDrawable(new ColorDrawable(Color.parseColor(colorHex)));

                // 根据背景类型设置文本颜色
                if (bsc.getBgDarkMode() == 0) {
                    textColor = androidx.core.content.ContextCompat.getColor(Utils.getApp(), R.color.chapters_book_read_color);
                } else {
                    textColor = Color.parseColor(BookBackgroundManager.getInstance().getNightFontHex(bsc));
                }
            }

            // 应用文本颜色到标题
            tvPageHeaderTitle.setTextColor(textColor);

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            tvPageHeaderTitle.setAlpha(0.4f);
        }
    }

    public final void applyPageMode(int pageMode, boolean clearAppearanceCache) {
        // Mode 1 hides header and footer and uses the simulation switch; other modes use
        // switchToPageMode.
        mPageHeader.setVisibility(pageMode == 1 ? View.GONE : View.VISIBLE);
        mPageFooter.setVisibility(pageMode != 1 ? View.VISIBLE : View.GONE);

        if (1 != pageMode) {
            mPageView.switchToPageMode(pageMode, true);
        } else {
            mPageView.switchToSimulationMode(pageMode);
        }

        // The position is read after the switch and re-applied so the same page stays selected.
        int position = mPageView.getLastSelectedPosition();  // 记录当前阅读位置
        mPageView.scrollToItem(position);
        LogUtils.d("read_module", "_upPageMode rebuildPosition :: " + position);

        // true (after auto read) only refreshes the current page; false (menu changes) rebuilds
        // the chapter window.
        if (clearAppearanceCache) {
            mPresenter.refreshCurrentPage();
        } else {
            mPresenter.rebuildChapterWindow();  // 重建三章数据
        }

        // 显示该模式的阅读引导
        if (2 != pageMode && ReaderSettings.getInstance().isHorizontalGuideTips()) {
            // Mode 2 never shows a guide; other modes show it while the horizontal guide flag is
            // set.
            mBookGuideView.showGuide(pageMode);
        }
    }

    /**
     * 处理支付反馈结果
     */
    private void onUnlockResult(int bookId, String code) {
        if (this.mPresenter != null) {
            mPresenter.submitFeedback(bookId, code);
        }
    }

    public final void showPayFeedbackDialog() {
        PayFeedbackDialog feedbackDialog = new PayFeedbackDialog(this, ReaderSettings.getInstance().isDarkMode());
        feedbackDialog.setListener(this::onUnlockResult);
        // The dialog is built but shown only while config_vest is false or absent.
        if (!UserPrefs.getBoolean2("config_vest", false)) {
            feedbackDialog.show();
        }
    }

    public final void onPurchaseSuccess() {
        showPaySuccessDialog();
        // The success dialog shows even without a presenter; only the refresh depends on the
        // presenter.
        if (mPresenter == null) {
            return;
        }
        mPresenter.refreshAfterPurchase();
    }

    public final void showPaySuccessDialog() {
        new PaySuccessDialog(this, ReaderSettings.getInstance().isDarkMode(), R.string.chapters_you_have_successfully_purchased_coins).show();
    }

    /**
     * 加载超时监测，超时后按剩余次数重试
     */
    public final void scheduleTimeout(int retryCount) {
        // Each call replaces loadDisposable with a new 8-second timer that is not tied to the
        // lifecycle, so onLoadInitialSuccess or onDestroy has to dispose it.
        loadDisposable = Observable.timer(8000L, TimeUnit.MILLISECONDS)
                .compose(RxTransformers.getIoToMain())
                .subscribe(result -> onTimeout(retryCount, (Long) result));
    }

    private void onTimeout(int retryCount, Long result) {
        // A retryCount of 1 reloads at 8 s and reschedules with 0, which shows the error view at
        // 16 s; a retryCount of 0 shows the error at 8 s.
        if (retryCount > 0) {
            if (mPresenter.isChapterWindowReady()) {
                mPresenter.loadNextPage();
            } else {
                mPresenter.loadBookDetail(chapterIndex);
            }
            scheduleTimeout(retryCount - 1);
        } else {
            showEmptyErrorView("", EmptyErrorView.SHOW_ERROR_VIEW);
        }
    }

    public final void loadBatchUnlockButton() {
        // Bound to the activity scope; errors go to the shared handler, and a null result leaves
        // the menu button unchanged.
        ServiceManager.getInstance().getService().getBatchUnlockButton(mPresenter.bookId)
                .compose(PageLoaderBridge.getInstance().asLoader())
                .compose(MainScheduler.transformer())
                .as(RxTransformers.scopeFor(this))
                .subscribe(result -> applyBatchUnlockButton((BatchUnlockButton) result), e -> RxTransformers.handleError((Throwable) e));
    }

    private void applyBatchUnlockButton(BatchUnlockButton result) {
        if (result != null) {
            mPageMenu.setBatchUnlockButton(result);
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer first and otherwise finishes; with no drawer layout it does
        // nothing.
        if (mDrawerLayout != null && !mDrawerLayout.isDrawerOpen(mCatalogView)) {
            finish();
        } else {
            if (mDrawerLayout != null) {
                mDrawerLayout.closeDrawers();
            }
        }
    }

    /**
     * The keys must match those read in createPresenter: book_id and book_chapter.
     */
    public static void start(Context context,int bookId,int chapterNum) {
        Bundle bundle = new Bundle();
        bundle.putInt("book_id", bookId);
        bundle.putInt("book_chapter", chapterNum);
        ActivityNavigator.startActivityWithExtras(context, ReadUIActivity.class, bundle);
    }

    // ====================== 事件处理 ======================

    /**
     * 处理书籍批量下载状态变化事件
     *
     * @param response 书籍批量下载状态消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownloadStateChange(String response) {
        // 批量下载完成
        if (TextUtils.equals(response, "BOOK_BATCH_DOWNLOADED")) {
            // BOOK_BATCH_DOWNLOADED turns the menu's downloading state off and
            // BOOK_BATCH_DOWNLOADING turns it on; any other string is ignored.
            mPageMenu.setDownloadState(false);
        }
        // 批量下载中
        else if (TextUtils.equals(response, "BOOK_BATCH_DOWNLOADING")) {
            mPageMenu.setDownloadState(true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBookFinishEvent(BookFinishEvent re) {
        if (mPresenter != null && mPresenter.bookDetail != null) {
            // The reader of the finished book closes.
            if (mPresenter.bookDetail.getBookId() == re.bookId) {
                finish();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddToLibraryEvent(BookStatusEvent re) {
        if (mPresenter == null || mPresenter.bookDetail == null) return;
        // Keeps the cached shelf flag in step with posted changes, including the event
        // addToLibrarySuccess posts itself.
        if (mPresenter.bookDetail.getBookId() == re.bookId) {
            mPresenter.bookDetail.setOnBookshelf(re.onBookshelf);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNovelModify(Object re) {
        // Takes any posted object and compares its toString with BOOK_AUTO_UNLOCK_CHANGE,
        // refetching unlock info on a match.
        if (TextUtils.equals(re.toString(), "BOOK_AUTO_UNLOCK_CHANGE")) {
            mPresenter.fetchUnlockInfo();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayRefreshEvent(RefreshUserEvent event) {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Release errors are swallowed so the dialog dismiss and timer disposal below still
            // run.
            releaseViews();
        } catch (Exception e) {
        }
        // 清理资源
        if (bonusDialog != null && bonusDialog.isShowing()) {
            bonusDialog.dismiss();
        }
        if (loadDisposable != null && !loadDisposable.isDisposed()){
            loadDisposable.dispose();
        }
    }

    public final void initRewardTask() {
        BannerPresenter readUIBanner = new BannerPresenter(new ReadUIViewDelegate(this));
        readUIBanner.loadBanner();
    }

    public void refreshTxtChapters(ChapterCache result) {
        // Joins previous, current and next chapter pages in that order, skipping null parts. With
        // 10, 12 and 8 pages, the current chapter occupies positions 10 to 21.
        List<TxtPage> chapters = new ArrayList<>();

        // 添加前一章
        if (result.getPrevChapter() != null) {
            chapters.addAll(result.getPrevChapter());
        }

        // 添加当前章
        if (result.getCurChapter() != null) {
            chapters.addAll(result.getCurChapter());
        }

        // 添加后一章
        if (result.getNextChapter() != null) {
            chapters.addAll(result.getNextChapter());
        }

        // 更新适配器
        adapter.setData(mPresenter.bookDetail, chapters);

        // The style is reapplied after every data change, which also reloads the background image.
        applyReaderStyle();
    }

    public static void ignoreErrorSilently(Throwable e) {
        // ignore
    }

}
