/*
 * Signs in an account, adds four pass cards to that account's card list in the backend state,
 * opens the card history screen, and polls its fragments until the three tab lists hold 2, 1 and 1
 * items. Each fragment's "type" argument picks its slot in the counts array. The two unused cards
 * that expire tomorrow belong in slot 0. The card with usedAt set belongs in slot 1. The card
 * whose expiry has passed belongs in slot 2.
 */
package com.teltavik.chapters.kotlin_chapters.ui.me_chapters;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.teltavik.chapters.AppHost;
import com.teltavik.chapters.R;
import com.teltavik.chapters.page_chapters.me_chapters.MeTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import stubs.backend.State;

/** Each of the three tabs lists the account's cards of its kind. */
@RunWith(RobolectricTestRunner.class)
public class CardHisChaptersActivityTest {

    @Test
    public void theTabsListUsableConsumedAndExpiredCards() throws Exception {
        MeTestSupport.login("cards@mail.test");
        // Cards go straight into the list that passCardsOf returns, and the screen's request is
        // expected to read that same list.
        List<State.PassCard> cards = AppHost.backend().state().passCardsOf(MeTestSupport.account("cards@mail.test").id);
        long now = System.currentTimeMillis();
        // 86_400_000 ms is one day, so cards 1 and 2 are unused and still valid.
        cards.add(new State.PassCard(1, now + 86_400_000L));
        cards.add(new State.PassCard(2, now + 86_400_000L));
        State.PassCard used = new State.PassCard(3, now + 86_400_000L);
        // Card 3 has a used time but a future expiry, so it counts as consumed, not expired.
        used.usedAt = now;
        cards.add(used);
        // An expiry one second in the past makes card 4 expired.
        cards.add(new State.PassCard(4, now - 1000L));
        CardHisChaptersActivity activity = (CardHisChaptersActivity) AppHost.start(
                new Intent(RuntimeEnvironment.getApplication(), CardHisChaptersActivity.class));

        // The counts are kept in an array so the polling lambda can write to them; the index is
        // the tab type, 0 to 2.
        int[] counts = new int[3];
        AppHost.waitFor(() -> {
            for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
                View view = fragment.getView();
                // Fragments with no view yet, or without the list, are skipped and looked at again
                // on the next poll.
                RecyclerView list = view == null ? null : view.findViewById(R.id.recycler_view);
                if (list != null && list.getAdapter() != null) {
                    counts[fragment.requireArguments().getInt("type")] = list.getAdapter().getItemCount();
                }
            }
            // Polling stops only when all three tabs match, not when the first tab alone is right.
            return counts[0] == 2 && counts[1] == 1 && counts[2] == 1;
        }, 15_000);
        assertEquals(2, counts[0]);
    }
}
