package app.db;

import com.teltavik.chapters.base_chapters.db_chapters.NovelsEDatabase;
import com.teltavik.chapters.base_chapters.db_chapters.beans.ReadHistoryBean;

import java.lang.reflect.InvocationTargetException;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The local read history (Room table read_history): one row per book with the chapter the reader
 * was on and how far into it. Writes run on the IO scheduler and report on the main thread.
 */
public final class ReadHistoryManager {
    private static volatile ReadHistoryManager instance;

    private ReadHistoryManager() {
    }

    public static ReadHistoryManager getInstance() {
        if (instance == null) {
            synchronized (ReadHistoryManager.class) {
                if (instance == null) {
                    instance = new ReadHistoryManager();
                }
            }
        }
        return instance;
    }

    /** Stores the row for the bean's book, replacing an older one; emits true once written. */
    public Observable<Boolean> insertReadHistory(ReadHistoryBean bean) {
        return Observable.fromCallable(() -> {
            if (bean.getTime() == 0) {
                bean.setTime(System.currentTimeMillis());
            }
            return NovelsEDatabase.getInstance().readHistoryDao().insert(bean).length > 0;
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /** The row for the book, or null when it was never saved. Runs on the calling thread. */
    public ReadHistoryBean getReadHistory(int bookId) throws NoSuchMethodException, InvocationTargetException {
        return NovelsEDatabase.getInstance().readHistoryDao().getByBookId(bookId);
    }
}
