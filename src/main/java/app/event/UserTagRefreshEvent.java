package app.event;

/**
 * The user's preference tags changed; needRefresh asks lists to reload.
 */
public class UserTagRefreshEvent {
    public boolean needRefresh;

    public UserTagRefreshEvent() {
    }

    public UserTagRefreshEvent(boolean needRefresh) {
        this.needRefresh = needRefresh;
    }
}
