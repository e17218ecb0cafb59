/*
 * Renders each WelflareModuleBean as an item_weflare_module row: convert writes the bean's title
 * into tv_title and loads its icon URL into iv_icon via MyBaseViewHolder.
 */
package com.solvovio.client.mvp.welfare.view.adpter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solvovio.client.R;
import com.solvovio.client.base.adpter.MyBaseViewHolder;
import com.solvovio.client.bean.WelflareModuleBean;

public class WelfareModleAdpter extends BaseQuickAdapter<WelflareModuleBean, MyBaseViewHolder> {

    public WelfareModleAdpter() {
        super(R.layout.item_weflare_module);
    }

    @Override
    protected void convert(MyBaseViewHolder helper, WelflareModuleBean item) {
        helper.setText(R.id.tv_title,item.getTitle());
        helper.loadImage(R.id.iv_icon,item.getIcon_url());
    }
}
