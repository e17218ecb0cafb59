/*
 * Confirms that a crowdfunding project was submitted or changed and now waits for review. The
 * isModify extra chooses between the two titles and messages. The detail button opens
 * FinanceDetailActivity for crowdId and closes this screen; the back button only closes it.
 */
package com.solvovio.client.module.finance.teacher;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.solvovio.client.R;
import com.solvovio.client.module.BaseActivity;
import com.solvovio.client.module.finance.FinanceDetailActivity;

/**
 * The end of publishing (or editing) a crowdfunding project: it now waits for the audit; from
 * here the teacher looks at the project or goes back.
 */
public class FinanceFinishActivity extends BaseActivity {

    /**
     * isModify chooses between the "修改" and "提交" wording shown by onCreate.
     */
    public static Intent createIntent(Context context, String crowdId, boolean isModify) {
        return new Intent(context, FinanceFinishActivity.class)
                .putExtra("crowdId", crowdId)
                .putExtra("isModify", isModify);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finance_finish);
        // A missing extra reads as false, so the screen then shows the publish wording.
        boolean isModify = getIntent().getBooleanExtra("isModify", false);
        setTitle(isModify ? "修改成功" : "发布成功");
        clearRightButton();
        ((TextView) findViewById(R.id.tv_tips)).setText(isModify
                ? "你的众筹项目已修改，等待平台审核" : "你的众筹项目已提交，等待平台审核");
        String crowdId = getIntent().getStringExtra("crowdId");
        findViewById(R.id.btn_detail).setOnClickListener(v -> {
            // Finishing this screen means back from the detail screen does not return here.
            startActivity(FinanceDetailActivity.newIntent(this, crowdId));
            finish();
        });
        findViewById(R.id.btn_back).setOnClickListener(v -> finish());
    }
}
