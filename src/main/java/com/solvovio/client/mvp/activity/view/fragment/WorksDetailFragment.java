/*
 * Shows a work's credits and its HTML description. newInstance packs five strings into the
 * arguments. initData builds a credits text from the non-empty ones, one line each. It then loads
 * the product detail into a WebView set to a single-column layout with scrolling blocked.
 */
package com.solvovio.client.mvp.activity.view.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;

import com.solvovio.client.R;
import com.solvovio.client.base.BaseFragment;
import com.solvovio.client.utils.DensityUtils;

public class WorksDetailFragment extends BaseFragment {

    @BindView(R.id.tvIntroduction)
    TextView tvIntroduction;
    @BindView(R.id.wvDesc)
    WebView wvDesc;

    /**
     * The keys match what initData reads, not the parameter names: samples_introduction goes under
     * "performer", reserve_price under "worder", home_carrier under "songer", contact under
     * "product_detail" and introduce under "activity_id".
     */
    public static WorksDetailFragment newInstance(String samples_introduction, String reserve_price,
                                                  String home_carrier, String contact, String introduce) {
        Bundle args = new Bundle();
        args.putString("performer", samples_introduction);
        args.putString("worder", reserve_price);
        args.putString("songer", home_carrier);
        args.putString("product_detail", contact);
        args.putString("activity_id", introduce);
        WorksDetailFragment fragment = new WorksDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View initView() {
        return View.inflate(mContext, R.layout.fragment_works_details, null);
    }

    @Override
    public void initData() {
        super.initData();
        String performer = getArguments().getString("performer");
        String worder = getArguments().getString("worder");
        String songer = getArguments().getString("songer");
        String productDetail = getArguments().getString("product_detail");
        String activityId = getArguments().getString("activity_id");

        wvDesc.setVerticalScrollBarEnabled(false);
        wvDesc.setHorizontalScrollBarEnabled(false);
        //适应不同的分辨率手机，单列显示
        wvDesc.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //禁止滑动
        wvDesc.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only ACTION_MOVE is consumed, so drags never reach the WebView while taps and
                // other events still do.
                return (event.getAction() == MotionEvent.ACTION_MOVE);
            }
        });

        // Each non-empty field adds a line that begins with a newline, so the text opens with a
        // line break, and the composer entry also ends with one.
        StringBuffer stringBuffer = new StringBuffer();
        if (!TextUtils.isEmpty(performer)) {
            // equals is called on activityId, so it has to be present whenever performer is
            // non-empty. The value "8" picks the painter label instead of the singer label.
            if (activityId.equals("8")) {
                stringBuffer.append("\n绘画者：");
                stringBuffer.append(performer);
            } else {
                stringBuffer.append("\n演唱者：");
                stringBuffer.append(performer);
            }

        }
        if (!TextUtils.isEmpty(worder)) {
            stringBuffer.append("\n作词：");
            stringBuffer.append(worder);
        }
        if (!TextUtils.isEmpty(songer)) {
            stringBuffer.append("\n作曲：");
            stringBuffer.append(songer);
            stringBuffer.append("\n");
        }

        tvIntroduction.setText(stringBuffer.toString());

        // productDetail is handed to DensityUtils.loadHtml together with the WebView configured
        // above.
        DensityUtils.loadHtml(mContext, wvDesc, productDetail);
    }
}
