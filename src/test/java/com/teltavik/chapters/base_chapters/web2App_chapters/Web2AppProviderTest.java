package com.teltavik.chapters.base_chapters.web2App_chapters;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.LanguageUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.teltavik.chapters.AppHost;
import com.teltavik.chapters.R;
import com.teltavik.chapters.page_chapters.welcome_chapters.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;

import app.util.UserPrefs;
import stubs.backend.State;

/** At start a signed-in user's landing page is fetched, kept as the deep link and reported as a lead. */
@RunWith(RobolectricTestRunner.class)
public class Web2AppProviderTest {

    /**
     * Invokes a private Web2AppProvider method by name on the singleton. Every parameter type is
     * set to String, so it only reaches methods whose parameters are all String; with no arguments
     * it finds a no-arg method such as getScreenDensity.
     */
    private static String call(String name, Object... args) throws Exception {
        Class<?>[] types = new Class<?>[args.length];
        java.util.Arrays.fill(types, String.class);
        Method method = Web2AppProvider.class.getDeclaredMethod(name, types);
        method.setAccessible(true);
        return (String) method.invoke(Web2AppProvider.get(), args);
    }

    @Test
    public void aLandingPageBecomesTheDeepLinkAndALeadEvent() throws Exception {
        State state = AppHost.backend().state();
        // The landing page the server holds for this device (the uuid made from model-less device facts and the IP).
        String uuid = call("uuidEncrypt", "devicePixelRadio=" + call("getScreenDensity") + "&ip=127.0.0.1&language="
                + LanguageUtils.getSystemLanguage().getLanguage().toUpperCase() + "&osVersion=Android " + DeviceUtils.getSDKVersionName());
        // The link here is the value the test later expects DeepLinkProvider to return.
        JsonObject landing = JsonParser.parseString("{\"link\":\"chapters://app/readBook?bookId=1\",\"pixelId\":\"px1\","
                + "\"eventJson\":{\"eventName\":\"\",\"userData\":{},\"customData\":{}}}").getAsJsonObject();
        // Guarded because the backend's threads read this map while serving requests.
        synchronized (state) {
            state.web2AppLandings.put(uuid, landing);
        }
        UserPrefs.putAppPreference("IS_TERMS_OPEN", false);
        Intent login = new Intent(RuntimeEnvironment.getApplication(), WelcomeActivity.class).putExtra("login_start_type", 1);
        WelcomeActivity loginScreen = Robolectric.buildActivity(WelcomeActivity.class, login).setup().get();
        loginScreen.findViewById(R.id.tv_visitor_enter).performClick();
        // Login must finish first, since the landing page is fetched for a signed-in user.
        AppHost.waitFor(() -> UserPrefs.getBoolean2("is_login", false), 15000);

        // The second launch is the start after login, the point where the landing page is fetched
        // and the lead reported.
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        AppHost.waitFor(() -> {
            synchronized (state) {
                return !state.web2AppEvents.isEmpty();
            }
        }, 15000);

        // Read only after an event has reached the backend, by which point the link has been
        // stored.
        assertEquals("chapters://app/readBook?bookId=1", DeepLinkProvider.get().getDataUrl());
        synchronized (state) {
            JsonObject event = state.web2AppEvents.get(0);
            assertEquals("Lead", event.getAsJsonObject("eventJson").get("eventName").getAsString());
            assertEquals(UserPrefs.getInt2("user_id", -1), event.get("reportedBy").getAsInt());
            // The backend outlives this test, so its landing and events are removed under the same
            // lock to keep later tests from seeing them.
            state.web2AppLandings.remove(uuid);
            state.web2AppEvents.clear();
        }
    }
}
