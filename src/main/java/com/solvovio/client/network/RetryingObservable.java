/*
 * Wraps a stream of ResultData so callers receive the unwrapped data, while server errors become
 * Throwables whose message is "code;message". The constructor chains toObservable through flatMap
 * and retryOnTokenError through retryWhen; on a first error with code 100002 the refresh endpoint
 * is called synchronously, App.token is replaced and the source is subscribed again once.
 * subscribe runs the chain on the io scheduler, delivers on the Android main thread and falls back
 * to printAndShowError. The static handleError and transformer serve other streams: one maps codes
 * to toasts or logout, the other records disposables and sets threads.
 */
package com.solvovio.client.network;

import android.widget.Toast;

import com.solvovio.client.App;
import com.solvovio.client.bean.BaseBean;
import com.solvovio.client.event.LoginEvent;
import com.solvovio.client.network.api.UserAPIService;
import com.solvovio.client.utils.CacheUtils;
import com.google.gson.internal.LinkedTreeMap;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.io.EOFException;
import java.io.IOException;

import org.greenrobot.eventbus.EventBus;

import retrofit2.HttpException;

public class RetryingObservable<T> {
  private Observable<T> observable;
  /**
   * Shared default error handler for the one-argument subscribe.
   */
  public static Consumer<Throwable> errorConsumer = throwable -> {
            printAndShowError(throwable);
        };

        public void subscribe(Consumer<? super T>  onNext){
            // The returned Disposable is discarded, so this overload cannot be cancelled by the
            // caller.
            subscribe(onNext,errorConsumer);
        }
        public RetryingObservable(Observable<ResultData<T>> source) {
            // flatMap comes before retryWhen so server codes, turned into errors, reach the retry
            // logic.
            observable = source
            .<T>flatMap(data -> toObservable(data))
            .retryWhen(errors -> retryOnTokenError(errors));
        }

        private static <T> ObservableSource<T> toObservable(ResultData<T> data) throws Exception{
            // Code 0 emits the payload. 99998 also emits it after copying the server message into
            // it, so that payload must be a BaseBean. All other codes become errors such as
            // "100002;" plus the message.
            if (data.getCode() == 0){
                return Observable.just(data.getData());
            }else if (data.getCode() == 99998){
                ((BaseBean)data.getData()).message = data.getMessage();
                return Observable.just(data.getData());
            }else if (data.getCode() == 99999){
                return Observable.error(new Throwable(data.getCode() + ";" + data.getMessage()));
            }
            return Observable.error(new Throwable(data.getCode() + ";" + data.getMessage()));
        }

        private ObservableSource retryOnTokenError(Observable errors) throws Exception {
            // A fresh flag is made each time retryWhen sets up its handler, so a subscription
            // resubscribes at most once and any later error passes through unchanged.
            final boolean[] retried = {false};
            return errors.flatMap(throwable -> {
                if (retried[0]) return Observable.error((Throwable) throwable);
                retried[0] = true;
                return handleRetry((Throwable) throwable);
            });
        }

        // an expired token (100002) is refreshed once and the request retried
        private Observable handleRetry(Throwable throwable) throws Exception {
            // Only code 100002 ("100002;message") starts a refresh. If the refresh call
            // throws IOException, the original error is passed on.
            if (throwable.getMessage() != null && throwable.getMessage().split(";")[0].equals("100002")){
                try {
                    // The emitted true makes retryWhen resubscribe to the source, now sending the
                    // new token; an error item ends the stream instead.
                    return refreshToken();
                } catch (IOException e1) {
                    return Observable.error(throwable);
                }
            }else {
                return Observable.error(throwable);
            }
        }

        private Observable<?> refreshToken() throws IOException {
            // Locking on the class makes concurrent refreshes run one after another; each still
            // calls the endpoint.
            synchronized(RetryingObservable.class) {
                // execute() blocks the thread that delivered the error, the io scheduler when the
                // chain was started through subscribe.
                ResultData info = ApiClient.create(UserAPIService.class).refreshToken().execute().body();
                if (info == null) throw new IOException("empty refresh response");
                if (info.getCode() == 0){
                    // Gson leaves the untyped payload as a LinkedTreeMap, so the new token is read
                    // from its refreshToken key.
                    App.token = (String) ((LinkedTreeMap)info.getData()).get("refreshToken");
                    return Observable.just(true);
                }
                // A refresh the server rejects ends the stream with its code alone, e.g. "100001",
                // which the error handlers treat as a logout.
                return Observable.error(new Throwable(info.getCode()+""));
            }
        }

        public Disposable subscribe(Consumer<? super T> onNext,Consumer<? super Throwable> onError){

    // Network work and the blocking refresh run on io; onNext and onError run on the main thread,
    // where the toasts are shown.
    return observable.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(onNext,onError);

}

