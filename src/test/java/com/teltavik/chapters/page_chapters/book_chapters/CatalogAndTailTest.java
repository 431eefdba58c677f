/*
 * The first test goes from the detail's catalogue row into the drawer, then to the full catalogue
 * page for book 101. It checks that the header count matches the list and that the list starts at
 * chapter 1. It then opens the range menu and taps the order toggle, which reverses the list and
 * closes the menu. The second test opens the book's end screen with the book off the shelf and
 * waits for recommendations. It then taps the similar-books button, which puts the book on the
 * server shelf and changes the button to "discover more".
 */
package com.teltavik.chapters.page_chapters.book_chapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.teltavik.chapters.AppHost;
import com.teltavik.chapters.R;
import com.teltavik.chapters.page_chapters.book_chapters.bean.CataloguesBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import stubs.backend.Account;
import stubs.backend.State;

/** The catalogue list (range menu, reverse order) and the book's end (recommendations, add to library). */
@RunWith(RobolectricTestRunner.class)
public class CatalogAndTailTest {

    @Test
    public void catalogueListOpensRangeMenuAndReverses() throws Exception {
        BookTestSupport.startSignedIn();
        MkDetailChaptersActivity detail = BookTestSupport.openLoadedDetail(101, "The Lighthouse Keeper's Daughter");
        // Also waits for the preview text, so the detail's chapter data is in before the catalogue
        // is opened.
        AppHost.waitFor(() -> detail.tvContent.length() > 0, 15_000);
        // The catalogue row opens the drawer; its chapter count opens the whole catalogue page.
        detail.findViewById(R.id.clCatalog).performClick();
        ShadowLooper.idleMainLooper();
        detail.dlDrawerLayoutCatalogView.findViewById(R.id.tvMenuChaptersTotal).performClick();
        // Robolectric only records the intent, so the catalogue page is started from it by hand.
        MkCatalogListChaptersActivity list = (MkCatalogListChaptersActivity) AppHost.start(Shadows.shadowOf(detail).getNextStartedActivity());
        assertEquals(101, list.bookId);

        AppHost.waitFor(() -> list.listAdapter.getItemCount() > 1, 15_000);
        int count = list.listAdapter.getItemCount();
        // The header begins with the item count and a space, e.g. "12 " for twelve chapters.
        assertTrue(list.tvChaptersTotal.getText().toString().startsWith(count + " "));
        // Default order is ascending, so the first item is chapter 1.
        assertEquals(1, ((CataloguesBean) list.listAdapter.getItems().get(0)).chapter);

        list.findViewById(R.id.cl_catalog).performClick();
        // The range menu opens at once, with at least one range in it.
        assertEquals(View.VISIBLE, list.flRangeMenu.getVisibility());
        assertTrue(list.rangeAdapter.getItemCount() > 0);

        ShadowLooper.idleMainLooper();
        list.findViewById(R.id.iv_list_order).performClick();
        // With chapters numbered 1 to count, reversing puts chapter count first; the same tap also
        // hides the range menu.
        assertEquals(count, ((CataloguesBean) list.listAdapter.getItems().get(0)).chapter);
        assertEquals(View.GONE, list.flRangeMenu.getVisibility());
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void endOfBookRecommendsAndAddsToLibrary() throws Exception {
        Account account = BookTestSupport.startSignedIn();
        State state = AppHost.backend().state();
        // is_on_shelf false makes the end screen start with the book off the shelf, so the button
        // adds it.
        Intent end = new Intent(RuntimeEnvironment.getApplication(), RkTailChaptersActivity.class)
                .putExtra("book_id", 101).putExtra("book_name", "The Lighthouse Keeper's Daughter")
                .putExtra("book_state", 0).putExtra("is_on_shelf", false);
        RkTailChaptersActivity tail = (RkTailChaptersActivity) AppHost.start(end);

        AppHost.waitFor(() -> tail.recommendAdapter.getItemCount() > 0, 15_000);
        tail.binding.tvSimilarBooks.performClick();
        // The tap adds book 101 to the account's shelf on the server.
        AppHost.waitFor(() -> state.shelf(account.id).contains(101), 15_000);
        // Once the book is added, the same button's label changes to "discover more".
        AppHost.waitFor(() -> tail.getString(R.string.chapters_discover_more).contentEquals(tail.binding.tvSimilarBooks.getText()), 15_000);
    }
}
