package stubs.backend;

import com.google.gson.JsonObject;

/**
 * Stand-in for the app's backend: accounts and sign-in. Replies are shaped like the app's
 * LoginResultBean, AccountBean/ProfileBean (one path) and AccountCancellationInfo.
 */
final class AccountApi {
    private static final int SOURCE_FACEBOOK = 2;
    private static final int SOURCE_GOOGLE = 4;

    /** loginAnonymously: the device's guest account, made on its first visit; a guest is not registered and gets no bonus. */
    Object loginAnonymously(Call call) {
        State state = call.state;
        String device = call.device();
        Account account = device.isEmpty() ? null : state.guestOf(device);
        boolean created = account == null;
        if (created) {
            account = state.newAccount();
            account.guest = true;
            account.deviceId = device;
            account.nickname = "Guest" + account.id;
            if (!device.isEmpty()) {
                state.guestByDevice.put(device, account.id);
            }
        }
        return Reply.ok(loginResult(state, account, false, 0), "Welcome");
    }

    /** loginWithPassword: {email, password}. */
    Object loginWithPassword(Call call) throws ApiError {
        Account account = call.state.accountByEmail(call.bodyText("email"));
        if (account == null) {
            throw new ApiError(ApiError.EMAIL, "This email is not registered");
        }
        String password = call.bodyText("password");
        checkPasswordFormat(password);
        if (!account.passwordHash.equals(State.hashPassword(password))) {
            throw new ApiError(ApiError.PASSWORD_WRONG, "Incorrect password");
        }
        return Reply.ok(loginResult(call.state, account, false, 0), "Login successful");
    }

    /**
     * registerAccount: {email, password}. A guest who registers keeps the guest account (shelf,
     * history, balances) under the new email.
     */
    Object registerAccount(Call call) throws ApiError {
        State state = call.state;
        String email = call.bodyText("email").trim().toLowerCase();
        if (!isEmail(email)) {
            throw new ApiError(ApiError.EMAIL, "Please enter a valid email");
        }
        if (state.accountByEmail(email) != null) {
            throw new ApiError(ApiError.EMAIL, "This email is already registered");
        }
        String password = call.bodyText("password");
        checkPasswordFormat(password);
        Account account = call.accountOrNull();
        if (account == null || !account.guest) {
            account = state.newAccount();
        } else {
            state.guestByDevice.remove(account.deviceId);
            account.guest = false;
        }
        account.email = email;
        account.passwordHash = State.hashPassword(password);
        account.nickname = email.substring(0, email.indexOf('@'));
        account.bonus += state.registerBonus;
        return Reply.ok(loginResult(state, account, true, state.registerBonus), "Registration successful");
    }

    /** loginWithCode: {code, source}, the token a sign-in service gave (source 2 Facebook, 4 Google). */
    Object loginWithCode(Call call) throws ApiError {
        State state = call.state;
        String code = call.bodyText("code");
        int source = call.bodyInt("source", 0);
        if (code.isEmpty() || (source != SOURCE_FACEBOOK && source != SOURCE_GOOGLE)) {
            throw new ApiError(ApiError.BAD_PARAM, "Sign-in failed, please try again");
        }
        String key = source + ":" + code;
        Account account = state.accountBySocial(key);
        boolean created = account == null;
        int award = 0;
        if (created) {
            account = state.newAccount();
            account.socialKey = key;
            account.nickname = (source == SOURCE_FACEBOOK ? "Facebook" : "Google") + account.id;
            award = state.registerBonus;
            account.bonus += award;
        }
        return Reply.ok(loginResult(state, account, created, award), "Login successful");
    }

    /** sendResetPasswordEmail: mails a 6-digit reset code to a registered email (kept in State.resetCodes). */
    Object sendResetPasswordEmail(Call call) throws ApiError {
        String email = call.query("email").trim().toLowerCase();
        if (!isEmail(email)) {
            throw new ApiError(ApiError.EMAIL, "Please enter a valid email");
        }
        if (call.state.accountByEmail(email) == null) {
            throw new ApiError(ApiError.EMAIL, "This email is not registered");
        }
        call.state.resetCodes.put(email, call.state.newCode());
        return Reply.ok(null, "The verification code has been sent to your email");
    }

    /** resetPasswordLogin: {email, emailCode, password}, the mailed code and a new password; logs in. */
    Object resetPasswordLogin(Call call) throws ApiError {
        State state = call.state;
        String email = call.bodyText("email").trim().toLowerCase();
        Account account = state.accountByEmail(email);
        if (account == null) {
            throw new ApiError(ApiError.EMAIL, "This email is not registered");
        }
        String code = call.bodyText("emailCode").trim();
        if (code.isEmpty() || !code.equals(state.resetCodes.get(email))) {
            throw new ApiError(ApiError.CODE_WRONG, "The verification code is incorrect");
        }
        String password = call.bodyText("password");
        checkPasswordFormat(password);
        state.resetCodes.remove(email);
        account.passwordHash = State.hashPassword(password);
        return Reply.ok(loginResult(state, account, false, 0), "Password reset, you are logged in");
    }

    /** getAccount and getProfile (one path): AccountBean; ProfileBean reads a subset. */
    Object getAccount(Call call) throws ApiError {
        Account a = call.account();
        return Json.obj("userId", a.id, "nickname", a.nickname, "contactEmail", a.email, "email", a.email,
                "phone", a.phone, "avatar", a.avatar, "coin", a.coins, "coinVip", a.coinVip,
                "coinVipExpireAt", a.coinVipExpireAt, "vip", a.vip, "vipExpireAt", a.vipExpireAt,
                "freePass", a.freePass, "bonus", a.bonus, "todayTotal", a.todayTotal,
                "emailRegister", a.isEmailAccount(), "birthday", a.birthday, "isAuthor", false,
                "gender", a.gender);
    }

    /** getAccountCancellation: what deleting the account gives up. */
    Object getAccountCancellation(Call call) throws ApiError {
        Account a = call.account();
        int unlockedBooks = 0;
        for (java.util.Set<Integer> chapters : call.state.unlocksOf(a.id).values()) {
            if (!chapters.isEmpty()) {
                unlockedBooks++;
            }
        }
        return Json.obj("bonus", a.bonus, "coin", a.coins, "freePassCount", a.freePass, "point", a.points,
                "unlockedBooks", unlockedBooks);
    }

    /** requestAccountDestruction: deletes the caller's account and signs it out everywhere. */
    Object requestAccountDestruction(Call call) throws ApiError {
        Account a = call.account();
        a.deleted = true;
        call.state.revokeTokens(a);
        call.state.guestByDevice.remove(a.deviceId);
        return Reply.ok(null, "Your account has been deleted");
    }

    private static JsonObject loginResult(State state, Account account, boolean isRegister, int awardBonus) {
        return Json.obj("avatar", account.avatar, "awardBonus", awardBonus, "nickname", account.nickname,
                "isRegister", isRegister, "token", state.issueToken(account), "userId", account.id);
    }

    private static void checkPasswordFormat(String password) throws ApiError {
        if (password.length() < 6 || password.length() > 20) {
            throw new ApiError(ApiError.PASSWORD_FORMAT, "The password must be 6 to 20 characters");
        }
    }

    private static boolean isEmail(String email) {
        return email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    }
}