        /**
         * filter and get return the chain without scheduler settings, so their subscribers choose
         * the threads.
         */
        public final Observable<T> filter(Predicate<? super T> predicate) {
            return observable.filter(predicate);
        }

        public  Observable<T> get() {
            return observable;
        }

        /**
         * Default handler: logs the stack trace, then maps the error like
         * ResultObserver.handleError, except that no code shows the server's message part.
         */
        private static void printAndShowError(Throwable throwable) throws Exception {
    throwable.printStackTrace();
    if (throwable instanceof EOFException){
        // end of stream is ignored
    }else if (throwable instanceof IOException){
        Toast.makeText(CacheUtils.getContext(), "请检查网络", Toast.LENGTH_SHORT).show();
    }else if (throwable instanceof HttpException) {
        Toast.makeText(CacheUtils.getContext(), "服务器错误: " + throwable.getMessage(), Toast.LENGTH_LONG).show();
    }else{
        try{
            String[] msg = throwable.getMessage().split(";");
            // Only a message made of semicolons splits to an empty array.
            if (msg.length == 0) return;
            // A non-numeric first part lands in the empty catch and is ignored.
            int code = Integer.valueOf(msg[0]);
            switch (code){
                case 10001:
                    App.token = null;
                    EventBus.getDefault().post(new LoginEvent());
                    break;
                case 100001:
                case 100003:
                case 100006:
                case 100007:
                    App.token = null;
                    EventBus.getDefault().post(new LoginEvent());
                    break;
                case 800001:
                    Toast.makeText(CacheUtils.getContext(), "订单已存在", Toast.LENGTH_SHORT).show();
                    break;

                case 300004:
                    Toast.makeText(CacheUtils.getContext(), "字段校验失败", Toast.LENGTH_SHORT).show();
                    break;
                default:
                    // Codes not listed reach the empty catch and show nothing.
                    throw new NumberFormatException();
            }
        }catch (NumberFormatException ex){

        }
    }
}


    /**
     * Public variant for other streams: beyond printAndShowError's mapping, it shows the message
     * part for codes 1 and 99999 when one follows the semicolon.
     */
    public static void handleError(Throwable throwable) {
        throwable.printStackTrace();
        if (throwable instanceof EOFException){
            // end of stream is ignored
        }else if (throwable instanceof IOException){
            Toast.makeText(CacheUtils.getContext(), "请检查网络", Toast.LENGTH_SHORT).show();
        }else if (throwable instanceof HttpException) {
            Toast.makeText(CacheUtils.getContext(), "服务器错误: " + throwable.getMessage(), Toast.LENGTH_LONG).show();
        }else{
            try{
                String[] msg = throwable.getMessage().split(";");
                if (msg.length == 0) return;
                int code = Integer.valueOf(msg[0]);
                switch (code){
                    case 1:
                        if (msg.length >= 2) Toast.makeText(CacheUtils.getContext(), msg[1], Toast.LENGTH_SHORT).show();
                        break;
                    case 10001:
                        App.token = null;
                        EventBus.getDefault().post(new LoginEvent());
                        break;
                    case 99999:
                        if (msg.length >= 2){
                            Toast.makeText(CacheUtils.getContext(), msg[1], Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case 100001:
                    case 100003:
                    case 100006:
                    case 100007:
                        App.token = null;
                        EventBus.getDefault().post(new LoginEvent());
                        break;
                    case 300004:
                        Toast.makeText(CacheUtils.getContext(), "字段校验失败", Toast.LENGTH_SHORT).show();
                        break;
                    case 800001:
                        Toast.makeText(CacheUtils.getContext(), "订单已存在", Toast.LENGTH_SHORT).show();
                        break;
                    default:
                        throw new NumberFormatException();
                }
            }catch (NumberFormatException ex){

            }
        }
    }
    /**
     * Returns a transformer that passes each subscription's Disposable to disposables.add and
     * delivers results on the main thread.
     */
    public static <T> ObservableTransformer<T, T> transformer(final io.reactivex.disposables.CompositeDisposable disposables) {
        // Meant for compose, so one CompositeDisposable can cancel every request a screen starts.
        return upstream -> applyDoOnSubscribe(disposables,upstream);
    }
    private static ObservableSource applyDoOnSubscribe(final io.reactivex.disposables.CompositeDisposable disposables, Observable upstream){
        // Each subscription's Disposable goes into the composite when it subscribes, so disposing
        // the composite cancels the request; results are observed on the main thread.
        return upstream.subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> runOnSubscribe(disposables,(Disposable) disposable))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    private static void runOnSubscribe(io.reactivex.disposables.CompositeDisposable disposables, Disposable disposable) throws Exception {
        // CompositeDisposable.add disposes the new Disposable at once if the composite is already
        // disposed.
        disposables.add(disposable);
    }
}
