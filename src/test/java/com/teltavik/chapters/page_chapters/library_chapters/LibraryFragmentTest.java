package com.teltavik.chapters.page_chapters.library_chapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.LinkedHashSet;
import java.util.List;

import com.teltavik.chapters.AppHost;
import com.teltavik.chapters.R;
import com.teltavik.chapters.page_chapters.book_chapters.MkDetailChaptersActivity;
import com.teltavik.chapters.page_chapters.core_chapters.RkMainChaptersActivity;
import com.teltavik.chapters.page_chapters.core_chapters.widget.MainTabView;

/** LIBRARY and GUESS: the shelf the backend keeps for the account, and the recommendations under it. */
@RunWith(RobolectricTestRunner.class)
public class LibraryFragmentTest {

    private static RkMainChaptersActivity libraryTab() throws Exception {
        RkMainChaptersActivity activity = Robolectric.buildActivity(RkMainChaptersActivity.class).setup().get();
        ((MainTabView) activity.findViewById(R.id.tl_main_tab)).selectTab(0);
        return activity;
    }

    @Test
    public void shelfShowsTheAccountsBooks() throws Exception {
        int userId = AppHost.visitor();
        AppHost.backend().state().shelves.put(userId, new LinkedHashSet<>(List.of(102)));
        RkMainChaptersActivity activity = libraryTab();
        AppHost.waitFor(() -> AppHost.texts(activity).contains("Salt and Starlight"), 10000);
        assertTrue(AppHost.backend().state().requestLog.contains("GET " + stubs.backend.Paths.GET_LIBRARY_DATA));
    }

    @Test
    public void mayYouLikeOpensTheBookDetail() throws Exception {
        AppHost.visitor();
        RkMainChaptersActivity activity = libraryTab();
        AppHost.waitFor(() -> AppHost.texts(activity).contains("May you like")
                && AppHost.texts(activity).contains("Salt and Starlight"), 10000);
        PreferenceBookFragment guess = null;
        for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof PreferenceBookFragment && f.getView() != null && guess == null) {
                guess = (PreferenceBookFragment) f;
            }
        }
        RecyclerView list = findList(guess.getView());
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        list.getChildAt(0).performClick();
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(MkDetailChaptersActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getIntExtra("book_id", 0) > 0);
    }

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
