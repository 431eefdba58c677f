/*
 * Counts seconds of reading on the main thread, reports them to the server in 20-second batches,
 * keeps a running total in preferences and fires analytics events once that total passes set
 * thresholds. A self-reposting ticker on a main-looper Handler adds one to both the lifetime total
 * and the session count each second. startReading starts the ticker for a page and stops it after
 * 180 seconds; bindLifecycle stops it and saves the total on pause, and reloads the total and
 * restarts it on resume. Each successful report saves the total, restarts the session count and
 * refetches today's statistics, and a successful fetch checks the analytics thresholds again.
 */
package book.reader;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.google.gson.JsonObject;
import com.teltavik.chapters.base_chapters.network_chapters.response.HttpResponse;
import com.teltavik.chapters.page_chapters.book_chapters.bean.BookDetailsBean;

import app.analytics.Analytics;
import app.analytics.TrackEvent;
import app.api.ServiceManager;
import app.loader.PageLoaderBridge;
import app.page.TxtPage;
import autodispose.util.RxTransformers;
import app.util.UserPrefs;

import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

import io.reactivex.disposables.Disposable;

public class ReadTimeReporter {
    /**
     * Preference key for the lifetime total: read at construction and on resume, written on pause
     * and after each successful report.
     */
    public final String prefKey = "read_total_time";
    public final String tag = "ReadTaskTools";
    public int totalReadTime = UserPrefs.getInt2(prefKey, 0);
    /**
     * Seconds since the last successful report or resume; this is the value reportReadTime sends.
     */
    public int sessionReadTime = 0;
    /**
     * Supplies book id, chapter and percent for reports. reportReadTime sends nothing while it is
     * null.
     */
    public BookDetailsBean bookDetails = null;
    public TxtPage bookInfo = null;
    public Disposable timerDisposable = null;
    /**
     * Uses the main looper, so the ticker and the counter updates inside it run on the main
     * thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    public Runnable ticker;

    public static ReadTimeReporter getInstance() {
        return InstanceHolder.getInstance();
    }

    public ReadTimeReporter() {
        ticker = new Runnable() {
            @Override
            public void run() {
                totalReadTime++;
                sessionReadTime++;

                // Reports on every 20th session second (20, 40, 60 and so on) once a page has been
                // set. A successful report resets sessionReadTime to 0, so the next report comes
                // 20 seconds later.
                if (sessionReadTime % 20 == 0 && bookInfo != null) {
                    reportReadTime();
                }

                // Reposting itself keeps the ticker running once a second until removeCallbacks is
                // called. Posting it twice would count each second twice, which is why every start
                // removes it first.
                handler.postDelayed(this, 1000);
            }
        };
    }

    public void startReading(TxtPage bookInfo) {
        try {
            if (timerDisposable != null) {
                timerDisposable.dispose();
            }
            timerDisposable = null;

            // Page type 1 stops the ticker without replacing bookInfo. A null page only cancels
            // the pending 180-second stop.
            if (bookInfo != null && bookInfo.getPageType() != 1) {
                this.bookInfo = bookInfo;
                handler.removeCallbacks(ticker);
                handler.post(ticker);

                // Limits each start to 180 seconds: when this timer fires, the ticker is removed.
                // The next startReading disposes this timer and opens a new window.
                timerDisposable = Observable.timer(180L, TimeUnit.SECONDS)
                        .compose(RxTransformers.getIoToMain())
                        .subscribe((Long aLong) -> stopTicker(aLong), ReadTimeReporter::ignoreError);
            } else if (bookInfo != null) {
                handler.removeCallbacks(ticker);
            }
        } catch (Exception e) {
        }
    }

    public static void ignoreError(Throwable throwable) {

    }
    private void stopTicker(Long aLong) {
        handler.removeCallbacks(ticker);
    }


    // 绑定到生命周期的方法
    public void bindLifecycle(LifecycleOwner owner) {
        // Pause stops the ticker and saves the total. Resume reloads the total from preferences,
        // resets the session and starts the ticker again, without the 180-second limit.
        owner.getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onCreate(LifecycleOwner owner) {
                fetchTodayReadTime();
            }

            @Override
            public void onDestroy(LifecycleOwner owner) {
                bookDetails = null;
            }

            @Override
            public void onPause(LifecycleOwner owner) {
                saveTotalReadTime();
            }

            @Override
            public void onResume(LifecycleOwner owner) {
                restoreAndStartTicker();
            }

            @Override
            public void onStart(LifecycleOwner owner) {
                DefaultLifecycleObserver.super.onStart(owner);
            }

            @Override
            public void onStop(LifecycleOwner owner) {
                DefaultLifecycleObserver.super.onStop(owner);
            }
        });
    }

    public final void fetchTodayReadTime() {
        ServiceManager.getInstance().getService().getReadStatistics()
                .compose(PageLoaderBridge.getInstance().asLoader())
                .subscribe(this::handleInitTodayReadTimeResponse, Throwable::printStackTrace);
    }

    /**
     * Only the response code is used: on 0 or 200 the analytics thresholds are checked again.
     */
    private void handleInitTodayReadTimeResponse(HttpResponse response) {
        if (response.getCode() == 0 || response.getCode() == 200) {
            reportTotalReadTime();
        }
    }

