package app.login;

import static com.teltavik.chapters.page_chapters.login_chapters.AccountsTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.teltavik.chapters.page_chapters.login_chapters.AccountsTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.util.UserPrefs;
import stubs.backend.Account;
import stubs.backend.StubBackend;

/** VISITOR (tv_visitor_enter, and the guide's end): a guest account, saved with the guest flag. */
@RunWith(RobolectricTestRunner.class)
public class VisitorLoginTest {

    @Test
    public void visitorLoginSavesAGuestAccount() throws Exception {
        StubBackend backend = AccountsTestSupport.backend();
        RecordingLoginView view = new RecordingLoginView();
        new LoginPresenter(view).loginVisitor(0);

        waitFor(() -> view.result != null);
        assertEquals(0, view.type);
        Account guest = backend.state().account(view.result.getUserId());
        assertTrue(guest.guest);
        assertEquals(view.result.getToken(), UserPrefs.getString2("user_token", ""));
        assertTrue(UserPrefs.getBoolean2("is_login", false));
        assertTrue(UserPrefs.getBoolean2("is_visitor_login", false));
    }
}
