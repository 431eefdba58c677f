/*
 * Static helpers that drive an MvpView's EmptyErrorView and show toasts through UiUtils. Each
 * error-view method does nothing when getErrorView returns null, and otherwise makes the view
 * visible before filling it. The message helpers ignore the view and toast directly. The MvpView
 * passed in must itself be non-null, since it is dereferenced.
 */
package app.ui;

import android.view.View;

import com.teltavik.chapters.base_chapters.widgets_chapters.EmptyErrorView;

import app.util.UiUtils;

public abstract class ErrorViewHelper {
   public static EmptyErrorView findErrorView(MvpView view) {
      return null;
   }

   /**
    * hideErrorView sets View.GONE directly, while hideErrorViewGone hands the change to
    * EmptyErrorView's own setVisibilityGone.
    */
   public static void hideErrorView(MvpView view) {
      if (view.getErrorView() != null) {
         view.getErrorView().setVisibility(View.GONE);
      }

   }

   public static void hideErrorViewGone(MvpView view) {
      if (view.getErrorView() != null) {
         view.getErrorView().setVisibilityGone();
      }

   }

   public static void showEmptyError(MvpView view) {
      if (view.getErrorView() != null) {
         view.getErrorView().setVisibility(View.VISIBLE);
         // showErrorCode sends the same type plus the code.
         view.getErrorView().showEmptyView("", EmptyErrorView.SHOW_LOADING);
      }

   }

   public static void showErrorCode(MvpView view, int code) {
      if (view.getErrorView() != null) {
         view.getErrorView().setVisibility(View.VISIBLE);
         view.getErrorView().showEmptyView("", EmptyErrorView.SHOW_LOADING, code);
      }

   }

   public static void showErrorView(MvpView view, String message, String type) {
      if (view.getErrorView() != null) {
         view.getErrorView().setVisibility(View.VISIBLE);
         view.getErrorView().showEmptyView(message, type);
      }

   }

   public static void showMessageCode(MvpView view, int messageId) {
      UiUtils.showToastById(messageId);
   }

   /**
    * Any other code is toasted, so code 500 shows the message while code 10007 does not.
    */
   public static void showMessageIfNotNetwork(MvpView view, String message, int code) {
      // No toast is shown for these two codes
      if (code != 10007 && code != 1001002) {
         UiUtils.showToast(message);
      }

   }

   public static void showMessageText(MvpView view, String message) {
      UiUtils.showToast(message);
   }
}
