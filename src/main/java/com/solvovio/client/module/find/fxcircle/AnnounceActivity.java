/*
 * Lets the user edit a circle's notice, identified by the coterie_id extra. onCreate fetches the
 * current notice and places it in the input with the cursor at the end. The confirm button rejects
 * text over 100 characters, otherwise sends it to updateCoterie. On success it shows a toast and
 * closes the activity.
 */
package com.solvovio.client.module.find.fxcircle;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity;
import com.solvovio.client.bean.NoticeBean;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.apiv2.FxCircleAPIService;
import com.solvovio.client.network.RetryingObservable;

/**
 * 编辑公告
 */
public class AnnounceActivity extends BaseActivity {
    public static Intent createIntent(Context context, String coterie_id) {
        return new Intent(context, AnnounceActivity.class)
                .putExtra("coterie_id", coterie_id);
    }

    String coterieId;

    @BindView(R.id.et_input)
    EditText et_input;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_announce);

        setTitle("发布公告");
        coterieId = getIntent().getStringExtra("coterie_id");

        // coterieId must be read before this request is built. The reply reaches showNotice.
        new RetryingObservable<>(ApiClient.create(FxCircleAPIService.class).getNoticeByCoterieId(coterieId))
                .subscribe(this::showNotice);
    }

    private void showNotice(NoticeBean bean) throws Exception {
        et_input.setText(bean.notice);
        // A selection at the text length puts the cursor after the last character. For example, a
        // 12-character notice gets the cursor at 12.
        et_input.setSelection(bean.notice.length());
    }

    @OnClick({R.id.bt_confirm})
    public void onClick(View view) {
            if (view.getId() == R.id.bt_confirm) {
                String notice = et_input.getText().toString();
                // Text longer than 100 characters stops here with a toast, while exactly 100
                // passes. String.length counts UTF-16 units.
                if (notice.length() > 100) {
                    showToast("输入内容过长");
                    return;
                }
                new RetryingObservable<>(ApiClient.create(FxCircleAPIService.class).updateCoterie(coterieId, notice))
                        .subscribe(this::onUpdateSuccess);
            }
    }

    /**
     * finish is called only in this success callback, so the activity closes only once the update
     * reports success.
     */
    private void onUpdateSuccess(Object o) throws Exception {
        showToast("更新成功");
        finish();
    }
}
