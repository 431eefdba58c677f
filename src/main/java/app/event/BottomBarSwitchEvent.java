package app.event;

/**
 * Shows (true) or hides (false) the main tab bar.
 */
public class BottomBarSwitchEvent {
    public boolean show;

    public BottomBarSwitchEvent() {
    }

    public BottomBarSwitchEvent(boolean show) {
        this.show = show;
    }
}
