package app.event;

/**
 * Posted when a book is opened from a list.
 */
public class OpenBookEvent {
    public boolean open;

    public OpenBookEvent() {
    }

    public OpenBookEvent(boolean open) {
        this.open = open;
    }
}
