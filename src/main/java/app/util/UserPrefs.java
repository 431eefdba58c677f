/*
 * Wraps the "kdcache" preferences file for account, VIP and flag data. Getters that take a Context
 * read through it, and the others use Utils.getApp(). Writes go through SharedPrefs.getEditor and
 * SharedPrefs.putValue, except removals and serialized objects, which commit directly. saveAccount
 * and clearAllUserInfo keep the stored fields and AccountStore in step. The VIP checks combine a
 * stored flag with a stored expiry time in milliseconds.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;
import com.teltavik.chapters.page_chapters.me_chapters.bean.AccountBean;

import analytics.AccountStore;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;

public abstract class UserPrefs {
    /**
     * Removes each key with its own synchronous commit. The keys are those saveAccount writes plus
     * user_token, is_login, is_visitor_login and is_get_started, and AccountStore's copy is
     * cleared last.
     */
    public static void clearAllUserInfo() {
        removePreference(Utils.getApp(), "user_id");
        removePreference(Utils.getApp(), "user_token");
        removePreference(Utils.getApp(), "user_avatar");
        removePreference(Utils.getApp(), "user_gender");
        removePreference(Utils.getApp(), "user_name");
        removePreference(Utils.getApp(), "phone_number");
        removePreference(Utils.getApp(), "is_vip_user");
        removePreference(Utils.getApp(), "is_vip_coins");
        removePreference(Utils.getApp(), "is_vip_date_expire");
        removePreference(Utils.getApp(), "is_vip_coin_vip_expire");
        removePreference(Utils.getApp(), "balance_coin");
        removePreference(Utils.getApp(), "balance_bonus");
        removePreference(Utils.getApp(), "balance_free_pass");
        removePreference(Utils.getApp(), "today_total");
        removePreference(Utils.getApp(), "is_author");
        removePreference(Utils.getApp(), "is_login");
        removePreference(Utils.getApp(), "is_visitor_login");
        removePreference(Utils.getApp(), "is_get_started");
        AccountStore.getInstance().clearAccount();
    }

    /**
     * Active only while the flag is set and the current time is before the stored expiry: with
     * expiry 5000 ms, a time of 4999 gives true and 5000 gives false. A missing expiry reads as 0,
     * so the flag alone is never enough.
     */
    public static boolean isCoinVipActive() {
        if (getBoolean2("is_vip_coins", false)) {
            long longValue = getLong2("is_vip_coin_vip_expire", 0L);
            if (System.currentTimeMillis() < longValue)
                return true;
            return false;
        }
        return false;
    }

    /**
     * Same rule as isCoinVipActive, applied to the regular VIP flag and its expiry.
     */
    public static boolean isVipActive() {
        if (getBoolean2("is_vip_user", false)) {
            long longValue = getLong2("is_vip_date_expire", 0L);
            if (System.currentTimeMillis() < longValue)
                return true;
            return false;
        }
        return false;
    }

    public static boolean isFirstShowContinueReading() {
        // Returns false until markContinueReadingShown stores true, and true from then on.
        return getBoolean2("is_first_show_continue_reading", false);
    }

    public static void markContinueReadingShown() {
        putAppPreference("is_first_show_continue_reading", true);
    }

    /**
     * Null stays null and an empty array gives "". Otherwise each byte becomes two upper-case hex
     * digits, so {0x0A, (byte) 0xFF} gives "0AFF".
     */
    public static String bytesToHex(byte[] bArr) {
        if (bArr == null) {
            return null;
        }
        if (bArr.length == 0) {
            return "";
        }
        StringBuilder sb = new StringBuilder(bArr.length);
        for (int i = 0; i < bArr.length; i++) {
            // Masking with 255 maps a negative byte into 0 to 255, so -1 gives "ff" rather than
            // "ffffffff".
            String hexString = Integer.toHexString(bArr[i] & 255);
            // Values below 16 get a leading 0 so every byte takes exactly two characters.
            if (hexString.length() < 2) {
                sb.append(0);
            }
            sb.append(hexString.toUpperCase());
        }
        return sb.toString();
    }

    public static boolean getBoolean3(Context context, String str, boolean z) {
        // Versions taking a Context read through it; the others read through Utils.getApp(). Both
        // read the same file.
        return SharedPrefs.getPreferences(context, "kdcache").getBoolean(str, z);
    }

    public static boolean getBoolean2(String str, boolean z) {
        return SharedPrefs.getPreferences(Utils.getApp(), "kdcache").getBoolean(str, z);
    }

    public static float getFloat2(Context context, String str, float f) {
        return SharedPrefs.getPreferences(context, "kdcache").getFloat(str, f);
    }

    public static int getInt2(String str, int i) {
        return SharedPrefs.getPreferences(Utils.getApp(), "kdcache").getInt(str, i);
    }

    public static int getInt3(Context context, String str, int i) {
        return SharedPrefs.getPreferences(context, "kdcache").getInt(str, i);
    }

    public static int getUserTagFlag() {
        return getInt2("USER_TAG_FLAG", 0);
    }

    public static long getLong2(String str, long j) {
        return SharedPrefs.getPreferences(Utils.getApp(), "kdcache").getLong(str, j);
    }

    public static long getLong3(Context context, String str, long j) {
        return SharedPrefs.getPreferences(context, "kdcache").getLong(str, j);
    }

    public static String getString2(String str, String str2) {
        return SharedPrefs.getPreferences(Utils.getApp(), "kdcache").getString(str, str2);
    }

    public static String getString3(Context context, String str, String str2) {
        return SharedPrefs.getPreferences(context, "kdcache").getString(str, str2);
    }

    public static void putPreference(Context context, String str, Object obj) {
        SharedPreferences.Editor editor = SharedPrefs.getEditor(context, "kdcache");
        SharedPrefs.putValue(context, str, obj, editor);
    }

    /**
     * Same as putPreference, but always through the application context.
     */
    public static void putAppPreference(String str, Object obj) {
        SharedPreferences.Editor editor = SharedPrefs.getEditor(Utils.getApp(), "kdcache");
        SharedPrefs.putValue(Utils.getApp(), str, obj, editor);
    }

    public static void removePreference(Context context, String str) {
        SharedPreferences.Editor editor = SharedPrefs.getEditor(context, "kdcache");
        // commit writes synchronously, so the removal is stored before this returns.
        editor.remove(str).commit();
    }

    /**
     * Copies each bean field into preferences one call at a time, then passes the whole bean to
     * AccountStore. clearAllUserInfo removes these same keys.
     */
    public static void saveAccount(AccountBean userInfoBean) {
        putAppPreference("user_id", userInfoBean.getUserId());
        putAppPreference("user_avatar", userInfoBean.getAvatar());
        putAppPreference("user_gender", userInfoBean.getGender());
        putAppPreference("user_name", userInfoBean.getNickname());
        putAppPreference("phone_number", userInfoBean.getPhone());
        putAppPreference("is_vip_user", userInfoBean.isVip());
        putAppPreference("is_vip_coins", userInfoBean.isCoinVip());
        putAppPreference("is_vip_date_expire", userInfoBean.getVipExpireAt());
        putAppPreference("is_vip_coin_vip_expire", userInfoBean.getCoinVipExpireAt());
        putAppPreference("balance_coin", userInfoBean.getCoin());
        putAppPreference("balance_bonus", userInfoBean.getBonus());
        putAppPreference("balance_free_pass", userInfoBean.getFreePass());
        putAppPreference("today_total", userInfoBean.getTodayTotal());
        putAppPreference("is_author", userInfoBean.isAuthor());
        AccountStore.getInstance().saveAccountInfo(userInfoBean);
    }

    // Stores the Java-serialized object as an upper-case hex string.
    public static void putSerializable(Context context, String str, Object obj) {
        try {
            SharedPreferences.Editor editor = SharedPrefs.getEditor(context, "kdcache");
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            ObjectOutputStream objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
            // obj must be Serializable; otherwise writeObject throws an IOException, which is only
            // printed, and the key is left unchanged.
            objectOutputStream.writeObject(obj);
            String bytesToHex = bytesToHex(byteArrayOutputStream.toByteArray());
            byteArrayOutputStream.close();
            objectOutputStream.close();
            editor.putString(str, bytesToHex);
            // commit writes synchronously, and its success result is ignored.
            editor.commit();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
