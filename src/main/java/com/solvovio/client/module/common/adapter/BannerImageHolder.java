/*
 * Supplies banner pages: each holder builds one center-cropped ImageView, then fills it from the
 * page's image URL with Picasso, showing a placeholder drawable until the image arrives.
 */
package com.solvovio.client.module.common.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.solvovio.client.R;
import com.squareup.picasso.Picasso;

public class BannerImageHolder implements Holder<String> {
    private ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, String data) {
        // Relies on createView having already set imageView on this same holder; fit() sizes the
        // request to the view's measured bounds.
        Picasso.with(context).load(data).fit().centerCrop().placeholder(R.drawable.b_banner).into(imageView);
    }
}
