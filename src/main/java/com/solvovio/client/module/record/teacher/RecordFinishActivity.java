/*
 * Confirmation screen after a record is created: it reads the record from the "data" extra and
 * keeps only its id. Its next button opens that record's detail screen and closes this one.
 */
package com.solvovio.client.module.record.teacher;

import butterknife.ButterKnife;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.OnClick;

import com.solvovio.client.R;
import com.solvovio.client.bean.RecordBean;
import com.solvovio.client.module.BaseActivity;
import com.solvovio.client.module.record.RecordDetailActivity;
import com.google.gson.Gson;

public class RecordFinishActivity extends BaseActivity {
    String recordId;
    /**
     * Serializes the record as JSON under "data" for onCreate to parse.
     */
    public static Intent createIntent(Context context, RecordBean data) {
        Intent intent = new Intent(context, RecordFinishActivity.class);
        intent.putExtra("data", new Gson().toJson(data));
        return intent;
    }

    RecordBean record;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record_finish);
        setTitle("发布新的录音棚");
        ButterKnife.bind(this);
        String json = getIntent().getStringExtra("data");
        record = new Gson().fromJson(json,RecordBean.class);
        // The intent must carry a record, since this line dereferences it; only its id is kept for
        // the next button.
        recordId = record.getId();
    }

    @OnClick(R.id.btn_next)
    public void onClick() {
        startActivity(RecordDetailActivity.newIntent(activity,recordId));
        finish();
    }
}
