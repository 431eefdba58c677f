/*
 * Records every HelpOnlineEvent posted on the default EventBus while the test runs. It opens the
 * FAQ web page, taps its customer-service button and checks three things: the started intent
 * targets RkWebChaptersActivity, its url is the chat path, and exactly one badge event with count
 * 0 was posted. It then shows a BookMoreDialog over the same activity and checks that its
 * customer-service entry starts the same chat URL. Unregistering in finally keeps this object from
 * receiving events in later tests.
 */
package app.service;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.teltavik.chapters.AppHost;
import com.teltavik.chapters.R;
import com.teltavik.chapters.page_chapters.html_chapters.RkWebChaptersActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import app.config.AppUrls;
import app.dialog.BookMoreDialog;
import app.event.HelpOnlineEvent;

/** The FAQ page's service button and a book's more sheet open the chat page. */
@RunWith(RobolectricTestRunner.class)
public class OnlineServiceManagerTest {

    /**
     * Filled by onBadge as events arrive; the assertions after the first tap read it.
     */
    private final List<HelpOnlineEvent> badges = new ArrayList<>();

    @Subscribe
    public void onBadge(HelpOnlineEvent event) {
        badges.add(event);
    }

    @Test
    public void theServiceEntriesOpenTheChatPage() throws Exception {
        AppHost.backend();
        EventBus.getDefault().register(this);
        try {
            RkWebChaptersActivity faq = (RkWebChaptersActivity) AppHost.start(
                    new Intent(RuntimeEnvironment.getApplication(), RkWebChaptersActivity.class)
                            .putExtra("url", AppUrls.h5BaseUrl + "#/FAQNEW?hideNav=1"));
            View button = faq.findViewById(R.id.fl_customer_service);
            assertEquals(View.VISIBLE, button.getVisibility());
            button.performClick();
            // getNextStartedActivity takes the intent off the queue, so the later call after the
            // more-sheet tap sees only that tap's intent.
            Intent chat = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(RkWebChaptersActivity.class.getName(), chat.getComponent().getClassName());
            assertEquals(AppUrls.h5BaseUrl + OnlineServiceManager.CHAT_PATH, chat.getStringExtra("url"));
            // The list starts empty at registration, so its size counts only the events posted
            // since then.
            assertEquals(1, badges.size());
            assertEquals(0, badges.get(0).count);

            // A book's more sheet: customer service.
            BookMoreDialog more = new BookMoreDialog(faq, 7, false, false);
            more.show();
            // Runs work that show() posted to the main looper before the sheet's entry is looked
            // up and tapped.
            ShadowLooper.idleMainLooper();
            more.findViewById(R.id.tv_customer_service).performClick();
            Intent again = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(AppUrls.h5BaseUrl + OnlineServiceManager.CHAT_PATH, again.getStringExtra("url"));
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }
}
