package com.teltavik.chapters.page_chapters.discover_chapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.List;

import com.teltavik.chapters.AppHost;
import com.teltavik.chapters.R;
import com.teltavik.chapters.page_chapters.core_chapters.RkMainChaptersActivity;
import com.teltavik.chapters.page_chapters.search_chapters.SearchUIActivity;

import stubs.backend.Paths;

/** DISCOVER-TAB and DISCOVER-PAGE: the main screen opens on Discover, its tabs and columns from the backend. */
@RunWith(RobolectricTestRunner.class)
public class DiscoverTabTest {

    /** The main screen for a guest, run until its first pages have loaded (the refresh animates). */
    static RkMainChaptersActivity main() throws Exception {
        AppHost.visitor();
        RkMainChaptersActivity activity = Robolectric.buildActivity(RkMainChaptersActivity.class).setup().get();
        for (int i = 0; i < 40; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(30);
        }
        return activity;
    }

    static <T extends Fragment> T fragment(Fragment parent, List<Fragment> top, Class<T> type) {
        for (Fragment fragment : parent == null ? top : parent.getChildFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
            T inner = fragment.isAdded() ? fragment(fragment, null, type) : null;
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    @Test
    public void tabsComeFromTheServerAndSearchOpensTheSearchScreen() throws Exception {
        RkMainChaptersActivity activity = main();
        List<String> texts = AppHost.texts(activity);
        assertTrue(texts.containsAll(List.of("Popular", "New")));

        DiscoverTabFragment discover = fragment(null, activity.getSupportFragmentManager().getFragments(), DiscoverTabFragment.class);
        discover.getView().findViewById(R.id.tv_search).performClick();
        ShadowLooper.idleMainLooper();
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchUIActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void popularShowsItsColumnsOnRefresh() throws Exception {
        RkMainChaptersActivity activity = main();
        DiscoverIndexFragment page = fragment(null, activity.getSupportFragmentManager().getFragments(), DiscoverIndexFragment.class);
        // A pull on the page's refresh layout.
        page.onRefresh(page.mRefreshLayout);
        List<String> log = AppHost.backend().state().requestLog;
        AppHost.waitFor(() -> log.contains("GET " + Paths.GET_COLUMN_DETAILS), 10000);
        AppHost.idle(1000);
        assertTrue(log.contains("GET " + Paths.GET_HOME_COLUMN));
        List<String> texts = AppHost.texts(activity);
        assertTrue(texts.toString(), texts.contains("Editor's Picks"));
    }
}

