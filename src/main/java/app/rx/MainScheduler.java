package app.rx;

import com.teltavik.chapters.base_chapters.network_chapters.exception.ApiException;
import com.teltavik.chapters.base_chapters.network_chapters.response.HttpResponse;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Runs a backend call on the IO scheduler, delivers on the main thread and unwraps the reply:
 * a code other than 0 becomes an ApiException with the server's message, otherwise the data goes
 * on.
 */
public final class MainScheduler {

    private MainScheduler() {
    }

    public static <T> ObservableTransformer<HttpResponse<T>, T> transformer() {
        return upstream -> upstream
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(response -> {
                    if (response.getCode() != 0) {
                        String msg = response.getMsg() != null ? response.getMsg() : response.getMessage();
                        return Observable.error(new ApiException(response.getCode(), msg));
                    }
                    return Observable.just(response.getData());
                });
    }
}
