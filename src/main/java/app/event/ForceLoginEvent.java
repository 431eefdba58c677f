package app.event;

/**
 * Asks the current screen to show the force-login dialog.
 */
public class ForceLoginEvent {
}
