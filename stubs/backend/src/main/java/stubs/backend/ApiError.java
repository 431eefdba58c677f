package stubs.backend;

/**
 * Stand-in for the app's backend: a refusal a handler answers with, sent as the reply's code and
 * msg (codes as the app's screens read them).
 */
public final class ApiError extends Exception {
    /** No token. */
    public static final int NOT_LOGGED_IN = 401;
    /** A token this server does not know (unknown or revoked): the app ends its session. */
    public static final int TOKEN_INVALID = 1000401;
    /** A parameter is missing or malformed. */
    public static final int BAD_PARAM = 400;
    /** Email field: unknown, taken or malformed (login/register/reset screens mark the email). */
    public static final int EMAIL = 1002004;
    /** Password field: wrong password. */
    public static final int PASSWORD_WRONG = 1001001;
    /** Password field: not 6 to 20 characters. */
    public static final int PASSWORD_FORMAT = 1001003;
    /** Code field: wrong or no emailed code. */
    public static final int CODE_WRONG = 1001004;

    public final int code;

    public ApiError(int code, String msg) {
        super(msg);
        this.code = code;
    }
}
