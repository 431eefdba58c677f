package app.event;

/**
 * The customer-service unread count changed.
 */
public class HelpOnlineEvent {
    public int count;

    public HelpOnlineEvent() {
    }

    public HelpOnlineEvent(int count) {
        this.count = count;
    }
}
