/*
 * Tests the category pager screen opened from a book's tag. The first test passes two tags with
 * position 1 and expects the Fantasy page and one of its books. The second adds 33 Fantasy books
 * and then pulls up at the end of the list until a short page ends it. The books are added to the
 * backend catalogue, which outlives the test, so the finally block removes them.
 */
package com.teltavik.chapters.page_chapters.discover_chapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import com.teltavik.chapters.AppHost;
import com.teltavik.chapters.R;
import com.teltavik.chapters.page_chapters.discover_chapters.bean.CategoryTagBean;
import stubs.backend.Catalog;

/** A book's tag opens the category pager on that tag, whose page lists the tag's books. */
@RunWith(RobolectricTestRunner.class)
public class RkClassInfoChaptersActivityTest {

    /**
     * Only cid and name are set, which is all the pager reads from the extras here.
     */
    private static CategoryTagBean tag(int cid, String name) {
        CategoryTagBean tag = new CategoryTagBean();
        tag.setCid(cid);
        tag.setName(name);
        return tag;
    }

    @Test
    public void opensOnTheTappedTagWithItsBooks() throws Exception {
        AppHost.visitor();
        ArrayList<CategoryTagBean> tags = new ArrayList<>();
        // The order matters: position 1 in the intent selects the second entry, Fantasy.
        tags.add(tag(1, "Romance"));
        tags.add(tag(2, "Fantasy"));
        // The extras the book detail sends when its "Fantasy" tag is tapped.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RkClassInfoChaptersActivity.class)
                .putExtra("position", 1).putExtra("title", "Fantasy").putExtra("discover_classify_index", tags);
        // setup() runs create, start and resume, so the pager and its first page exist before the
        // wait.
        RkClassInfoChaptersActivity activity = Robolectric.buildActivity(RkClassInfoChaptersActivity.class, intent).setup().get();
        AppHost.waitFor(() -> AppHost.texts(activity).contains("Salt and Starlight"), 10000);
        assertTrue(AppHost.texts(activity).contains("Fantasy"));
    }

    @Test
    public void aPullUpAtTheListsEndAppendsTheTagsNextBooks() throws Exception {
        AppHost.visitor();
        // Fantasy (tag 2) gets 33 more books: 35, one page of 30 and a short one of 5.
        List<Catalog.Book> added = AppHost.addBooks(33, "Added Book", 2);
        try {
            ArrayList<CategoryTagBean> tags = new ArrayList<>(List.of(tag(2, "Fantasy")));
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), RkClassInfoChaptersActivity.class)
                    .putExtra("position", 0).putExtra("title", "Fantasy").putExtra("discover_classify_index", tags);
            RkClassInfoChaptersActivity activity = Robolectric.buildActivity(RkClassInfoChaptersActivity.class, intent).setup().get();
            // findFirst().get() throws NoSuchElementException if no ClassifyDetailFragment is
            // attached.
            ClassifyDetailFragment page = (ClassifyDetailFragment) activity.getSupportFragmentManager().getFragments().stream()
                    .filter(fragment -> fragment instanceof ClassifyDetailFragment).findFirst().get();
            // 30 is the size of one page, so the first load stops here even though 35 books exist.
            AppHost.waitFor(() -> page.adapter.getItemCount() == 30, 10000);
            // Two seconds of looper time let the work posted by the first load finish before the
            // list is moved.
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
            page.recyclerView.scrollToPosition(29);
            AppHost.idle(200);
            // Drags upward from y 400 to 0 in 40 px steps, which the refresh layout takes as a
            // pull up for the next page.
            MkListChaptersActivityTest.drag(page.mRefreshLayout, 400, 0);
            // 30 + 5 = 35: the second page is short, which marks the end of the list.
            AppHost.waitFor(() -> page.adapter.getItemCount() == 35, 10000);
            // The short page ends the list, and the footer says so.
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
            assertEquals("No More Data", ((TextView) page.getView().findViewById(R.id.srl_classics_title)).getText().toString());
        } finally {
            // Runs even when an assertion fails, so later tests see the catalogue unchanged.
            AppHost.backend().state().catalog.books.removeAll(added);
        }
    }
}
