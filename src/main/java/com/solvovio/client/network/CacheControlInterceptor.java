package com.solvovio.client.network;

import com.solvovio.client.utils.CacheUtils;

import java.io.IOException;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class CacheControlInterceptor implements Interceptor{
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // With no network, the request is rebuilt with CacheControl.FORCE_CACHE before it is sent.
        if (!CacheUtils.isNetworkAvailable()){
            request = request.newBuilder().cacheControl(CacheControl.FORCE_CACHE).build();
        }
        Response response = chain.proceed(request);

        // Network state is read again after proceed, so the response header follows the state at
        // that moment, not at request time.
        if (CacheUtils.isNetworkAvailable()){
            // max-age=0 makes an online response stale at once, so later online requests go to the
            // server.
            int maxAge = 0;
            response = response.newBuilder().header("Cache-Control","public, max-age="+maxAge).removeHeader("Pragma").build();
        }else {
            // 60*60*24*28 = 2419200 seconds, so offline reads accept cached responses up to 28
            // days stale.
            int maxStale = 60*60*24*28;
            response = response.newBuilder().header("Cache-Control","public, only-if-cached, max-stale="+maxStale).removeHeader("Pragma").build();
        }

        return response;
    }
}
