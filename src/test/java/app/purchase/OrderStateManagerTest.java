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

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import app.deeplink.DeepLinkRouter;
import app.util.UserPrefs;
import stubs.backend.Account;
import stubs.backend.State;
import stubs.backend.StubBackend;

/**
 * WEB-PAY: the web channel's order is paid on the stand-in's pay page (its result URL); the page's
 * success link reaches the app as BikiniBottomEvent, and the order is verified and the balance
 * refreshed.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderStateManagerTest {

    @Test
    public void paidWebOrderIsVerifiedAndTheBalanceRefreshed() throws Exception {
        Account account = PayTestSupport.login();
        State state = AppHost.backend().state();
        TpPayActivity activity = (TpPayActivity) AppHost.start(new Intent(RuntimeEnvironment.getApplication(), TpPayActivity.class));
        AppHost.waitFor(() -> activity.payMethodAdapter.getItemCount() == 3 && activity.selectedItem != null, 15_000);
        androidx.recyclerview.widget.RecyclerView payments = activity.findViewById(com.teltavik.chapters.R.id.recycler_payment);
        payments.measure(0, 0);
        payments.layout(0, 0, 1000, 200);
        payments.findViewHolderForAdapterPosition(1).itemView.performClick();
        ShadowLooper.idleMainLooper();
        AppHost.waitFor(() -> activity.selectedItem != null, 15_000);
        int coins = Integer.parseInt(activity.selectedItem.getCoinValue());

        activity.findViewById(com.teltavik.chapters.R.id.btn_purchase_now).performClick();
        AppHost.waitFor(() -> Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null, 15_000);
        State.Order order = state.orders.get(state.orders.size() - 1);

        // The pay page's "Pay" link, then the page's success address as the web screen routes it.
        HttpURLConnection connection = (HttpURLConnection) new URL(AppHost.backend().baseUrl()
                + StubBackend.PAY_RESULT + "?orderNo=" + order.orderNo + "&status=success").openConnection();
        try (InputStream in = connection.getInputStream()) {
            in.readAllBytes();
        }
        DeepLinkRouter.handleProtocol(activity, "https://reader.example/#/success", false);

        AppHost.waitFor(() -> UserPrefs.getInt2("balance_coin", 0) == coins, 15_000);
        assertEquals("paid", order.status);
        assertEquals(coins, account.coins);
        assertEquals("[]", com.blankj.utilcode.util.SPUtils.getInstance().getString("orderState", ""));
    }
}