    public final void restoreAndStartTicker() {
        sessionReadTime = 0;
        totalReadTime = UserPrefs.getInt2(prefKey, 0);
        handler.removeCallbacks(ticker);
        handler.post(ticker);
    }

    public final void saveTotalReadTime() {
        handler.removeCallbacks(ticker);
        UserPrefs.putAppPreference(prefKey, totalReadTime);
    }

    public final void reportReadTime() {
        if (this.bookDetails == null) return;

        int bookId = bookDetails.getBookId();
        int chapter = bookDetails.getProgress();
        double percent = bookDetails.getPercent();
        int readTime = sessionReadTime;

        JsonObject json = new JsonObject();
        json.addProperty("bookId", bookId);
        json.addProperty("chapter", chapter);
        json.addProperty("percent", percent);
        json.addProperty("readTime", readTime);

        // Nothing is retried on error. The session count keeps growing, so the next multiple of 20
        // sends the larger value, such as 40.
        ServiceManager.getInstance().getService().postNestedResponse(json)
                .compose(PageLoaderBridge.getInstance().asLoader())
                .subscribe(response -> handleReportResponse(readTime, response), Throwable::printStackTrace);
    }

    /**
     * On success, the total is saved without stopping or starting the ticker. The session count
     * then restarts at 0, so each report covers only the seconds since the last successful one.
     */
    private void handleReportResponse(int readTime, HttpResponse response) {
        if (response.getCode() == 0|| response.getCode() == 200) {
            UserPrefs.putAppPreference(prefKey, totalReadTime);
            sessionReadTime = 0;
            fetchTodayReadTime();
        }
    }

    public final void reportTotalReadTime() {
        // Thresholds are in seconds (600 ticks make ten minutes) and are tested independently, so
        // a total of 2000 fires both the 10-minute and 30-minute events. No record of sent events
        // is kept, so each call sends every passed threshold again.
        if (totalReadTime >= 600) {
            Analytics.track(TrackEvent.READ_10_MINUTES);
            Analytics.logEvent("View Content:");
        }

        if (totalReadTime >= 1800) {
            Analytics.track(TrackEvent.READ_30_MINUTES);
            Analytics.logEvent("starttrial");
        }

        if (totalReadTime >= 3600) {
            Analytics.track(TrackEvent.READ_60_MINUTES);
            Analytics.logEvent("Tutorial completion");
        }

        if (totalReadTime >= 7200) {
            Analytics.track(TrackEvent.READ_120_MINUTES);
            Analytics.logEvent("donate");
        }
    }

    /**
     * INSTANCE is created when this holder class is first initialized, which the JVM does once and
     * thread-safely. The constructor is public, so other instances with their own counters can
     * still be made.
     */
    public static abstract class InstanceHolder {
        public static final ReadTimeReporter INSTANCE = new ReadTimeReporter();

        public static ReadTimeReporter getInstance() {
            return INSTANCE;
        }
    }
}
