/*
 * Binds market module items into item_activity_pop rows, putting tag_text into tv_tag and content
 * into tv_content. The constructor's list is the adapter's data. convert forwards to the protected
 * convertItem, so a subclass can change the binding.
 */
package com.solvovio.client.module.college_v2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solvovio.client.R;
import com.solvovio.client.bean.CourseDetailBean;

import java.util.List;

public class ActivityPopAdapter extends BaseQuickAdapter<CourseDetailBean.MarketModuleItem, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper, CourseDetailBean.MarketModuleItem item) {
        convertItem(helper,item);
    }

    public ActivityPopAdapter(List<CourseDetailBean.MarketModuleItem> DATA) {
        super(R.layout.item_activity_pop, DATA);
    }

    protected void convertItem(BaseViewHolder helper, CourseDetailBean.MarketModuleItem item) {
       helper.setText(R.id.tv_tag,item.tag_text).setText(R.id.tv_content,item.content);
    }
}
