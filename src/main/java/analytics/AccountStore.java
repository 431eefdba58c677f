/*
 * Persists the signed-in user's account profile and login result as JSON strings in shared
 * preferences under two separate keys, using Gson to convert in both directions. A single eagerly
 * created instance is exposed, and it keeps no in-memory copy, so every getter re-reads and
 * re-parses storage. Clearing one key leaves the other untouched, so a full sign-out needs both
 * clear methods.
 */
package analytics;

import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.teltavik.chapters.base_chapters.account_chapters.LoginResultBean;
import com.teltavik.chapters.page_chapters.me_chapters.bean.AccountBean;

public class AccountStore {

    public static final AccountStore instance = new AccountStore();

    public static AccountStore getInstance() {
        return instance;
    }

    public void saveAccountInfo(AccountBean accountBean) {
        SPUtils.getInstance().put("user_account", GsonUtils.toJson(accountBean));
    }

    /**
     * Returns null when nothing is stored or the stored string is empty, so callers must check
     * before use.
     */
    public AccountBean getAccountInfo() {
        String account = SPUtils.getInstance().getString("user_account");
        if (TextUtils.isEmpty(account)) {
            return null;
        }
        return GsonUtils.fromJson(account, AccountBean.class);
    }

    public void clearAccount() {
        SPUtils.getInstance().remove("user_account");
    }

    public void clearLogin() {
        SPUtils.getInstance().remove("user_login");
    }

    public void saveLoginInfo(LoginResultBean loginResultBean) {
        SPUtils.getInstance().put("user_login", GsonUtils.toJson(loginResultBean));
    }

    public LoginResultBean getLoginInfo() {
        String account = SPUtils.getInstance().getString("user_login");
        if (TextUtils.isEmpty(account)) {
            return null;
        }
        return GsonUtils.fromJson(account, LoginResultBean.class);
    }

    /**
     * Falls back to 0 when no account is stored, so 0 is what callers see for a signed-out user.
     */
    public int getUserId() {
        AccountBean accountBean = getAccountInfo();
        return accountBean == null ? 0 : accountBean.getUserId();
    }

    /**
     * Returns an empty string instead of null when no account is stored.
     */
    public String getContactEmail() {
        AccountBean accountBean = getAccountInfo();
        return accountBean == null ? "" : accountBean.getContactEmail();
    }
}
