/*
 * Reads the class id, push address, chat group id, title and share data from the starting intent
 * and shows them. The copy button puts the address on the clipboard. The end button reports the
 * end of the class to the backend, and once that reply arrives the screen closes with
 * RESULT_ENDED. createIntent and onCreate share the extra keys, so a key renamed in one must be
 * renamed in the other.
 */
package com.solvovio.client.module.living;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity;
import com.solvovio.client.bean.ShareInfoBean;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.RetryingObservable;
import com.solvovio.client.network.api.LivingAPIService;
import com.solvovio.client.utils.ShareUtils;

/**
 * A teacher's live class: the push address and chat group the backend gave for it, to copy into a
 * push tool; this build has no camera push of its own and says so. Ending the live class reports
 * it and returns result code 2 to the class screen.
 */
public class PushLivingActivity extends BaseActivity {
    /** The result code the class screens read as "the live class has ended". */
    public static final int RESULT_ENDED = 2;

    @BindView(R.id.tv_push_url)
    TextView tv_push_url;
    @BindView(R.id.tv_group)
    TextView tv_group;
    @BindView(R.id.tv_status)
    TextView tv_status;
    @BindView(R.id.btn_copy)
    Button btn_copy;
    @BindView(R.id.btn_end)
    Button btn_end;

    String classId;
    int classType;
    String pushUrl;
    String groupId;
    ShareInfoBean shareInfo;

    public static Intent createIntent(Context context, String classId, int classType, String pushUrl, String groupId,
                                      String title, ShareInfoBean shareInfo) {
        // These extra keys are exactly the ones onCreate reads back.
        return new Intent(context, PushLivingActivity.class)
                .putExtra("class_id", classId)
                .putExtra("class_type", classType)
                .putExtra("push_url", pushUrl)
                .putExtra("group_id", groupId)
                .putExtra("title", title)
                .putExtra("share_info", shareInfo);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_push_living);
        classId = getIntent().getStringExtra("class_id");
        // A missing class_type reads as 0.
        classType = getIntent().getIntExtra("class_type", 0);
        pushUrl = getIntent().getStringExtra("push_url");
        groupId = getIntent().getStringExtra("group_id");
        // Null when the intent carries no share data; in that case no share button is added.
        shareInfo = (ShareInfoBean) getIntent().getSerializableExtra("share_info");
        setTitle(getIntent().getStringExtra("title"));
        if (shareInfo != null && shareInfo.canShare()) {
            setRight(R.mipmap.btn_share3, v -> ShareUtils.share(mContext, getWindow().getDecorView(), shareInfo));
        }

        // TextUtils.isEmpty covers both null and "", so copy is enabled only when there is an
        // address to copy.
        if (TextUtils.isEmpty(pushUrl)) {
            tv_push_url.setText("未获取到推流地址");
            btn_copy.setEnabled(false);
        } else {
            tv_push_url.setText(pushUrl);
        }
        // A null group id shows as nothing after the label, rather than the word null.
        tv_group.setText("互动群：" + (groupId == null ? "" : groupId));
        tv_status.setText("本机未接入推流组件，请用推流工具将画面推送到以上地址");
    }

    @OnClick(R.id.btn_copy)
    public void onCopyClick(View view) {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip is labelled push_url, and its text is the address taken from the intent.
        clipboard.setPrimaryClip(ClipData.newPlainText("push_url", pushUrl));
        showToast("推流地址已复制");
    }

    @OnClick(R.id.btn_end)
    public void onEndClick(View view) {
        if (doubleClick()) return;
        // onEnded runs only from the value callback, so the screen stays open until the backend
        // answers.
        new RetryingObservable<>(ApiClient.create(LivingAPIService.class).record("0", "living_end", classId))
                .subscribe(bean -> onEnded());
    }

    private void onEnded() {
        showToast("直播已结束");
        // setResult comes before finish() so the caller receives code 2 in onActivityResult.
        setResult(RESULT_ENDED);
        finish();
    }
}
