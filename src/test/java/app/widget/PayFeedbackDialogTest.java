package app.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.teltavik.chapters.AppHost;
import com.teltavik.chapters.page_chapters.me_chapters.MeTestSupport;
import com.teltavik.chapters.R;
import com.teltavik.chapters.page_chapters.html_chapters.RkWebChaptersActivity;
import com.teltavik.chapters.page_chapters.html_chapters.WebTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import app.config.AppUrls;
import stubs.backend.Account;
import stubs.backend.State;

/** When a web page's purchase comes back unpaid, the reason sheet asks why and sends it. */
@RunWith(RobolectricTestRunner.class)
public class PayFeedbackDialogTest {

    @Test
    public void anUnpaidPurchaseAsksForAReasonAndSendsIt() throws Exception {
        MeTestSupport.login("unpaid@mail.test");
        Account account = MeTestSupport.account("unpaid@mail.test");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RkWebChaptersActivity.class)
                .putExtra("url", AppUrls.h5BaseUrl + "#/topUp?hideNav=1");
        RkWebChaptersActivity activity = Robolectric.buildActivity(RkWebChaptersActivity.class, intent).setup().get();
        State state = AppHost.backend().state();
        // This is the backend's own list, not a copy taken now, so the wait after submit sees
        // records added later.
        List<JsonObject> feedback = state.welfare.feedback;

        // Counting orders first lets the wait below detect exactly one new order, whatever earlier
        // tests left in the shared backend.
        int orders = state.orders.size();
        WebTestSupport.bridge(activity.findViewById(R.id.wvView), "buyGold", "onPaid",
                "{\"value\":{\"type\":1,\"typeName\":\"coins\",\"productId\":\"chapters_coins_100\",\"price\":\"0.99\"}}");
        AppHost.waitFor(() -> state.orders.size() == orders + 1, 15_000);
        // Extra looper time after the order appears, so the zero-coin check runs after the buy's
        // follow-up work rather than racing it.
        AppHost.idle(500);
        assertEquals(0, account.coins);
        // Play's sheet closes unpaid (under the test Play is not there to take the payment): the
        // billing manager tells the screen, which asks why.
        activity.onGooglePayCancel();
        ShadowLooper.idleMainLooper();
        // The cast fails with ClassCastException if the cancel left some other dialog on top.
        PayFeedbackDialog dialog = (PayFeedbackDialog) ShadowDialog.getLatestDialog();

        dialog.findViewById(R.id.ll_reason_3).performClick();
        ShadowLooper.idleMainLooper();
        dialog.findViewById(R.id.tv_submit).performClick();
        AppHost.waitFor(() -> !feedback.isEmpty(), 15_000);
        JsonObject record = feedback.get(feedback.size() - 1);
        // The reason tapped as ll_reason_3 must arrive on the backend as type 3.
        assertEquals(3, record.get("type").getAsInt());
        assertEquals(account.id, record.get("accountId").getAsInt());
        assertTrue(!dialog.isShowing());
    }
}
