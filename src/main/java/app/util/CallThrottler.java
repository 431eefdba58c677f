/*
 * Rate-limits calls by key. Each key gets its own ThrottleEntry, and a check returns true when the
 * same key was accepted within the last second.
 */
package app.util;

import java.util.ArrayList;
import java.util.List;

public class CallThrottler {
    public List entries;

    public CallThrottler() {
        this.entries = new ArrayList();
    }

    public boolean checkCaller() {
        return checkKey(Thread.currentThread().getStackTrace()[3].getMethodName());
    }

    public boolean checkKey(Object obj) {
        // Without a key, the name of a method up the call stack is used.
        String key = (obj != null) ? obj.toString() : Thread.currentThread().getStackTrace()[2].getMethodName();
        // Linear search over the entries. A known key reuses its entry, so its last accepted time
        // carries over between calls.
        for (ThrottleEntry entry : (List<ThrottleEntry>) entries) {
            if (entry.getKey().equals(key)) {
                return entry.isBlocked();
            }
        }
        // A new entry starts at time 0, so the first check for a key is never blocked and records
        // the current time.
        ThrottleEntry newEntry = new ThrottleEntry(key);
        entries.add(newEntry);
        return newEntry.isBlocked();
    }
}
