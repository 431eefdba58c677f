package app.event;

/**
 * Posted (sticky) when the user logs out; open screens finish and the app goes back to the welcome screen.
 */
public class LoginOutEvent {
}
