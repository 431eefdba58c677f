/*
 * Gives a signed-in account one auto-unlock book in the stub backend, opens the auto-unlock list
 * and taps that row's switch, which must remove the book from the backend's set.
 */
package com.teltavik.chapters.page_chapters.me_chapters;

import static org.junit.Assert.assertFalse;

import android.content.Intent;

import com.teltavik.chapters.AppHost;
import com.teltavik.chapters.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Set;

/** The list shows the account's auto-unlock books; a switch turns one off. */
@RunWith(RobolectricTestRunner.class)
public class MtkListChaptersActivityTest {

    @Test
    public void theSwitchTurnsAutoUnlockOff() throws Exception {
        MeTestSupport.login("auto@mail.test");
        int bookId = AppHost.backend().state().catalog.books.get(0).id;
        // The backend's own set for this account, so adding to it is what makes the book appear in
        // the list.
        Set<Integer> books = AppHost.backend().state().autoUnlocksOf(MeTestSupport.account("auto@mail.test").id);
        books.add(bookId);
        MtkListChaptersActivity activity = (MtkListChaptersActivity) AppHost.start(
                new Intent(RuntimeEnvironment.getApplication(), MtkListChaptersActivity.class));

        // Waits for the single item and also for its row to be bound, since the switch view can
        // only be found once the row exists.
        AppHost.waitFor(() -> activity.listAdapter.items.size() == 1
                && activity.mRecyclerView.findViewById(R.id.fl_switcher) != null, 15_000);
        activity.mRecyclerView.findViewById(R.id.fl_switcher).performClick();

        AppHost.waitFor(() -> !books.contains(bookId), 15_000);
        assertFalse(books.contains(bookId));
    }
}
