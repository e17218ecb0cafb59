package com.solvovio.client.network;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Unwraps a ResultData reply (RxJava 1): code 0 delivers the data on the main thread; any other
 * code fails with the message "code", or "code;message" for 99998 and 99999.
 */
public class ApiRequest<T> {
    /**
     * Default error handler: the shared messages and the login reset of RetryingObservable.
     */
    public static Action1<Throwable> errorHandler = RetryingObservable::handleError;

    private Observable<T> observable;

    public ApiRequest(Observable<ResultData<T>> source) {
        observable = source.flatMap(data -> {
            if (data.getCode() == 0) {
                return Observable.just(data.getData());
            } else if (data.getCode() == 99998 || data.getCode() == 99999) {
                return Observable.error(new Throwable(data.getCode() + ";" + data.getMessage()));
            }
            return Observable.error(new Throwable(data.getCode() + ""));
        });
    }

    public void subscribe(Action1<? super T> onNext) {
        subscribe(onNext, errorHandler);
    }

    public void subscribe(Action1<? super T> onNext, Action1<Throwable> onError) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onNext, onError);
    }
}
