/*
 * Shows the batch-unlock options for one book from a start chapter, lets the user pick one, and
 * either asks the presenter to unlock it or opens the coin purchase screen when the stored coin
 * balance is too low. onCreate takes the book id and start chapter from saved state or the intent,
 * then starts the list load and an account fetch. The presenter answers through the
 * BatchUnlockView methods, such as showBatchUnlockList and batchUnlockSuccess. Balances are read
 * from UserPrefs keys "balance_coin" and "balance_bonus", and refreshSummary redraws the cost,
 * balance and button label from the selected option.
 */
package com.teltavik.chapters.page_chapters.book_chapters;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.Utils;
import com.teltavik.chapters.R;
import com.teltavik.chapters.base_chapters.mvp_chapters.BaseMvpActivity;
import com.teltavik.chapters.base_chapters.network_chapters.response.HttpResponse;
import com.teltavik.chapters.base_chapters.widgets_chapters.EmptyErrorView;
import com.teltavik.chapters.page_chapters.book_chapters.bean.UnlockConsume;
import com.teltavik.chapters.page_chapters.me_chapters.TpPayActivity;
import com.teltavik.chapters.page_chapters.me_chapters.bean.AccountBean;

import chapters.adapter.BatchUnlockAdapter;
import app.analytics.Analytics;
import app.analytics.TrackEvent;
import app.api.ServiceManager;
import app.reader.chapters.BatchUnlockPresenter;
import app.reader.chapters.BatchUnlockPresenterImpl;
import app.reader.chapters.BatchUnlockView;
import app.widget.PayFeedbackDialog;
import app.widget.PaySuccessDialog;
import app.loader.PageLoaderBridge;
import androidx.core.content.ContextCompat;
import app.reader.ReaderSettings;
import app.ui.ErrorViewHelper;
import app.util.ActivityNavigator;
import app.util.UiUtils;
import app.util.UserPrefs;

import java.util.List;
import java.util.Locale;

/**
 * 批量解锁弹框
 */
public class RkBatchLockChaptersActivity extends BaseMvpActivity<BatchUnlockPresenter> implements BatchUnlockView {

    /**
     * Serves as both the intent extra name and the saved-state key for the book id, so onCreate
     * and onSaveInstanceState read and write the same entry.
     */
    public static final String EXTRA_BOOK_ID = "RkBatchLockChaptersActivity.booId";
    public static final String EXTRA_START_CHAPTER = "RkBatchLockChaptersActivity.startChapter";

    @BindView(R.id.empty_error_view)
    EmptyErrorView mEmptyErrorView;
    @BindView(R.id.rv_batch_unlock_list)
    RecyclerView mUnlockList;
    @BindView(R.id.tv_cost_coins)
    TextView mCostCoins;
    @BindView(R.id.tv_balance)
    TextView mBalance;
    @BindView(R.id.tv_submit)
    TextView mSubmit;
    @BindView(R.id.cl_content)
    ConstraintLayout clContent;
    @BindView(R.id.tv_download)
    TextView tvDownload;
    @BindView(R.id.tv_start)
    TextView tvStart;
    @BindView(R.id.tv_coins)
    TextView tvCoins;
    @BindView(R.id.tip)
    TextView tip;

    public BatchUnlockAdapter adapter;

    /**
     * bookId and startChapter are 0 when neither saved state nor the intent carries them, and that
     * 0 is still passed to the presenter.
     */
    public int bookId;
    public int startChapter;
    /**
     * Read per book in onCreate and handed to the presenter on every summary refresh and after a
     * coin purchase.
     */
    public boolean autoUnlock;
    // 是否有刷新页面
    public boolean hasPendingRefresh = false;

    @Override
    public void initContentView() {
        setContentView(R.layout.chapters_activity_batch_unlock);
    }

    @Override
    public void onAfterCreate() {
        // Retry repeats the same list request with the current bookId and startChapter.
        mEmptyErrorView.getBtnAction().setOnClickListener(this::onRetryClick);

        // Shows the cached balance straight away; the account fetch started in onCreate replaces
        // it once it returns.
        int coin = UserPrefs.getInt2("balance_coin", 0);
        int bonus = UserPrefs.getInt2("balance_bonus", 0);
        mBalance.setText(getString(R.string.chapters_balance_coin, coin, bonus));
        // 列表
        adapter = new BatchUnlockAdapter(this) {
            @Override
            public void onSelectionChanged() {
                refreshSummary();
            }
        };
        mUnlockList.setLayoutManager(new LinearLayoutManager(this));
        // The dark-mode setting is read only here, so the list and the colors keep the mode that
        // was active when the screen was created.
        adapter.setNightMode(ReaderSettings.getInstance().isDarkMode());
        mUnlockList.setAdapter(adapter);

        applyTheme(ReaderSettings.getInstance().isDarkMode());
    }

