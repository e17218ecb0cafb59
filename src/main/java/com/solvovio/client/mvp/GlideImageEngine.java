/*
 * Loads pictures with Glide for the picture selector's ImageEngine interface, with a separate
 * method for each kind of view: plain, GIF, folder cover, grid thumbnail, and a preview that picks
 * between a normal ImageView and a SubsamplingScaleImageView from the decoded bitmap's size.
 * Requests are bound to the Context each caller passes in. The class holds no state besides the
 * lazily created singleton returned by getInstance.
 */
package com.solvovio.client.mvp;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.solvovio.client.R;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.ImageCompleteCallback;
import com.luck.picture.lib.tools.MediaUtils;
import com.luck.picture.lib.widget.longimage.ImageSource;
import com.luck.picture.lib.widget.longimage.ImageViewState;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

/**
 * 图片加载引擎实现
 */

public class GlideImageEngine implements ImageEngine {
    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView, SubsamplingScaleImageView longImageView) {

    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView, SubsamplingScaleImageView longImageView, ImageCompleteCallback call) {
        // The image is loaded as a Bitmap, not a Drawable, so its width and height are known
        // before either view shows it. Both views must be non-null, because setResource changes
        // each of them.
        Glide.with(context)
                .asBitmap()
                .load(url)
                .into(new ImageViewTarget<Bitmap>(imageView) {

                    @Override
                    public void onLoadStarted(Drawable placeholder) {
                        super.onLoadStarted(placeholder);
                        // The callback is optional, and a null callback skips every loading
                        // notification.
                        if (call != null) {
                            call.onShowLoading();
                        }
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        // A failed load only hides the loading indicator. The base target handles
                        // the error drawable.
                        super.onLoadFailed(errorDrawable);
                        if (call != null) {
                            call.onHideLoading();
                        }
                    }

                    @Override
                    protected void setResource(Bitmap resource) {
                        // Loading is hidden before the null check. The base ImageViewTarget also
                        // calls setResource with null, for example when a load starts. In that
                        // case resource is null and neither view is changed.
                        if (call != null) {
                            call.onHideLoading();
                        }
                        if (resource != null) {
                            // The bitmap's own pixel size decides which view is used. Exactly one
                            // of the two views becomes VISIBLE and the other becomes GONE.
                            boolean longImg = MediaUtils.isLongImg(resource.getWidth(), resource.getHeight());
                            longImageView.setVisibility(longImg ? View.VISIBLE : View.GONE);
                            imageView.setVisibility(longImg ? View.GONE : View.VISIBLE);
                            // Long images go to the subsampling view with quick-scale, zoom and
                            // pan enabled, a 100 ms double-tap zoom and center-crop as the minimum
                            // scale type. The starting ImageViewState has scale 0, center (0, 0)
                            // and orientation 0.
                            if (longImg) {
                                longImageView.setQuickScaleEnabled(true);
                                longImageView.setZoomEnabled(true);
                                longImageView.setPanEnabled(true);
                                longImageView.setDoubleTapZoomDuration(100);
                                longImageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_CROP);
                                longImageView.setDoubleTapZoomDpi(2);
                                longImageView.setImage(ImageSource.bitmap(resource), new ImageViewState(0, new PointF(0, 0), 0));
                            } else {
                                imageView.setImageBitmap(resource);
                            }
                        }
                    }
                });
    }

    @Override
    public void loadFolderImage(Context context, String url, ImageView imageView) {
        // Folder covers are requested at 180 x 180 and then scaled by sizeMultiplier 0.5. Glide
        // therefore decodes about 90 x 90 pixels, center-cropped, and shows the placeholder while
        // loading.
        Glide.with(context)
                .asBitmap()
                .load(url)
                .override(180, 180)
                .centerCrop()
                .sizeMultiplier(0.5f)
                .apply(new RequestOptions()
                        .placeholder(R.drawable.picture_image_placeholder))
                .into(new BitmapImageViewTarget(imageView) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        // This target replaces the default bitmap display with a
                        // RoundedBitmapDrawable. It is built from the loaded bitmap and the
                        // context's resources, with corners rounded by 8 pixels.
                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                        circularBitmapDrawable.setCornerRadius(8);
                        imageView.setImageDrawable(circularBitmapDrawable);
                    }
                });
    }

    @Override
    public void loadAsGifImage(Context context, String url, ImageView imageView) {
        // asGif makes Glide decode the url as an animated GIF straight into the view.
        Glide.with(context)
                .asGif()
                .load(url)
                .into(imageView);
    }

    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        // Grid cells load at a fixed 200 x 200 with center crop and the placeholder. Unlike folder
        // covers, they get no size multiplier and no corner rounding.
        Glide.with(context)
                .load(url)
                .override(200, 200)
                .centerCrop()
                .apply(new RequestOptions()
                        .placeholder(R.drawable.picture_image_placeholder))
                .into(imageView);
    }

    /**
     * Because the constructor is private, instances come only from getInstance.
     */
    private GlideImageEngine() {
    }

    private static GlideImageEngine instance;

    /**
     * Creates the shared instance on first use. The second null check inside the class lock stops
     * two threads that both saw null from each creating an instance.
     */
    public static GlideImageEngine getInstance() {
        if (instance == null) {
            synchronized (GlideImageEngine.class) {
                if (instance == null) {
                    instance = new GlideImageEngine();
                }
            }
        }
        return instance;
    }
}
