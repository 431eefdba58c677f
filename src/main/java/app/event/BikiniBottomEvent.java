package app.event;

/**
 * The result of a web payment, posted when its result page or refresh arrives.
 */
public class BikiniBottomEvent {
    public boolean success;

    public BikiniBottomEvent() {
    }

    public BikiniBottomEvent(boolean success) {
        this.success = success;
    }
}
