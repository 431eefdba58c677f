/*
 * Resets the stored user fields to blank values through UserPrefs. The keys stay present, whereas
 * UserPrefs.clearAllUserInfo removes them.
 */
package app.util;

import com.blankj.utilcode.util.Utils;

public abstract class UserDataCleaner {
    public static void clearUserInfo() {
        UserPrefs.putPreference(Utils.getApp(), "user_avatar", "");
        UserPrefs.putPreference(Utils.getApp(), "user_name", "");
        UserPrefs.putPreference(Utils.getApp(), "phone_number", "");
        UserPrefs.putPreference(Utils.getApp(), "user_id", -1);
        UserPrefs.putPreference(Utils.getApp(), "user_token", "");
        UserPrefs.putPreference(Utils.getApp(), "is_login", false);
        // With is_vip_user false and an expiry of 0, isVipActive reads false on both counts.
        UserPrefs.putPreference(Utils.getApp(), "is_vip_date_expire", 0L);
        UserPrefs.putPreference(Utils.getApp(), "is_vip_user", false);
    }
}
