/*
 * Shows each WorksBean as a card with a background picture and a round author avatar, each falling
 * back to b_banner when its address is empty. Text labels show the author, title, view count,
 * region and age group, number and ticket count. Labels whose data is missing are set GONE.
 */
package com.solvovio.client.mvp.activity.view.adpter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solvovio.client.R;
import com.solvovio.client.bean.WorksBean;
import com.solvovio.client.utils.transform.CircleTransform;
import com.squareup.picasso.Picasso;

public class WorksListAdpter extends BaseQuickAdapter<WorksBean, BaseViewHolder> {

    public WorksListAdpter() {
        super(R.layout.item_art_activity_works);
    }

    @Override
    protected void convert(BaseViewHolder helper, WorksBean item) {
        bindWork(helper, item);
    }

    protected void bindWork(BaseViewHolder helper, WorksBean item) {
        if (TextUtils.isEmpty(item.getPicture_address())) {
            Picasso.with(mContext).load(R.drawable.b_banner).into((ImageView) helper.getView(R.id.iv_works_bg));
        } else {
            Picasso.with(mContext).load(item.getPicture_address()).into((ImageView) helper.getView(R.id.iv_works_bg));
        }
        // The fallback avatar skips CircleTransform, so it shows without the round crop.
        if (TextUtils.isEmpty(item.getAvatar()))
            Picasso.with(mContext).load(R.drawable.b_banner).into((ImageView) helper.getView(R.id.iv_works_author_avatar));
        else
            Picasso.with(mContext).load(item.getAvatar()).transform(new CircleTransform()).into((ImageView) helper.getView(R.id.iv_works_author_avatar));

        helper.setText(R.id.tv_works_author_name, item.getUsername())
                .setText(R.id.tv_works_title, item.getProduct_name())
                .setText(R.id.tv_works_count, item.getView_counts())
                .setText(R.id.tv_works_region_group, item.getRegion() + "  " + item.getAge_group())
                .setText(R.id.tv_works_no1, "NO." + item.getId());
        // An empty ticket count shows "0票"; otherwise the count gets the suffix, so "12" becomes
        // "12票". The region line, such as "North  Teens", shows only when both parts are
        // non-empty, and the "NO." label only when the id is non-empty.
        helper.setText(R.id.tv_works_ticket_count, (TextUtils.isEmpty(item.getTicket_count())) ? "0票" : item.getTicket_count() + "票")
                .setGone(R.id.tv_works_region_group, !TextUtils.isEmpty(item.getRegion()) && !TextUtils.isEmpty(item.getAge_group()))
                .setGone(R.id.tv_works_no1, !TextUtils.isEmpty(item.getId()));
    }

}
