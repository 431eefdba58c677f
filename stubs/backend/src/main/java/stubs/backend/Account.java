package stubs.backend;

/**
 * Stand-in for the app's backend: one account it holds (guest, email+password or social sign-in).
 * Fields are public so a test can set state directly, e.g. {@code account.coins = 500}.
 */
public final class Account {
    public final int id;
    public final long createdAt = System.currentTimeMillis();
    /** Guest accounts belong to the device that asked for them. */
    public boolean guest;
    public String deviceId = "";
    public String email = "";
    /** SHA-256 of the password, hex. */
    public String passwordHash = "";
    /** "source:code" of a social sign-in (source 2 Facebook, 4 Google). */
    public String socialKey = "";
    public String nickname = "";
    public String avatar = "";
    public String phone = "";
    public String birthday = "";
    public int gender;
    public int coins;
    public int bonus;
    public int freePass;
    public int points;
    /** Bonus waiting to be collected today (AccountBean.todayTotal). */
    public int todayTotal;
    public boolean vip;
    public long vipExpireAt;
    public boolean coinVip;
    public long coinVipExpireAt;
    public boolean deleted;

    public Account(int id) {
        this.id = id;
    }

    public boolean isEmailAccount() {
        return !email.isEmpty();
    }
}
