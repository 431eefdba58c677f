package mainpage;

import android.app.Activity;
import android.content.Intent;

import com.blankj.utilcode.util.Utils;
import com.google.gson.JsonObject;
import com.teltavik.chapters.page_chapters.core_chapters.datasource.PopBean;

import app.api.ServiceManager;
import app.loader.PageLoaderBridge;
import app.rx.MainScheduler;
import app.ui.BasePresenter;
import app.util.NotificationUtils;
import io.reactivex.disposables.Disposable;

/**
 * The main screen's first showing opens with the register bonus dialog after sign-up (its buttons
 * then load the home pop-ups; otherwise they come once the Discover page has loaded) and asks
 * about notifications. Each later return to the screen drops the continue-reading view, which
 * belongs to the app's opening only.
 */
public class MainPresenter extends BasePresenter implements IMainPresenter {
    /**
     * The navigation code of the home screen, whose pop-ups getPopupData returns.
     */
    public static final int NAV_CODE_HOME = 1;

    public int refreshCount;

    public MainPresenter(IMainView view) {
        super(view);
    }

    @Override
    public void loadHomeAd() {
        Disposable subscription = ServiceManager.getInstance().getService().getPopupData(NAV_CODE_HOME)
                .compose(PageLoaderBridge.getInstance().asLoader())
                .compose(MainScheduler.transformer())
                .subscribe(result -> onPopData(result), error -> onPopError(error));
        disposables.add(subscription);
    }

    private void onPopData(PopBean popBean) throws Exception {
        if (view != null) {
            ((IMainView) view).setPopWindow(popBean == null ? null : popBean.getItems());
        }
    }

    /**
     * Without pop-ups the continue-reading view still comes.
     */
    private void onPopError(Throwable throwable) {
        throwable.printStackTrace();
        if (view != null) {
            ((IMainView) view).setRecommendViewBg();
        }
    }

    /**
     * Request body is {"userId": userId, "emailRecordId": emailRecordId}; the reply is not read.
     */
    @Override
    public void reportEmailRecord(String userId, String emailRecordId) {
        JsonObject params = new JsonObject();
        params.addProperty("userId", userId);
        params.addProperty("emailRecordId", emailRecordId);
        Disposable subscription = ServiceManager.getInstance().getService().postReport(params)
                .compose(PageLoaderBridge.getInstance().asLoader())
                .subscribe(result -> {
                }, error -> error.printStackTrace());
        disposables.add(subscription);
    }

    @Override
    public void refresh() {
        if (view == null) {
            return;
        }
        IMainView mainView = (IMainView) view;
        refreshCount++;
        if (refreshCount > 1) {
            mainView.detachRecommendView();
            return;
        }
        Intent intent = view instanceof Activity ? ((Activity) view).getIntent() : null;
        if (intent != null && intent.getBooleanExtra("is_register", false)) {
            mainView.showRegisterDialog(intent.getIntExtra("award_bonus", 0));
        }
        mainView.checkNotifySetting(NotificationUtils.isNotificationEnabled(Utils.getApp()));
    }
}
