/*
 * An RxJava observer base that turns server ResultData replies into success or error calls. onNext
 * casts each item to E, and handleData routes by code: 0 goes to the subclass's onSuccess, and
 * other codes are packed into a Throwable message and sent to onError. handleError, also reached
 * by stream errors, shows toasts for network, HTTP and chosen server codes, and for session codes
 * clears App.token and posts a LoginEvent.
 */
package com.solvovio.client.network;

import android.widget.Toast;

import com.solvovio.client.App;
import com.solvovio.client.base.mvp.BaseView;
import com.solvovio.client.event.LoginEvent;
import com.solvovio.client.utils.CacheUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.EOFException;
import java.io.IOException;

import org.greenrobot.eventbus.EventBus;

import retrofit2.HttpException;

public abstract class ResultObserver<E extends ResultData> implements Observer {


    private BaseView view;

    public ResultObserver(BaseView view) {
        this.view = view;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(Object value) {
        // An item that is not a ResultData throws ClassCastException here.
        handleData((E) value);
    }

    public void handleData(E e){
        switch (e.getCode()){
            case 0:
                onSuccess(e);
                break;
            case 99998:
            case 99999:
                // These codes keep the server message after a semicolon, e.g. code 99999 with
                // message "x" becomes "99999;x", whose second part handleError shows.
                onError(new Throwable(e.getCode()+";"+e.getMessage()));
                break;
            default:
                // Other codes carry only the number, e.g. "10001", which handleError maps to a
                // logout.
                onError(new Throwable(e.getCode()+""));
                break;
        }
    }

    @Override
    public void onError(Throwable e) {
        handleError(e);
    }
    /**
     * Static so other code can reuse the same code-to-toast mapping.
     */
    public static void handleError(Throwable e){
        if (e instanceof EOFException){
            // end of stream is ignored
        }else if (e instanceof IOException){
            Toast.makeText(CacheUtils.getContext(), "请检查网络", Toast.LENGTH_SHORT).show();
        }else if (e instanceof HttpException) {
            Toast.makeText(CacheUtils.getContext(), "服务器错误: " + e.getMessage(), Toast.LENGTH_LONG).show();
        }else{
            // message format: "code" or "code;message"
            try{
                String[] msg = e.getMessage().split(";");
                // A message made only of semicolons splits to an empty array and is ignored.
                if (msg.length == 0) return;
                // A non-numeric first part throws NumberFormatException, caught below, so such
                // errors show nothing.
                int code = Integer.valueOf(msg[0]);
                switch (code){
                    case 10001:
                        // Session codes clear the shared token and post LoginEvent on the default
                        // EventBus for the subscriber that handles re-login.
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

                    case 300004:
                        Toast.makeText(CacheUtils.getContext(), "字段校验失败", Toast.LENGTH_SHORT).show();
                        break;

                    case 99998:
                    case 99999:
                        // The toast needs the message part; "99999" alone shows nothing.
                        if (msg.length >= 2){
                            Toast.makeText(CacheUtils.getContext(), msg[1], Toast.LENGTH_LONG).show();
                        }
                        break;

                    case 800001:
                        Toast.makeText(CacheUtils.getContext(), "订单已存在", Toast.LENGTH_SHORT).show();
                        break;

                    default:
                        // Unlisted codes throw only to reach the empty catch, so they are dropped
                        // silently.
                        throw new NumberFormatException();
                }
            }catch (NumberFormatException ex){

            }
        }
    }
    /**
     * Called only for code 0, with the whole ResultData.
     */
    public abstract void onSuccess(E e);

    @Override
    public void onComplete() {

    }
}
