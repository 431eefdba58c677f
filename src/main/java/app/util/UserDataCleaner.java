package app.util;

import com.blankj.utilcode.util.q0_2;

public abstract class UserDataCleaner {
    public static void clearUserInfo() {
        UserPrefs.putPreference(q0_2.a(), "user_avatar", "");
        UserPrefs.putPreference(q0_2.a(), "user_name", "");
        UserPrefs.putPreference(q0_2.a(), "phone_number", "");
        UserPrefs.putPreference(q0_2.a(), "user_id", -1);
        UserPrefs.putPreference(q0_2.a(), "user_token", "");
        UserPrefs.putPreference(q0_2.a(), "is_login", false);
        UserPrefs.putPreference(q0_2.a(), "is_vip_date_expire", 0);
        UserPrefs.putPreference(q0_2.a(), "is_vip_user", false);
    }
}
