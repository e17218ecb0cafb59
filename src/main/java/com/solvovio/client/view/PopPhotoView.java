/*
 * Shows one image in a full-screen black popup, either decoded from a local file or loaded from a
 * URL through ImageLoader into a zoomable PhotoView. Both constructors inflate the same layout and
 * bind pv_photo and tv_error_tip before they choose between the error state and the viewer state,
 * so the bound fields are usable in either branch. In the viewer state, a tap on or beside the
 * photo closes the window. show() then places the window over the window that holds the given
 * view.
 */
package com.solvovio.client.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.PaintDrawable;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solvovio.client.R;
import com.solvovio.client.utils.ImageLoader;

import java.io.File;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * 图片查看控件
 */
public class PopPhotoView extends PopupWindow {
    @BindView(R.id.pv_photo)
    PhotoView pv_photo;

    @BindView(R.id.tv_error_tip)
    TextView tv_error_tip;//错误提示提示信息

    /**
     * Both callbacks dismiss, so a tap on the image or on the blank area around it closes the
     * viewer.
     */
    PhotoViewAttacher.OnPhotoTapListener onPhotoTapListener = new PhotoViewAttacher.OnPhotoTapListener() {
        @Override
        public void onPhotoTap(View view, float x, float y) {
            dismiss();
        }

        @Override
        public void onOutsidePhotoTap() {
            dismiss();
        }
    };

    public PopPhotoView(Context context, File file) {
        View view = LayoutInflater.from(context).inflate(R.layout.pop_photo_view, null);
        setContentView(view);
        ButterKnife.bind(this, view);
        // A missing file only reveals the error tip in a full-screen window that the back key closes.
        // The tap listener is then left unset.
        if (!file.exists() || TextUtils.isEmpty(file.getAbsolutePath())) {
            tv_error_tip.setVisibility(View.VISIBLE);
            setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            setBackgroundDrawable(new PaintDrawable(ContextCompat.getColor(context, R.color.black)));
            setFocusable(true);
        } else {
            // The file is decoded into a single bitmap, downsampled to about the screen size.
            pv_photo.setImageBitmap(decodeSampled(file.getAbsolutePath(),
                    context.getResources().getDisplayMetrics().widthPixels,
                    context.getResources().getDisplayMetrics().heightPixels));
            pv_photo.setOnPhotoTapListener(onPhotoTapListener);
            pv_photo.setZoomable(true);
            setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            setBackgroundDrawable(new PaintDrawable(ContextCompat.getColor(context, R.color.black)));
            setOutsideTouchable(true);
            // Turning clipping off lets the full-screen window extend past the screen bounds
            // instead of being fitted inside them.
            setClippingEnabled(false);
            setFocusable(true);
        }
    }

    public PopPhotoView(Context context, String imageUrl) {
        View view = LayoutInflater.from(context).inflate(R.layout.pop_photo_view, null);
        setContentView(view);
        ButterKnife.bind(this, view);
        // An empty URL only reveals the error tip, as for a missing file. Otherwise the same
        // full-screen setup follows as for a file.
        if (TextUtils.isEmpty(imageUrl)) {
            tv_error_tip.setVisibility(View.VISIBLE);
            setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            setBackgroundDrawable(new PaintDrawable(ContextCompat.getColor(context, R.color.black)));
            setFocusable(true);
        } else {
            ImageLoader.load(context, imageUrl)
                    .into(pv_photo);
            pv_photo.setOnPhotoTapListener(onPhotoTapListener);
            pv_photo.setZoomable(true);
            setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            setBackgroundDrawable(new PaintDrawable(ContextCompat.getColor(context, R.color.black)));
            setOutsideTouchable(true);
            setClippingEnabled(false);
            setFocusable(true);
        }
    }


    /**
     * The animation style is set before showAtLocation because a PopupWindow picks up its style
     * when it is shown. With NO_GRAVITY and offset 0,0, the popup's top-left sits at the top-left
     * of the window that holds view.
     */
    public void show(View view) {
        setAnimationStyle(R.style.pop_photo_view_anim_style);
        showAtLocation(view, Gravity.NO_GRAVITY, 0, 0);
    }

    /**
     * Decodes path at a power-of-two sample size, chosen so that both decoded sides stay at least
     * reqWidth and reqHeight. The first decodeFile call only fills outWidth and outHeight, and the
     * second returns the pixels. Example: a 4320 x 7680 image on a 1080 x 1920 screen tries 2
     * (2160 x 3840, kept), then 4 (1080 x 1920, kept), then 8 (540 wide, rejected), so it decodes
     * at 1080 x 1920. A 4000 x 3000 image stays at sample size 1, since 3000 / 2 is below 1920.
     */
    private static Bitmap decodeSampled(String path, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        while (options.outWidth / (sampleSize * 2) >= reqWidth
                && options.outHeight / (sampleSize * 2) >= reqHeight) {
            sampleSize *= 2;
        }
        options.inSampleSize = sampleSize;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }
}
