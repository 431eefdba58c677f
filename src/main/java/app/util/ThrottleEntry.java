package app.util;

import java.util.Calendar;

public class ThrottleEntry {
    public String key;
    public long lastTime;

    public ThrottleEntry(String str) {
        this.lastTime = 0L;
        this.key = str;
    }

    // True when called again within one second of the last accepted call.
    public boolean isBlocked() {
        long timeMillis = Calendar.getInstance().getTimeInMillis();
        if (timeMillis - this.lastTime <= 1000L)
            return true;
        this.lastTime = timeMillis;
        return false;
    }

    public String getKey() {
        return this.key;
    }
}
