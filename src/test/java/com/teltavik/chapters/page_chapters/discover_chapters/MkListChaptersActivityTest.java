package com.teltavik.chapters.page_chapters.discover_chapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.banner.BookListAdapter;
import com.teltavik.chapters.AppHost;
import com.teltavik.chapters.R;
import stubs.backend.Catalog;
import stubs.backend.Paths;

/** A column's "more" page lists the column's books from getColumnBookInfo. */
@RunWith(RobolectricTestRunner.class)
public class MkListChaptersActivityTest {

    private static Intent freshThisWeek() {
        // The extras the column's title bar sends for "Fresh This Week" (tab 201, place 21).
        return new Intent(RuntimeEnvironment.getApplication(), MkListChaptersActivity.class)
                .putExtra("title", "Fresh This Week").putExtra("is_show_scan", false)
                .putExtra("column_place_code", 21).putExtra("home_page_code", 201);
    }

    /** Adds books of the tag to the stand-in's catalogue (ids 901..), as its books.json holds them. */
    /** A finger drag on the view from one height to another. */
    public static void drag(View view, int fromY, int toY) {
        long time = SystemClock.uptimeMillis();
        int step = toY > fromY ? 40 : -40;
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        for (int y = fromY + step; y * step <= toY * step; y += step) {
            view.dispatchTouchEvent(MotionEvent.obtain(time, time + Math.abs(y - fromY), MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + Math.abs(toY - fromY) + 100, MotionEvent.ACTION_UP, 100, toY, 0));
    }

    @Test
    public void moreListsTheColumnsBooks() throws Exception {
        AppHost.visitor();
        MkListChaptersActivity activity = Robolectric.buildActivity(MkListChaptersActivity.class, freshThisWeek()).setup().get();
        AppHost.waitFor(() -> AppHost.texts(activity).contains("The Clockmaker's Apprentice"), 10000);
        List<String> texts = AppHost.texts(activity);
        assertTrue(texts.toString(), texts.contains("Fresh This Week"));
        assertTrue(texts.contains("Salt and Starlight"));
        assertTrue(!texts.contains("The Lighthouse Keeper's Daughter"));
    }

    @Test
    public void aPullReloadsTheFirstPageAndAPullUpAtTheEndAppendsTheNextUntilAShortPage() throws Exception {
        AppHost.visitor();
        MkListChaptersActivity activity = Robolectric.buildActivity(MkListChaptersActivity.class, freshThisWeek()).setup().get();
        AppHost.waitFor(() -> activity.adapter.getItemCount() == 2, 10000);
        List<Catalog.Book> added = AppHost.addBooks(33, "Added Book", 2);
        Catalog.Column column = AppHost.backend().state().catalog.columns.stream().filter(c -> c.id == 21).findFirst().get();
        added.forEach(book -> column.bookIds.add(book.id));
        try {
            // A pull reloads the first page: 30 of the column's 35 books.
            drag(activity.mRefreshLayout, 50, 800);
            AppHost.waitFor(() -> activity.adapter.getItemCount() == 30, 10000);
            assertEquals("Added Book 28", activity.adapter.items.get(29).getBookName());

            // At the list's end a pull up loads the next page from offset 30: the last 5, appended.
            // The refresh header springs back on the looper's clock.
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
            activity.rvList.scrollToPosition(29);
            AppHost.idle(200);
            drag(activity.mRefreshLayout, 400, 0);
            AppHost.waitFor(() -> activity.adapter.getItemCount() == 35, 10000);
            assertEquals("Added Book 33", activity.adapter.items.get(34).getBookName());

            // A short page ends the list: another pull up asks for nothing.
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
            long requests = requests();
            activity.rvList.scrollToPosition(34);
            AppHost.idle(200);
            drag(activity.mRefreshLayout, 400, 0);
            AppHost.idle(500);
            assertEquals(requests, requests());
            assertEquals(35, activity.adapter.getItemCount());
            // The last row shows the list's end.
            assertEquals(View.VISIBLE, ((BookListAdapter.BookListViewHolder) activity.rvList
                    .findViewHolderForAdapterPosition(34)).endView.getVisibility());
            // Its footer says so.
            assertEquals("No More Data", ((TextView) activity.findViewById(R.id.srl_classics_title)).getText().toString());
        } finally {
            column.bookIds.removeIf(id -> id > 900);
            AppHost.backend().state().catalog.books.removeAll(added);
        }
    }

    /** getColumnBookInfo requests the stand-in has had. */
    private static long requests() throws Exception {
        stubs.backend.State state = AppHost.backend().state();
        synchronized (state) {
            return state.requestLog.stream().filter(line -> line.endsWith(Paths.GET_COLUMN_BOOK_INFO)).count();
        }
    }
}
