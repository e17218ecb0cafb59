/*
 * Lists one course's projects as selectable rows with a checkbox image. Both the row layout and
 * the checkbox mirror the bean's check flag through their selected state, so the selection lives
 * in the beans and is restored on every rebind.
 */
package com.solvovio.client.module.examination.adpter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solvovio.client.R;
import com.solvovio.client.bean.ExaminationProjectBean;

import java.util.List;

public class ExaminationSignUpListAdpter extends BaseQuickAdapter<ExaminationProjectBean, BaseViewHolder> {

    public ExaminationSignUpListAdpter(List data) {
        super(R.layout.item_signup_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final ExaminationProjectBean item) {

        helper.setText(R.id.tv_title, item.getTitle());

        RelativeLayout relativeLayout = helper.getView(R.id.rl_signup);
        ImageView imageView = helper.getView(R.id.iv_checkbox);

        // The selected state is set on every bind, both true and false, so a recycled row never
        // keeps the previous item's highlight.
        relativeLayout.setSelected(item.isCheck());
        imageView.setSelected(item.isCheck());

        // Single choice: uncheck every item, then check the tapped one
        helper.setOnClickListener(R.id.rl_signup, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                for (ExaminationProjectBean bean : mData) {
                    bean.setCheck(false);
                }
                item.setCheck(true);
                // Rebinding all rows is what removes the highlight from the row that was checked
                // before. Tapping a row that is already checked leaves it checked.
                notifyDataSetChanged();
            }
        });
    }
}
