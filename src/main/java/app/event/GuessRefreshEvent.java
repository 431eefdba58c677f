package app.event;

/**
 * Asks the library's "guess" lists to reload.
 */
public class GuessRefreshEvent {
}
