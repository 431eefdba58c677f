/*
 * Exercises the detail screen of book 101 for a signed-in reader. Adding it to the shelf shows a
 * 5-bonus award and stores it on the server shelf; the image control removes it again.
 * Start-reading, chapter 2 in the catalogue drawer and the second tag each start their screen with
 * the right extras. The share dialog copies a link with bookId=101 and sends Base64-encoded book
 * info to Instagram and WhatsApp. Those sends complete a Facebook welfare task, and the Facebook
 * button hands off to FacebookActivity. The banner opens the top-up screen.
 */
package com.teltavik.chapters.page_chapters.book_chapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.teltavik.chapters.AppHost;
import com.teltavik.chapters.page_chapters.discover_chapters.RkClassInfoChaptersActivity;
import com.teltavik.chapters.page_chapters.share_chapters.XShare;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import app.config.AppUrls;
import com.teltavik.chapters.page_chapters.me_chapters.TpPayActivity;
import stubs.backend.Welfare;

import stubs.backend.Account;
import app.db.CataloguesManager;
import com.teltavik.chapters.page_chapters.book_chapters.bean.CataloguesBean;
import stubs.backend.State;

/** The detail screen's shelf, navigation and share actions, each driven through the detail screen's views. */
@RunWith(RobolectricTestRunner.class)
public class DetailActionsTest {

    /**
     * Book 101's title: the wait for the loaded screen, the drawer check and the share text all
     * match against it.
     */
    private static final String NAME = "The Lighthouse Keeper's Daughter";

    @Test
    public void addingToTheShelfAwardsThenRemoving() throws Exception {
        Account account = BookTestSupport.startSignedIn();
        State state = AppHost.backend().state();
        MkDetailChaptersActivity activity = BookTestSupport.openLoadedDetail(101, NAME);

        activity.ivLikeAdd.performClick();
        // The award message is formatted with 5 bonus.
        String award = activity.getString(com.teltavik.chapters.R.string.chapters_added_to_library_award_n_bonus, 5);
        AppHost.waitFor(() -> AppHost.texts(activity).contains(award), 15_000);
        assertTrue(state.shelf(account.id).contains(101));

        // Runs pending posts so the second tap is not swallowed by the first.
        ShadowLooper.idleMainLooper();
        activity.svImage.performClick();
        AppHost.waitFor(() -> !state.shelf(account.id).contains(101), 15_000);
        // After removal the add button is visible again.
        assertEquals(View.VISIBLE, activity.ivLikeAdd.getVisibility());
    }

    @Test
    public void startReadingCatalogueAndTag() throws Exception {
        BookTestSupport.startSignedIn();
        MkDetailChaptersActivity activity = BookTestSupport.openLoadedDetail(101, NAME);
        AppHost.waitFor(() -> activity.tvContent.length() > 0, 15_000);

        activity.tvStartRead.performClick();
        Intent read = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(ReadUIActivity.class.getName(), read.getComponent().getClassName());
        assertEquals(101, read.getIntExtra("book_id", 0));

        ShadowLooper.idleMainLooper();
        activity.findViewById(com.teltavik.chapters.R.id.clCatalog).performClick();
        ShadowLooper.idleMainLooper();
        android.widget.TextView drawerName = activity.dlDrawerLayoutCatalogView.findViewById(com.teltavik.chapters.R.id.tvName);
        assertEquals(NAME, drawerName.getText().toString());
        RecyclerView chapters = activity.dlDrawerLayoutCatalogView.findViewById(com.teltavik.chapters.R.id.rvRangeMenu);
        // RecyclerView has no view holders until it is measured and laid out, so it is given a
        // fixed 1000 by 2000 size to bind the rows.
        chapters.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        chapters.layout(0, 0, 1000, 2000);
        // Position 1 is chapter 2, as the saved catalogue entry and the started intent confirm
        // below.
        chapters.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Moves the main looper on 400 ms so work posted with a delay after the tap can run.
        ShadowLooper.idleMainLooper(400, java.util.concurrent.TimeUnit.MILLISECONDS);
        AppHost.waitFor(() -> {
            try {
                // The chosen chapter is saved locally as the book's catalogue entry before the
                // reader opens.
                CataloguesBean checked = CataloguesManager.getInstance().getCatalogue(101);
                return checked != null && checked.chapter == 2;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }, 15_000);
        Intent chapter = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(ReadUIActivity.class.getName(), chapter.getComponent().getClassName());
        assertEquals(2, chapter.getIntExtra("book_chapter", 0));

        // The tag list gets the same measure and layout so its items have holders.
        activity.rvTags.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        activity.rvTags.layout(0, 0, 1000, 200);
        activity.rvTags.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent tag = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(RkClassInfoChaptersActivity.class.getName(), tag.getComponent().getClassName());
        // The tag screen gets its classification as a serializable extra.
        assertNotNull(tag.getSerializableExtra("discover_classify_index"));
    }

    @Test
    public void shareCopiesTheBookLink() throws Exception {
        BookTestSupport.startSignedIn();
        MkDetailChaptersActivity activity = BookTestSupport.openLoadedDetail(101, NAME);

        activity.ivShare.performClick();
        // Lets the share dialog appear before the windows and texts are read.
        AppHost.idle(200);
        assertTrue(AppHost.texts(activity).contains(NAME));
        View dialog = AppHost.windows().get(AppHost.windows().size() - 1);
        dialog.findViewById(com.teltavik.chapters.R.id.tv_copy_link).performClick();
        AppHost.idle(200);

        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied link carries the book id as bookId=101.
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().contains("bookId=101"));
        // Copying the link also closes the share dialog.
        assertFalse(AppHost.windows().contains(dialog));
    }

