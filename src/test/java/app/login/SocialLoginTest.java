/*
 * Drives LoginPresenter.loginWithCode against the stub backend and reads the outcome from a
 * RecordingLoginView. A fresh token must register a new account with the backend's register bonus
 * and clear the visitor flag, and the same token again must return the same user id without
 * registering. Google's token is first pulled from a CustomCredential response by
 * GoogleLoginFlow.extractIdToken, then used for login type 4.
 */
package app.login;

import static com.teltavik.chapters.page_chapters.login_chapters.AccountsTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.credentials.CustomCredential;
import androidx.credentials.GetCredentialResponse;

import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential;
import com.teltavik.chapters.page_chapters.login_chapters.AccountsTestSupport;
import com.teltavik.chapters.page_chapters.welcome_chapters.GoogleLoginFlow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.util.UserPrefs;
import stubs.backend.StubBackend;

/**
 * Facebook and Google login from the token on: the sign-in services' own screens can't run
 * here, so the tests start where their token arrives (loginWithCode(token, 2 or 4)).
 */
@RunWith(RobolectricTestRunner.class)
public class SocialLoginTest {

    @Test
    public void facebookTokenLogsInAndTheSameTokenFindsTheSameAccount() throws Exception {
        StubBackend backend = AccountsTestSupport.backend();
        // nanoTime makes the token new on each run, so the first login meets an unknown token.
        String token = "facebook-token-" + System.nanoTime();
        RecordingLoginView view = new RecordingLoginView();
        LoginPresenter presenter = new LoginPresenter(view);

        presenter.loginWithCode(token, 2);
        waitFor(() -> view.result != null);
        assertEquals(2, view.type);
        assertTrue(view.result.isRegister());
        assertEquals(backend.state().registerBonus, view.result.getAwardBonus());
        // The default is true, so this passes only if the login stored false.
        assertFalse(UserPrefs.getBoolean2("is_visitor_login", true));
        int userId = view.result.getUserId();

        // Reset, so the next wait sees only the second login's result.
        view.result = null;
        presenter.loginWithCode(token, 2);
        waitFor(() -> view.result != null);
        assertFalse(view.result.isRegister());
        assertEquals(userId, view.result.getUserId());
    }

    @Test
    public void googleIdTokenFromTheCredentialLogsIn() throws Exception {
        AccountsTestSupport.backend();
        GoogleIdTokenCredential credential = new GoogleIdTokenCredential.Builder()
                .setId("reader@gmail.test").setIdToken("google-id-token-" + System.nanoTime()).build();
        GetCredentialResponse response = new GetCredentialResponse(
                new CustomCredential(GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL, credential.getData()));
        String token = GoogleLoginFlow.INSTANCE.extractIdToken(response);
        assertEquals(credential.getIdToken(), token);

        RecordingLoginView view = new RecordingLoginView();
        new LoginPresenter(view).loginWithCode(token, 4);
        waitFor(() -> view.result != null);
        assertEquals(4, view.type);
        // The default is false, so this passes only if the login stored true.
        assertTrue(UserPrefs.getBoolean2("is_login", false));
    }
}
