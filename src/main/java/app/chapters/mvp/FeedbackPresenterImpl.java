/*
 * Drives a feedback screen. onFirstVisible shows a loading dialog and requests the feedback
 * categories, and submitFeedback posts the user's text. Each subscription is stored in the
 * disposables collection inherited from BasePresenter. Every callback casts the inherited view to
 * FeedbackView, so the constructor must receive one. Results become view calls: items or an error
 * view for the list, and a message for a submission.
 */
package app.chapters.mvp;

import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.LogUtils;
import com.google.gson.JsonObject;
import com.teltavik.chapters.R;
import com.teltavik.chapters.base_chapters.beans_chapters.CommonBeanWrapper;
import com.teltavik.chapters.base_chapters.network_chapters.response.HttpResponse;
import com.teltavik.chapters.base_chapters.widgets_chapters.EmptyErrorView;

import app.api.ServiceManager;
import io.reactivex.disposables.Disposable;
import app.loader.PageLoaderBridge;
import app.rx.MainScheduler;
import app.ui.BasePresenter;

public class FeedbackPresenterImpl extends BasePresenter implements FeedbackPresenter {

    public FeedbackPresenterImpl(FeedbackView view) {
        super(view);
    }

    private void onSubmitResult(HttpResponse rsp) {
        // A code of 0 marks success. The server message is shown either way, after the success
        // callback.
        if (rsp.getCode() == 0) {
            ((FeedbackView) view).onFeedbackSuccess();
        }
        ((FeedbackView) view).showMessage(rsp.getMsg());
    }

    private void onSubmitError(Throwable e) {
        LogUtils.e(e.getMessage());
        ((FeedbackView) view).showMessage(e.getMessage());
    }

    /**
     * Items are shown before the error view is hidden, which clears any earlier failure state.
     */
    private void onItemsLoaded(CommonBeanWrapper bw) {
        ((FeedbackView) view).showItems(bw.items);
        ((FeedbackView) view).hideEmptyErrorView();
    }

    private void onItemsError(Throwable e) {
        // The error is logged, then the view shows a network-error text from app resources rather
        // than the exception message.
        LogUtils.e(e.getMessage());
        ((FeedbackView) view).showEmptyErrorView(Utils.getApp().getString(R.string.chapters_txt_net_is_error), EmptyErrorView.SHOW_ERROR_VIEW);
    }

    @Override
    public void loadFeedbackTypes() {
        Disposable disposable = ServiceManager.getInstance().getService().getGenresTags()
                .compose(PageLoaderBridge.getInstance().asLoader())
                .compose(MainScheduler.transformer())
                .subscribe(
                        it -> onItemsLoaded(it),
                        it -> onItemsError(it)
                );
        disposables.add(disposable);
    }

    @Override
    public void onFirstVisible() {
        ((FeedbackView) view).showLoadingDialog();
        loadFeedbackTypes();
    }

    @Override
    public void submitFeedback(String body) {
        // The body is a JSON object with the text under desc and a fixed type of 5.
        JsonObject req = new JsonObject();
        req.addProperty("desc", body);
        req.addProperty("type", 5);
        Disposable disposable = ServiceManager.getInstance().getService().postFeedback(req)
                .compose(PageLoaderBridge.getInstance().asLoader())
                .subscribe(
                        it -> onSubmitResult(it),
                        it -> onSubmitError(it)
                );
        disposables.add(disposable);
    }
}
