/*
 * Tracks reading time in seconds against the day's reading tasks and reports progress to the
 * server. loadTasks fetches the task list, keeps every task in allTasks and the unfinished type-2
 * tasks in pendingTasks, then fetches today's statistic. Once startTimer runs, each one-second
 * tick adds to readDuration, places the day's total against the task thresholds and tells the
 * listener. When the total passes the last threshold, a pending task whose needed time has been
 * reached is marked done and completed: readDuration is folded into the statistic, progress is
 * uploaded and the task is then reported. saveProgress does the same folding for ordinary saves,
 * and every upload and local write is skipped while bookId is 0.
 */
package book.reader;

import com.google.gson.JsonObject;
import com.teltavik.chapters.base_chapters.beans_chapters.CommonBeanWrapper;
import com.teltavik.chapters.base_chapters.db_chapters.beans.ReadHistoryBean;
import com.teltavik.chapters.base_chapters.network_chapters.response.HttpResponse;
import com.teltavik.chapters.page_chapters.book_chapters.bean.CataloguesBean;
import com.teltavik.chapters.page_chapters.book_chapters.bean.ReadStatisticBean;
import com.teltavik.chapters.page_chapters.book_chapters.bean.ReadTaskBean;

import app.api.ServiceManager;
import app.db.CataloguesManager;
import app.db.ReadHistoryManager;
import app.rx.MainScheduler;
import app.loader.PageLoaderBridge;
import app.page.TxtPage;
import app.util.UserPrefs;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.disposables.Disposable;

public class ReadTimeManager {
    /**
     * Eagerly created shared instance; the listener, lists, counters and timer below all live on
     * it.
     */
    public static final ReadTimeManager INSTANCE = new ReadTimeManager();
    public ReadTimeListener listener;

    /**
     * 当前书籍ID
     */
    public int bookId = 0;

    /**
     * Supplies chapter and progress to completeTask. checkReadTask does nothing while it is null.
     */
    public TxtPage bookInfo;
    /**
     * 待完成阅读任务
     */
    public final List<ReadTaskBean> pendingTasks = new ArrayList<>(1);
    /**
     * 所有阅读任务
     */
    public final List<ReadTaskBean> allTasks = new ArrayList<>(1);
    /**
     * Holds today's server-side read time. Each tick adds readDuration on top of it, and saves and
     * task completions fold readDuration into it. It is null until loadStatistic replies, and a
     * tick stops the timer while it is null.
     */
    public ReadStatisticBean readStatistic;
    /**
     * 当前阅读时长
     */
    public int readDuration = 0;
    /**
     * 当前阅读任务position
     */
    public int readTaskPosition = -1;
    public Disposable timerDisposable;
    /**
     * 是否已无待完成任务
     */
    public boolean paused = false;

    public static ReadTimeManager getInstance() {
        return INSTANCE;
    }


    public void clearListener() {
        listener = null;
    }

    /**
     * Runs checkReadTask on the Android main thread, the same thread onTimerTick runs on, so both
     * touch the shared fields from one thread.
     */
    public void checkTasksAsync() {
        Completable.fromAction(() -> checkReadTask())
                .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe();
    }
    public void setListener(ReadTimeListener listener) {
        this.listener = listener;
    }

    /**
     * The only shown place that makes bookId non-zero, which every save and upload requires.
     */
    public void setBookInfo(TxtPage bookInfo) {
        this.bookInfo = bookInfo;
        this.bookId = bookInfo.getBookId();
    }

