/*
 * Decides, at startup or on request, whether to show an update dialog. It uses a target version
 * and an update mode stored in preferences as config_version and config_update. checkVersion
 * compares the stored version with a fixed current version: mode 2 shows a forced dialog, mode 1
 * an optional one limited by config_time to once per 24 hours, and any other mode ends the check.
 * The dialog's OK and CANCEL come back through handler, where OK opens the store first.
 * finishUpdateCheck calls the one-shot listener and clears it; checkUpdateNow is the manual path
 * and shows toasts instead of notifying.
 */
package analytics;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.blankj.utilcode.util.ActivityUtils;
import com.teltavik.chapters.app_chapters.ChaptersApp;
import com.teltavik.chapters.base_chapters.widgets_chapters.DialogUpdateView;

import app.util.DateUtils;
import app.util.TextHelper;
import app.util.UiUtils;
import app.util.UserPrefs;

public class VersionUpdateManager {

    public interface VersionUpdateListener {
        void onUpdateCheckFinished();
    }

    /**
     * Created lazily by the synchronized getInstance. The handler field is built with the object,
     * on the main looper.
     */
    public static VersionUpdateManager instance;
    /**
     * One-shot: finishUpdateCheck clears it after calling it, so each checkVersion call gets at
     * most one onUpdateCheckFinished.
     */
    public VersionUpdateListener listener;
    /**
     * Set by the check methods just before a dialog is requested. The two show methods read it to
     * choose the forced variant.
     */
    public boolean updateForced = false;
    /**
     * Dialog buttons post here on the main looper. OK opens the store and then ends the check;
     * CANCEL only ends it.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == DialogUpdateView.OK) {
                openStore();
                notifyDismissed(VersionUpdateManager.this);
            }
            if (msg.what == DialogUpdateView.CANCEL) {
                notifyDismissed(VersionUpdateManager.this);
            }
        }
    };

    /**
     * Static entry used by handler; it only ends the current check.
     */
    public static void notifyDismissed(VersionUpdateManager manager) {
        manager.finishUpdateCheck();
    }

    public static synchronized VersionUpdateManager getInstance() {
        if (instance == null) {
            instance = new VersionUpdateManager();
        }
        return instance;
    }

    /**
     * The listener is stored before any branch can call finishUpdateCheck. Mode 2 forces the
     * dialog, mode 1 makes it optional and subject to the 24-hour limit, and mode 0, any other
     * mode or a version that is not newer ends the check at once.
     */
    public void checkVersion(VersionUpdateListener listener) {
        this.listener = listener;
        String newsVersion = UserPrefs.getString2("config_version", "");
        if (TextUtils.isEmpty(newsVersion)) {
            finishUpdateCheck();
            return;
        }
        String currentVersion = "3.0.1";
        if (TextHelper.isVersionGreater(newsVersion, currentVersion)) {
            // config_update is read again for each comparison, with a default of 0 when it is
            // absent.
            if (UserPrefs.getInt2("config_update", 0) == 2) {
                updateForced = true;
                showUpdateDialogIfNeeded();
            } else if (UserPrefs.getInt2("config_update", 0) == 1) {
                updateForced = false;
                showUpdateDialogIfNeeded();
            } else {
                updateForced = false;
                finishUpdateCheck();
            }
        } else {
            finishUpdateCheck();
        }
    }

    /**
     * Manual check that never calls finishUpdateCheck itself. Mode 0 shows a toast before the
     * version is read, and an empty version returns silently with no toast. When an update
     * applies, the dialog is shown without the 24-hour limit.
     */
    public void checkUpdateNow() {
        if (UserPrefs.getInt2("config_update", 0) == 0) {
            UiUtils.showToast("Newest Version");
            return;
        }
        String newsVersion = UserPrefs.getString2("config_version", "");
        if (TextUtils.isEmpty(newsVersion)) {
            return;
        }
        String currentVersion = "3.0.1";
        if (TextHelper.isVersionGreater(newsVersion, currentVersion)) {
            if (UserPrefs.getInt2("config_update", 0) == 2) {
                updateForced = true;
                showUpdateDialog();
            } else if (UserPrefs.getInt2("config_update", 0) == 1) {
                updateForced = false;
                showUpdateDialog();
            } else {
                updateForced = false;
                UiUtils.showToast("Newest Version");
            }
        } else {
            UiUtils.showToast("Newest Version");
        }
    }

