/*
 * Shows a full-screen sign-in dialog that slides up from the bottom and offers email, Facebook and
 * Google login, and serves as the LoginView for a LoginPresenter created in onCreateView. The
 * Google and Facebook buttons each obtain a provider token and pass it to presenter.loginWithCode,
 * with type 4 for Google and 2 for Facebook. On success, the toMain flag picks between restarting
 * at the main activity and posting ForceLoginEvent and AccountChangedEvent. Building the view also
 * starts a deferred app link fetch whose target URI is kept in uri. Stored preference flags can
 * hide either provider icon.
 */
package com.teltavik.chapters.page_chapters.me_chapters.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Toast;

import app.event.AccountChangedEvent;
import app.event.ForceLoginEvent;
import app.login.LoginPresenter;
import app.login.LoginView;
import app.ui.ErrorViewHelper;
import app.util.ActivityCollector;
import app.util.ActivityNavigator;
import app.util.PackageChecker;
import app.util.UiUtils;
import app.util.UserPrefs;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.LogUtils;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.teltavik.chapters.R;
import com.teltavik.chapters.base_chapters.account_chapters.LoginResultBean;
import com.teltavik.chapters.base_chapters.image_chapters.ChapterImageLoader;
import com.teltavik.chapters.base_chapters.widgets_chapters.EmptyErrorView;
import com.teltavik.chapters.kotlin_chapters.ext_chapters.DialogExtKt;
import com.teltavik.chapters.kotlin_chapters.ui.me_chapters.dg_chapters.BaseDialogFragment;
import com.teltavik.chapters.page_chapters.core_chapters.RkMainChaptersActivity;
import com.teltavik.chapters.page_chapters.login_chapters.LoginChaptersActivity;
import com.teltavik.chapters.page_chapters.welcome_chapters.GoogleLoginFlow;

import chapters.binding.ForceLoginDialogBinding;

import com.facebook.applinks.AppLinkData;

import org.greenrobot.eventbus.EventBus;

import com.facebook.FacebookSdk;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import java.util.Arrays;

public class ForceLoginDialog extends BaseDialogFragment implements LoginView {

    /**
     * Created on the first Facebook login and reused for later ones; it stays null until then.
     */
    public CallbackManager callbackManager;
    public LoginPresenter presenter;
    /**
     * Set only by onLinkReceived when the deferred link has a non-empty target URI, so it stays
     * null otherwise.
     */
    public Uri uri;
    /**
     * Read from the arguments in onCreate, and true when there are no arguments or no "to_main"
     * key. It is forwarded to the email login screen and decides the success path in
     * onLoginSuccess.
     */
    public boolean toMain;
    public ForceLoginDialogBinding binding;

