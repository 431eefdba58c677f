package com.teltavik.chapters.page_chapters.search_chapters;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.teltavik.chapters.AppHost;
import com.teltavik.chapters.R;
import com.teltavik.chapters.page_chapters.search_chapters.widget.SearchInputView;

/** SEARCH: hints while typing; all-digit input searches by book id (type 4), other input by name. */
@RunWith(RobolectricTestRunner.class)
public class SearchUIActivityTest {

    @Test
    public void hintsThenResultsByNameAndById() throws Exception {
        AppHost.visitor();
        SearchUIActivity activity = Robolectric.buildActivity(SearchUIActivity.class).setup().get();
        AppHost.waitFor(() -> AppHost.texts(activity).contains("Hot searches"), 10000);
        EditText input = ((SearchInputView) activity.findViewById(R.id.search_input)).inputView;

        input.setText("clock");
        AppHost.waitFor(() -> AppHost.texts(activity).contains("The Clockmaker's Apprentice"), 10000);

        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppHost.idle(1500);
        String shown = AppHost.texts(activity).toString();
        assertTrue(shown, shown.contains("Every clock in the city of Vell"));

        input.setText("102");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppHost.idle(1500);
        shown = AppHost.texts(activity).toString();
        assertTrue(shown, shown.contains("Kestrel is a salt-diver"));
        assertFalse(shown, shown.contains("Every clock in the city of Vell"));
    }
}
