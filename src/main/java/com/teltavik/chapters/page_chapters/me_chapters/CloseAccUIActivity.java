package com.teltavik.chapters.page_chapters.me_chapters;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.TypefaceSpan;
import android.view.View;
import android.widget.CompoundButton;

import com.adjust.sdk.Adjust;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.PathUtils;
import com.teltavik.chapters.R;
import com.teltavik.chapters.base_chapters.billing_chapters.GooglePayManager;
import com.teltavik.chapters.base_chapters.image_chapters.ChapterImageLoader;
import com.teltavik.chapters.base_chapters.mvp_chapters.BaseMvpActivity;
import com.teltavik.chapters.base_chapters.widgets_chapters.EmptyErrorView;
import com.teltavik.chapters.page_chapters.me_chapters.bean.AccountCancellationInfo;
import com.teltavik.chapters.page_chapters.welcome_chapters.GoogleLoginFlow;
import com.teltavik.chapters.page_chapters.welcome_chapters.WelcomeActivity;

import analytics.AccountStore;
import analytics.FacebookHelper;

import app.presenter.AccountDeletePresenter;
import app.presenter.AccountDeletionView;
import app.presenter.ActionPresenter;

import app.ui.ErrorViewHelper;

import app.util.ActivityNavigator;
import app.util.UiUtils;
import app.util.UserPrefs;

import chapters.binding.ActivityDeleteAccountBinding;

import app.service.OnlineServiceManager;

/**
 * Account Cancellation Activity
 * 
 * Allows users to apply for account deletion and view the consequences.
 * Displays user's assets (coins, bonus, free passes, unlocked books).
 */
