/*
 * Gives the reader one shared RxJava transformer that subscribes an Observable on the IO scheduler
 * and delivers its items on the Android main thread, for use with Observable.compose.
 */
package app.loader;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class PageLoaderBridge {

    public static PageLoaderBridge instance;

    /**
     * Creates the shared bridge on the first call; synchronized so two concurrent first calls
     * cannot build two bridges.
     */
    public static synchronized PageLoaderBridge getInstance() {
        if (instance == null) {
            instance = new
                    PageLoaderBridge();
        }
        return instance;
    }

    // 上游在 IO 调度器上订阅，结果切回主线程
    private <T> ObservableSource<T> load(Observable<T> upstream) {
        return upstream.subscribeOn(getCacheSource())
                .observeOn(getLayoutSource());
    }

    /**
     * The scheduler getters are called again each time the returned transformer is applied.
     */
    public <T> ObservableTransformer<T, T> asLoader() {
        PageLoaderBridge bridge = this;
        return upstream -> bridge.load(upstream);
    }

    public Scheduler getCacheSource() {
        return Schedulers.io();
    }

    public Scheduler getLayoutSource() {
        return AndroidSchedulers.mainThread();
    }


}
