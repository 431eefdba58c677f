package app.event;

/**
 * A sign-in token arrived.
 */
public class TokenEvent {
    public String token;

    public TokenEvent() {
    }

    public TokenEvent(String token) {
        this.token = token;
    }
}
