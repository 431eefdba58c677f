/*
 * Drives the Library tab of the main screen against AppHost's backend. Each test seeds the
 * account's shelf, and sometimes its reading history, in the backend state, then opens the main
 * activity on tab 0. It waits until LibraryFragment's adapter holds the expected number of books,
 * then measures and lays out the fragment's RecyclerView by hand so its rows exist as child views.
 * Rows are picked by view id and clicked. Results are read from the intents the activity started,
 * the dialogs shown, the visibility of the edit bar and main tabs, and the backend's shelf and
 * request log.
 */
package com.teltavik.chapters.page_chapters.library_chapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.LinkedHashSet;
import java.util.List;

import com.teltavik.chapters.AppHost;
import com.teltavik.chapters.R;
import com.teltavik.chapters.base_chapters.widgets_chapters.DialogEditView;
import com.teltavik.chapters.page_chapters.book_chapters.MkDetailChaptersActivity;
import com.teltavik.chapters.page_chapters.book_chapters.ReadUIActivity;
import com.teltavik.chapters.page_chapters.core_chapters.RkMainChaptersActivity;
import com.teltavik.chapters.page_chapters.core_chapters.widget.MainTabView;
import com.teltavik.chapters.page_chapters.me_chapters.MkHistoryChaptersActivity;
import com.teltavik.chapters.page_chapters.search_chapters.SearchUIActivity;

import stubs.backend.Paths;
import stubs.backend.State;

/** The shelf the backend keeps for the account, and the recommendations under it. */
@RunWith(RobolectricTestRunner.class)
public class LibraryFragmentTest {

    /**
     * setup() takes the activity through create, start and resume; selecting tab 0 then shows the
     * Library page.
     */
    private static RkMainChaptersActivity libraryTab() throws Exception {
        RkMainChaptersActivity activity = Robolectric.buildActivity(RkMainChaptersActivity.class).setup().get();
        ((MainTabView) activity.findViewById(R.id.tl_main_tab)).selectTab(0);
        return activity;
    }

