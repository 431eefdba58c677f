package app.event;

/**
 * Posted when a login started from the force-login path (ForceLoginDialog, or LoginChaptersActivity
 * with to_main false) succeeded, so the screen behind it can carry on (RewardsFragment reloads).
 */
public class ForceLoginEvent {
}
