/*
 * Starts screens and gates some of them behind a forced-login prompt. The gating methods read two
 * flags from UserPrefs, and when both are true they show ForceLoginDialog on either the top
 * activity or the given context. The path variants also require the path to contain "topUp" or
 * "welfare". openWebPage puts a URL in a Bundle under "url" and picks one of two web activities.
 * Both of those, and the plain startActivity, launch through startActivityWithExtras.
 */
package app.util;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import app.config.AppUrls;
import com.teltavik.chapters.page_chapters.html_chapters.RkWebChaptersActivity;
import com.teltavik.chapters.page_chapters.me_chapters.dialog.ForceLoginDialog;
import com.teltavik.chapters.page_chapters.rewards_chapters.MtkRewardsUIActivity;
import analytics.AccountStore;

public abstract class ActivityNavigator {
    public static void startActivity(Context context, Class<?> cls) {
        startActivityWithExtras(context, cls, null);
    }

    /**
     * Returns true only after showing the dialog, so a caller can stop its own action. The top
     * activity must be a FragmentActivity, or the cast throws.
     */
    public static Boolean checkForceLogin() {
        boolean open = UserPrefs.getBoolean2("is_open_force_login", false);
        boolean visitor = UserPrefs.getBoolean2("is_visitor_login", false);
        if (open && visitor) {
            new ForceLoginDialog().show(((FragmentActivity) com.blankj.utilcode.util.ActivityUtils.getTopActivity()).getSupportFragmentManager(), "ForceLoginDialog");
            return true;
        }
        return false;
    }

    /**
     * Uses the same flag test as checkForceLogin, narrowed to paths that contain topUp or welfare,
     * and context must be a FragmentActivity. Example: with both flags true, "#/welfarePage" shows
     * the dialog and returns true, while "#/home" returns false.
     */
    public static Boolean checkForceLoginForPath(Context context, String path) {
        boolean open = UserPrefs.getBoolean2("is_open_force_login", false);
        boolean visitor = UserPrefs.getBoolean2("is_visitor_login", false);
        if (open && visitor && (path.contains("topUp") || path.contains("welfare"))) {
            new ForceLoginDialog().show(((FragmentActivity) context).getSupportFragmentManager(), "ForceLoginDialog");
            return true;
        }
        return false;
    }

    /**
     * Applies the same rule as checkForceLoginForPath but shows nothing. Because the ||
     * short-circuits, str is only read when both flags are true.
     */
    public static Boolean needsForceLogin(String str) {
        boolean open = UserPrefs.getBoolean2("is_open_force_login", false);
        boolean visitor = UserPrefs.getBoolean2("is_visitor_login", false);
        return (!open || !visitor || !(str.contains("topUp") || str.contains("welfare"))) ? false : true;
    }

    /**
     * NEW_TASK lets a non-activity context start the external viewer. If no app can handle the
     * intent, startActivity throws.
     */
    public static void openExternalUrl(Context context, String url) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(Uri.parse(url));
        context.startActivity(intent);
    }

    /**
     * A logged-in user gets the plain privacy route; otherwise isSplash=true is appended to the
     * hash route.
     */
    public static void openPrivacyPolicy(Context context) {
        if (AccountStore.getInstance().getLoginInfo() != null) {
            openWebPage(context, AppUrls.h5BaseUrl + "#/privacyPolicy");
        } else {
            openWebPage(context, AppUrls.h5BaseUrl + "#/privacyPolicy?isSplash=true");
        }
    }

    public static void openWebPage(Context context, String str) {
        // A null or empty URL starts nothing.
        if (TextUtils.isEmpty(str)) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("url", str);
        // Only URLs containing this exact route and query go to MtkRewardsUIActivity. Every other
        // URL, including "#/welfarePage" without hideNav=1, opens RkWebChaptersActivity.
        if (str.contains("#/welfarePage?hideNav=1")) {
            startActivityWithExtras(context, MtkRewardsUIActivity.class, bundle);
        } else {
            startActivityWithExtras(context, RkWebChaptersActivity.class, bundle);
        }
    }

    public static void startActivityWithExtras(Context context, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        // An Application context has no task of its own, so NEW_TASK is needed to start an
        // activity from it; an activity context launches into its current task.
        if (context instanceof Application) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // A null bundle starts the activity with no extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
    }

    /**
     * Like checkForceLogin, except the dialog is built through newInstance and z is passed on to
     * it.
     */
    public static Boolean showForceLoginDialog(boolean z) {
        boolean open = UserPrefs.getBoolean2("is_open_force_login", false);
        boolean visitor = UserPrefs.getBoolean2("is_visitor_login", false);
        if (open && visitor) {
            ForceLoginDialog.newInstance(z).show(((FragmentActivity) com.blankj.utilcode.util.ActivityUtils.getTopActivity()).getSupportFragmentManager(), "ForceLoginDialog");
            return true;
        }
        return false;
    }
}
