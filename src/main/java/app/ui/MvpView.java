/*
 * View contract for presenters covering error-view access and display, loading dialog control, and
 * messages by resource id, text, or text plus code.
 */
package app.ui;

import com.teltavik.chapters.base_chapters.widgets_chapters.EmptyErrorView;

public interface MvpView {
   EmptyErrorView getErrorView();

   void hideEmptyErrorView();

   void hideLoadingDialog();

   void showEmptyErrorView(String message, String type);

   void showLoadingDialog();

   void showMessage(int messageId);

   void showMessage(String message);

   void showMessage(String message, int code);
}
