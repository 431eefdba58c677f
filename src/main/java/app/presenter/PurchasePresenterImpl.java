/*
 * Runs a purchase screen. loadProducts fetches ProductData for a page tag and calls uploadAlarm(2)
 * when the item list is empty. createOrder requests a charge order whose id goes to the view.
 * submitFeedback posts a type and description. onCreate registers a GooglePayManager callback that
 * forwards cancel and success to the view, and the IAccountState methods delegate to AccountHelper
 * with this presenter. Every request is added to the inherited disposables.
 */
package app.presenter;

import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.LogUtils;
import com.google.gson.JsonObject;
import com.teltavik.chapters.R;
import com.teltavik.chapters.base_chapters.account_chapters.IAccountState;
import com.teltavik.chapters.base_chapters.account_chapters.LoginResultBean;
import com.teltavik.chapters.base_chapters.billing_chapters.GooglePayManager;
import com.teltavik.chapters.base_chapters.network_chapters.response.HttpResponse;
import com.teltavik.chapters.page_chapters.me_chapters.bean.ProductData;

import app.account.AccountHelper;
import app.api.ServiceManager;
import app.loader.PageLoaderBridge;
import app.rx.MainScheduler;
import app.ui.BasePresenter;
import app.util.LogHelper;
import app.util.UiUtils;

public class PurchasePresenterImpl extends BasePresenter implements PurchasePresenter, IAccountState {

    public PurchasePresenterImpl(PurchaseView view) {
        super(view);
    }

    /**
     * Data is shown and the error view hidden before the empty check, so an empty list still
     * reaches the view.
     */
    private void handleProductData(ProductData data) {
        LogHelper.log("productData ::" + new com.google.gson.Gson().toJson(data));
        ((PurchaseView) view).setProductData(data);
        ((PurchaseView) view).hideEmptyErrorView();

        // CollectionUtils.isEmpty treats null as empty, so a missing item list also triggers
        // uploadAlarm(2).
        if (CollectionUtils.isEmpty(data.getItems())) {
            uploadAlarm(2);
        }
    }

    private void handleOrderResult(HttpResponse response) {
        new StringBuilder().append("getOrder: ").append(new com.google.gson.Gson().toJson(response));

        // Only code 0 yields an order id.
        if (response.getCode() == 0) {
            // String.valueOf turns null data into the text null, which is still passed on as an
            // id.
            String mOrderId = String.valueOf(response.getData());
            ((PurchaseView) view).onOrderId(mOrderId);
        } else {
            ((PurchaseView) view).onOrderIdFail();
            // Any other code reports the failure and toasts the server message.
            UiUtils.showToast(response.getMsg());
        }
    }

    /**
     * A failed request reports the failure with no message.
     */
    private void handleOrderError(Throwable e) {
        ((PurchaseView) view).onOrderIdFail();
    }

    /**
     * Passes the string 1 as the error view's second argument.
     */
    private void handleProductError(Throwable e) {
        LogUtils.e("getProductList::" + e.getMessage());
        ((PurchaseView) view).showEmptyErrorView(Utils.getApp().getString(R.string.chapters_txt_net_is_error), "1");
    }

    /**
     * The reply has no effect: onAlarmUploaded ignores it, and errors are only logged.
     */
    @Override
    public void uploadAlarm(int channel) {
        io.reactivex.disposables.Disposable disposable = ServiceManager.getInstance()
                .getService()
                .checkTaskFlag(channel)
                .compose(PageLoaderBridge.getInstance().asLoader())
                .compose(MainScheduler.transformer())
                .subscribe(PurchasePresenterImpl::onAlarmUploaded, PurchasePresenterImpl::onAlarmUploadError);
        disposables.add(disposable);
    }

    public static void onAlarmUploaded(Boolean rep) {
    }

    public static void onAlarmUploadError(Throwable e) {
        LogUtils.e("uploadAlarmNoProducts error = " + e.getMessage());
    }

    @Override
    public void loadProducts(int pageTag) {
        io.reactivex.disposables.Disposable disposable = ServiceManager.getInstance()
                .getService()
                .getProductData(pageTag)
                .compose(PageLoaderBridge.getInstance().asLoader())
                .compose(MainScheduler.transformer())
                .subscribe(this::handleProductData, this::handleProductError);
        disposables.add(disposable);
    }

    /**
     * Only the item's type and product id come from productData; 0, 2 and channelType fill the
     * other arguments.
     */
    @Override
    public void createOrder(ProductData.ItemsBean productData, int channelType) {
        io.reactivex.disposables.Disposable disposable = ServiceManager.getInstance()
                .getService()
                .getChargeOrder(0, productData.getType(), productData.getProductId(), 2, channelType)
                .compose(PageLoaderBridge.getInstance().asLoader())
                .subscribe(this::handleOrderResult, this::handleOrderError);
        disposables.add(disposable);
    }

    @Override
    public void submitFeedback(int type, String desc) {
        // JSON body with keys type and desc.
        JsonObject params = new JsonObject();
        params.addProperty("type", type);
        params.addProperty("desc", desc);

        io.reactivex.disposables.Disposable disposable = ServiceManager.getInstance()
                .getService()
                .postFeedback(params)
                .compose(PageLoaderBridge.getInstance().asLoader())
                .subscribe(this::handleFeedbackResult, this::handleFeedbackError);
        disposables.add(disposable);
    }

    /**
     * An accepted response shows the submitted message, a rejected one the server's message.
     */
    private void handleFeedbackResult(HttpResponse response) {
        // Codes 0 and 200 both count as accepted.
        if (response.getCode() == 0 || response.getCode() == 200) {
            ((PurchaseView) view).showMessage(R.string.chapters_feedback_has_been_submitted);
        } else {
            ((PurchaseView) view).showMessage(response.getMsg());
        }
    }

    /**
     * Logs and shows the throwable's message.
     */
    private void handleFeedbackError(Throwable e) {
        LogUtils.e(e.getMessage());
        ((PurchaseView) view).showMessage(e.getMessage());
    }

    @Override
    public void onCreate(LifecycleOwner owner) {
        // The base onCreate runs first, then billing is initialised with the same owner.
        super.onCreate(owner);
        // Each forwarding method checks view for null before casting it to PurchaseView.
        GooglePayManager.get().initGoogleBilling(owner, new GooglePayManager.GooglePayCallback() {
            @Override
            public void onGooglePayCancel() {
                if (view != null) {
                    ((PurchaseView) view).onGooglePayCancel();
                }
            }

            // Empty body: the auto-renewing flag is ignored.
            @Override
            public void onHaveAutoRenewing(boolean hasAutoRenew) {
            }

            @Override
            public void onGooglePaySuccess(String outTradeNo, String purchaseToken) {
                if (view != null) {
                    ((PurchaseView) view).onGooglePaySuccess(outTradeNo, purchaseToken);
                }
            }
        });
    }

    /**
     * These three methods pass this presenter to AccountHelper as the account state.
     */
    @Override
    public String getUserToken() {
        return AccountHelper.getUserToken(this);
    }

    @Override
    public boolean isLogin() {
        return AccountHelper.isLogin(this);
    }

    @Override
    public void saveAccountInfo(LoginResultBean loginResultBean, boolean isDeleteAccount) {
        AccountHelper.saveAccountInfo(this, loginResultBean, isDeleteAccount);
    }
}
