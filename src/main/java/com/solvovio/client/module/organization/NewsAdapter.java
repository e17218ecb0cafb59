/*
 * Fills each news row from an OrganizationBean.News. The title and time text are always set, while
 * the picture view is shown and loaded with slightly rounded corners only when the item has an
 * image address.
 */
package com.solvovio.client.module.organization;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solvovio.client.R;
import com.solvovio.client.bean.OrganizationBean;
import com.solvovio.client.utils.DensityUtils;
import com.solvovio.client.utils.ImageLoader;
import com.solvovio.client.utils.transform.RoundedCornersTransform;

import java.util.List;

/**
 * An organisation's news rows: title, time and, when there is one, a small picture.
 */
public class NewsAdapter extends BaseQuickAdapter<OrganizationBean.News, BaseViewHolder> {

    public NewsAdapter(List<OrganizationBean.News> data) {
        super(R.layout.item_orghomepage_news, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrganizationBean.News item) {
        // BaseViewHolder.setGone shows the view when its second argument is true, so the image
        // view is visible only when img is non-empty and is GONE otherwise, which also hides a
        // picture left over from a reused row.
        helper.setText(R.id.tv_title, item.title).setText(R.id.tv_time, item.created_at_text)
                .setGone(R.id.image, !TextUtils.isEmpty(item.img));
        // Skipping the load for an empty address avoids a request for a view that is already
        // hidden.
        if (!TextUtils.isEmpty(item.img)) {
            // The corner radius is 1.5 dp, converted to pixels for the current screen density.
            ImageLoader.load(mContext, item.img)
                    .transform(new RoundedCornersTransform(DensityUtils.dp2px(mContext, 1.5f)))
                    .into((ImageView) helper.getView(R.id.image));
        }
    }
}
