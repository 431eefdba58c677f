package app.event;

/**
 * Asks the Me tab to reload the user header.
 */
public class RefreshUserEvent {
}
