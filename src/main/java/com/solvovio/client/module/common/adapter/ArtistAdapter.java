/*
 * Renders artist list rows: each item is cast to ArtistBean2.Artist, and its avatar is loaded
 * cropped to a circle. Its text fields are filled in, and one small bordered label per category
 * name is built in code and appended to a row.
 */
package com.solvovio.client.module.common.adapter;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solvovio.client.R;
import com.solvovio.client.bean.ArtistBean2;
import com.solvovio.client.utils.DensityUtils;
import com.solvovio.client.utils.ImageLoader;
import com.solvovio.client.utils.transform.CircleTransform;

import java.util.List;

public class ArtistAdapter extends BaseQuickAdapter {

    public ArtistAdapter(List data) {
        super(R.layout.item_artist_new, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // The adapter is raw, so an item that is not an ArtistBean2.Artist fails here with
        // ClassCastException.
        bindArtist(helper, (ArtistBean2.Artist) item);
    }

    protected void bindArtist(BaseViewHolder helper, ArtistBean2.Artist item) {

        ImageView iv_avatar = helper.getView(R.id.iv_avatar);
        ImageLoader.load(mContext, item.artist_img).transform(new CircleTransform()).into(iv_avatar);

        // setGone shows a view when the flag is true and hides it otherwise, so the slogan appears
        // only when non-empty.
        helper.setText(R.id.tv_artist_name, item.artist_name)
                .setText(R.id.tv_org_name, item.org_name)
                .setText(R.id.tv_slogan, item.artist_slogan)
                .setText(R.id.tv_desc, item.sub_desc)
                .setGone(R.id.tv_slogan, !TextUtils.isEmpty(item.artist_slogan))
                .setGone(R.id.tv_hot_text, item.showHot)
                .setGone(R.id.v_line, item.showLine);

        LinearLayout ll_tags = helper.getView(R.id.ll_category_names);
        // Rows are recycled, so the previous item's labels are removed first; otherwise tags would
        // pile up.
        ll_tags.removeAllViews();

        // category_names must not be null; an empty array leaves the tag row blank.
        for (int i = 0; i < item.category_names.length; i++) {

            TextView textView = new TextView(mContext);
            textView.setText(item.category_names[i]);
            textView.setBackgroundResource(R.drawable.bg_grey_border_corner3);
            // Padding is 6dp horizontally and 3dp vertically, converted to pixels for the screen
            // density; each label also gets a 10dp right margin, keeps to one line and ends in an
            // ellipsis when too long.
            textView.setPadding(DensityUtils.dp2px(mContext, 6), DensityUtils.dp2px(mContext, 3), DensityUtils.dp2px(mContext, 6), DensityUtils.dp2px(mContext, 3));
            textView.setTextColor(ContextCompat.getColor(mContext, R.color.b6));
            textView.setTextSize(10);
            textView.setLines(1);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.rightMargin = DensityUtils.dp2px(mContext, 10);
            ll_tags.addView(textView, params);
        }

    }

}
