package com.teltavik.chapters.page_chapters.me_chapters;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.teltavik.chapters.AppHost;
import com.teltavik.chapters.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import stubs.backend.State;

/** READ-HISTORY: the account's history is listed; deleting one entry removes it here and on the backend. */
@RunWith(RobolectricTestRunner.class)
public class MkHistoryChaptersActivityTest {

    @Test
    public void listsTheHistoryAndDeletesOneEntry() throws Exception {
        MeTestSupport.login("history@mail.test");
        State state = AppHost.backend().state();
        Map<Integer, State.ReadRecord> history = state.historyOf(MeTestSupport.account("history@mail.test").id);
        int first = state.catalog.books.get(0).id;
        int second = state.catalog.books.get(1).id;
        history.put(first, new State.ReadRecord(first, 2, 1000L));
        history.put(second, new State.ReadRecord(second, 1, 2000L));
        MkHistoryChaptersActivity activity = (MkHistoryChaptersActivity) AppHost.start(
                new Intent(RuntimeEnvironment.getApplication(), MkHistoryChaptersActivity.class));

        AppHost.waitFor(() -> activity.historyAdapter.getItemCount() == 2, 15_000);
        activity.showDeleteDialog(false, activity.historyAdapter.getItem(0).getId());
        AppHost.idle(100);
        activity.deleteDialog.findViewById(R.id.tv_understand).performClick();

        AppHost.waitFor(() -> activity.historyAdapter.getItemCount() == 1, 15_000);
        assertEquals(1, history.size());
        assertEquals(first, (int) history.keySet().iterator().next());
    }
}
