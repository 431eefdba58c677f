/*
 * Handles the buttons of the reader's chapter unlock view and acts on the reading activity given
 * at construction. A purchase first passes a login check. It then either opens the top-up screen
 * when the activity's pay-method key is empty, or fetches pay channels from the service and opens
 * a quick-pay dialog with them. If that fetch fails, the dialog falls back to the channels the
 * activity cached earlier, and with nothing cached no dialog appears. Unlock taps are forwarded to
 * the activity's presenter, and the coin tip opens a dialog whose top-up button checks login again
 * before opening the top-up screen.
 */
package com.teltavik.chapters.page_chapters.book_chapters;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.GsonUtils;
import com.teltavik.chapters.R;
import com.teltavik.chapters.base_chapters.widgets_chapters.MyCustomDialog;
import com.teltavik.chapters.page_chapters.book_chapters.dialog.QuickPayDialog;
import com.teltavik.chapters.page_chapters.book_chapters.widget.ChapterUnlockView;
import com.teltavik.chapters.page_chapters.me_chapters.TpPayActivity;
import com.teltavik.chapters.page_chapters.me_chapters.bean.BikiniBottomBean;

import app.analytics.Analytics;
import app.analytics.TrackEvent;

import app.api.ServiceManager;

import app.loader.PageLoaderBridge;

import app.rx.MainScheduler;

import app.reader.ReaderSettings;

import app.util.ActivityNavigator;
import app.util.UiUtils;

/**
 * 章节解锁视图的事件监听
 */
public class ChapterUnlockListener implements ChapterUnlockView.UnlockActionListener {

    /**
     * Shared with the activity: bookKey, payment, mPresenter, adapter and its fragment manager are
     * all read through this reference.
     */
    private final ReadUIActivity activity;

    public ChapterUnlockListener(ReadUIActivity activity) {
        this.activity = activity;
    }

    /**
     * 购买金币
     */
    @Override
    public void onPurchase(int chargeType) {
        // 检查登录
        if (ActivityNavigator.checkForceLogin()) {
            // A true result from the login check ends the purchase here, before any network call.
            return;
        }

        // bookKey starts as the checker's default pay name and is replaced through setPayment; a
        // null or empty key goes straight to the top-up screen instead of querying channels.
        if (TextUtils.isEmpty(activity.bookKey)) {
            // 无支付方式，跳转到充值页面
            ActivityNavigator.startActivity(activity, TpPayActivity.class);
            return;
        }

        // 查询支付方式
        ServiceManager.getInstance()
                .getService()
                .getBikiniBottom()
                .compose(PageLoaderBridge.getInstance().asLoader())
                .compose(MainScheduler.transformer())
                .subscribe(this::onPaymentQueried, this::onPaymentError);
    }

    /**
     * 解锁章节
     */
    @Override
    public void onBonusUnlock(int bookId, int chapterIndex, boolean autoUnlock) {
        // Login is checked before analytics, so a stopped tap records no events.
        if (ActivityNavigator.checkForceLogin()) {
            return;
        }
        // An index of 0 records the extra UNLOCK_DEFAULT event, ahead of the click event that
        // every tap passing login records.
        if (chapterIndex == 0) {
            Analytics.track(TrackEvent.UNLOCK_DEFAULT);
        }
        Analytics.track(TrackEvent.UNLOCK_CLICK);
        // Without a presenter the tap is only tracked. autoUnlock chooses between turning on auto
        // unlock from this chapter and unlocking only this chapter.
        if (activity.mPresenter != null) {
            if (autoUnlock) {
                activity.mPresenter.enableAutoUnlock(bookId, chapterIndex);
            } else {
                // 执行章节解锁操作
                activity.mPresenter.unlockChapter(bookId, chapterIndex);
            }
        }
    }

    /**
     * 自动解锁开关变化，刷新列表
     */
    @Override
    public void onAutoUnlockToggle(int bookId, int skip) {
        // bookId and skip are not read; the whole adapter is rebound.
        activity.adapter.notifyDataSetChanged();
    }

    /**
     * 显示金币和赠金说明对话框
     */
    @Override
    public void onCoinsTipClick() {
        // Dark mode picks the night layout; the builder sets text and clicks on the same four ids
        // in either layout.
        int resourceId = ReaderSettings.getInstance().isDarkMode()
                ? R.layout.chapters_dialog_book_coin_guide_night
                : R.layout.chapters_dialog_book_coin_guide;
        // The left button is bound to a do-nothing handler and the right one to openTopUp; width
        // 305 and height 0 go to the builder as given.
        UiUtils.showDialogSafely(new MyCustomDialog.Builder(activity, R.style.translate_no_tittle_dialog)
                .setContentResId(resourceId)
                .setText(R.id.tv_title, activity.getResources().getString(R.string.chapters_about_coins_and_bonus))
                .setText(R.id.tv_content, activity.getResources().getString(R.string.chapters_coin_and_bonus_content))
                .setText(R.id.tv_left, activity.getResources().getString(R.string.chapters_got_it))
                .setText(R.id.tv_understand, activity.getResources().getString(R.string.chapters_top_up))
                .setViewClick(R.id.tv_left, ChapterUnlockListener::noopClick)
                .setViewClick(R.id.tv_understand, this::openTopUp)
                .setWidth(305).setHeight(0).build());
    }

    @Override
    public void onVideoUnlock(int chapterIndex) {

    }

    /**
     * Do-nothing click handler matching the builder's two-View callback shape, shared as a method
     * reference.
     */
    public static void noopClick(View dialogInterface,View dialog) {
        // ignore
    }
    /**
     * Both View arguments are ignored; the top-up screen opens only if the login check does not
     * stop it.
     */
    private void openTopUp(View dialog, View dialogInterface) {
        if (ActivityNavigator.checkForceLogin()) {
            return;
        }
        ActivityNavigator.startActivity(activity, TpPayActivity.class);

    }

    // ==================== 支付相关回调 ====================
    /**
     * 支付方式查询成功回调
     */
    private void onPaymentQueried(BikiniBottomBean object) {
        new StringBuilder().append("queryPayment: ").append(GsonUtils.toJson(object));
        // Freshly fetched channels go to the dialog without updating the activity's cached
        // payment.
        showQuickPayDialog(object);
    }

    /**
     * 支付方式查询失败回调
     */
    private void onPaymentError(Throwable throwable) {
        // On a failed fetch the activity's cached payment is used; with none cached the error is
        // dropped and no dialog appears.
        if (activity.payment != null) {
            // 使用已缓存的支付方式
            showQuickPayDialog(activity.payment);
        }
    }

    /**
     * 显示快速支付对话框。
     *
     * @param payment 支付方式数据
     */
    public final void showQuickPayDialog(BikiniBottomBean payment) {
        // A null payment leaves the dialog without arguments; otherwise the bean is stored as JSON
        // under ARG_KEY_PAYMENT.
        QuickPayDialog quickPayDialog = new QuickPayDialog();
        if (payment != null) {
            Bundle bundle = new Bundle();
            bundle.putString("ARG_KEY_PAYMENT", GsonUtils.toJson(payment));
            quickPayDialog.setArguments(bundle);
        }
        // Each dialog gets a new QuickPayCallback bound to this listener and is shown under the
        // tag QuickPayDialog.
        quickPayDialog.setResultListener(new QuickPayCallback(this));
        quickPayDialog.show(activity.getSupportFragmentManager(), "QuickPayDialog");
    }
}