public class CloseAccUIActivity extends BaseMvpActivity<ActionPresenter>
    implements AccountDeletionView {

  public ActivityDeleteAccountBinding binding;

  @Override
  public void onAfterCreate() {
    // initBilling must run before bindListeners. The submit button only queries billing, and the
    // answer arrives through the callback registered there.
    super.onAfterCreate();

    // Initialize Google Billing for auto-renewal check
    initBilling();

    // Initialize UI components
    initView();

    // Bind all click listeners
    bindListeners();

    // Load user's current asset information
    mPresenter.onDataReset();
  }

  @Override
  public void initContentView() {
    binding = ActivityDeleteAccountBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());
  }

  /**
   * Initialize Google Billing client for auto-renewal status check.
   */
  public final void initBilling() {
    // This callback is the only place that calls mPresenter.onCancel(). The deletion request is
    // sent only after the query reports no auto-renewing subscription.
    GooglePayManager.get().initGoogleBilling(this, new GooglePayManager.GooglePayCallback() {
      @Override
      public void onGooglePaySuccess(String data, String product) {
        // Not used in close account flow
      }

      @Override
      public void onHaveAutoRenewing(boolean haveAutoRenewing) {
        // Deletion is blocked while any auto-renewing subscription exists. The user must cancel it
        // and press submit again, because nothing re-queries automatically.
        if (haveAutoRenewing) {
          // User has active auto-renewal subscription
          UiUtils.showToast("Please return to the current page to submit your cancellation application after cancelling your membership services.");
        } else {
          // No active subscription, proceed with cancellation
          mPresenter.onCancel();
        }
      }

      @Override
      public void onGooglePayCancel() {
        // Not used in close account flow
      }
    });
  }

  /**
   * Bind all UI click listeners.
   */
  public final void bindListeners() {
    // Next button - Navigate to confirmation panel
    binding.consNext.setOnClickListener(this::showConfirmPanel);

    // Agreement checkbox listener - Update button background based on check state
    binding.checkReadInAgree.setOnCheckedChangeListener(this::updateAgreeBackground);

    // Apply for cancellation button - Submit the application
    ClickUtils.applySingleDebouncing(binding.btnApplyForCancellation, 2000L, this::onSubmitClicked);
  }

  // ========== UI Actions ==========

  /**
   * Show the confirmation panel explaining consequences.
   */
  private void showConfirmPanel(View v) {
    binding.consDeleteAccountHint.setVisibility(View.GONE);
    binding.consDeleteAccount.setVisibility(View.VISIBLE);
  }

  /**
   * Update the apply button background based on agreement checkbox state.
   */
  private void updateAgreeBackground(CompoundButton buttonView, boolean isChecked) {
    if (isChecked) {
      binding.btnApplyForCancellation.setBackgroundResource(R.drawable.chapters_bg_apply_for_cancellation);
    } else {
      binding.btnApplyForCancellation.setBackgroundResource(R.drawable.chapters_bg_apply_for_cancellation_unselect);
    }
  }

  /**
   * Handle apply for cancellation button click.
   * Validates checkbox agreement and checks for active subscriptions.
   */
  private void onSubmitClicked(View v) {
    // If the box is unchecked, billing is never queried, so no deletion request can start.
    if (binding.checkReadInAgree.isChecked()) {
      // Check if user has active auto-renewal subscription
      GooglePayManager.get().queryHaveAutoRenewing();
    } else {
      UiUtils.showToast("Please agree to the Notices first.");
    }
  }

  /**
   * Handle back button press from the title bar.
   */
  private void goBack(){
    onBackPressed();
  }

  // ========== AccountDeletionView Callbacks ==========

  @Override
  public void showMessage(int stringId) {
    ErrorViewHelper.showMessageCode(this, stringId);
  }

  @Override
  public void showMessage(String message) {
    ErrorViewHelper.showMessageText(this, message);
  }

  @Override
  public void showMessage(String msg, int code) {
    ErrorViewHelper.showMessageIfNotNetwork(this, msg, code);
  }

  /**
   * Display user's current assets in the UI.
   * Formats each number and applies appropriate styling to highlight values.
   */
  @Override
  public void showUserInfo(AccountCancellationInfo userInfo) {
    // Each value is turned into text so its length can set the span bounds below.
    String coins = String.valueOf(userInfo.getCoin());
    String bonus = String.valueOf(userInfo.getBonus());
    String freeCount = String.valueOf(userInfo.getFreePassCount());
    String books = String.valueOf(userInfo.getUnlockedBooks());

    // Format and style the membership details
    String detailsText = getString(R.string.chapters_delete_account_details_vest_1, coins, bonus, freeCount);
    SpannableString spannableDetails = new SpannableString(detailsText);

    // Each value is located in the formatted text, searching after the previous value, so the
    // highlight follows the resource layout in every locale.
    int coinStart = detailsText.indexOf(coins);
    int bonusStart = detailsText.indexOf(bonus, coinStart + coins.length());
    int freeStart = detailsText.indexOf(freeCount, bonusStart + bonus.length());
    spannableDetails.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.chapters_theme_color)),
            coinStart, coinStart + coins.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

    spannableDetails.setSpan(new TypefaceSpan("font/adamina_regular.otf"),
            coinStart, coinStart + coins.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

    spannableDetails.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.chapters_theme_color)),
            bonusStart, bonusStart + bonus.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

    spannableDetails.setSpan(new TypefaceSpan("font/akrobat_extra_bold.otf"),
            bonusStart, bonusStart + bonus.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

    spannableDetails.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.chapters_theme_color)),
            freeStart,
            freeStart + freeCount.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

    spannableDetails.setSpan(new TypefaceSpan("font/akrobat_extra_bold.otf"),
            freeStart,
            freeStart + freeCount.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

    binding.tvDeleteAccountDetails1.setText(spannableDetails);

    // Format and style the unlocked books count
    String booksText = getString(R.string.chapters_delete_account_details_2, books);
    SpannableString spannableBooks = new SpannableString(booksText);

    // The book count is located in the formatted text.
    int booksStart = booksText.indexOf(books);
    spannableBooks.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.chapters_theme_color)),
            booksStart, booksStart + books.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

    spannableBooks.setSpan(new TypefaceSpan("font/akrobat_extra_bold.otf"),
            booksStart, booksStart + books.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

    binding.tvDeleteAccountDetails2.setText(spannableBooks);
  }

  @Override
  public ActionPresenter createPresenter() {
    return new AccountDeletePresenter(this);
  }

  @Override
  public void deleteAccountFail() {
    UiUtils.showToastById(R.string.chapters_delete_account_submitted_fail);
  }

  @Override
  public void deleteAccountSuccess() {
    // Display success message to user
    UiUtils.showToastById(R.string.chapters_delete_account_submitted_successfully);

    // Clear all app data and session
    UserPrefs.clearAllUserInfo();
    UserPrefs.removePreference(this, "USER_TAG_FLAG");
    AccountStore.getInstance().clearLogin();
    FileUtils.delete(PathUtils.getInternalAppCachePath());
    OnlineServiceManager.getInstance().clear();
    // Asks the Adjust SDK to forget this device. This is one of the cleanup steps done before
    // moving to the welcome screen.
    Adjust.gdprForgetMe(this);
    FacebookHelper.getInstance().logout();
    GoogleLoginFlow.INSTANCE.onGoogleLogout();

    // Restart app to login screen
    ActivityUtils.finishAllActivities();
    // The welcome screen opens with login_start_type 3 only after the local session, login state
    // and third-party sign-ins above have been cleared.
    Bundle bundle = new Bundle();
    bundle.putInt("login_start_type", 3);
    ActivityNavigator.startActivityWithExtras(this, WelcomeActivity.class, bundle);
  }

  // ========== Loading State ==========

  @Override
  public void showLoadingDialog() {
    ErrorViewHelper.showEmptyError(this);
  }

  public void showLoadingDialog(int stringId) {
    ErrorViewHelper.showErrorCode(this, stringId);
  }

  @Override
  public EmptyErrorView getErrorView() {
    return ErrorViewHelper.findErrorView(this);
  }

  @Override
  public void showEmptyErrorView(String errorCode, String message) {
    ErrorViewHelper.showErrorView(this, errorCode, message);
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
   * Initialize UI components.
   */
  public final void initView() {
    // Load background image for deletion screen
    ChapterImageLoader.loadLocalImage(binding.ivDeleteAccountBack, "chapters_delete_account_back_white");

    // Set app name in hint texts
    binding.tvDeleteAccountHint.setText(getString(R.string.chapters_delete_account_hint,
            getString(R.string.chapters_app_name)));
    binding.tvDeleteAccountDetails.setText(getString(R.string.chapters_delete_account_hint_details,
            getString(R.string.chapters_app_name)));
    // Title-bar back goes through onBackPressed, so it gets the same two-step behaviour as the
    // system back key.
    binding.titleView.setOnBackClickListener(()->{
      // Handle back button press
      goBack();
    });
  }

  /**
   * Override back button behavior.
   * If on confirmation panel, go back to first panel; otherwise exit activity.
   */
  @Override
  public void onBackPressed() {
    // On the confirmation panel, back returns to the first panel instead of closing. Unchecking
    // the box also fires the checked-change listener, which resets the apply button to its
    // unselected background.
    if(binding.consDeleteAccount.getVisibility() == View.VISIBLE){
      // Return to first panel and reset checkbox
      binding.consDeleteAccountHint.setVisibility(View.VISIBLE);
      binding.consDeleteAccount.setVisibility(View.GONE);
      binding.checkReadInAgree.setChecked(false);
    }else {
      // Exit activity
      finish();
    }
  }
}
