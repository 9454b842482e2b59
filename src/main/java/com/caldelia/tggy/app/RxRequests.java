package com.caldelia.tggy.app;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import com.business.util.ToastUtil;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Runs the Retrofit layer's requests for the screen bases (app.BaseFragment, app.BaseDialogFragment):
 * subscribed off the main thread, delivered on it, kept in the screen's CompositeDisposable.
 */
public final class RxRequests {

    /** The main thread as an RxJava scheduler. */
    public static final Scheduler MAIN = Schedulers.from(new Handler(Looper.getMainLooper())::post);

    /** Told when the request ends, before the screen's own callback: true on success. */
    public interface Finish {
        void onFinish(boolean success);
    }

    private RxRequests() {
    }

    /**
     * Without an error callback the error's message is shown as a toast.
     */
    public static <T> Disposable subscribe(CompositeDisposable disposables, Observable<T> observable,
                                           @Nullable Consumer<? super T> onSuccess,
                                           @Nullable Consumer<? super Throwable> onError,
                                           @Nullable Action onComplete,
                                           @Nullable Consumer<? super Disposable> onSubscribe,
                                           Finish finish) {
        Disposable d = observable.subscribeOn(Schedulers.io())
                .observeOn(MAIN)
                .doOnSubscribe(disposable -> {
                    if (onSubscribe != null) {
                        onSubscribe.accept(disposable);
                    }
                })
                .subscribe(t -> {
                    finish.onFinish(true);
                    if (onSuccess != null) {
                        onSuccess.accept(t);
                    }
                }, e -> {
                    finish.onFinish(false);
                    if (onError != null) {
                        onError.accept(e);
                    } else {
                        ToastUtil.show(e.getMessage());
                    }
                }, () -> {
                    if (onComplete != null) {
                        onComplete.run();
                    }
                });
        disposables.add(d);
        return d;
    }
}
