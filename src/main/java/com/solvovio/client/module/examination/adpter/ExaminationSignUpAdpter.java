/*
 * Shows each sign-up course as a titled section that holds its own vertical list of projects. Each
 * time a row is bound, it builds a new ExaminationSignUpListAdpter over the course's list and
 * attaches it, with a fresh LinearLayoutManager, to the row's nested RecyclerView.
 */
package com.solvovio.client.module.examination.adpter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solvovio.client.R;
import com.solvovio.client.bean.ExaminationCourseBean;

import java.util.List;

public class ExaminationSignUpAdpter extends BaseQuickAdapter<ExaminationCourseBean, BaseViewHolder> {

    public ExaminationSignUpAdpter(List data) {
        super(R.layout.item_signup_title, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExaminationCourseBean item) {

        // Adds the fixed note that one piece must be chosen in parentheses after the title, so a
        // title Scales becomes Scales(须选1首).
        helper.setText(R.id.tv_signup_title, String.format("%s(须选1首)", item.getTitle()));

        ExaminationSignUpListAdpter adpter = new ExaminationSignUpListAdpter(item.getList());
        RecyclerView recyclerView = helper.getView(R.id.rc_signup);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adpter);
    }
}
