package com.solvovio.client.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.solvovio.client.App;

/**
 * The application context and the network state that the caches go by.
 */
public class CacheUtils {

    public static Context getContext() {
        return App.getInstance();
    }

    public static boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Cached replies are dropped and loaded again while the network is there.
     */
    public static boolean shouldEvictCache() {
        return isNetworkAvailable();
    }
}