    @Override
    public BatchUnlockPresenter createPresenter() {
        return new BatchUnlockPresenterImpl(this);
    }

    private void onRetryClick(View v) {
        mPresenter.loadBatchUnlockList(bookId, startChapter);
    }

    // 主题
    public final void applyTheme(boolean night) {
        // Night and day each set the same five views, so every themed view gets a color in either
        // mode.
        if (night) {
            clContent.setBackgroundColor(ContextCompat.getColor(this, R.color.chapters_book_catalog_bg_11_night));
            tvDownload.setTextColor(ContextCompat.getColor(this, R.color.chapters_white));
            tvCoins.setTextColor(ContextCompat.getColor(this, R.color.chapters_tv_catalog_total));
            mBalance.setTextColor(ContextCompat.getColor(this, R.color.chapters_color_resend_enable_false));
            tip.setTextColor(ContextCompat.getColor(this, R.color.chapters_tv_catalog_total));
        } else {
            clContent.setBackgroundColor(ContextCompat.getColor(this, R.color.chapters_white));
            tvDownload.setTextColor(ContextCompat.getColor(this, R.color.chapters_book_page_font));
            tvCoins.setTextColor(ContextCompat.getColor(this, R.color.chapters_color_resend_enable_false));
            mBalance.setTextColor(ContextCompat.getColor(this, R.color.chapters_tv_catalog_total));
            tip.setTextColor(ContextCompat.getColor(this, R.color.chapters_color_resend_enable_false));
        }
    }

    @OnClick(R.id.iv_close)
    public void close(View view) {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // containsKey decides the source: a restored bundle holding the book id wins, and any
        // other case falls back to the intent.
        if (savedInstanceState != null && savedInstanceState.containsKey(EXTRA_BOOK_ID)) {
            bookId = savedInstanceState.getInt(EXTRA_BOOK_ID);
            startChapter = savedInstanceState.getInt(EXTRA_START_CHAPTER);
        } else {
            bookId = getIntent().getIntExtra(EXTRA_BOOK_ID, 0);
            startChapter = getIntent().getIntExtra(EXTRA_START_CHAPTER, 0);
        }
        // 读取自动解锁标记
        autoUnlock = UserPrefs.getBoolean2("is_auto_unlock_" + bookId, false);

        // The list load and the account fetch run independently; whichever finishes calls
        // refreshSummary, which changes nothing until the list has a selection.
        mPresenter.loadBatchUnlockList(bookId, startChapter);
        fetchAccountInfo();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        fetchAccountInfo();
    }

