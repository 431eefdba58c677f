package analytics;

/**
 * Whether the Facebook SDK has been initialised: set by FacebookHelper.initSdk (the callback of
 * FacebookSdk.sdkInitialize), read before a Facebook login.
 */
public class FacebookSdkState {

    private static final FacebookSdkState INSTANCE = new FacebookSdkState();

    public volatile boolean isInitialized = false;

    public static FacebookSdkState getInstance() {
        return INSTANCE;
    }
}
