/*
 * Binds market module items into item_college_activity rows, putting each item's tag_text and
 * content into tv_tag and tv_content. The list given to the constructor becomes the adapter's
 * data. convert only forwards to convertItem, which is protected so a subclass can override it.
 */
package com.solvovio.client.module.college_v2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solvovio.client.R;
import com.solvovio.client.bean.CourseDetailBean;

import java.util.List;

public class ActivityCollegeAdapter extends BaseQuickAdapter<CourseDetailBean.MarketModuleItem, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper, CourseDetailBean.MarketModuleItem item) {
        convertItem(helper,item);
    }

    public ActivityCollegeAdapter(List<CourseDetailBean.MarketModuleItem> DATA) {
        super(R.layout.item_college_activity, DATA);
    }

    protected void convertItem(BaseViewHolder helper, CourseDetailBean.MarketModuleItem item) {
       helper.setText(R.id.tv_tag,item.tag_text).setText(R.id.tv_content,item.content);
    }
}