    @Override
    public void onResume() {
        super.onResume();
        // hasPendingRefresh becomes true once a list has been shown, and nothing in this class
        // resets it, so every later resume reloads the list.
        if (hasPendingRefresh) {
            mPresenter.loadBatchUnlockList(bookId, startChapter);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putInt(EXTRA_BOOK_ID, bookId);
        outState.putInt(EXTRA_START_CHAPTER, startChapter);
    }

    @Override
    public void showEmptyErrorView(String title, String errorDesc) {
        ErrorViewHelper.showErrorView(this, title, errorDesc);
    }

    @Override
    public void showLoadingDialog() {
        // Loading reuses the empty/error view as a transparent overlay, and hiding it removes the
        // overlay entirely.
        mEmptyErrorView.setVisibility(View.VISIBLE);
        mEmptyErrorView.showEmptyView("",EmptyErrorView.SHOW_LOADING_TRANSPARENT);
    }

    @Override
    public void hideLoadingDialog() {
        mEmptyErrorView.setVisibility(View.GONE);
    }

    @Override
    public EmptyErrorView getErrorView() {
        return mEmptyErrorView;
    }

    @Override
    public void hideEmptyErrorView() {
        ErrorViewHelper.hideErrorView(this);
    }

    @Override
    public void showMessage(String message) {
        ErrorViewHelper.showMessageText(this, message);
    }

    public void showLoadingDialog(int messageRes) {
        ErrorViewHelper.showErrorCode(this, messageRes);
    }

    @Override
    public void showMessage(int messageRes) {
        ErrorViewHelper.showMessageCode(this, messageRes);
    }

    @Override
    public void showMessage(String message, int images) {
        ErrorViewHelper.showMessageIfNotNetwork(this, message, images);
    }

    @Override
    public void showBatchUnlockList(List<UnlockConsume> listData) {
        // refreshSummary is called directly so the summary matches whatever the adapter reports as
        // selected after the new items are set.
        this.hasPendingRefresh = true;
        adapter.setItems(listData);
        refreshSummary();
    }

    @Override
    public void batchUnlockSuccess() {
        UiUtils.showToast("You have unlock the selected chapters successfully");
        // The screen closes right after the toast, with no reload of the list.
        finish();
    }

    @OnClick(R.id.tv_submit)
    public void submit(View view) {
        // When checkForceLogin returns true the click ends here and nothing is tracked or
        // unlocked.
        if (ActivityNavigator.checkForceLogin()) {
            return;
        }
        UnlockConsume selected = adapter.getSelectedItem();
        if (selected != null) {
            // 打点
            if (selected.unlockType == 0) {
                Analytics.track(TrackEvent.BATCH_UNLOCK_DEFAULT);
            } else {
                Analytics.track(TrackEvent.BATCH_UNLOCK_OTHER);
            }

            // Only the cached coin balance is compared, and bonus is not counted: a cost of 120
            // with balance_coin 100 opens TpPayActivity even if balance_bonus is 50.
            int coinBalance = UserPrefs.getInt2("balance_coin", 0);
            if (coinBalance >= selected.coinConsume) {
                mPresenter.batchUnlock(bookId, startChapter, selected.unlockType, selected.coinConsume);
            } else {
                ActivityNavigator.startActivity(this, TpPayActivity.class);
            }
        }
    }

    /**
     * Does nothing until the adapter has a selected item.
     */
    public final void refreshSummary() {
        UnlockConsume selected = adapter.getSelectedItem();
        if (selected == null) {
            return;
        }
        // The cost is formatted with the device's default locale.
        mCostCoins.setText(String.format(Locale.getDefault(), "%d", selected.coinConsume));
        int coin = UserPrefs.getInt2("balance_coin", 0);
        int bonus = UserPrefs.getInt2("balance_bonus", 0);
        mBalance.setText(getString(R.string.chapters_balance_coin, coin, bonus));

        // The label uses the same >= test as submit, so it reads unlock-and-download exactly when
        // a tap would unlock: with balance 100 and cost 100 it unlocks, and with cost 101 it
        // offers more coins.
        mSubmit.setText(getString(UserPrefs.getInt2("balance_coin", 0) >= selected.coinConsume ? R.string.chapters_unlock_and_download : R.string.chapters_buy_more_coins));
        // Because this runs on each selection change and account refresh, the presenter receives
        // the auto-unlock flag many times for the same book.
        mPresenter.setAutoUnlock(bookId, autoUnlock);
    }

    public final void fetchAccountInfo() {
        // A failed request is only printed, so the summary keeps showing the cached balance.
        ServiceManager.getInstance().getService()
                .getAccount()
                .compose(PageLoaderBridge.getInstance().asLoader())
                .subscribe(
                        httpResponse -> {
                            onAccountResponse(httpResponse);
                        },
                        throwable -> {
                            throwable.printStackTrace();
                        }
                );
    }

    private void onAccountResponse(HttpResponse<AccountBean> httpResponse) {
        // The account is stored before refreshSummary, which then reads the balances from
        // UserPrefs.
        UserPrefs.saveAccount(httpResponse.getData());
        refreshSummary();
    }

    public void showFeedbackDialog() {
        PayFeedbackDialog feedbackDialog = new PayFeedbackDialog(this);
        // The dialog's chosen problem and description are forwarded to the presenter through
        // submitFeedback.
        feedbackDialog.setListener((problem, descString) -> submitFeedback(problem, descString));
        feedbackDialog.show();
    }

    /**
     * Called when user completes purchase coins
     */
    public void paySuccess() {
        // The balance text is set here as well as in refreshSummary because refreshSummary returns
        // early when no option is selected.
        int coin = UserPrefs.getInt2("balance_coin", 0);
        int bonus = UserPrefs.getInt2("balance_bonus", 0);
        mBalance.setText(getString(R.string.chapters_balance_coin, coin, bonus));
        mPresenter.setAutoUnlock(bookId, autoUnlock);
        refreshSummary();

        PaySuccessDialog dialog = new PaySuccessDialog(this, ReaderSettings.getInstance().isDarkMode(), R.string.chapters_you_have_successfully_purchased_coins);
        dialog.setListener(() -> {
            // Confirming the success dialog only calls markPaymentSuccessful; the screen stays
            // open.
            markPaymentSuccessful();

        });
        dialog.show();
    }

    public static void markPaymentSuccessful() {
        // Writes false under "payment_successful" using the application context, which lets the
        // static method run without an activity instance.
        UserPrefs.putPreference(Utils.getApp(), "payment_successful", false);
    }

    private void submitFeedback(int whichProblem, String reason) {
        // The presenter is checked for null before the feedback is forwarded to it.
        if (mPresenter != null) {
            mPresenter.submitFeedback(whichProblem, reason);
        }
    }
}