    /**
     * Stores the flag under "to_main", the same key that onCreate reads back and that onLoginClick
     * forwards to the email login activity.
     */
    public static ForceLoginDialog newInstance(boolean toMain) {
        ForceLoginDialog dialog = new ForceLoginDialog();
        Bundle bundle = new Bundle();
        bundle.putBoolean("to_main", toMain);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is applied in onCreate so that it is already set when onCreateDialog builds
        // the window.
        DialogExtKt.applyFullScreenStyle(this);
        if (getArguments() != null) {
            this.toMain = getArguments().getBoolean("to_main", true);
        } else {
            this.toMain = true;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        Window window = dialog.getWindow();
        // Sets the bottom slide animation and turns status bar light mode off for this dialog's
        // window only.
        window.setWindowAnimations(R.style.bottom_dialog_anim_style);
        BarUtils.setStatusBarLightMode(window, false);

        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        binding = ForceLoginDialogBinding.inflate(inflater, container, false);

        // Built before initViews so the presenter exists before any button can reach
        // loginWithCode. A recreated view gets a new presenter.
        this.presenter = new LoginPresenter(this);

        initViews();
        // The fetch returns its result later, through onLinkReceived. Any exception thrown while
        // starting it is only printed, so the dialog still shows.
        loadUri();

        return binding.getRoot();
    }

    public final void loadUri() {
        try {
            AppLinkData.fetchDeferredAppLinkData(requireContext(), this::onLinkReceived);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void onLinkReceived(AppLinkData data) {
        // A null result, a null target or an empty target string returns early and leaves uri
        // unchanged.
        if (data == null || data.getTargetUri() == null || TextUtils.isEmpty(data.getTargetUri().toString())){
            return;
        }
        uri = data.getTargetUri();
    }

    public final void initViews() {

        // Tapping the backdrop and tapping the dismiss icon both just close the dialog.
        binding.rootLayout.setOnClickListener(this::onDismissClick);
        binding.dismissIcon.setOnClickListener(this::onSkipClick);
        binding.loginEmailButton.setOnClickListener(this::onLoginClick);
        binding.facebookIcon.setOnClickListener(this::onFacebookClick);
        binding.googleIcon.setOnClickListener(this::onGoogleClick);

        ChapterImageLoader.loadLocalImage(binding.dismissIcon, "chapters_ic_dialog_dismiss");
        ChapterImageLoader.loadLocalImage(binding.facebookIcon, "chapters_ic_facebook_white");
        ChapterImageLoader.loadLocalImage(binding.googleIcon, "chapters_ic_google_white");

        // facebook设置
        boolean isFacebookSetting = UserPrefs.getBoolean2("isFacebookFlag", true);
        // Both flags default to true, so each icon shows unless its flag was saved as false.
        boolean isGoogleSetting = UserPrefs.getBoolean2("isGoogleFlag", true);
        // Turning off either provider also hides verticalLayout, whatever the other flag says.
        if (isFacebookSetting) {
            binding.facebookIcon.setVisibility(View.VISIBLE);
        } else {
            binding.facebookIcon.setVisibility(View.GONE);
            binding.verticalLayout.setVisibility(View.GONE);
        }
        // google设置
        if (isGoogleSetting) {
            binding.googleIcon.setVisibility(View.VISIBLE);
        } else {
            binding.googleIcon.setVisibility(View.GONE);
            binding.verticalLayout.setVisibility(View.GONE);
        }
    }

    private void onSkipClick(View view) {
        dismiss();
    }

    private void onDismissClick(View view) {
        dismiss();
    }

    private void onLoginClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("to_main", this.toMain);
        // The login activity receives the same to_main value, and this dialog closes right away,
        // so that screen owns the rest of the email flow.
        ActivityNavigator.startActivityWithExtras(requireContext(), LoginChaptersActivity.class, bundle);
        dismiss();
    }

    private void onFacebookClick(View view) {
        loginWithFacebook();
    }

    private void onGoogleClick(View view) {
        loginWithGoogle();
    }



    /**
     * Always returns false.
     */
    public static boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    @Override
    public void showLoadingDialog() {
        // Shows the helper's empty/error state, not binding.loadingView. That spinner is toggled
        // separately by showLoadingView and hideLoadingView.
        ErrorViewHelper.showEmptyError(this);
    }

    @Override
    public void hideLoadingDialog() {
        ErrorViewHelper.hideErrorViewGone(this);
    }

    @Override
    public void showMessage(String message) {
        ErrorViewHelper.showMessageText(this, message);
    }

    @Override
    public void showMessageToast(String message) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showMessage(int resId) {
        ErrorViewHelper.showMessageCode(this, resId);
    }

    @Override
    public EmptyErrorView getErrorView() {
        return ErrorViewHelper.findErrorView(this);
    }

    @Override
    public void showEmptyErrorView(String message, String type) {
        ErrorViewHelper.showErrorView(this, message, type);
    }

    @Override
    public void hideEmptyErrorView() {
        ErrorViewHelper.hideErrorView(this);
    }

    @Override
    public void onLoginSuccess(LoginResultBean data, int type) {
        // Hides the spinner that the Facebook onSuccess path shows before calling the presenter.
        hideLoadingView();
        if (toMain) {
            // Finishes every activity tracked by ActivityCollector, then starts the main activity
            // with the register flag and award bonus taken from the login result.
            ActivityCollector.finishAll();
            RkMainChaptersActivity.start(requireContext(), data.isRegister(), data.getAwardBonus());
        } else {
            // When staying on the current screen, subscribers learn of the login through two
            // events, posted in this order.
            EventBus.getDefault().post(new ForceLoginEvent());
            EventBus.getDefault().post(new AccountChangedEvent());
        }
        // Both branches end by closing the dialog.
        dismiss();
    }

    public final void hideLoadingView() {
        binding.loadingView.setVisibility(View.GONE);
    }

    @Override
    public void showMessage(String message, int resId) {
        ErrorViewHelper.showMessageIfNotNetwork(this, message, resId);
    }

    // google登录流程
    public final void loginWithGoogle() {

        // Without the Play Store, a toast is shown and no login is attempted.
        boolean isInstalled = PackageChecker.isPlayStoreInstalled();
        if (!isInstalled) {
            UiUtils.showToast(getString(R.string.chapters_you_have_not_install_the_app));
            return;
        }

        // The callback receives the Google access token. Unlike the Facebook path, this path does
        // not show the loading view first.
        GoogleLoginFlow.INSTANCE.onGoogleLogin(requireContext(),
                accessToken -> showGoogleMessage(accessToken));
    }

    /**
     * The returned 0 is constant; the only effect is the presenter call.
     */
    private Integer showGoogleMessage(String accessToken) {
        // Login type 4 marks a Google token, and 2 is used for Facebook.
        presenter.loginWithCode(accessToken, 4);
        return 0;
    }

    // facebook登录流程
    public final void loginWithFacebook() {

        boolean isInstalled = PackageChecker.isFacebookInstalled();
        if (!isInstalled) {
            UiUtils.showToast(getString(R.string.chapters_you_have_not_install_the_app));
            return;
        }

        // If the SDK is not initialized, only a log entry is written; the user sees no toast.
        boolean initialized = FacebookSdk.isInitialized();
        if (!initialized) {
            LogUtils.e("ForceLoginDialog", "Facebook not initialized...");
            return;
        }

        if (callbackManager == null) {
            callbackManager = CallbackManager.Factory.create();
        }

        // The callback is registered on the LoginManager singleton each time this method runs and
        // always targets this dialog's presenter.
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                // 使用2登录
                showLoadingView();
                // The token string from the login result is sent with login type 2.
                String accessToken = loginResult.getAccessToken().getToken();
                presenter.loginWithCode(accessToken, 2);
            }

            @Override
            public void onCancel() {
                // Cancel and error are only logged. The loading view is shown only in onSuccess,
                // so nothing needs hiding here.
                LogUtils.e("facebook callback cancel");
            }

            @Override
            public void onError(FacebookException error) {
                LogUtils.e("facebook callback error " + error.getMessage());
            }
        });
        // 登录
        LoginManager.getInstance().logInWithReadPermissions(this, callbackManager,
                Arrays.asList("public_profile", "email"));
    }

    /**
     * Paired with hideLoadingView, which onLoginSuccess calls.
     */
    public final void showLoadingView() {
        binding.loadingView.setVisibility(View.VISIBLE);
    }
}
