package net.garrimex.common;

/**
 * SDK-wide settings read by the HTTP interceptors on every request.
 */
public final class SdkConfig {
    /** When true, POST bodies go out plain and no X-EV header is sent. */
    public static volatile boolean disableEncryption = false;

    /** Sent as the appId header of every request. */
    public static volatile String appId = "";

    private SdkConfig() {
    }
}
