package com.teltavik.chapters.page_chapters.discover_chapters;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import com.teltavik.chapters.AppHost;
import com.teltavik.chapters.page_chapters.discover_chapters.bean.CategoryTagBean;

/** CATEGORY-PAGER: a book's tag opens the category pager on that tag, whose page lists the tag's books. */
@RunWith(RobolectricTestRunner.class)
public class RkClassInfoChaptersActivityTest {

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
        tags.add(tag(1, "Romance"));
        tags.add(tag(2, "Fantasy"));
        // The extras the book detail sends when its "Fantasy" tag is tapped.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RkClassInfoChaptersActivity.class)
                .putExtra("position", 1).putExtra("title", "Fantasy").putExtra("discover_classify_index", tags);
        RkClassInfoChaptersActivity activity = Robolectric.buildActivity(RkClassInfoChaptersActivity.class, intent).setup().get();
        AppHost.waitFor(() -> AppHost.texts(activity).contains("Salt and Starlight"), 10000);
        assertTrue(AppHost.texts(activity).contains("Fantasy"));
    }
}
