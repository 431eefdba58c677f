/*
 * Tests the genres tab for a guest: it adds 31 Romance books, opens tab 3 of the main screen and
 * checks the genre names and a book. It then finds the Romance page among the genres tab's child
 * fragments, checks that the first page holds 30 books and that a pull up appends the rest and
 * shows the footer. Finally it sends text through the Wish dialog and checks that exactly one new
 * feedback entry reaches the backend. The finally block removes the added books from the shared
 * catalogue.
 */
package com.teltavik.chapters.page_chapters.genres_chapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.dialog.ReportDialog;
import stubs.backend.Catalog;
import stubs.backend.State;

import com.teltavik.chapters.AppHost;
import com.teltavik.chapters.R;
import com.teltavik.chapters.page_chapters.core_chapters.RkMainChaptersActivity;
import com.teltavik.chapters.page_chapters.core_chapters.widget.MainTabView;
import com.teltavik.chapters.page_chapters.discover_chapters.MkListChaptersActivityTest;

/**
 * The genres tab lists the genres and a genre's books, a page at a time; "Wish" opens
 * the report dialog, whose text reaches the backend as feedback.
 */
@RunWith(RobolectricTestRunner.class)
public class GenresTabTest {

    @Test
    public void genresAndTheirBooksThenWish() throws Exception {
        AppHost.visitor();
        // Taken before the activity starts so that the feedback count and the cleanup both use the
        // same state.
        State state = AppHost.backend().state();
        // Romance (tag 1) gets more books than one page (30) holds.
        List<Catalog.Book> added = AppHost.addBooks(31, "Harbour Romance", 1);
        try {
            RkMainChaptersActivity activity = Robolectric.buildActivity(RkMainChaptersActivity.class).setup().get();
            ((MainTabView) activity.findViewById(R.id.tl_main_tab)).selectTab(3);
            // "Completed" appearing is the sign that the tab's content has loaded.
            AppHost.waitFor(() -> AppHost.texts(activity).contains("Completed"), 10000);
            List<String> texts = AppHost.texts(activity);
            assertTrue(texts.toString(), texts.containsAll(List.of("Romance", "Fantasy", "Mystery", "The Lighthouse Keeper's Daughter")));

            GenresIndexFragment romance = null;
            // Walks each GenresTabFragment's child pages and keeps the one whose tagId is 1; if
            // none matches, romance stays null and the next assertion throws.
            for (Fragment tab : activity.getSupportFragmentManager().getFragments()) {
                if (tab instanceof GenresTabFragment) {
                    for (Fragment page : tab.getChildFragmentManager().getFragments()) {
                        if (page instanceof GenresIndexFragment && ((GenresIndexFragment) page).tagId == 1) {
                            romance = (GenresIndexFragment) page;
                        }
                    }
                }
            }
            assertEquals(30, romance.adapter.getItemCount());
            // At the list's end a pull up appends the last 2; the short page ends the list.
            GenresIndexFragment page = romance;
            page.recyclerView.scrollToPosition(29);
            AppHost.idle(200);
            MkListChaptersActivityTest.drag(page.mRefreshLayout, 400, 0);
            AppHost.waitFor(() -> page.adapter.getItemCount() > 30, 10000);
            // The wait only needs more than 30 items; this exact check means 32 = 30 + 2, so
            // Romance held one book before the 31 were added.
            assertEquals(32, page.adapter.getItemCount());
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
            assertEquals("No More Data", ((TextView) page.getView().findViewById(R.id.srl_classics_title)).getText().toString());

            activity.findViewById(R.id.tv_wish).performClick();
            AppHost.idle(300);
            // The home pop-ups may open over it once Discover has loaded.
            ReportDialog dialog = (ReportDialog) ShadowDialog.getShownDialogs().stream()
                    .filter(shown -> shown instanceof ReportDialog && shown.isShowing()).findFirst().get();
            // The new entry is expected at index sent, right after the entries already there.
            int sent = state.feedback.size();
            dialog.feedbackInput.inputView.setText("A pirate romance");
            dialog.submitView.performClick();
            AppHost.waitFor(() -> !dialog.isShowing(), 10000);
            assertEquals(sent + 1, state.feedback.size());
            assertEquals("A pirate romance", state.feedback.get(sent).get("desc").getAsString());
        } finally {
            // Removes the added books even if an assertion fails.
            state.catalog.books.removeAll(added);
        }
    }
}
