package app.event;

/**
 * Posted when the main screen handles the back key.
 */
public class MainBackPressEvent {
}
