/*
 * Tests the reading-history screen against a signed-in account's history map in the stub backend.
 * Twenty-two records are written with rising times. The first page of 20 is checked, and a pull up
 * at the end loads the other 2. Then one entry is deleted, and finally all of them, through the
 * screen's confirm dialog, checking both the adapter and the backend map each time. The added
 * books and records are removed afterwards.
 */
package com.teltavik.chapters.page_chapters.me_chapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.teltavik.chapters.AppHost;
import com.teltavik.chapters.R;
import com.teltavik.chapters.page_chapters.discover_chapters.MkListChaptersActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import stubs.backend.Catalog;
import stubs.backend.State;

/** The account's history is listed a page at a time; one entry or all of it is deleted here and on the backend. */
@RunWith(RobolectricTestRunner.class)
public class MkHistoryChaptersActivityTest {

    @Test
    public void pagesTheHistoryDeletesOneEntryAndClearsAll() throws Exception {
        MeTestSupport.login("history@mail.test");
        State state = AppHost.backend().state();
        // The live map the backend keeps for this account, keyed by book id; what is written to it
        // is what the screen lists.
        Map<Integer, State.ReadRecord> history = state.historyOf(MeTestSupport.account("history@mail.test").id);
        // 22 books read: a page of 20, then one of 2. The oldest is read first.
        List<Catalog.Book> added = AppHost.addBooks(22, "Read Book");
        try {
            for (int i = 0; i < added.size(); i++) {
                // Read times run from 1000 to 1021 in the order added; the checks below show the
                // newest first, so item 0 is added.get(21) and item 21 is added.get(0).
                history.put(added.get(i).id, new State.ReadRecord(added.get(i).id, 1, 1000L + i));
            }
            MkHistoryChaptersActivity activity = (MkHistoryChaptersActivity) AppHost.start(
                    new Intent(RuntimeEnvironment.getApplication(), MkHistoryChaptersActivity.class));
            // The first page holds 20 of the 22.
            AppHost.waitFor(() -> activity.historyAdapter.getItemCount() == 20, 15_000);
            List<String> texts = AppHost.texts(activity);
            assertTrue(texts.toString(), texts.contains("Reading history") && texts.contains("Clear all"));

            // At the list's end a pull up appends the next page.
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
            activity.mRecyclerView.scrollToPosition(19);
            AppHost.idle(200);
            MkListChaptersActivityTest.drag(activity.mRefreshLayout, 400, 0);
            // The 20 already shown plus the remaining 2.
            AppHost.waitFor(() -> activity.historyAdapter.getItemCount() == 22, 15_000);
            assertEquals("Read Book 1", activity.historyAdapter.getItem(21).getBookName());

            // Opens the confirm dialog for the top entry, the one read last.
            activity.showDeleteDialog(false, activity.historyAdapter.getItem(0).getId());
            AppHost.idle(100);
            activity.deleteDialog.findViewById(R.id.tv_understand).performClick();
            AppHost.waitFor(() -> activity.historyAdapter.getItemCount() == 21, 15_000);
            assertEquals(21, history.size());
            // The removed record is the newest one, added.get(21).
            assertTrue(!history.containsKey(added.get(21).id));

            // The title's menu clears it all.
            activity.findViewById(R.id.tv_menu).performClick();
            AppHost.idle(100);
            // The deleteDialog field now holds the clear-all prompt, which is confirmed the same
            // way.
            activity.deleteDialog.findViewById(R.id.tv_understand).performClick();
            AppHost.waitFor(() -> activity.historyAdapter.getItemCount() == 0, 15_000);
            assertTrue(history.isEmpty());
        } finally {
            // Removes the records and the added books from the backend state, even if an assertion
            // failed, so they do not carry over to other tests.
            history.clear();
            state.catalog.books.removeAll(added);
        }
    }
}
