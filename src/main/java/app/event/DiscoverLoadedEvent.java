package app.event;

/**
 * Posted once the Discover tab has loaded its first page.
 */
public class DiscoverLoadedEvent {
}
