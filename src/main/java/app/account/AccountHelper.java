package app.account;

import com.teltavik.chapters.base_chapters.account_chapters.IAccountState;
import com.teltavik.chapters.base_chapters.account_chapters.LoginResultBean;

import analytics.AccountStore;
import app.util.UserPrefs;

/**
 * The login state that every IAccountState (login screens and presenters) delegates to: the token
 * and flags live in the "kdcache" prefs that UserPrefs reads and clearAllUserInfo removes.
 */
public final class AccountHelper {

    private AccountHelper() {
    }

    public static String getUserToken(IAccountState state) {
        return UserPrefs.getString2("user_token", "");
    }

    public static boolean isLogin(IAccountState state) {
        return UserPrefs.getBoolean2("is_login", false);
    }

    /**
     * Stores a login reply; isVisitor marks a guest account, which the force-login gate checks.
     */
    public static void saveAccountInfo(IAccountState state, LoginResultBean bean, boolean isVisitor) {
        if (bean == null) {
            return;
        }
        UserPrefs.putAppPreference("user_token", bean.getToken());
        UserPrefs.putAppPreference("user_id", bean.getUserId());
        UserPrefs.putAppPreference("user_name", bean.getNickname());
        UserPrefs.putAppPreference("user_avatar", bean.getAvatar());
        UserPrefs.putAppPreference("is_login", true);
        UserPrefs.putAppPreference("is_visitor_login", isVisitor);
        AccountStore.getInstance().saveLoginInfo(bean);
    }
}
