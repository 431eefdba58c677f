/*
 * Gathers device details and acts on system services: a build description, the SIM country, a
 * feedback email chooser and the screen brightness mode. sendFeedbackEmail first checks that some
 * installed app handles mailto. It builds the message only if one does, and shows a toast
 * otherwise.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.blankj.utilcode.util.Utils;
import com.teltavik.chapters.app_chapters.ChaptersApp;

import java.util.ArrayList;
import java.util.List;

import com.teltavik.chapters.R;

public abstract class DeviceUtils {

  public static String getDeviceInfo() {
    // Joins manufacturer, model and OS release with underscores, then turns any spaces into
    // underscores too, so the result contains no spaces.
    String str =
        android.os.Build.MANUFACTURER + "_" + android.os.Build.MODEL + "_"
            + android.os.Build.VERSION.RELEASE;
    if (str.contains(" ")) {
      str = str.replaceAll(" ", "_");
    }
    return str;
  }

  public static String getSimCountry() {
    TelephonyManager telephonyManager = (TelephonyManager) ChaptersApp.getAppContext()
        .getSystemService(Context.TELEPHONY_SERVICE);
    return telephonyManager.getSimCountryIso();
  }

  public static void sendFeedbackEmail(Context mContext, String email) {
    // This intent only probes for installed apps that handle mailto. packageNames keeps an app
    // that exposes several matching activities from being counted twice.
    Uri returnUri = Uri.parse("mailto:" + email);
    Intent emailIntent = new Intent(Intent.ACTION_SENDTO, returnUri);
  
    final PackageManager pm = mContext.getPackageManager();
    final List<ResolveInfo> matches = pm.queryIntentActivities(emailIntent, 0);
    List<String> packageNames = new ArrayList<>();
    List<Intent> intentList = new ArrayList<>();
 
    for (final ResolveInfo info : matches) {
      final String packageName = info.activityInfo.packageName;
      if (!packageNames.contains(packageName)) {
        packageNames.add(packageName);
  
        Intent intent = pm.getLaunchIntentForPackage(packageName);
        intentList.add(intent);
      }
    }

    // Only whether any app matched matters here; with none, a toast is shown and no chooser opens.
    if (intentList.isEmpty()) {
      UiUtils.showToastById(com.teltavik.chapters.R.string.chapters_email_not_found);
      return;
    } else {
      String[] address = { email }; //邮件地址

      String userId = String.valueOf(UserPrefs.getInt3(mContext, "user_id", -1));
      String DEVICE = android.os.Build.MANUFACTURER + " " + android.os.Build.MODEL;
      String OS = "android" + android.os.Build.VERSION.RELEASE;
      String appName = mContext.getString(R.string.app_name);
      String extraInfo = "\n" +
              "Sent from " + appName + "\n" +
              "User id: " + userId + "\n" +
              "Device: " + DEVICE + "\n" +
              "Os Version: " + OS;

      Intent intent = new Intent(Intent.ACTION_SENDTO);
      intent.setData(Uri.parse("mailto:"));
      intent.putExtra(Intent.EXTRA_EMAIL, address);
      // The body begins with eight blank lines above a dashed separator. Below the separator come
      // the app name, user id, device and OS version.
      intent.putExtra(Intent.EXTRA_TEXT, "\n\n" + "\n\n" + "\n\n" + "\n\n" + "--------------------------------" + extraInfo);
      try {
        // Any failure to start the chooser is swallowed.
        mContext.startActivity(Intent.createChooser(intent, mContext.getString(com.teltavik.chapters.R.string.chapters_send_email_title)));
      } catch (Exception e) {
      }
    }
  }
  
  public static void disableAutoBrightness() {
    try {
      // Writing system settings needs the write-settings permission. Without it the exception is
      // logged and the brightness mode stays as it was.
      Settings.System.putInt(Utils.getApp().getContentResolver(),
          Settings.System.SCREEN_BRIGHTNESS_MODE,
          Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
      // Observers of the brightness-mode setting are told that it changed.
      Uri uri = Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS_MODE);
      Utils.getApp().getContentResolver().notifyChange(uri, null);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
