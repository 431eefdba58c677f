package app.event;

/**
 * The result of a Google Play purchase.
 */
public class GooglePayEvent {
    public boolean success;

    public GooglePayEvent() {
    }

    public GooglePayEvent(boolean success) {
        this.success = success;
    }
}
