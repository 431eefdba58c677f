/*
 * Signs in, puts a 1536-byte file in the disk cache, and opens settings. The cache label and the
 * clear row are checked first. Then each row is tapped through the tap helper and the activity it
 * starts is compared. Finally, a newer version stored in the config preferences makes the update
 * row show a dialog.
 */
package com.teltavik.chapters.page_chapters.me_chapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.teltavik.chapters.AppHost;
import com.teltavik.chapters.R;
import com.teltavik.chapters.page_chapters.html_chapters.RkWebChaptersActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;

import app.config.AppUrls;
import app.util.CacheManager;
import app.util.UserPrefs;

/** The cache's size is shown and cleared; the rows open terms, privacy, account deletion, the auto-unlock list and the update check. */
@RunWith(RobolectricTestRunner.class)
public class SettingUIActivityTest {

    @Test
    public void showsAndClearsTheCacheAndOpensItsRows() throws Exception {
        MeTestSupport.login("settings@mail.test");
        Application app = RuntimeEnvironment.getApplication();
        File cached = new File(CacheManager.getInstance().getDiskCacheDir(app), "chapter.bin");
        // 1536 bytes is 1536 / 1024 = 1.5 KB, shown with two decimals as 1.50KB.
        Files.write(cached.toPath(), new byte[1536]);
        Activity activity = AppHost.start(new Intent(app, SettingUIActivity.class));
        TextView cache = activity.findViewById(R.id.tv_cache);
        assertEquals("1.50KB", cache.getText().toString());

        activity.findViewById(R.id.tv_clear).performClick();
        // After clearing, the label reads zero in megabytes and the file is gone.
        assertEquals("0.00M", cache.getText().toString());
        assertFalse(cached.exists());

        // The terms row opens the web page at the H5 base URL with #/termsOfService appended.
        assertEquals(AppUrls.h5BaseUrl + "#/termsOfService", tap(activity, R.id.ll_terms_of_service).getStringExtra("url"));
        Intent privacy = tap(activity, R.id.ll_privacy_policy);
        assertEquals(RkWebChaptersActivity.class.getName(), privacy.getComponent().getClassName());
        assertEquals(AppUrls.h5BaseUrl + "#/privacyPolicy", privacy.getStringExtra("url"));
        assertEquals(CloseAccUIActivity.class.getName(), tap(activity, R.id.tv_delete_account).getComponent().getClassName());
        assertEquals(MtkListChaptersActivity.class.getName(), tap(activity, R.id.ll_auto_unlock).getComponent().getClassName());

        // The update check with a newer version in the saved config prompts for it.
        UserPrefs.putAppPreference("config_version", "9.0.0");
        // A saved config version of 9.0.0 and an update flag of 1, which the update row reads when
        // tapped.
        UserPrefs.putAppPreference("config_update", 1);
        ShadowLooper.idleMainLooper();
        activity.findViewById(R.id.ll_version_upgrade).performClick();
        // The prompt is the latest dialog and has a submit view.
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.tv_submit_dialog));
    }

    /**
     * Runs pending main-looper work, taps the view, and returns the next activity started from the
     * settings screen, or null if it started none.
     */
    private static Intent tap(Activity activity, int id) {
        ShadowLooper.idleMainLooper();
        activity.findViewById(id).performClick();
        return Shadows.shadowOf(activity).getNextStartedActivity();
    }
}
