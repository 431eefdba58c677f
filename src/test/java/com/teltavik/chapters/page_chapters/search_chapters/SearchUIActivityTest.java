/*
 * Drives SearchUIActivity through its text field. Typing alone shows hints. The search action
 * shows results, by name for text and by book id for all-digit input, and each search replaces the
 * last. With no match the screen shows a report entry and recommendations, and submitting the
 * report dialog adds one feedback record. Forty added books check paging: 20 rows at first, 40
 * after one pull up, then an end marker.
 */
package com.teltavik.chapters.page_chapters.search_chapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

import com.teltavik.chapters.AppHost;
import com.teltavik.chapters.R;
import com.teltavik.chapters.page_chapters.discover_chapters.MkListChaptersActivityTest;
import com.teltavik.chapters.page_chapters.search_chapters.widget.SearchInputView;

import app.dialog.ReportDialog;
import stubs.backend.Catalog;
import stubs.backend.State;
import wd.SearchResultAdapter;

/**
 * Hints while typing; all-digit input searches by book id (type 4), other input by name;
 * results are paged on a pull up; no match shows the recommend list with a report entry that sends feedback.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchUIActivityTest {

    @Test
    public void hintsThenResultsByNameAndById() throws Exception {
        AppHost.visitor();
        SearchUIActivity activity = Robolectric.buildActivity(SearchUIActivity.class).setup().get();
        AppHost.waitFor(() -> AppHost.texts(activity).contains("Hot searches"), 10000);
        EditText input = ((SearchInputView) activity.findViewById(R.id.search_input)).inputView;

        // Only setText is called here, with no search action, so the title that appears comes from
        // the hints.
        input.setText("clock");
        AppHost.waitFor(() -> AppHost.texts(activity).contains("The Clockmaker's Apprentice"), 10000);

        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppHost.idle(1500);
        String shown = AppHost.texts(activity).toString();
        assertTrue(shown, shown.contains("Every clock in the city of Vell"));

        // "102" is all digits, so it is looked up as a book id; the assertFalse checks that the
        // earlier name result is gone.
        input.setText("102");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppHost.idle(1500);
        shown = AppHost.texts(activity).toString();
        assertTrue(shown, shown.contains("Kestrel is a salt-diver"));
        assertFalse(shown, shown.contains("Every clock in the city of Vell"));
    }

    @Test
    public void noMatchOffersReportAndSendsFeedback() throws Exception {
        AppHost.visitor();
        State state = AppHost.backend().state();
        SearchUIActivity activity = Robolectric.buildActivity(SearchUIActivity.class).setup().get();
        AppHost.waitFor(() -> AppHost.texts(activity).contains("Hot searches"), 10000);
        // Before any search, the start page already shows recommendations.
        assertTrue(AppHost.texts(activity).containsAll(List.of("Salt and Starlight", "Recommended for you")));
        EditText input = ((SearchInputView) activity.findViewById(R.id.search_input)).inputView;

        input.setText("nothing like this");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppHost.waitFor(() -> AppHost.texts(activity).contains("Tell us what you want to read"), 10000);
        List<String> shown = AppHost.texts(activity);
        assertTrue(shown.toString(), shown.containsAll(List.of("No books match your search.", "Recommended for you", "The Lighthouse Keeper's Daughter")));

        activity.findViewById(R.id.ll_report).performClick();
        AppHost.idle(300);
        ReportDialog dialog = activity.mFeedbackDialog;
        assertTrue(dialog.isShowing());
        // The count is taken before submitting, so get(sent) below is the record this submit adds;
        // with 2 earlier records it is index 2.
        int sent = state.feedback.size();
        dialog.feedbackInput.inputView.setText("More sea stories");
        dialog.submitView.performClick();
        AppHost.waitFor(() -> !dialog.isShowing(), 10000);
        assertEquals(sent + 1, state.feedback.size());
        assertEquals("More sea stories", state.feedback.get(sent).get("desc").getAsString());
    }

    @Test
    public void resultsPastOnePageLoadOnLoadMore() throws Exception {
        AppHost.visitor();
        // addBooks adds 40 books named "Harbour Tale" plus a number, the 40th being "Harbour Tale
        // 40". The finally block removes them even when an assertion fails.
        List<Catalog.Book> added = AppHost.addBooks(40, "Harbour Tale");
        try {
            SearchUIActivity activity = Robolectric.buildActivity(SearchUIActivity.class).setup().get();
            EditText input = ((SearchInputView) activity.findViewById(R.id.search_input)).inputView;
            // The query is lower case against title-cased names, so the test expects the match to
            // ignore case.
            input.setText("harbour tale");
            input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            AppHost.waitFor(() -> activity.mResultAdapter.getItemCount() > 0, 10000);
            // One page holds 20 results, so the 40 matches need two pages.
            assertEquals(20, activity.mResultAdapter.getItemCount());

            // At the list's end a pull up appends the next 20; the page after is empty and ends
            // the list, so the last row shows the end marker.
            RecyclerView list = activity.findViewById(R.id.rv_result);
            // Row 19 is the last of the first page; the pull up has to happen at the list's end to
            // load more.
            list.scrollToPosition(19);
            AppHost.idle(200);
            MkListChaptersActivityTest.drag(activity.mRefreshResultLayout, 400, 0);
            AppHost.waitFor(() -> activity.mResultAdapter.getItemCount() > 20, 10000);
            assertEquals(40, activity.mResultAdapter.getItemCount());
            // Index 39 is the 40th row, the last book added, so both pages have arrived.
            assertEquals("Harbour Tale 40", activity.mResultAdapter.results.get(39).getBookName());
            // Lets delayed main-thread work from the first load-more run out before the second
            // pull.
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
            list.scrollToPosition(39);
            AppHost.idle(200);
            MkListChaptersActivityTest.drag(activity.mRefreshResultLayout, 400, 0);
            // The third page is empty, which ends the list, so the holder at position 39 shows its
            // end view.
            AppHost.waitFor(() -> {
                SearchResultAdapter.SearchResultHolder last = (SearchResultAdapter.SearchResultHolder) list.findViewHolderForAdapterPosition(39);
                return last != null && last.endView.getVisibility() == View.VISIBLE;
            }, 10000);
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
            assertEquals("No More Data", ((TextView) activity.mRefreshResultLayout.findViewById(R.id.srl_classics_title)).getText().toString());
        } finally {
            AppHost.backend().state().catalog.books.removeAll(added);
        }
    }
}
