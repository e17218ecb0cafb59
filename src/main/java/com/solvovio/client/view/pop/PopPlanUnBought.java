/*
 * Popup with two buttons bound through ButterKnife: cancel closes it, and the other button opens
 * CollegeActivity through an explicit Intent.
 */
package com.solvovio.client.view.pop;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.OnClick;

import com.solvovio.client.R;
import com.solvovio.client.view.PopBase;
import com.solvovio.client.module.college_v2.CollegeActivity;

public class PopPlanUnBought extends PopBase {
    /**
     * The activity is kept only to build the Intent, while mContext from PopBase starts it.
     */
    Activity context;

    public PopPlanUnBought(Activity context) {
        super(context);
        this.context = context;
    }

    @Override
    public View initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.pop_plan_un_bought, null);
        return view;
    }

    @OnClick({R.id.bt_cancel, R.id.bt_to_buy})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_cancel:
                dismiss();
                break;
            case R.id.bt_to_buy:
                // The popup is not dismissed on this path and remains showing unless closed
                // elsewhere.
                mContext.startActivity(new Intent(context, CollegeActivity.class));
                break;
        }
    }
}
