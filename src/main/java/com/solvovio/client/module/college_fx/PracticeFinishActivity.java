/*
 * Shows the finish screen of a practice task. onCreate keeps the schedule task id from the intent.
 * The go button opens PracticeAnswerActivity for that id with a fixed title and closes this
 * screen, while the back button goes back normally. initViews and loadData have empty bodies.
 */
package com.solvovio.client.module.college_fx;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity;

public class PracticeFinishActivity extends BaseActivity {

    public static Intent newIntent(Context context,String scheduleTaskId){
        return new Intent(context,PracticeFinishActivity.class)
                .putExtra("schedule_task_id",scheduleTaskId);
    }

    String scheduleTaskId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fxc_practice_finish);
        scheduleTaskId = getIntent().getStringExtra("schedule_task_id");

        initViews();
        loadData();
    }

    private void initViews(){

    }

    private void loadData(){

    }


    @OnClick({R.id.btn_back,R.id.btn_go})
    public void onClick(View v){
        // When doubleClick() reports true, neither button does anything.
        if(doubleClick()){
            return;
        }

        switch (v.getId()){
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.btn_go:
                startActivity(PracticeAnswerActivity.newIntent(mContext,"考试结果",scheduleTaskId));
                // This screen finishes right after starting the answer screen, so going back from
                // there skips it.
                finish();
                break;
        }
    }
}
