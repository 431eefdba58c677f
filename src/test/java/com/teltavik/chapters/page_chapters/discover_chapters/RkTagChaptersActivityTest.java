/*
 * Tests the genres grid screen: given two genres as an extra, it shows them, and a tap on the
 * second cell starts the category pager at position 1 and leaves a click record on the backend.
 */
package com.teltavik.chapters.page_chapters.discover_chapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;

import com.teltavik.chapters.AppHost;
import com.teltavik.chapters.R;
import com.teltavik.chapters.page_chapters.discover_chapters.bean.DiscoverModel;

/** The genres grid; a tap opens the category pager on that genre and reports the tap. */
@RunWith(RobolectricTestRunner.class)
public class RkTagChaptersActivityTest {

    /**
     * Builds a genre with only its cid and name set.
     */
    private static DiscoverModel.Items.GenresList genre(int cid, String name) {
        DiscoverModel.Items.GenresList genre = new DiscoverModel.Items.GenresList();
        genre.setCid(cid);
        genre.setName(name);
        return genre;
    }

    @Test
    public void tapOpensTheGenresPage() throws Exception {
        AppHost.visitor();
        ArrayList<DiscoverModel.Items.GenresList> genres = new ArrayList<>();
        genres.add(genre(1, "Romance"));
        genres.add(genre(2, "Fantasy"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RkTagChaptersActivity.class)
                .putExtra("discover_classify_index", genres);
        RkTagChaptersActivity activity = Robolectric.buildActivity(RkTagChaptersActivity.class, intent).setup().get();
        // 300 ms of idling lets the grid lay out its cells before its texts and children are read.
        AppHost.idle(300);
        assertTrue(AppHost.texts(activity).contains("Fantasy"));

        RecyclerView grid = activity.findViewById(R.id.recycler_view);
        // Child 1 is the second laid-out cell, Fantasy, so the position passed on must be 1.
        grid.getChildAt(1).performClick();
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(RkClassInfoChaptersActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("position", -1));
        java.util.Map<String, Integer> clicks = AppHost.backend().state().genreClicks;
        // The click record appears some time after the tap, so the test waits up to 10 s for the
        // key "2:0".
        AppHost.waitFor(() -> clicks.containsKey("2:0"), 10000);
    }
}
