/*
 * Calls DeepLinkRouter.handleUri from a visitor main activity. The first test checks the activity
 * class each in-app route starts. It registers a fake browser so goToBrowser and openApp resolve
 * to VIEW intents, then subscribes itself to EventBus to catch the MessageEvents that callback
 * links post. The second test checks that links with missing or malformed parameters are still
 * accepted but start nothing.
 */
package app.deeplink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import com.teltavik.chapters.AppHost;
import com.teltavik.chapters.page_chapters.book_chapters.MkDetailChaptersActivity;
import com.teltavik.chapters.page_chapters.book_chapters.ReadUIActivity;
import com.teltavik.chapters.page_chapters.core_chapters.MainShellTest;
import com.teltavik.chapters.page_chapters.core_chapters.RkMainChaptersActivity;
import com.teltavik.chapters.page_chapters.html_chapters.RkWebChaptersActivity;
import com.teltavik.chapters.page_chapters.me_chapters.CloseAccUIActivity;
import com.teltavik.chapters.page_chapters.me_chapters.TpPayActivity;
import com.teltavik.chapters.page_chapters.welcome_chapters.WelcomeActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.ArrayList;
import java.util.List;

import app.event.MessageEvent;

/** From the main screen each route opens its target (the app link: GuideAppLinkTest). */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkRouterTest {

    /**
     * Filled by onMessage; default EventBus delivery runs on the posting thread, so events are
     * present right after handleUri returns.
     */
    private final List<MessageEvent> messages = new ArrayList<>();

    @Subscribe
    public void onMessage(MessageEvent event) {
        messages.add(event);
    }

    private static Intent next(Activity activity) {
        Intent[] next = new Intent[1];
        // The one-element array lets the lambda keep the intent it polled; each call removes one
        // intent from the started queue.
        AppHost.waitFor(() -> (next[0] = Shadows.shadowOf(activity).getNextStartedActivity()) != null, 10000);
        return next[0];
    }

    private static String opened(Activity activity, String link) {
        assertTrue(DeepLinkRouter.handleUri(activity, link));
        // Asserts the link was handled and returns the class name of the activity it started.
        return next(activity).getComponent().getClassName();
    }

    @Test
    public void eachRouteOpensItsTarget() throws Exception {
        Activity main = MainShellTest.visitorMain();

        assertEquals(RkMainChaptersActivity.class.getName(), opened(main, "chapters://app/goToNative?page=library"));
        assertEquals(WelcomeActivity.class.getName(), opened(main, "chapters://app/goToNative?page=login"));
        assertEquals(TpPayActivity.class.getName(), opened(main, "chapters://app/goToNative?page=topUp"));
        assertEquals(MkDetailChaptersActivity.class.getName(), opened(main, "chapters://app/goToNative?page=bookInfo&bookId=101"));
        assertEquals(CloseAccUIActivity.class.getName(), opened(main, "chapters://app/goToNative?page=deleteAccount"));
        assertEquals(ReadUIActivity.class.getName(), opened(main, "chapters://app/readBook?bookId=102"));
        assertEquals(RkWebChaptersActivity.class.getName(), opened(main, "chapters://app/openWebView?url=https%3A%2F%2Fexample.org%2Fhelp"));

        // The shadow package manager has no browser, so a fake activity with a VIEW filter for
        // https and market schemes is added for the external intents to resolve.
        ShadowPackageManager packages = Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Main");
        packages.addActivityIfNotPresent(browser);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("https");
        filter.addDataScheme("market");
        packages.addIntentFilterForActivity(browser, filter);
        assertTrue(DeepLinkRouter.handleUri(main, "chapters://app/goToBrowser?url=https%3A%2F%2Fexample.org%2Fa&from=app"));
        assertEquals("https://example.org/a?from=app", next(main).getDataString());
        assertTrue(DeepLinkRouter.handleUri(main, "chapters://app/openApp?schema=market%3A%2F%2Fdetails"));
        assertEquals("market://details", next(main).getDataString());

        EventBus.getDefault().register(this);
        try {
            // Both links carry a callback, and each must post one MessageEvent whose type is the
            // page or methodName, with the payload carried over.
            DeepLinkRouter.handleUri(main, "chapters://app/goToNative?page=setting&callback=cb1");
            DeepLinkRouter.handleUri(main, "chapters://app/invokeMethod?methodName=share&callback=cb2&payload=p");
            assertEquals(2, messages.size());
            assertEquals("setting", messages.get(0).type);
            assertEquals("share", messages.get(1).type);
            assertEquals("p", messages.get(1).payload);
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }

    @Test
    public void linksWithAMissingOrBadParameterOpenNothing() throws Exception {
        Activity main = MainShellTest.visitorMain();
        // Drains intents left by visitorMain so the final null check sees only what these links
        // start.
        while (Shadows.shadowOf(main).getNextStartedActivity() != null) {
        }

        // Non-numeric bookId, unknown page, missing url and missing schema; handleUri still
        // returns true for each.
        assertTrue(DeepLinkRouter.handleUri(main, "chapters://app/readBook?bookId=abc"));
        assertTrue(DeepLinkRouter.handleUri(main, "chapters://app/goToNative?page=bookList"));
        assertTrue(DeepLinkRouter.handleUri(main, "chapters://app/goToBrowser?from=app"));
        assertTrue(DeepLinkRouter.handleUri(main, "chapters://app/openApp"));
        // Gives any asynchronous start 500 ms to appear before asserting that none did.
        AppHost.idle(500);
        assertNull(Shadows.shadowOf(main).getNextStartedActivity());
    }
}
