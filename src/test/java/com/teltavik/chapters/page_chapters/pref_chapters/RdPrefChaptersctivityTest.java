/*
 * Logs in a fixed email and opens RdPrefChaptersctivity. It taps the first two tag rows, then
 * Completed, and expects the screen to finish with exactly two tag ids saved in the backend under
 * that account's id.
 */
package com.teltavik.chapters.page_chapters.pref_chapters;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.teltavik.chapters.AppHost;
import com.teltavik.chapters.R;
import com.teltavik.chapters.page_chapters.me_chapters.MeTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Two picked tags are saved for the account and the screen closes. */
@RunWith(RobolectricTestRunner.class)
public class RdPrefChaptersctivityTest {

    @Test
    public void savesThePickedTags() throws Exception {
        MeTestSupport.login("pref@mail.test");
        int userId = MeTestSupport.account("pref@mail.test").id;
        RdPrefChaptersctivity activity = (RdPrefChaptersctivity) AppHost.start(
                new Intent(RuntimeEnvironment.getApplication(), RdPrefChaptersctivity.class));
        RecyclerView tags = activity.findViewById(R.id.recycler_tags);

        // More than two rows must be attached before children 0 and 1 are tapped, because
        // getChildAt returns null for an index past the attached rows.
        AppHost.waitFor(() -> tags.getChildCount() > 2, 15_000);
        tags.getChildAt(0).performClick();
        tags.getChildAt(1).performClick();
        TextView completed = activity.findViewById(R.id.tv_completed);
        completed.performClick();

        AppHost.waitFor(activity::isFinishing, 15_000);
        List<Integer> saved = AppHost.backend().state().preferenceTags.get(userId);
        assertEquals(2, saved.size());
    }
}
