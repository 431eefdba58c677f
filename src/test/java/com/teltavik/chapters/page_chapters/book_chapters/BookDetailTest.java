/*
 * Opens the detail screen of book 101 as a signed-in reader and polls until each section has
 * filled. These are the state label, recommendations, tags, at least three banner pages, the
 * first-chapter preview and its text. It then waits for a read-history row for the book in the
 * local database. A second test opens an id with no book. It expects the detail screen to finish
 * and hand over to the not-found screen, whose recommendations then load.
 */
package com.teltavik.chapters.page_chapters.book_chapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.teltavik.chapters.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.db.ReadHistoryManager;

/** A book item's intent shows the book, carousel, tags, preview, similar books; history goes to Room. */
@RunWith(RobolectricTestRunner.class)
public class BookDetailTest {

    @Test
    public void showsTheBookAndSavesReadHistory() throws Exception {
        BookTestSupport.startSignedIn();
        MkDetailChaptersActivity activity = BookTestSupport.openLoadedDetail(101, "The Lighthouse Keeper's Daughter");

        assertEquals("Completed", activity.tvStateName.getText().toString());
        AppHost.waitFor(() -> activity.recommendRecyclerView.getAdapter().getItemCount() > 0, 15_000);
        // More than one tag item is required, so a list with a single entry fails.
        assertTrue(activity.rvTags.getAdapter().getItemCount() > 1);
        AppHost.waitFor(() -> activity.mBanner.getRealCount() >= 3, 15_000);
        AppHost.waitFor(() -> activity.clChapterOneContent.getVisibility() == View.VISIBLE, 15_000);
        AppHost.waitFor(() -> activity.tvContent.getText().toString().contains("storm"), 15_000);
        // The database query throws checked exceptions; wrapping it in an AssertionError lets it
        // run inside the lambda and turns a query error into a test failure.
        AppHost.waitFor(() -> {
            try {
                return ReadHistoryManager.getInstance().getReadHistory(101) != null;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }, 15_000);
    }

    @Test
    public void aTakenDownBookOpensNotFound() throws Exception {
        BookTestSupport.startSignedIn();
        MkDetailChaptersActivity activity = BookTestSupport.openDetail(999_999);

        // The not-found screen is the activity the detail screen starts next; the detail screen
        // must also be finishing.
        NoFoundUIActivity notFound = (NoFoundUIActivity) AppHost.follow(activity, 5_000);
        assertTrue(activity.isFinishing());
        AppHost.waitFor(() -> notFound.recommendAdapter.getItemCount() > 0, 15_000);
    }
}
