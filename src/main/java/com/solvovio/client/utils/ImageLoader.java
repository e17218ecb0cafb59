package com.solvovio.client.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

/**
 * Loads pictures by address with Glide. The caller adds what it needs to the returned request
 * (a transform, an error picture, a size) and ends it with {@code into(view)}.
 */
public final class ImageLoader {

    private ImageLoader() {
    }

    /**
     * Starts a load of the picture at {@code url} (a web address or a local path). A null or
     * empty address ends in the request's error picture.
     */
    public static RequestBuilder<Drawable> load(Context context, String url) {
        return Glide.with(liveContext(context)).load(url);
    }

    /**
     * Glide refuses a load for an activity that is already gone; such a late answer is then
     * loaded on the application's context, so it does not throw.
     */
    private static Context liveContext(Context context) {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing() || activity.isDestroyed()) {
                return activity.getApplicationContext();
            }
        }
        return context;
    }
}
