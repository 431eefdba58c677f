package app.event;

/**
 * Asks the main screen to show its home pop-up.
 */
public class ShowMainHomeAdEvent {
}
