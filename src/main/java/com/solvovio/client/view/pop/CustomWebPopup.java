package com.solvovio.client.view.pop;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.solvovio.client.R;
import com.solvovio.client.bean.ExchangeStatusBean;

/**
 * The popup for an exchange code found on the clipboard: the code, and the page that tells what it
 * gives in a web view; the close button dismisses it.
 */
public class CustomWebPopup extends CenterPopupView {
    private final ExchangeStatusBean bean;
    TextView tv_title;
    WebView web_view;

    public CustomWebPopup(Context context, ExchangeStatusBean bean) {
        super(context);
        this.bean = bean;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_custom_web;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        tv_title = findViewById(R.id.tv_title);
        web_view = findViewById(R.id.web_view);
        findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());
        tv_title.setText(TextUtils.isEmpty(bean.getExchange_code()) ? "兑换码" : "兑换码：" + bean.getExchange_code());
        web_view.getSettings().setJavaScriptEnabled(true);
        web_view.setWebViewClient(new WebViewClient());
        if (!TextUtils.isEmpty(bean.getUrl())) {
            web_view.loadUrl(bean.getUrl());
        }
    }
}
