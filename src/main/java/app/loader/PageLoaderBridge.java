package app.loader;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

public class PageLoaderBridge {

    public static PageLoaderBridge instance;

    public static synchronized PageLoaderBridge getInstance() {
        if (instance == null) {
            instance = new
                    PageLoaderBridge();
        }
        return instance;
    }

    // 上游在 IO 调度器上订阅，结果切回主线程
    private ObservableSource load(Observable upstream) {
        return upstream.D(getCacheSource())
                .r(getLayoutSource());
    }

    public ObservableTransformer asLoader() {
        PageLoaderBridge bridge = this;
        return upstream -> bridge.load(upstream);
    }

    public Scheduler getCacheSource() {
        return io.reactivex.schedulers.Schedulers.io();
    }

    public Scheduler getLayoutSource() {
        return io.reactivex.android.schedulers.AndroidSchedulers.mainThread();
    }


}
