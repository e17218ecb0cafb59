/*
 * Holds one shared Retrofit and hands out services and RxCache providers. create goes through
 * retrofit(), which rebuilds the client when ApiConfig.getBaseUrl() no longer matches the cached
 * base URL, so a changed api.base.url applies to the next create. The OkHttp client uses
 * NetCacheUtils' disk cache, a token interceptor and CacheControlInterceptor at network level.
 */
package com.solvovio.client.network;

import android.text.TextUtils;

import com.solvovio.client.App;

import io.rx_cache2.internal.RxCache;
import io.victoralbertos.jolyglot.GsonSpeaker;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the backend services (Retrofit over OkHttp, Gson, RxJava 1 and 2 call adapters) and the
 * RxCache providers. Every request carries the login token as "Authorization: Bearer <token>".
 */
public class ApiClient {
    private static Retrofit retrofit;

    /**
     * Synchronized so concurrent callers share one build instead of racing to replace the field.
     */
    private static synchronized Retrofit retrofit() {
        // Built again when the base URL setting changes.
        if (retrofit == null || !retrofit.baseUrl().toString().equals(ApiConfig.getBaseUrl())) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .cache(NetCacheUtils.createCache())
                    .addInterceptor(chain -> {
                        Request.Builder request = chain.request().newBuilder();
                        // App.token is read per request, so a login after the build applies
                        // without rebuilding; an empty token sends no header.
                        if (!TextUtils.isEmpty(App.token)) {
                            request.header("Authorization", "Bearer " + App.token);
                        }
                        return chain.proceed(request.build());
                    })
                    .addNetworkInterceptor(new CacheControlInterceptor())
                    .build();
            // Both call adapters are added so service methods may return RxJava 1 or RxJava 2
            // types.
            retrofit = new Retrofit.Builder()
                    .baseUrl(ApiConfig.getBaseUrl())
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();
        }
        return retrofit;
    }

    /**
     * Services created earlier keep their old Retrofit; only later calls see a new base URL.
     */
    public static <T> T create(Class<T> service) {
        return retrofit().create(service);
    }

    /**
     * Each call builds a new RxCache over NetCacheUtils' directory with Gson, independent of
     * Retrofit and the base URL.
     */
    public static <T> T createCache(Class<T> providers) {
        return new RxCache.Builder()
                .persistence(NetCacheUtils.getNetCacheDir(), new GsonSpeaker())
                .using(providers);
    }
}
