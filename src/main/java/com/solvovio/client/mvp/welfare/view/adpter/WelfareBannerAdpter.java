/*
 * Shows each WelflareBannerBean as an item_welfare_banner row by loading the bean's banner URL
 * into the iv_welfare image through MyBaseViewHolder.loadImage.
 */
package com.solvovio.client.mvp.welfare.view.adpter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solvovio.client.R;
import com.solvovio.client.base.adpter.MyBaseViewHolder;
import com.solvovio.client.bean.WelflareBannerBean;

public class WelfareBannerAdpter extends BaseQuickAdapter<WelflareBannerBean,MyBaseViewHolder> {

    public WelfareBannerAdpter() {
        super(R.layout.item_welfare_banner);
    }

    @Override
    protected void convert(MyBaseViewHolder helper, WelflareBannerBean item) {
        helper.loadImage(R.id.iv_welfare,item.getBanner_url());
    }

}
