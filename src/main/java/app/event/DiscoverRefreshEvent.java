package app.event;

/**
 * Asks the main screen to show a tab (and a sub tab of it) and refresh it.
 */
public class DiscoverRefreshEvent {
    public int tabIndex;
    public int subTabIndex;

    public DiscoverRefreshEvent() {
    }

    public DiscoverRefreshEvent(int tabIndex) {
        this.tabIndex = tabIndex;
    }

    public DiscoverRefreshEvent(int tabIndex, int subTabIndex) {
        this.tabIndex = tabIndex;
        this.subTabIndex = subTabIndex;
    }
}
