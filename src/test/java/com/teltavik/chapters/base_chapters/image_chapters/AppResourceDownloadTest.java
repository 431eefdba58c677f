/*
 * Clears the download flag so the splash acts as on a fresh install, starts WelcomeActivity and
 * waits until the flag is set again. It then checks that an unpacked file exists under the app's
 * internal files path. Next it loads a local image by name into a 96x96 ImageView. The drawable
 * must differ from the default cover, showing it came from the pack and not the fallback.
 */
package com.teltavik.chapters.base_chapters.image_chapters;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.SPUtils;
import com.teltavik.chapters.AppHost;
import com.teltavik.chapters.R;
import com.teltavik.chapters.page_chapters.welcome_chapters.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import app.util.UserPrefs;

/** The splash downloads and unzips the image pack; loadLocalImage then shows its images. */
@RunWith(RobolectricTestRunner.class)
public class AppResourceDownloadTest {

    @Test
    public void theSplashUnpacksTheImagePackAndLocalImagesComeFromIt() throws Exception {
        AppHost.backend();
        UserPrefs.putAppPreference("IS_TERMS_OPEN", false);
        SPUtils.getInstance().remove("RESOURCE_DOWNLOAD_V3"); // a fresh install (SPUtils outlives the test's app)
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // The flag turning true is taken as the end of download and unzip; the file check below
        // depends on it.
        AppHost.waitFor(() -> SPUtils.getInstance().getBoolean("RESOURCE_DOWNLOAD_V3"), 15000);

        assertTrue(new File(PathUtils.getInternalAppFilesPath(), "app_images_v3/chapters_img_v3/chapters_app_welcome_logo.txt").isFile());
        ImageView logo = new ImageView(activity);
        // The view is never attached or laid out, so it is given a fixed size here.
        logo.setLayoutParams(new ViewGroup.LayoutParams(96, 96));
        ChapterImageLoader.loadLocalImage(logo, "chapters_app_welcome_logo");
        AppHost.waitFor(() -> logo.getDrawable() != null, 10000);

        Drawable fallback = ContextCompat.getDrawable(activity, R.drawable.chapters_cover_default_img);
        // Drawable instances differ even for the same resource, so constant states are compared;
        // equal ones would mean the fallback was shown.
        assertNotEquals(fallback.getConstantState(), logo.getDrawable().getConstantState());
    }
}
