package com.teltavik.chapters.page_chapters.me_chapters;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.teltavik.chapters.AppHost;
import com.teltavik.chapters.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/** SETTINGS: the cache is cleared to "0.00M"; the auto-unlock row opens its list. */
@RunWith(RobolectricTestRunner.class)
public class SettingUIActivityTest {

    @Test
    public void clearsTheCacheAndOpensTheAutoUnlockList() throws Exception {
        MeTestSupport.login("settings@mail.test");
        Activity activity = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), SettingUIActivity.class));

        activity.findViewById(R.id.tv_clear).performClick();
        assertEquals("0.00M", ((TextView) activity.findViewById(R.id.tv_cache)).getText().toString());

        ShadowLooper.idleMainLooper();
        activity.findViewById(R.id.ll_auto_unlock).performClick();
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(MtkListChaptersActivity.class.getName(), next.getComponent().getClassName());
    }
}
