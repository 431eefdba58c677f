/*
 * Small UI helpers: laying content out behind the system bars, showing a dialog without letting
 * exceptions escape, and short toasts from strings or string resources.
 */
package app.util;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;

/**
 * 界面工具类
 */

public abstract class UiUtils {

  /**
   * 设置全屏
   */
  public static void setFullScreen(Activity activity, boolean isFullScreen) {
    View decorView = activity.getWindow().getDecorView();
    if (isFullScreen) {
      // Both modes lay content out behind the status bar. Full screen also asks for dark status
      // bar icons, while the other mode adds a stable layout.
      decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
     } else {
      decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }
  }

  /**
   * 安全显示弹窗
   */
  public static boolean showDialogSafely(Dialog dialog) {
    if (dialog == null) {
      return false;
    }
    // Returns true when the dialog is already showing or show succeeds; an exception from show is
    // logged and reported as false.
    try {
      if (!dialog.isShowing()) {
        dialog.show();
      }
      return true;
    } catch (Exception e) {
      e.printStackTrace();
    }

    return false;
  }

  public static void showToastById(int charSequence) {
    // Resolves the string through the application context, so no activity is needed.
    String warnStr = com.blankj.utilcode.util.Utils.getApp().getString(charSequence);
    showToast(warnStr);
  }

  public static void showToast(String warnStr) {
    // Empty or null text shows no toast.
    if (TextUtils.isEmpty(warnStr)) {
      return;
    }
    ToastUtils.showShort(warnStr);
  }
}
