package app.event;

/**
 * Posted after the account profile was refreshed and saved to prefs.
 */
public class AccountEvent {
}