    /**
     * 启动计时器
     */
    public void startTimer() {
        // Disposing any earlier interval first keeps exactly one running, so readDuration cannot
        // advance twice per second.
        stopTimer();
        // interval emits off the main thread. observeOn moves onTimerTick, and with it the
        // listener callbacks, onto the main thread.
        timerDisposable = Observable.interval(1000L, TimeUnit.MILLISECONDS)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::onTimerTick);
    }

    public void stopTimer() {
        if(timerDisposable != null && !timerDisposable.isDisposed()) {
            timerDisposable.dispose();
        }
    }


    public void loadTasks() {
        // Resets per-load state. bookId also goes to 0, so saves and uploads are skipped until
        // setBookInfo is called after this.
        pendingTasks.clear();
        readStatistic = null;
        readDuration = 0;
        bookId = 0;
        ServiceManager.getInstance().getService().getReadTasks()
                .compose(PageLoaderBridge.getInstance().asLoader())
                .compose(MainScheduler.transformer())
                .subscribe(wrapper -> onTaskListLoaded(wrapper), Throwable::printStackTrace);
    }

    private void onTaskListLoaded(CommonBeanWrapper<ReadTaskBean> wrapper) {
        // A null wrapper or a null item list leaves both lists and paused unchanged.
        if (wrapper != null && wrapper.items != null) {
            pendingTasks.clear();
            allTasks.clear();

            for (ReadTaskBean task : wrapper.items) {
                allTasks.add(task);
                // Only unfinished tasks of type 2 can be completed by checkReadTask. allTasks
                // keeps every task, so the tick can place the day's total against all thresholds.
                if (!task.isDone() && task.getTaskType() == 2) {
                    pendingTasks.add(task);
                }
            }

            if (pendingTasks.size() > 0) {
                paused = false;
                loadStatistic();
            } else {
                // With paused set to true, the next tick stops the timer and calls onAllTasksDone
                // again.
                paused = true;
                // 没有任务，直接显示完成状态
                if (listener != null) {
                    listener.onAllTasksDone();
                }
            }
        }
    }

    public final void loadStatistic() {
        ServiceManager.getInstance().getService().getReadStatistics()
                .compose(PageLoaderBridge.getInstance().asLoader())
                .compose(MainScheduler.transformer())
                .subscribe(this::onStatisticLoaded, Throwable::printStackTrace);
    }

    private void onStatisticLoaded(ReadStatisticBean statistic) {
        readStatistic = statistic;

        // get(0) needs at least one pending task. onTaskListLoaded calls loadStatistic only when
        // there is one.
        ReadTaskBean currentTask = pendingTasks.get(0);
        // 统计加载完成后立即更新一次进度
        if (listener != null) {
            listener.onTaskProgress(0, currentTask);
        }
    }

    private void onTimerTick(Long aLong) {
        if (paused) {
            stopTimer();
            if (listener != null) {
                listener.onAllTasksDone();
            }
            return;
        }

        // With no statistic or no tasks there is nothing to measure against, so the timer stops
        // and stays stopped until startTimer is called again.
        if (readStatistic == null || allTasks.isEmpty()) {
            stopTimer();
            return;
        }

        readDuration += 1;  // 每秒增加1秒

        // Today's total in seconds is the server's figure plus the seconds of this session that
        // have not been saved yet.
        int totalReadTime = readStatistic.getTodayReadTime() + readDuration;
        int readTaskLastTime = 0;

        // 根据今日总阅读时长定位当前任务
        readTaskPosition = -1;
        // Picks the first task whose needTime is at least the total. With needTimes 600, 1800 and
        // 3600 and a total of 1001, index 1 is chosen. A total above every needTime falls through
        // to the last index.
        for (int i = 0; i < allTasks.size(); i++) {
            if (totalReadTime <= allTasks.get(i).getNeedTime()) {
                readTaskPosition = i;
                break;
            }
        }
        if (readTaskPosition == -1) {
            readTaskPosition = allTasks.size() - 1;
        }

        // 检查是否所有任务都完成了
        if (totalReadTime > allTasks.get(readTaskPosition).getNeedTime() &&
                readTaskPosition + 1 >= allTasks.size()) {
            // 所有任务都完成了，通知完成
            if (listener != null) {
                // Reached only when the total exceeds the last task's needTime, because any
                // earlier match already satisfies the <= test; for example, a total of 4000
                // against a last needTime of 3600. The timer keeps running, so this branch repeats
                // on every tick, and so does checkTasksAsync while pendingTasks is non-empty.
                listener.onAllTasksDone();
            }
            // 仍有待完成任务时检查并完成任务
            if (pendingTasks.size() > 0)
                checkTasksAsync();
            return;
        }

        if (readTaskPosition > 0) {
            int time = 0;
            // Each pass overwrites time, so the result is the needTime of the task just before
            // readTaskPosition. For position 1 in the example above it is 600, the start of the
            // current task's range.
            for (int i = 0; i < readTaskPosition; i++) {
                time = allTasks.get(i).getNeedTime();
            }
            readTaskLastTime = time;
        }


        if (listener != null) {
            // The third argument stays 0 when the first task is the current one.
            listener.onTimeUpdate(totalReadTime, allTasks.get(readTaskPosition),readTaskLastTime);
        }
    }

    /**
     * Stops the timer and moves readDuration into the statistic before zeroing it, so the same
     * seconds are not counted twice. readTime is captured before the reset because the three saves
     * below need that value. The timer is not restarted here.
     */
    public void saveProgress(int chapter, double percent) {
        stopTimer();
        int readTime = readDuration;
        if (readStatistic != null) {
            readStatistic.setTodayReadTime(readStatistic.getTodayReadTime() + readTime);
        }

        this.readDuration = 0;

        uploadReadProgress(chapter, percent, readTime, null);
        saveReadHistoryLocal(chapter, percent, readTime);
        saveCatalogueChecked(chapter);
    }

    /**
     * 保存阅读进度（同时完成任务）
     */
    public void saveProgressWithTask(int chapter, double percent, int readTime, ReadTaskBean task) {
        // Unlike saveProgress, this uses the caller's readTime and leaves readDuration alone;
        // completeTask has already folded it in before calling.
        uploadReadProgress(chapter, percent, readTime, task);
        saveReadHistoryLocal(chapter, percent, readTime);
        saveCatalogueChecked(chapter);
    }

    public void completeTask(ReadTaskBean task) {
        int readTime = readDuration;
        if (readStatistic != null) {
            readStatistic.setTodayReadTime(readStatistic.getTodayReadTime() + readTime);
        }

        this.readDuration = 0;

        // bookInfo must be set. checkReadTask, the shown caller, checks for that first.
        saveProgressWithTask(bookInfo.getChapterNum(), bookInfo.getProgress(), readTime, task);
    }

    public final void saveCatalogueChecked(int chapter) {
        // This and the two other writers return early while bookId is 0, for example straight
        // after loadTasks.
        if (bookId == 0) return;

        CataloguesBean catalogue = new CataloguesBean();
        catalogue.setBookId(bookId);
        catalogue.setChapter(chapter);
        catalogue.setChecked(true);
        // The result is discarded and an error is only printed; nothing is retried.
        CataloguesManager.getInstance().saveCatalogue(catalogue)
                .subscribe(ReadTimeManager::ignoreBooleanResult, error -> error.printStackTrace());
    }
    public final void saveReadHistoryLocal(int chapter, double percent, int readTime) {
        if (bookId == 0) return;
        ReadHistoryBean history = new ReadHistoryBean();
        history.setBookId(bookId);
        history.setPercent(percent);
        history.setProgress(chapter);
        history.setTime(readTime);
        ReadHistoryManager.getInstance().insertReadHistory(history)
                .subscribe(ReadTimeManager::ignoreHistoryResult, error -> error.printStackTrace());
    }


    public static void ignoreBooleanResult(Boolean aBoolean) {

    }

    public static void ignoreHistoryResult(Boolean aBoolean) {

    }

    /**
     * 上报阅读进度
     */
    public final void uploadReadProgress(int chapter, double percent, int readTime, ReadTaskBean task) {
        if (bookId == 0) return;

        JsonObject json = new JsonObject();
        json.addProperty("bookId", bookId);
        json.addProperty("chapter", chapter);
        json.addProperty("percent", percent);
        json.addProperty("readTime", readTime);

        // The task is reported only after this upload replies with code 0 or 200. Any other code,
        // or an error, sets the task back to not done so that findPendingTask can pick it again.
        ServiceManager.getInstance().getService().postNestedResponse(json)
                .compose(PageLoaderBridge.getInstance().asLoader())
                .subscribe(response -> onTaskReported(task, response), (v) -> markTaskUndoneOnError(task, v));
    }

    public static void markTaskUndoneOnError(ReadTaskBean task, Throwable v) {
        v.printStackTrace();
        if (task != null) {
            task.setDone(false);
        }
    }

    private void onTaskReported(ReadTaskBean task, HttpResponse response) {
        if(response.getCode() == 0|| response.getCode() == 200) {
            if (task != null) {
                reportTask(task);
            }
        } else {
            if (task != null) {
                task.setDone(false);
            }
        }
    }

    public final void reportTask(ReadTaskBean task) {
        // The guest flag is read from preferences at call time. The task's readType, not its
        // taskType, is the value sent.
        boolean isGuest = UserPrefs.getBoolean2("is_visitor_login", false);
        JsonObject json = new JsonObject();
        json.addProperty("isGuest", isGuest);
        json.addProperty("taskType", task.getReadType());

        // A reply code other than 0 or 200, or an error, clears the done flag that checkReadTask
        // set.
        ServiceManager.getInstance().getService().postNestedResponse(json)
                .compose(PageLoaderBridge.getInstance().asLoader())
                .subscribe(
                        response -> resetTaskOnFailure(task, response),
                        error -> resetTaskOnError(task, error)
                );
    }

    public static void resetTaskOnError(ReadTaskBean task, Throwable error) {
        task.setDone(false);
        error.printStackTrace();
    }

    public static void resetTaskOnFailure(ReadTaskBean task, HttpResponse response) {
        if (response.getCode() != 0&&response.getCode()!=200) {
            task.setDone(false);
        }
    }


    /**
     * Returns the first pending task not yet done whose needTime the total would reach, or null if
     * there is no statistic. With todayReadTime 500 and readTime 100, a task needing 600 qualifies
     * and one needing 601 does not.
     */
    public final ReadTaskBean findPendingTask(int readTime) {
        if (readStatistic == null) return null;

        for (ReadTaskBean task : pendingTasks) {
            if (!task.isDone() && (readStatistic.getTodayReadTime() + readTime) >= task.getNeedTime()) {
                return task;
            }
        }
        return null;
    }

    private void checkReadTask() {
        // readDuration is 0 right after a save or a task completion, so repeated calls do nothing
        // until more time has been read.
        if (readDuration <= 0 || bookInfo == null) return;

        ReadTaskBean pendingTask = findPendingTask(readDuration);
        if (pendingTask != null) {
            // Marked done before any network call, so later checks skip it while the upload is
            // still running. The upload and report callbacks clear the flag again on failure.
            pendingTask.setDone(true);
            completeTask(pendingTask);
        }
    }

    public interface ReadTimeListener {
        /**
         * currentTime is 0 when this is called right after the statistic loads.
         */
        void onTaskProgress(long currentTime, ReadTaskBean currentTask);

        void onAllTasksDone();

        void onTimeUpdate(long currentTime, ReadTaskBean currentTask, int readTaskLastTime);
    }
}
