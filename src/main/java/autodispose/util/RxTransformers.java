package autodispose.util;

import androidx.annotation.NonNull;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

import androidx.lifecycle.LifecycleOwner;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

public abstract class RxTransformers {


    /**
     * One shared instance. getIoToMain always returns this same object.
     */
    public static final ObservableTransformer ioToMain = upstream -> applyIoToMain(upstream);

    /**
     * IO 线程订阅、主线程回调
     * @return
     */
    @SuppressWarnings("unchecked")
    public static <T> ObservableTransformer<T, T> getIoToMain() {
        return ioToMain;
    }

    /**
     * 生命周期监听
     * @param lifecycleOwner
     * @return
     */
    public static <T> com.uber.autodispose.AutoDisposeConverter<T> scopeFor(@NonNull LifecycleOwner lifecycleOwner) {
        // The owner is passed through AndroidLifecycleScopeProvider.from before AutoDispose builds the converter.
        return com.uber.autodispose.AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner));
    }

    public static void handleError(@NonNull Throwable throwable) {
    }

    /**
     * Wraps any Observable with the two thread switches in a fixed order.
     */
    public static ObservableSource applyIoToMain(@NonNull Observable upstream) {
        return upstream
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }
}
