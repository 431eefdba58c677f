package autodispose.util;

import androidx.annotation.NonNull;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

import re.b_2;

public abstract class RxTransformers {


    /**
     * One shared instance. getIoToMain always returns this same object.
     */
    public static final ObservableTransformer ioToMain = rxAsync -> applyIoToMain(rxAsync);

    /**
     * IO 线程订阅、主线程回调
     * @return
     */
    public static ObservableTransformer getIoToMain() {
        return ioToMain;
    }

    /**
     * 生命周期监听
     * @param lifecycleOwner
     * @return
     */
    public static com.uber.autodispose.AutoDisposeConverter scopeFor(@NonNull androidx.lifecycle.n_2 lifecycleOwner) {
        // The owner is passed through b_2.h before AutoDispose builds the converter.
        return com.uber.autodispose.AutoDispose.autoDisposable(b_2.h(lifecycleOwner));
    }

    public static void handleError(@NonNull Throwable throwable) {
    }

    /**
     * Wraps any Observable with the two thread switches in a fixed order.
     */
    public static ObservableSource applyIoToMain(@NonNull Observable Async) {
        return Async
                .D(io.reactivex.schedulers.Schedulers.io())
                .r(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }
}
