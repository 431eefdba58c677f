package app.db;

import com.teltavik.chapters.base_chapters.db_chapters.NovelsEDatabase;
import com.teltavik.chapters.page_chapters.book_chapters.bean.CataloguesBean;

import java.lang.reflect.InvocationTargetException;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The catalogue's read mark (Room table catalogues_bean): one row per book naming the chapter
 * last opened, which the catalogue drawer shows checked. Writes run on the IO scheduler and
 * report on the main thread.
 */
public final class CataloguesManager {
    private static volatile CataloguesManager instance;

    private CataloguesManager() {
    }

    public static CataloguesManager getInstance() {
        if (instance == null) {
            synchronized (CataloguesManager.class) {
                if (instance == null) {
                    instance = new CataloguesManager();
                }
            }
        }
        return instance;
    }

    /** Stores the mark for the bean's book, replacing an older one; emits true once written. */
    public Observable<Boolean> saveCatalogue(CataloguesBean bean) {
        return Observable.fromCallable(() -> NovelsEDatabase.getInstance().cataloguesDao().insert(bean).length > 0)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /** The mark for the book, or null when none was saved. Runs on the calling thread. */
    public CataloguesBean getCatalogue(int bookId) throws NoSuchMethodException, InvocationTargetException {
        return NovelsEDatabase.getInstance().cataloguesDao().getByBookId(bookId);
    }
}
