package app.deeplink;

import android.content.Context;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;

import app.event.MessageEvent;

/**
 * Runs a web page's invokeMethod link (scheme://…/invokeMethod?methodName=…&callback=…&payload=…):
 * the method goes to the screen that shows the page as a MessageEvent, carrying the JavaScript
 * callback to answer and the payload (JSON or a URL, as the method needs).
 */
public class MethodInvoker implements ActionHandler {
    private static volatile MethodInvoker instance;

    public static MethodInvoker getInstance() {
        if (instance == null) {
            synchronized (MethodInvoker.class) {
                if (instance == null) {
                    instance = new MethodInvoker();
                }
            }
        }
        return instance;
    }

    @Override
    public void handle(Context context, String actionName, Map<String, String> dataMap, Object... args) {
        EventBus.getDefault().post(new MessageEvent(actionName, dataMap.get("callback"), dataMap.get("payload")));
    }
}
