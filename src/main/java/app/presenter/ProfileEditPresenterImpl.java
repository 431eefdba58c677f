/*
 * Drives a profile edit screen. getProfile loads the AccountBean into the view. uploadAvatar sends
 * an image as multipart and returns the file and type with the server's full path. updateProfile
 * posts the edited fields as a JSON body and reports the result. Each request joins the inherited
 * disposables; upload failures go to a static handler that uses a toast instead of the view.
 */
package app.presenter;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.LogUtils;
import com.google.gson.JsonObject;
import com.teltavik.chapters.R;
import com.teltavik.chapters.base_chapters.network_chapters.response.HttpResponse;
import com.teltavik.chapters.base_chapters.widgets_chapters.DialogTopUpView;
import com.teltavik.chapters.base_chapters.widgets_chapters.EmptyErrorView;
import com.teltavik.chapters.page_chapters.html_chapters.bean.FilePathBean;
import com.teltavik.chapters.page_chapters.me_chapters.bean.AccountBean;

import app.api.ServiceManager;
import app.loader.PageLoaderBridge;
import app.rx.MainScheduler;
import app.ui.BasePresenter;
import app.util.LogHelper;
import app.util.UiUtils;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ProfileEditPresenterImpl extends BasePresenter implements ProfileEditPresenter {
    public ProfileEditPresenterImpl(ProfileEditView view) {
        super(view);
    }

    private void handleProfile(AccountBean accountBean) {
        ((ProfileEditView) view).setProfile(accountBean);
    }

    /**
     * Any failure, whatever its cause, shows the generic network error view.
     */
    private void handleProfileError(Throwable e) {
        ((ProfileEditView) view).showEmptyErrorView(Utils.getApp().getString(R.string.chapters_txt_net_is_error), EmptyErrorView.SHOW_ERROR_VIEW);
    }

    /**
     * Code 0 marks the save as done with setUpdate and a success message; any other code shows the
     * server's message. The context is held by the subscriber lambda until the reply arrives.
     */
    private void handleSaveResult(Context context, HttpResponse response) {
        if (response.getCode() == 0) {
            ((ProfileEditView) view).setUpdate();
            ((ProfileEditView) view).showMessage(context.getString(R.string.chapters_save_successfully));
        } else {
            ((ProfileEditView) view).showMessage(response.getMsg());
        }
    }

    /**
     * Logs and shows the throwable's message, which may be null.
     */
    private void handleUpdateError(Throwable e) {
        LogUtils.e(e.getMessage());
        ((ProfileEditView) view).showMessage(e.getMessage());
    }

    /**
     * Passes back the same file and type given to uploadAvatar along with the server path, so the
     * view can match the reply to its request.
     */
    private void handleUploadedImage(File file, int type, FilePathBean rep) {
        ((ProfileEditView) view).setModifyImage(file, rep.getFullPath(), type);
    }

    /**
     * Static, so it cannot reach the view; it hides the shared DialogTopUpView loading dialog and
     * toasts a fixed upload error.
     */
    public static void handleUploadFailure(Throwable throwable) {
        DialogTopUpView.getInstance().hideLoadingDialog();
        LogHelper.log("throwable::" + throwable.getMessage());
        UiUtils.showToastById(R.string.chapters_txt_upload_pic_error);
    }

    @Override
    public void uploadAvatar(File file, int type) {
        // The whole file becomes the body, labelled multipart/form-data rather than with the
        // image's own type.
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);

        // Sent under the form field image, with the local file name as the part's file name.
        MultipartBody.Part multipartBody = MultipartBody.Part.createFormData("image", file.getName(), requestFile);
        io.reactivex.disposables.Disposable disposable = ServiceManager.getInstance()
                .getService()
                .uploadImage(multipartBody)
                .compose(PageLoaderBridge.getInstance().asLoader())
                .compose(MainScheduler.transformer())
                .subscribe(response -> this.handleUploadedImage(file, type, response), ProfileEditPresenterImpl::handleUploadFailure);

        disposables.add(disposable);
    }

    @Override
    public void getProfile() {
        io.reactivex.disposables.Disposable disposable = ServiceManager.getInstance()
                .getService()
                .getAccount()
                .compose(PageLoaderBridge.getInstance().asLoader())
                .compose(MainScheduler.transformer())
                .subscribe(this::handleProfile, this::handleProfileError);

        disposables.add(disposable);
    }

    @Override
    public void onCreate(LifecycleOwner owner) {
        // Runs onViewVisible in place of the base onCreate.
        this.onViewVisible();
    }

    @Override
    public void updateProfile(Context context, String fullPath, String nickName, int gender, String birthday, String email) {
        // JSON keys are avatar, nickname, gender, birthday and email; a null string is written as
        // JSON null.
        JsonObject params = new JsonObject();
        params.addProperty("avatar", fullPath);
        params.addProperty("nickname", nickName);
        params.addProperty("gender", gender);
        params.addProperty("birthday", birthday);
        params.addProperty("email", email);
        io.reactivex.disposables.Disposable disposable = ServiceManager.getInstance()
                .getService()
                .updateProfile(params)
                .compose(PageLoaderBridge.getInstance().asLoader())
                .subscribe(response -> this.handleSaveResult(context, response), this::handleUpdateError);

        disposables.add(disposable);
    }
}
