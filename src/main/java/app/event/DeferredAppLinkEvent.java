package app.event;

/**
 * A deferred app link arrived after install.
 */
public class DeferredAppLinkEvent {
    public String url;

    public DeferredAppLinkEvent() {
    }

    public DeferredAppLinkEvent(String url) {
        this.url = url;
    }
}
