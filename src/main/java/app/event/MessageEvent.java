package app.event;

/**
 * A web-page bridge action (type) with the JavaScript callback to answer and the action's payload
 * (a JSON text or a URL, as the action needs).
 */
public class MessageEvent {
    public String type;
    public String callback;
    public String payload;

    public MessageEvent() {
    }

    public MessageEvent(String type, String callback) {
        this.type = type;
        this.callback = callback;
    }

    public MessageEvent(String type, String callback, String payload) {
        this.type = type;
        this.callback = callback;
        this.payload = payload;
    }
}
