package com.teltavik.chapters.page_chapters.login_chapters;

import static com.teltavik.chapters.page_chapters.login_chapters.AccountsTestSupport.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.teltavik.chapters.R;
import com.teltavik.chapters.page_chapters.html_chapters.RkWebChaptersActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.event.LoginOutEvent;

/** LEGAL: the terms and privacy links open the web page screen. LOGOUT: open login screens close. */
@RunWith(RobolectricTestRunner.class)
public class LegalAndLogoutTest {

    @Test
    public void termsAndPrivacyOpenTheWebPage() {
        LoginChaptersActivity activity = Robolectric.buildActivity(LoginChaptersActivity.class).setup().get();

        activity.findViewById(R.id.tv_agreement).performClick();
        Intent terms = nextStarted(activity);
        assertEquals(RkWebChaptersActivity.class.getName(), terms.getComponent().getClassName());
        assertTrue(terms.getStringExtra("url").endsWith("#/termsOfService"));

        // The tap debouncer lets the next tap through once the main loop has run.
        ShadowLooper.idleMainLooper();
        activity.findViewById(R.id.tv_privacy_policy).performClick();
        Intent privacy = nextStarted(activity);
        assertEquals(RkWebChaptersActivity.class.getName(), privacy.getComponent().getClassName());
        assertTrue(privacy.getStringExtra("url").contains("#/privacyPolicy"));
    }

    @Test
    public void aLogoutClosesTheLoginScreens() {
        EventBus.getDefault().postSticky(new LoginOutEvent());
        try {
            LoginChaptersActivity activity = Robolectric.buildActivity(LoginChaptersActivity.class).setup().get();
            assertTrue(activity.isFinishing());
        } finally {
            EventBus.getDefault().removeStickyEvent(LoginOutEvent.class);
        }
    }
}
