package app.event;

/**
 * A web-page bridge action (type) with the JavaScript callback to answer.
 */
public class MessageEvent {
    public String type;
    public String callback;

    public MessageEvent() {
    }

    public MessageEvent(String type, String callback) {
        this.type = type;
        this.callback = callback;
    }
}
