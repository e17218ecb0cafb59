/*
 * Shows each ActivityBean as one row of item_collect_activity, with the activity name as the
 * title, the count filled into the activity_count string resource, and the cover image loaded
 * through the holder's loadImage. convert hands each item straight to bindActivity.
 */
package com.solvovio.client.mvp.activity.view.adpter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solvovio.client.R;
import com.solvovio.client.base.adpter.MyBaseViewHolder;
import com.solvovio.client.bean.ActivityBean;

public class CollectActivityListAdpter extends BaseQuickAdapter<ActivityBean, MyBaseViewHolder> {

    public CollectActivityListAdpter() {
        super(R.layout.item_collect_activity);
    }

    @Override
    protected void convert(MyBaseViewHolder helper, ActivityBean item) {
        bindActivity(helper,item);
    }

    protected void bindActivity(MyBaseViewHolder helper, ActivityBean item) {


        helper.setText(R.id.tv_collect_title, item.getActivity_name())
                .setText(R.id.tv_collect_count, String.format(mContext.getResources().getString(R.string.activity_count), item.getCount()));
        helper.loadImage(R.id.iv_collect_cover,item.getActivity_cover());
    }

}
