package com.solvovio.client.base.adpter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Row holder of the app's own adapters: BRVAH's holder plus loading a picture from a URL into one
 * of the row's ImageViews.
 */
public class MyBaseViewHolder extends BaseViewHolder {

    /** Called by the adapter (BaseQuickAdapter creates its holder type from the row view). */
    public MyBaseViewHolder(View view) {
        super(view);
    }

    /**
     * Loads the picture at url into the ImageView viewId with Glide.
     */
    public MyBaseViewHolder loadImage(int viewId, String url) {
        ImageView imageView = getView(viewId);
        Glide.with(imageView.getContext()).load(url).into(imageView);
        return this;
    }
}
