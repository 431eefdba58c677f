package app.event;

/**
 * Asks the main screen to switch to the Rewards tab.
 */
public class SelectRewardTabEvent {
}
