package com.teltavik.chapters.page_chapters.html_chapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.CookieManager;

import com.teltavik.chapters.AppHost;
import com.teltavik.chapters.page_chapters.me_chapters.MeTestSupport;
import com.teltavik.chapters.R;
import com.teltavik.chapters.page_chapters.me_chapters.MineEditUIActivity;
import com.teltavik.chapters.page_chapters.welcome_chapters.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.FileOutputStream;

import app.config.AppUrls;
import app.util.UserPrefs;
import stubs.backend.Account;
import stubs.backend.State;

/** The web page screen loads its URL with the session cookies and answers the page's bridge actions. */
@RunWith(RobolectricTestRunner.class)
public class RkWebChaptersActivityTest {

    @Test
    public void pageLoadsWithCookiesAndBridgeActionsReachTheirResults() throws Exception {
        MeTestSupport.login("web@mail.test");
        Account account = MeTestSupport.account("web@mail.test");
        State state = AppHost.backend().state();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RkWebChaptersActivity.class)
                .putExtra("url", AppUrls.h5BaseUrl + "#/FAQNEW?hideNav=1&share=1")
                .putExtra("page", "3").putExtra("toFrom", "me");
        RkWebChaptersActivity activity = (RkWebChaptersActivity) AppHost.start(intent);
        ShadowWebView web = Shadows.shadowOf(activity.mWvView);

        // The URL the screen loaded (a keyboard script may have been loaded after it).
        assertEquals(AppUrls.h5BaseUrl + "#/FAQNEW?hideNav=1&share=1&page=3&toFrom=me", activity.url);
        assertTrue(web.wasClearHistoryCalled());
        assertEquals(View.GONE, activity.mCtvTitle.getVisibility());
        assertEquals(View.VISIBLE, activity.flCustomerServices.getVisibility());
        String cookies = CookieManager.getInstance().getCookie(AppUrls.h5BaseUrl);
        assertTrue(cookies, cookies.contains("userId=" + account.id));
        assertTrue(cookies, cookies.contains("token=" + UserPrefs.getString2("user_token", "-")));

        // checkForcedLogin: with force login off the page is told so through its callback.
        assertTrue(WebTestSupport.bridge(activity.mWvView, "checkForcedLogin", "onLogin", null));
        AppHost.waitFor(() -> "javascript:onLogin('true');".equals(web.getLastLoadedUrl()), 5_000);

        // fiveStarReviews: the store opens; back on the page the rating task is reported and the page refreshed.
        WebTestSupport.bridge(activity.mWvView, "fiveStarReviews", "cb", null);
        Intent store = Shadows.shadowOf(activity).getNextStartedActivity();
        assertTrue(store.getDataString().contains("id=" + activity.getPackageName()));
        activity.onResume();
        AppHost.waitFor(() -> "javascript:getData()".equals(web.getLastLoadedUrl()), 15_000);
        assertFalse(activity.rateRequested);

        // updateInfo: the account is fetched again and kept.
        account.coins = 321;
        WebTestSupport.bridge(activity.mWvView, "updateInfo", "cb", null);
        AppHost.waitFor(() -> UserPrefs.getInt2("balance_coin", 0) == 321, 15_000);

        // buyGold: an order is made for the product, and Play answers unpaid.
        int orders = state.orders.size();
        WebTestSupport.bridge(activity.mWvView, "buyGold", "onPaid",
                "{\"value\":{\"type\":1,\"typeName\":\"coins\",\"productId\":\"chapters_coins_100\",\"price\":\"0.99\"}}");
        AppHost.waitFor(() -> state.orders.size() == orders + 1, 15_000);

        // activityPay: an activity's product is ordered the same way, its fields at the top level.
        WebTestSupport.bridge(activity.mWvView, "activityPay", "onPaid",
                "{\"chargeType\":1,\"type\":1,\"typeName\":\"coins\",\"productId\":\"chapters_coins_500\",\"price\":\"4.99\"}");
        AppHost.waitFor(() -> state.orders.size() == orders + 2, 15_000);
        assertEquals(321, account.coins);
    }

    @Test
    public void feedbackPhotoUploadsAndSettingVerifiesOrEditsTheProfile() throws Exception {
        MeTestSupport.login("webphoto@mail.test");
        Account account = MeTestSupport.account("webphoto@mail.test");
        State state = AppHost.backend().state();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RkWebChaptersActivity.class)
                .putExtra("url", AppUrls.h5BaseUrl + "#/feedback?hideNav=1");
        RkWebChaptersActivity activity = (RkWebChaptersActivity) AppHost.start(intent);
        ShadowWebView web = Shadows.shadowOf(activity.mWvView);
        ShadowActivity shadow = Shadows.shadowOf((Activity) activity);

        // feedbackPhoto from the gallery: the picked image is compressed, uploaded, and its path given to the page.
        File image = new File(activity.getCacheDir(), "feedback.jpg");
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        WebTestSupport.bridge(activity.mWvView, "feedbackPhoto", "onPhoto", "{\"type\":1}");
        ShadowActivity.IntentForResult album = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, album.intent.getAction());
        shadow.receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        AppHost.waitFor(() -> String.valueOf(web.getLastLoadedUrl()).startsWith("javascript:onPhoto('"), 15_000);
        assertTrue(web.getLastLoadedUrl(), web.getLastLoadedUrl().contains("files/upload/"));
        int uploads = state.uploads.size();

        // feedbackPhoto from the camera: the preview picture goes the same way.
        WebTestSupport.bridge(activity.mWvView, "feedbackPhoto", "onCamera", "{\"type\":2}");
        ShadowActivity.IntentForResult camera = shadow.getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        shadow.receiveResult(camera.intent, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888)));
        AppHost.waitFor(() -> String.valueOf(web.getLastLoadedUrl()).startsWith("javascript:onCamera('"), 15_000);
        assertEquals(uploads + 1, state.uploads.size());

        // setting, with an email on the profile: the verify dialog shows and Verify mails the account.
        WebTestSupport.bridge(activity.mWvView, "setting", "cb", null);
        AppHost.waitFor(() -> activity.confirmDialog != null && activity.confirmDialog.isShowing(), 15_000);
        activity.confirmDialog.findViewById(R.id.tv_sure).performClick();
        AppHost.waitFor(() -> state.welfare.verifyMails.contains(account.email), 15_000);

        // setting, without an email: the profile editor opens in its from-the-web mode and the page closes.
        account.email = "";
        WebTestSupport.bridge(activity.mWvView, "setting", "cb", null);
        AppHost.waitFor(activity::isFinishing, 15_000);
        Intent edit = shadow.getNextStartedActivity();
        assertEquals(MineEditUIActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(1, edit.getIntExtra("H5_TO_PROFILE", 0));
    }

    @Test
    public void settingAsAGuestOpensTheLogin() throws Exception {
        AppHost.visitor();
        RkWebChaptersActivity activity = (RkWebChaptersActivity) AppHost.start(new Intent(RuntimeEnvironment.getApplication(),
                RkWebChaptersActivity.class).putExtra("url", AppUrls.h5BaseUrl + "#/welfarePage"));
        WebTestSupport.bridge(activity.mWvView, "setting", "cb", null);
        Intent[] next = new Intent[1];
        AppHost.waitFor(() -> (next[0] = Shadows.shadowOf(activity).getNextStartedActivity()) != null, 15_000);
        assertEquals(WelcomeActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals(2, next[0].getIntExtra("login_start_type", 0));
    }
}
