/*
 * Shows one photo in a full-screen black popup that the user can zoom and close with a tap. Each
 * constructor inflates the layout and binds pv_photo and tv_error_tip. It then either loads the
 * image, from a URL through ImageLoader or from a file decoded at reduced size, or falls back to
 * showErrorTip when there is nothing to load. show() must be called afterwards to put the popup on
 * screen.
 */
package com.solvovio.client.view.pop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.PaintDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solvovio.client.R;
import com.solvovio.client.utils.ImageLoader;
import com.github.chrisbanes.photoview.OnPhotoTapListener;
import com.github.chrisbanes.photoview.PhotoView;

import java.io.File;

public class PopPhotoView extends PopupWindow {
    @BindView(R.id.pv_photo)
    PhotoView pv_photo;
    @BindView(R.id.tv_error_tip)
    TextView tv_error_tip;
    /**
     * Shared by both constructors, so a tap anywhere on the loaded photo closes the popup.
     */
    OnPhotoTapListener onPhotoTapListener = new OnPhotoTapListener() {
        @Override
        public void onPhotoTap(ImageView view, float x, float y) {
            dismiss();
        }
    };

    public PopPhotoView(Context context, String url) {
        View view = LayoutInflater.from(context).inflate(R.layout.pop_photo_view, null);
        setContentView(view);
        ButterKnife.bind(this, view);
        // With an empty URL only the error tip is shown, in a full-screen popup that a tap or
        // the back key closes. The method returns before the setup below is applied.
        if (TextUtils.isEmpty(url)) {
            showErrorTip(context);
            return;
        }
        ImageLoader.load(context, url).into(pv_photo);
        pv_photo.setOnPhotoTapListener(onPhotoTapListener);
        pv_photo.setZoomable(true);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new PaintDrawable(ContextCompat.getColor(context, R.color.black)));
        setOutsideTouchable(true);
        setClippingEnabled(false);
        setFocusable(true);
    }

    public PopPhotoView(Context context, File photoFile) {
        View view = LayoutInflater.from(context).inflate(R.layout.pop_photo_view, null);
        setContentView(view);
        ButterKnife.bind(this, view);
        // photoFile must not be null. A missing file shows the error tip and skips the setup
        // below, as in the URL constructor.
        if (!photoFile.exists() || TextUtils.isEmpty(photoFile.getAbsolutePath())) {
            showErrorTip(context);
            return;
        }
        // The first decode reads only the image size without allocating pixels, so the sample size
        // can be chosen before the real decode.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(photoFile.getAbsolutePath(), options);
        int maxSide = Math.max(context.getResources().getDisplayMetrics().widthPixels,
                context.getResources().getDisplayMetrics().heightPixels);
        options.inSampleSize = 1;
        // Doubles the sample size until the longer image side divided by it fits the longer screen
        // side; a 4000x3000 file on a 1080x2340 screen stops at 2, giving 2000 px. If the size
        // pass could not read the file, outWidth and outHeight are -1 and the loop does not run.
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > maxSide) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(photoFile.getAbsolutePath(), options);
        pv_photo.setImageBitmap(bitmap);
        pv_photo.setOnPhotoTapListener(onPhotoTapListener);
        pv_photo.setZoomable(true);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new PaintDrawable(ContextCompat.getColor(context, R.color.black)));
        setOutsideTouchable(true);
        setClippingEnabled(false);
        setFocusable(true);
    }

    private void showErrorTip(Context context) {
        tv_error_tip.setVisibility(View.VISIBLE);
        // In the error state no photo tap listener is set, so a plain click on the view is what
        // closes the popup.
        pv_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new PaintDrawable(ContextCompat.getColor(context, R.color.black)));
        // Only size, background and focus are set here; outside touch and clipping stay at the
        // PopupWindow defaults, unlike the image path.
        setFocusable(true);
    }

    public void show(View v) {
        // The anchor view only supplies the window; the popup is placed at 0,0 of that window with
        // the custom enter and exit animation.
        setAnimationStyle(R.style.pop_photo_view_anim_style);
        showAtLocation(v, Gravity.NO_GRAVITY, 0, 0);
    }
}
