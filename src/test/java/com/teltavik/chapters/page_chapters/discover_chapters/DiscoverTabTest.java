/*
 * Tests the Discover tab of the main screen for a guest: the server's tab titles, the search
 * button, the Popular page loading its columns and banner by itself, and the clicks from its
 * sections to the list, detail and genres screens. main() builds the activity and pumps the looper
 * until the first pages load. fragment() and find() search the fragment tree and the view tree
 * depth-first for the first instance of a type. popular() waits on the loaded state that the
 * section tests rely on.
 */
package com.teltavik.chapters.page_chapters.discover_chapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.List;

import com.teltavik.chapters.AppHost;
import com.teltavik.chapters.R;
import com.teltavik.chapters.page_chapters.book_chapters.MkDetailChaptersActivity;
import com.teltavik.chapters.page_chapters.core_chapters.RkMainChaptersActivity;
import com.teltavik.chapters.page_chapters.discover_chapters.widget.DiscoverIndexClassifyTagView;
import com.teltavik.chapters.page_chapters.discover_chapters.widget.DiscoverIndexDefaultView;
import com.teltavik.chapters.page_chapters.discover_chapters.widget.DiscoverIndexSectionHotView;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.teltavik.chapters.page_chapters.search_chapters.SearchUIActivity;

import stubs.backend.Paths;

/** The main screen opens on Discover, its tabs and columns from the backend. */
@RunWith(RobolectricTestRunner.class)
public class DiscoverTabTest {

    /** The main screen for a guest, run until its first pages have loaded (the refresh animates). */
    static RkMainChaptersActivity main() throws Exception {
        // Must run before the activity is built so that it starts as a guest.
        AppHost.visitor();
        RkMainChaptersActivity activity = Robolectric.buildActivity(RkMainChaptersActivity.class).setup().get();
        // 40 rounds of 100 ms of looper time plus a 30 ms real sleep give 4 s on the looper clock
        // and at least 1.2 s of wall time for replies to post back.
        for (int i = 0; i < 40; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(30);
        }
        return activity;
    }

    /**
     * Pre-order search: with parent null it walks the given top list, otherwise the parent's child
     * fragments, and it returns the first match or null.
     */
    static <T extends Fragment> T fragment(Fragment parent, List<Fragment> top, Class<T> type) {
        for (Fragment fragment : parent == null ? top : parent.getChildFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
            // Only added fragments are descended into, because getChildFragmentManager throws for
            // a fragment with no host.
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
        // The tab titles come from the backend, so their presence shows the tab list was loaded.
        assertTrue(texts.containsAll(List.of("Popular", "New")));

        // A null result here would surface as a NullPointerException on the next line.
        DiscoverTabFragment discover = fragment(null, activity.getSupportFragmentManager().getFragments(), DiscoverTabFragment.class);
        discover.getView().findViewById(R.id.tv_search).performClick();
        ShadowLooper.idleMainLooper();
        // getNextStartedActivity removes the intent it returns, so each call reads the next start
        // in order.
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchUIActivity.class.getName(), next.getComponent().getClassName());
    }

    /** The Popular page, once it has loaded its columns and banner by itself (autoRefresh on first show). */
    static DiscoverIndexFragment popular(RkMainChaptersActivity activity) {
        DiscoverIndexFragment page = fragment(null, activity.getSupportFragmentManager().getFragments(), DiscoverIndexFragment.class);
        // All three conditions must hold together within 10 s: 4 columns, a visible banner and the
        // "Editor's Picks" title on screen.
        AppHost.waitFor(() -> page.columnAdapter.getData().size() == 4 && page.bannerView.getVisibility() == View.VISIBLE
                && AppHost.texts(activity).contains("Editor's Picks"), 10000);
        return page;
    }

    @Test
    public void popularLoadsItsColumnsAndBannerByItself() throws Exception {
        RkMainChaptersActivity activity = main();
        DiscoverIndexFragment page = popular(activity);
        List<String> log = AppHost.backend().state().requestLog;
        // Request log entries have the form "METHOD path".
        assertTrue(log.contains("GET " + Paths.GET_HOME_COLUMN));
        // The banner is read only after the refresh layout is back to None, so the header
        // animation has finished.
        AppHost.waitFor(() -> page.mRefreshLayout.getState() == RefreshState.None, 5000);
        assertEquals(2, page.bannerView.binding.banner.getData().size());
    }

    @Test
    public void sectionsLinkToMoreABookTheHotCardAndAGenre() throws Exception {
        RkMainChaptersActivity activity = main();
        DiscoverIndexFragment page = popular(activity);
        // A RecyclerView creates child rows only when laid out; a 1080×9000 pass makes all the
        // section views exist for find() to reach.
        page.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(9000, View.MeasureSpec.EXACTLY));
        page.recyclerView.layout(0, 0, 1080, 9000);
        ShadowApplication app = Shadows.shadowOf(RuntimeEnvironment.getApplication());

        // The first DiscoverIndexDefaultView in pre-order is the section titled "Completed
        // Stories", as the extra below checks.
        DiscoverIndexDefaultView list = find(page.recyclerView, DiscoverIndexDefaultView.class);
        list.binding.layoutTitleBar.performClick();
        Intent more = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(MkListChaptersActivity.class.getName(), more.getComponent().getClassName());
        assertEquals("Completed Stories", more.getStringExtra("title"));
        list.binding.recyclerView.getChildAt(0).performClick();
        // This start is read from the application's record, not the activity's.
        Intent book = app.getNextStartedActivity();
        assertEquals(MkDetailChaptersActivity.class.getName(), book.getComponent().getClassName());
        assertEquals(101, book.getIntExtra("book_id", 0));

        DiscoverIndexSectionHotView hot = find(page.recyclerView, DiscoverIndexSectionHotView.class);
        hot.binding.recommendLayout.performClick();
        Intent card = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(MkDetailChaptersActivity.class.getName(), card.getComponent().getClassName());

        DiscoverIndexClassifyTagView genres = find(page.recyclerView, DiscoverIndexClassifyTagView.class);
        genres.binding.recyclerView.getChildAt(0).performClick();
        // The genre click switches the main pager to item 3, the genres tab, after 300 ms of
        // idling.
        AppHost.idle(300);
        assertEquals(3, ((ViewPager) activity.findViewById(R.id.fg_container)).getCurrentItem());
    }

    /**
     * Checks the view itself first, then each child in order, and returns null when nothing
     * matches.
     */
    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}

