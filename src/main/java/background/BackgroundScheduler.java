package background;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/**
 * The scheduler for background work that reports to nobody (uploads whose result is ignored).
 */
public final class BackgroundScheduler {
    private BackgroundScheduler() {
    }

    public static Scheduler getIoScheduler() {
        return Schedulers.io();
    }
}
