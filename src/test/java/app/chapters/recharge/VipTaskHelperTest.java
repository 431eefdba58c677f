/*
 * Logs in a test account and makes it VIP for seven days on the first catalog plan. It opens the
 * main activity at pager page 4, waits until UserPrefs reports an active VIP, then pauses and
 * resumes the activity. It expects a PayMemberSuccessDialog showing the plan's daily coins, and
 * the account's coins equal to that amount.
 */
package app.chapters.recharge;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.teltavik.chapters.AppHost;
import com.teltavik.chapters.R;
import com.teltavik.chapters.page_chapters.core_chapters.RkMainChaptersActivity;
import com.teltavik.chapters.page_chapters.me_chapters.MeTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.util.UserPrefs;
import app.widget.PayMemberSuccessDialog;
import stubs.backend.Account;
import stubs.backend.Catalog;
import stubs.backend.State;

/** Back on the Me tab, an active VIP gets the day's coins once, shown in the dialog. */
@RunWith(RobolectricTestRunner.class)
public class VipTaskHelperTest {

    @Test
    public void anActiveVipGetsTheDailyCoins() throws Exception {
        State state = AppHost.backend().state();
        Intent main = MeTestSupport.login("vip@mail.test");
        Account account = MeTestSupport.account("vip@mail.test");
        Catalog.VipPlan plan = state.catalog.vipPlans.get(0);
        account.vip = true;
        // Seven days of 86,400,000 ms each from now; the L suffixes keep the product in long.
        account.vipExpireAt = System.currentTimeMillis() + 7L * 86_400_000L;
        // Maps the account id to the plan id in the backend state.
        state.vipPlanOf.put(account.id, plan.id);

        ActivityController<RkMainChaptersActivity> controller = Robolectric.buildActivity(RkMainChaptersActivity.class, main).setup();
        ((ViewPager) controller.get().findViewById(R.id.fg_container)).setCurrentItem(4, false);
        AppHost.waitFor(UserPrefs::isVipActive, 15_000);
        // The first resume happened before the VIP state was known, so a second pause and resume
        // runs that path again with VIP active.
        controller.pause().resume();

        AppHost.waitFor(() -> ShadowDialog.getLatestDialog() instanceof PayMemberSuccessDialog, 15_000);
        PayMemberSuccessDialog dialog = (PayMemberSuccessDialog) ShadowDialog.getLatestDialog();
        assertEquals(String.valueOf(plan.dailyCoins), dialog.receiveCoinsText.getText().toString());
        // The balance must equal one day's grant exactly, so the coins were credited once.
        assertEquals(plan.dailyCoins, account.coins);
    }
}
