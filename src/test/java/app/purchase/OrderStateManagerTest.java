package app.purchase;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.teltavik.chapters.AppHost;
import com.teltavik.chapters.page_chapters.me_chapters.PayTestSupport;
import com.teltavik.chapters.page_chapters.me_chapters.TpPayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import app.deeplink.DeepLinkRouter;
import app.util.UserPrefs;
import stubs.backend.Account;
import stubs.backend.State;

/**
 * The web channel's order is paid (this test marks it so, as its pay provider would); the
 * page's success link reaches the app as BikiniBottomEvent, and the order is verified and the
 * balance refreshed.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderStateManagerTest {

    @Test
    public void paidWebOrderIsVerifiedAndTheBalanceRefreshed() throws Exception {
        Account account = PayTestSupport.login();
        State state = AppHost.backend().state();
        TpPayActivity activity = (TpPayActivity) AppHost.start(new Intent(RuntimeEnvironment.getApplication(), TpPayActivity.class));
        // Waiting for three adapter items and a default selection ensures the list is loaded
        // before position 1 is tapped.
        AppHost.waitFor(() -> activity.payMethodAdapter.getItemCount() == 3 && activity.selectedItem != null, 15_000);
        androidx.recyclerview.widget.RecyclerView payments = activity.findViewById(com.teltavik.chapters.R.id.recycler_payment);
        // Robolectric does not lay these views out, so measure and layout are called by hand;
        // without them findViewHolderForAdapterPosition(1) would find no holder.
        payments.measure(0, 0);
        payments.layout(0, 0, 1000, 200);
        payments.findViewHolderForAdapterPosition(1).itemView.performClick();
        ShadowLooper.idleMainLooper();
        AppHost.waitFor(() -> activity.selectedItem != null, 15_000);
        // Read after the tap so the expected coins belong to the item at position 1, not to the
        // default selection.
        int coins = Integer.parseInt(activity.selectedItem.getCoinValue());

        activity.findViewById(com.teltavik.chapters.R.id.btn_purchase_now).performClick();
        // The purchase counts as having made its order once it starts another activity, which is
        // why the newest order is read only after this wait.
        AppHost.waitFor(() -> Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null, 15_000);
        State.Order order = state.orders.get(state.orders.size() - 1);

        // Paid, then the page's success address as the web screen routes it.
        state.markPaid(order);
        DeepLinkRouter.handleProtocol(activity, "https://reader.example/#/success", false);

        // The balance refresh is asynchronous, so balance_coin is polled while waitFor runs the
        // main looper.
        AppHost.waitFor(() -> UserPrefs.getInt2("balance_coin", 0) == coins, 15_000);
        assertEquals("paid", order.status);
        assertEquals(coins, account.coins);
        assertEquals("[]", com.blankj.utilcode.util.SPUtils.getInstance().getString("orderState", ""));
    }
}
