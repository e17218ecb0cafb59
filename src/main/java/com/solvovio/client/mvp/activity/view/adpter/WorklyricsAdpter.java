/*
 * Shows a list of image address strings in item_activity_img rows, loading each with Picasso and
 * hiding the row's tv label.
 */
package com.solvovio.client.mvp.activity.view.adpter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solvovio.client.R;
import com.squareup.picasso.Picasso;

public class WorklyricsAdpter extends BaseQuickAdapter<String,BaseViewHolder> {

    public WorklyricsAdpter() {
        super(R.layout.item_activity_img);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        bindImage(helper,item);
    }

    protected void bindImage(BaseViewHolder helper, String item) {
        ImageView iv = (ImageView) helper.getView(R.id.iv);
        // Only strings containing "http" are loaded. Any other string clears the ImageView.
        if (item.contains("http")) {
            Picasso.with(mContext).load(item).error(R.drawable.pdf_img).into(iv);
        } else {
            // Cancelling before clearing stops a pending load for a recycled view from filling it
            // later.
            Picasso.with(mContext).cancelRequest(iv);
            iv.setImageDrawable(null);
        }
        // The label is set GONE in every row, so rows show only the image.
        helper.setGone(R.id.tv,false);

    }

}
