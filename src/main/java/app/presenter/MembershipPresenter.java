/*
 * Backs a membership screen: it loads the list of VIP products into the view, submits user
 * feedback, and hands purchases to the Google billing manager. Each network call goes through the
 * service singleton with the page-loader transformer, and its subscription is added to
 * disposables. Billing is set up in onCreate, and its success and cancel callbacks are forwarded
 * to the MembershipView. payOrder2 starts a purchase for a chosen product through the same
 * manager.
 */
package app.presenter;

import android.app.Activity;

import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.LogUtils;
import com.google.gson.JsonObject;
import com.teltavik.chapters.R;
import com.teltavik.chapters.base_chapters.beans_chapters.CommonBeanWrapper;
import com.teltavik.chapters.base_chapters.billing_chapters.GooglePayManager;
import com.teltavik.chapters.base_chapters.network_chapters.response.HttpResponse;
import com.teltavik.chapters.page_chapters.me_chapters.bean.VIPInfoListModel;

import app.api.ServiceManager;
import app.loader.PageLoaderBridge;
import app.rx.MainScheduler;
import app.ui.BasePresenter;

public class MembershipPresenter extends BasePresenter implements VipContract.Presenter {
    public MembershipPresenter(MembershipView presentView) {
        super(presentView);
    }

    private void handleFeedbackResponse(HttpResponse httpResponse) {
        // Both 0 and 200 count as success here, while the other presenters in this package accept
        // only 0. Any other code shows the server's own message text.
        if (httpResponse.getCode() == 0 || httpResponse.getCode() == 200) {
            ((MembershipView) view).showMessage(R.string.chapters_feedback_has_been_submitted);
        } else {
            ((MembershipView) view).showMessage(httpResponse.getMsg());
        }
    }

    private void handleFeedbackError(Throwable throwable) {
        // The raw exception message is both logged and shown to the user as the feedback result.
        LogUtils.e(throwable.getMessage());
        ((MembershipView) view).showMessage(throwable.getMessage());
    }

    /**
     * A successful product reply passes its items to the view, then hides any empty or error view
     * left from an earlier failure.
     */
    private void handleMembershipProducts(CommonBeanWrapper httpResponse) {
        ((MembershipView) view).setMembershipProduct(httpResponse.items);
        ((MembershipView) view).hideEmptyErrorView();
    }

    private void handleMembershipError(Throwable throwable) {
        // Every failure, whatever its cause, is shown as the generic network-error text rather
        // than the exception message.
        LogUtils.e("getMembershipProduct::" + throwable.getMessage());
        ((MembershipView) view).showEmptyErrorView(Utils.getApp().getString(R.string.chapters_txt_net_is_error), "1");
    }

    @Override
    public void loadMembershipProducts() {
        // Unlike submitFeedback, this chain also applies MainScheduler.transformer() after the
        // loader transformer.
        disposables.add(ServiceManager.getInstance().getService()
                .getVipInfoList()
                .compose(PageLoaderBridge.getInstance().asLoader())
                .compose(MainScheduler.transformer())
                .subscribe(httpResponse -> {
                    handleMembershipProducts(httpResponse);

                }, throwable -> {
                    handleMembershipError(throwable);
                }));
    }

    @Override
    public void submitFeedback(int type, String content) {
        // The body is a JSON object with the integer type under "type" and the text under "desc",
        // for example {"type":2,"desc":"slow loading"}.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("type", type);
        jsonObject.addProperty("desc", content);
        disposables.add(ServiceManager.getInstance().getService()
                .postFeedback(jsonObject)
                .compose(PageLoaderBridge.getInstance().asLoader())
                .subscribe(httpResponse -> {
                    handleFeedbackResponse(httpResponse);
                }, throwable -> {
                    handleFeedbackError(throwable);
                }));
    }


    @Override
    public void onCreate(LifecycleOwner owner) {
        super.onCreate(owner);
        // Billing is set up with the lifecycle owner, after super.onCreate. Each callback is
        // dropped when view is null.
        GooglePayManager.get().initGoogleBilling(owner, new GooglePayManager.GooglePayCallback() {
            @Override
            public void onGooglePaySuccess(String orderId, String orderToken) {
                if (view != null) {
                    ((MembershipView) view).onGooglePaySuccess(orderId, orderToken);
                }
            }

            @Override
            public void onGooglePayCancel() {
                if (view != null) {
                    ((MembershipView) view).onGooglePayCancel();
                }
            }

            @Override
            public void onHaveAutoRenewing(boolean isAutoRenewing) {

            }
        });
    }

    @Override
    public void payOrder2(Activity activity, VIPInfoListModel vipInfoListModel) {
        // A null product is ignored with no feedback to the view. Otherwise its type, type name,
        // product id and price go straight to the billing manager.
        if (vipInfoListModel != null) {
            GooglePayManager.get().payOrder(activity, vipInfoListModel.getType(), vipInfoListModel.getTypeName(), vipInfoListModel.getProductId(), vipInfoListModel.getPrice());
        }
    }
}
