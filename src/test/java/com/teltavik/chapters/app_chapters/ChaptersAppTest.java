package com.teltavik.chapters.app_chapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.reactivex.plugins.RxJavaPlugins;

/** APP-INIT: the application from the manifest sets up its libraries in the main process. */
@RunWith(RobolectricTestRunner.class)
public class ChaptersAppTest {

    @Test
    public void onCreateSetsUpTheApp() {
        ChaptersApp app = (ChaptersApp) RuntimeEnvironment.getApplication();
        assertSame(app, ChaptersApp.INSTANCE);
        assertSame(app, ChaptersApp.getAppContext());
        assertNotNull(app.getViewModelStore());
        assertSame(app, Utils.getApp());
        assertTrue(LogUtils.getConfig().getDir().endsWith("ChaptersApp/log/"));
        assertNotNull(RxJavaPlugins.getErrorHandler());
    }
}