    @Test
    public void shareSendsToInstagramWhatsAppAndFacebook() throws Exception {
        Account account = BookTestSupport.startSignedIn();
        MkDetailChaptersActivity activity = BookTestSupport.openLoadedDetail(101, NAME);
        ShadowPackageManager packages = Shadows.shadowOf(activity.getPackageManager());
        // Each app gets an activity with a SEND text/plain filter, so the share intent can resolve
        // to that package.
        for (String app : new String[]{"com.instagram.android", "com.whatsapp"}) {
            ComponentName send = new ComponentName(app, app + ".Share");
            packages.addActivityIfNotPresent(send);
            IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
            filter.addCategory(Intent.CATEGORY_DEFAULT);
            filter.addDataType("text/plain");
            packages.addIntentFilterForActivity(send, filter);
        }

        // apps[i] and buttons[i] go together: each button must send to its own package.
        String[] apps = {"com.instagram.android", "com.whatsapp"};
        int[] buttons = {com.teltavik.chapters.R.id.tv_instagram, com.teltavik.chapters.R.id.tv_whatsapp};
        for (int i = 0; i < apps.length; i++) {
            // The detail's own throttle takes one tap of a view a second (real clock).
            AppHost.idle(i == 0 ? 0 : 1100);
            // The previous round's tap closed its dialog, so ButterKnife's re-enabling post never
            // ran; taps are switched back on.
            BookTestSupport.enableTaps();
            activity.ivShare.performClick();
            AppHost.idle(200);
            View dialog = AppHost.windows().get(AppHost.windows().size() - 1);
            dialog.findViewById(buttons[i]).performClick();
            Intent sent = Shadows.shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_SEND, sent.getAction());
            // The send intent names the chosen app's package.
            assertEquals(apps[i], sent.getPackage());
            String link = sent.getStringExtra(Intent.EXTRA_TEXT);
            String prefix = AppUrls.shareBaseUrl + "admin/fbshare?bookInfo=";
            assertTrue(link, link.startsWith(prefix));
            // Strips the prefix, URL-decodes the rest and Base64-decodes it as UTF-8, giving text
            // that starts "bookId=101&bookName=" followed by the title.
            String info = new String(Base64.getDecoder().decode(android.net.Uri.decode(link.substring(prefix.length()))), StandardCharsets.UTF_8);
            assertTrue(info, info.startsWith("bookId=101&bookName=" + NAME + "&"));
            assertFalse(AppHost.windows().contains(dialog));
        }
        // Each send reports the share (submitStatus), which the stand-in counts as its Facebook task.
        State state = AppHost.backend().state();
        // The shares lead the server to record TASK_FOLLOW_FACEBOOK for the account.
        AppHost.waitFor(() -> state.welfare.tasksOf(account.id).contains(Welfare.TASK_FOLLOW_FACEBOOK), 15_000);

        // INTERNET is a normal permission, granted at install; Robolectric grants it on request only.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.INTERNET);
        // 1.1 s is past the detail screen's one-tap-a-second throttle.
        AppHost.idle(1100);
        BookTestSupport.enableTaps();
        activity.ivShare.performClick();
        AppHost.idle(200);
        View dialog = AppHost.windows().get(AppHost.windows().size() - 1);
        dialog.findViewById(com.teltavik.chapters.R.id.tv_facebook).performClick();
        AppHost.idle(200);
        // No Facebook app here, so the real ShareDialog falls back to its web dialog in FacebookActivity.
        Intent facebook = Shadows.shadowOf(activity).getNextStartedActivity();
        // The Facebook button ends in the SDK's FacebookActivity rather than a SEND intent.
        assertEquals("com.facebook.FacebookActivity", facebook.getComponent().getClassName());
        assertFalse(AppHost.windows().contains(dialog));
    }

    @Test
    public void bannerFollowsItsDeepLink() throws Exception {
        BookTestSupport.startSignedIn();
        MkDetailChaptersActivity activity = BookTestSupport.openLoadedDetail(101, NAME);

        // The stand-in's first discover banner not about book 101 itself: "Top up and read on".
        assertEquals(View.VISIBLE, activity.rlBanner.getVisibility());
        // Tapping the banner opens the top-up screen.
        activity.rlBanner.performClick();
        Intent topUp = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(TpPayActivity.class.getName(), topUp.getComponent().getClassName());
    }
}
