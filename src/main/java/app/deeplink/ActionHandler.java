/*
 * Contract for handling a named action with its query map and extra arguments.
 */
package app.deeplink;

import android.content.Context;

import java.util.Map;

public interface ActionHandler {
    void handle(Context context, String actionName, Map<String, String> dataMap, Object... args);
}
