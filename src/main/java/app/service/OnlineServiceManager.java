package app.service;

import com.blankj.utilcode.util.Utils;

import org.greenrobot.eventbus.EventBus;

import app.config.AppUrls;
import app.event.HelpOnlineEvent;
import app.util.ActivityNavigator;

/**
 * Customer service: the maker's web chat, a page of the h5 site opened in the app's own web
 * screen (which hands the page the user's cookies). Screens call it under several names; all of
 * them open the same chat. The unread count the Me tab shows as a badge is posted as a
 * HelpOnlineEvent; the web chat tells the app nothing, so the count stays 0.
 */
public class OnlineServiceManager {
    public static final String CHAT_PATH = "#/customerService";

    private static volatile OnlineServiceManager instance;

    public boolean initialized;
    public int unreadCount;

    public static OnlineServiceManager getInstance() {
        if (instance == null) {
            synchronized (OnlineServiceManager.class) {
                if (instance == null) {
                    instance = new OnlineServiceManager();
                }
            }
        }
        return instance;
    }

    /**
     * Called once the main screen is up; the chat needs nothing more than the h5 address.
     */
    public void init() {
        initialized = true;
        unreadCount = 0;
    }

    /**
     * Opens the chat page. Reading it clears the unread badge.
     */
    public void openChat() {
        if (!initialized) {
            init();
        }
        ActivityNavigator.openWebPage(Utils.getApp(), AppUrls.h5BaseUrl + CHAT_PATH);
        unreadCount = 0;
        refresh();
    }

    public void openCustomerService() {
        openChat();
    }

    public void openOnlineService() {
        openChat();
    }

    public void openService() {
        openChat();
    }

    /**
     * Posts the unread count for the badge.
     */
    public void refresh() {
        EventBus.getDefault().post(new HelpOnlineEvent(unreadCount));
    }

    /**
     * Forgets the chat session, as when the account is deleted.
     */
    public void clear() {
        initialized = false;
        unreadCount = 0;
        refresh();
    }
}
