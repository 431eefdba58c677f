package com.teltavik.chapters.page_chapters.genres_chapters;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import app.dialog.ReportDialog;

import com.teltavik.chapters.AppHost;
import com.teltavik.chapters.R;
import com.teltavik.chapters.page_chapters.core_chapters.RkMainChaptersActivity;
import com.teltavik.chapters.page_chapters.core_chapters.widget.MainTabView;

/** GENRES-TAB: the genres tab lists the genres and a genre's books; "Wish" opens the report dialog. */
@RunWith(RobolectricTestRunner.class)
public class GenresTabTest {

    @Test
    public void genresAndTheirBooksThenWish() throws Exception {
        AppHost.visitor();
        RkMainChaptersActivity activity = Robolectric.buildActivity(RkMainChaptersActivity.class).setup().get();
        ((MainTabView) activity.findViewById(R.id.tl_main_tab)).selectTab(3);
        AppHost.waitFor(() -> AppHost.texts(activity).contains("Completed"), 10000);
        List<String> texts = AppHost.texts(activity);
        assertTrue(texts.toString(), texts.containsAll(List.of("Romance", "Fantasy", "Mystery", "The Lighthouse Keeper's Daughter")));

        activity.findViewById(R.id.tv_wish).performClick();
        AppHost.idle(300);
        // The home pop-ups may open over it once Discover has loaded.
        assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(dialog -> dialog instanceof ReportDialog && dialog.isShowing()));
    }
}
