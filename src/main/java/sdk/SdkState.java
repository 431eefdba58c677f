package sdk;

/**
 * Process-wide flag set once FacebookHelper.initSdk runs (the callback of
 * FacebookSdk.sdkInitialize).
 */
public class SdkState {

    private static final SdkState INSTANCE = new SdkState();

    public volatile boolean initStarted = false;

    public static SdkState getInstance() {
        return INSTANCE;
    }
}