    /** The Library tab's fragment, once the shelf holds this many books, with its list laid out. */
    private static LibraryFragment shelf(RkMainChaptersActivity activity, int books) {
        // The loop keeps the last LibraryFragment in the manager's list; shelf stays null if there
        // is none.
        LibraryFragment shelf = null;
        for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof LibraryFragment) {
                shelf = (LibraryFragment) f;
            }
        }
        // The lambda below needs an effectively final copy, since shelf is reassigned inside the
        // loop.
        LibraryFragment found = shelf;
        // The shelf loads asynchronously, so waitFor polls for up to 10,000 ms until the adapter's
        // count matches.
        AppHost.waitFor(() -> found.adapter.getDataCount() == books, 10000);
        // Rows only become children of the RecyclerView after a layout pass, and rows() reads
        // those children.
        layout(shelf);
        return shelf;
    }

    private static void layout(LibraryFragment shelf) {
        // Both specs are EXACTLY, so the list is 1080 by 6000 px whatever its content; the tall
        // height lets the banner, book and add rows all be laid out, not just those that fit a
        // phone-sized view.
        shelf.rvList.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        shelf.rvList.layout(0, 0, 1080, 6000);
    }

    /** The shelf's menu; the home pop-ups may open over it once the main screen has loaded. */
    private static Dialog menu() {
        // Filtering on DialogEditView skips other pop-ups shown over the main screen; get() throws
        // NoSuchElementException when no such dialog is showing.
        return ShadowDialog.getShownDialogs().stream()
                .filter(shown -> shown.isShowing() && shown instanceof DialogEditView).findFirst().get();
    }

    /** The list's rows with this id, top first. */
    private static List<View> rows(LibraryFragment shelf, int id) {
        // Only direct children are checked, in child-index order; rows not laid out are absent.
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < shelf.rvList.getChildCount(); i++) {
            if (shelf.rvList.getChildAt(i).getId() == id) {
                rows.add(shelf.rvList.getChildAt(i));
            }
        }
        return rows;
    }

    @Test
    public void shelfShowsTheAccountsBooksTheBannerLoadsTheSignTasksAndRefreshesOnAPull() throws Exception {
        // The id AppHost.visitor returns is the key under which the backend keeps this account's
        // shelf and history.
        int userId = AppHost.visitor();
        AppHost.backend().state().shelves.put(userId, new LinkedHashSet<>(List.of(102)));
        RkMainChaptersActivity activity = libraryTab();
        // The title showing on screen marks the end of the first load.
        AppHost.waitFor(() -> AppHost.texts(activity).contains("Salt and Starlight"), 10000);
        List<String> log = AppHost.backend().state().requestLog;
        assertTrue(log.contains("GET " + Paths.GET_LIBRARY_DATA));
        // The app's io threads may still be appending to the log while the stream reads it; a
        // ConcurrentModificationException counts as not yet, and the wait polls again.
        AppHost.waitFor(() -> {
            try {
                return log.stream().anyMatch(line -> line.endsWith(Paths.GET_DAILY_SIGN_TASKS));
            } catch (ConcurrentModificationException stillWriting) {
                return false;
            }
        }, 10000);
        LibraryFragment shelf = shelf(activity, 1);
        assertEquals(1, rows(shelf, R.id.rl_banner).size());

        // A pull on the shelf reloads it: a book put there meanwhile shows.
        AppHost.backend().state().shelf(userId).add(101);
        long time = SystemClock.uptimeMillis();
        // The pull is a synthetic gesture: DOWN at y 50, then 19 MOVEs from y 80 to 800 in steps
        // of 40, with event times rising by the same offsets, then UP at y 800 at 900 ms.
        shelf.refreshLayout.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 100, 50, 0));
        for (int y = 80; y <= 800; y += 40) {
            shelf.refreshLayout.dispatchTouchEvent(MotionEvent.obtain(time, time + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        shelf.refreshLayout.dispatchTouchEvent(MotionEvent.obtain(time, time + 900, MotionEvent.ACTION_UP, 100, 800, 0));
        // A count of 2 shows the pull fetched the shelf again.
        AppHost.waitFor(() -> shelf.adapter.getDataCount() == 2, 10000);
    }

    @Test
    public void aBookOpensInTheReaderAtItsProgressAndAddGoesToDiscover() throws Exception {
        int userId = AppHost.visitor();
        AppHost.backend().state().shelves.put(userId, new LinkedHashSet<>(List.of(102)));
        // Book 102's history record carries 2, which the reader intent must pass on as
        // book_chapter.
        AppHost.backend().state().historyOf(userId).put(102, new State.ReadRecord(102, 2, System.currentTimeMillis()));
        RkMainChaptersActivity activity = libraryTab();
        LibraryFragment shelf = shelf(activity, 1);
        rows(shelf, R.id.cl_shelf_book).get(0).performClick();
        // getNextStartedActivity returns and removes the oldest started intent, so each later
        // check sees the next start.
        Intent read = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(ReadUIActivity.class.getName(), read.getComponent().getClassName());
        assertEquals(102, read.getIntExtra("book_id", 0));
        assertEquals(2, read.getIntExtra("book_chapter", 0));

        // The add row's click switches the pager to page 1; AppHost.idle(300) gives the switch
        // time to land.
        rows(shelf, R.id.cl_add_shelf).get(0).performClick();
        AppHost.idle(300);
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.fg_container)).getCurrentItem());
    }

    @Test
    public void longPressEditsSelectAllAndRemoveTakesTheBooksOffTheShelf() throws Exception {
        int userId = AppHost.visitor();
        // Two books, so select all can be told apart from the single long-pressed selection.
        AppHost.backend().state().shelves.put(userId, new LinkedHashSet<>(List.of(101, 102)));
        RkMainChaptersActivity activity = libraryTab();
        LibraryFragment shelf = shelf(activity, 2);
        View tabs = activity.findViewById(R.id.tl_main_tab);

        // A long press on the first book both enters edit mode and selects that book.
        rows(shelf, R.id.cl_shelf_book).get(0).performLongClick();
        AppHost.idle(100);
        // Edit mode: the edit bar, LibraryEditEvent(true) hides the main tabs, one book counted.
        assertEquals(View.VISIBLE, shelf.clShelfEdit.getVisibility());
        assertEquals(View.GONE, tabs.getVisibility());
        assertEquals(1, shelf.adapter.getSelectedCount());
        assertTrue(shelf.tvRemove.isEnabled());

        // Select all takes the count from 1 to 2 and flips the label to its deselect form.
        shelf.tvSelectAll.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(2, shelf.adapter.getSelectedCount());
        assertEquals("Deselect all", shelf.tvSelectAll.getText().toString());

        shelf.tvRemove.performClick();
        ShadowLooper.idleMainLooper();
        // The confirm dialog is the latest one shown after Remove; tv_understand accepts it.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(AppHost.texts(activity).contains("Remove all books from your library?"));
        confirm.findViewById(R.id.tv_understand).performClick();
        // The edit bar closing marks the end of the removal, after which the backend shelf and the
        // adapter are both empty.
        AppHost.waitFor(() -> shelf.clShelfEdit.getVisibility() == View.GONE, 10000);
        assertTrue(AppHost.backend().state().shelf(userId).isEmpty());
        assertEquals(0, shelf.adapter.getDataCount());
        // LibraryEditEvent(false) brings the main tabs back.
        assertEquals(View.VISIBLE, tabs.getVisibility());
    }

    @Test
    public void searchAndTheMenusHistoryAndEditEntries() throws Exception {
        int userId = AppHost.visitor();
        AppHost.backend().state().shelves.put(userId, new LinkedHashSet<>(List.of(102)));
        RkMainChaptersActivity activity = libraryTab();
        LibraryFragment shelf = shelf(activity, 1);

        // The history icon opens the menu dialog, not a screen; its history entry is what starts
        // MkHistoryChaptersActivity.
        activity.findViewById(R.id.iv_lib_history).performClick();
        ShadowLooper.idleMainLooper();
        menu().findViewById(R.id.ll_dialog_history).performClick();
        Intent history = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(MkHistoryChaptersActivity.class.getName(), history.getComponent().getClassName());

        // The search icon starts SearchUIActivity straight away, with no menu.
        activity.findViewById(R.id.iv_lib_search).performClick();
        ShadowLooper.idleMainLooper();
        Intent search = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchUIActivity.class.getName(), search.getComponent().getClassName());

        activity.findViewById(R.id.iv_lib_history).performClick();
        ShadowLooper.idleMainLooper();
        // The menu's edit entry enters edit mode without a long press; cancel then leaves it and
        // shows the tabs again.
        menu().findViewById(R.id.ll_dialog_edit).performClick();
        assertEquals(View.VISIBLE, shelf.clShelfEdit.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.tl_main_tab).getVisibility());
        shelf.tvCancel.performClick();
        assertEquals(View.GONE, shelf.clShelfEdit.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tl_main_tab).getVisibility());
    }

    @Test
    public void mayYouLikeOpensTheBookDetail() throws Exception {
        // Nothing is put on the shelf; this test checks the May you like recommendations.
        AppHost.visitor();
        RkMainChaptersActivity activity = libraryTab();
        AppHost.waitFor(() -> AppHost.texts(activity).contains("May you like")
                && AppHost.texts(activity).contains("Salt and Starlight"), 10000);
        // Unlike shelf(), this keeps the first PreferenceBookFragment that has a view.
        PreferenceBookFragment guess = null;
        for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof PreferenceBookFragment && f.getView() != null && guess == null) {
                guess = (PreferenceBookFragment) f;
            }
        }
        RecyclerView list = findList(guess.getView());
        // A spec of 0 is UNSPECIFIED with size 0, so the list measures to its content; layout then
        // gives it 1080 by 4000 px so its rows get created.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        list.getChildAt(0).performClick();
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(MkDetailChaptersActivity.class.getName(), next.getComponent().getClassName());
        // Any positive book id passes, since the test does not fix which book is recommended
        // first.
        assertTrue(next.getIntExtra("book_id", 0) > 0);
    }

    /**
     * Searches depth-first in child order, checking the view itself first; returns the first
     * RecyclerView found, or null when the tree has none.
     */
    private static RecyclerView findList(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = findList(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