    /**
     * Clearing after the call makes later calls do nothing until checkVersion sets a new listener.
     */
    public final void finishUpdateCheck() {
        if (listener != null) {
            listener.onUpdateCheckFinished();
        }
        listener = null;
    }

    /**
     * Chooses between the stored download URL, opened only in the Play Store app, and a store
     * details URL built from this app's package name. After a launch in mode 1 it records
     * config_time, which starts the 24-hour quiet period that showUpdateDialogIfNeeded checks.
     */
    public void openStore() {
        // 打开 Google Play 应用市场
        String downloadUrl = UserPrefs.getString2("config_download_url", "");
        try {
            // If the named package is not installed, this call throws and the catch block opens
            // the details URL.
            String installer = ChaptersApp.getAppContext().getPackageManager().getInstallerPackageName("cardgame.klondike.solitaire.classic.free");
            if (installer != null && installer.equals("com.android.vending")) {
                // An empty download URL returns with nothing opened and config_time unchanged. The
                // handler still ends the check afterwards.
                if (TextUtils.isEmpty(downloadUrl) || ChaptersApp.getAppContext().getPackageName() == null) {
                    return;
                }
                Uri linkUri = Uri.parse(downloadUrl);
                Intent intent = new Intent(Intent.ACTION_VIEW, linkUri);
                // setPackage limits the intent to the Play Store app. FLAG_ACTIVITY_NEW_TASK is
                // needed because the activity is started from the application context rather than
                // from an activity.
                intent.setPackage("com.android.vending");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ChaptersApp.getAppContext().startActivity(intent);
                if (UserPrefs.getInt2("config_update", 0) == 1) {
                    UserPrefs.putAppPreference("config_time", System.currentTimeMillis());
                }
            } else {
                Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + ChaptersApp.getAppContext().getPackageName());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ChaptersApp.getAppContext().startActivity(intent);
                if (UserPrefs.getInt2("config_update", 0) == 1) {
                    UserPrefs.putAppPreference("config_time", System.currentTimeMillis());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Uses the same details URL as the non-Play branch.
            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + ChaptersApp.getAppContext().getPackageName());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ChaptersApp.getAppContext().startActivity(intent);
            if (UserPrefs.getInt2("config_update", 0) == 1) {
                UserPrefs.putAppPreference("config_time", System.currentTimeMillis());
            }
        }
    }

    /**
     * Does nothing, not even finishUpdateCheck, when there is no live top activity, so the
     * listener then stays pending. A forced dialog ignores config_time.
     */
    public final void showUpdateDialogIfNeeded() {
        Activity activity = ActivityUtils.getTopActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (updateForced) {
            DialogUpdateView.getInstance().showUpDateVersionDlg(activity, handler, true);
        } else {
            // config_time is stored in milliseconds, and both times are divided by 1000 before
            // DateUtils.getHoursBetween; for example 90,000,000 ms becomes 90,000 s. A stored 0
            // means no store visit has been recorded, so the dialog shows.
            long lastShownTime = UserPrefs.getLong3(ChaptersApp.getAppContext(), "config_time", 0L);
            if (lastShownTime == 0L) {
                DialogUpdateView.getInstance().showUpDateVersionDlg(activity, handler, false);
            } else {
                long currentTime = System.currentTimeMillis();
                if (DateUtils.getHoursBetween(currentTime / 1000, lastShownTime / 1000) > 24) {
                    DialogUpdateView.getInstance().showUpDateVersionDlg(activity, handler, false);
                } else {
                    finishUpdateCheck();
                }
            }
        }
    }

    /**
     * Used by checkUpdateNow. It has no 24-hour limit and never calls finishUpdateCheck itself;
     * both dialog variants pass handler, so OK and CANCEL come back here.
     */
    public final void showUpdateDialog() {
        Activity activity = ActivityUtils.getTopActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (updateForced) {
            DialogUpdateView.getInstance().showUpDateVersionDlg(activity, handler, true);
        } else {
            DialogUpdateView.getInstance().showUpDateVersionDlg(activity, handler, false);
        }
    }
}
