package autodispose.util;

import androidx.annotation.NonNull;

import ff.i_2;
import ff.m_2;
import ff.n_2;

import re.b_2;

public abstract class RxTransformers {


    /**
     * One shared instance. getIoToMain always returns this same object.
     */
    public static final n_2 ioToMain = rxAsync -> applyIoToMain(rxAsync);

    /**
     * IO 线程订阅、主线程回调
     * @return
     */
    public static n_2 getIoToMain() {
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
     * Wraps any i_2 with the two thread switches in a fixed order.
     */
    public static m_2 applyIoToMain(@NonNull i_2 Async) {
        return Async
                .D(qf.a_2.b())
                .r(if_.a_2.a());
    }
}
