/*
 * Shows a plain text page whose title and body come from intent extras built by createIntent. The
 * left button closes the page the same way the back button does.
 */
package com.solvovio.client.module.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity;

public class ContentActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content);

        // Either extra may be null; a null or empty title keeps the default title, and content is
        // passed to setText as it is.
        title = getIntent().getStringExtra("title");
        content = getIntent().getStringExtra("content");

        initViews();
        initOptional();
    }

    @BindView(R.id.tv_content)
    TextView tv_content;

    String title, content;

    public static Intent createIntent(Context context, String title,String content) {
        return new Intent(context, ContentActivity.class)
                .putExtra("title", title)
                .putExtra("content", content);
    }

    /**
     * Must run after the extras are read, because it uses title and content.
     */
    private void initViews() {
        setLeft(R.mipmap.btn_close3, v -> onCloseClick(v));

        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }

        tv_content.setText(content);

    }

    private void onCloseClick(View v) {
        onBackPressed();
    }

    private void initOptional() {

    }

}
