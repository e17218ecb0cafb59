/*
 * Result screen shown after a payment, with an icon, a title and up to two buttons, all taken from
 * Intent extras. In the default mode, the right button (btnBack) just closes the screen and the
 * left one (btnGo) opens OrderHomeActivity. When launched through createIntentWithCustom with
 * true, both buttons instead set result code 1 or 2 for the caller and close.
 */
package com.solvovio.client.module.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity;
import com.solvovio.client.module.mine.order.OrderHomeActivity;
import com.solvovio.client.utils.DensityUtils;

public class PayFinishActivity extends BaseActivity {
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.btn_go)
    Button btnGo;
    @BindView(R.id.btn_back)
    Button btnBack;
    /**
     * Stays false unless the Intent carries a true "custom" extra, which only
     * createIntentWithCustom writes.
     */
    boolean isCustom;

    public static Intent createIntent(Context context, int iconRes,String title,String leftText,String rightText) {
            Intent intent = new Intent(context, PayFinishActivity.class);
            // The icon resource is stored under "ic_mine_score", the same key onCreate reads.
            intent.putExtra("ic_mine_score",iconRes);
            intent.putExtra("title",title);
            intent.putExtra("left",leftText);
            intent.putExtra("right",rightText);
            return intent;
    }
    public static Intent createIntentWithCustom(Context context, int iconRes,String title,String leftText,String rightText,boolean iisCustom) {
        Intent intent = new Intent(context, PayFinishActivity.class);
        intent.putExtra("ic_mine_score",iconRes);
        intent.putExtra("title",title);
        intent.putExtra("left",leftText);
        intent.putExtra("right",rightText);
        intent.putExtra("custom",iisCustom);
        return intent;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_finish);
        // With no extras at all, the layout's icon, text and buttons stay as they are, and
        // isCustom stays false.
        if (getIntent().getExtras() != null) {
            // The default drawable is used when the icon extra is missing.
            ivIcon.setImageResource(getIntent().getIntExtra("ic_mine_score",R.drawable.zhifuchenggongicon));
            tvTitle.setText(getIntent().getStringExtra("title"));
            // With no left text, btnGo is hidden. btnBack gets weight 0 and a fixed 130dp width so
            // it does not stretch across the row the hidden button left. The cast expects
            // btnBack's parent to be a LinearLayout.
            if(TextUtils.isEmpty(getIntent().getStringExtra("left"))){
                btnGo.setVisibility(View.GONE);
                LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) btnBack.getLayoutParams();
                linearParams.weight = 0;
                linearParams.width = DensityUtils.dp2px(this,130);
                btnBack.setLayoutParams(linearParams);
            }else{
                btnGo.setText(getIntent().getStringExtra("left"));
            }
            btnBack.setText(getIntent().getStringExtra("right"));
            isCustom = getIntent().getBooleanExtra("custom", false);
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @OnClick({R.id.btn_back, R.id.btn_go})
    public void onClick(View v) {
        if (doubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.btn_back:
            // The if covers only setResult(2). finish runs in both modes.
            if(isCustom)
                setResult(2);
                finish();
                break;
            case R.id.btn_go:
                // In custom mode the caller receives code 1 for this button and 2 for btnBack,
                // which tells it which button was pressed. Otherwise the order list opens. Either
                // way the screen finishes.
                if(isCustom)
                    setResult(1);
                else
                    startActivity(new Intent(mContext, OrderHomeActivity.class));
                finish();
                break;
        }
    }
}
