package net.garrimex.common;

/**
 * The signed-in session's token; empty or null while signed out.
 */
public final class AuthInfo {
    /** Sent as "Bearer <token>" in the authentication header when set. */
    public static volatile String token;

    private AuthInfo() {
    }
}
