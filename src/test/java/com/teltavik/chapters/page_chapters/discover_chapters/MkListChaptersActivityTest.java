package com.teltavik.chapters.page_chapters.discover_chapters;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import com.teltavik.chapters.AppHost;

/** COLUMN-LIST: a column's "more" page lists the column's books from getColumnBookInfo. */
@RunWith(RobolectricTestRunner.class)
public class MkListChaptersActivityTest {

    @Test
    public void moreListsTheColumnsBooks() throws Exception {
        AppHost.visitor();
        // The extras the column's title bar sends for "Fresh This Week" (tab 201, place 21).
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MkListChaptersActivity.class)
                .putExtra("title", "Fresh This Week").putExtra("is_show_scan", false)
                .putExtra("column_place_code", 21).putExtra("home_page_code", 201);
        MkListChaptersActivity activity = Robolectric.buildActivity(MkListChaptersActivity.class, intent).setup().get();
        AppHost.waitFor(() -> AppHost.texts(activity).contains("The Clockmaker's Apprentice"), 10000);
        List<String> texts = AppHost.texts(activity);
        assertTrue(texts.toString(), texts.contains("Fresh This Week"));
        assertTrue(texts.contains("Salt and Starlight"));
        assertTrue(!texts.contains("The Lighthouse Keeper's Daughter"));
    }
}
