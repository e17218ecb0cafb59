/*
 * Shows the ambassador membership offer and lets the user buy it. onCreate adds a share action to
 * the toolbar, enables JavaScript in the WebView, strikes through two price labels, and then loads
 * an AmbassadorBean. The bean's URL, price text and join count fill the screen. The join button
 * parses a number from the stored price text and submits it with buyAmvbassaDor; on code 0 it
 * opens PayActivity_Ambassador with the returned order number and system id. ambassadorBean is the
 * shared state, and sharing and buying do nothing until a successful load has set it. A
 * RefreshEvent of type 7 closes the screen.
 */
package com.solvovio.client.module.mine.vip;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.c.b.KLog;
import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity;
import com.solvovio.client.bean.AmbassadorBean;
import com.solvovio.client.bean.CommitOrdersBeanNew;
import com.solvovio.client.bean.ShareInfoBean;
import com.solvovio.client.event.RefreshEvent;
import com.solvovio.client.module.pay.PayActivity_Ambassador;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.ResultData;
import com.solvovio.client.network.RetryingObservable;
import com.solvovio.client.network.apiv3.UserAPIService;
import com.solvovio.client.utils.ShareUtils;

import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AmbassadorActivity extends BaseActivity {
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.tvOriginalPrice)
    TextView tvOriginalPrice;
    @BindView(R.id.tvTips2)
    TextView tvTips2;
    @BindView(R.id.tvTips3)
    TextView tvTips3;
    @BindView(R.id.tvTips4)
    TextView tvTips4;
    
    /**
     * Set only in showAmbassador; it stays null while loading or after a failed load, and that
     * keeps the share and join actions inert.
     */
    AmbassadorBean ambassadorBean;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_amvbassador);
        setTitle(getString(R.string.ambassdor));
        setRight(R.mipmap.btn_video_detail_share, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies five share fields into a new ShareInfoBean rather than passing the bean's
                // own object.
                if (ambassadorBean != null) {
                    ShareInfoBean info = new ShareInfoBean();
                    info.desc = ambassadorBean.getShare_info().desc;
                    info.img = ambassadorBean.getShare_info().img;
                    info.can_share = ambassadorBean.getShare_info().can_share;
                    info.title = ambassadorBean.getShare_info().title;
                    info.url = ambassadorBean.getShare_info().url;
                    ShareUtils.share(mContext, info);
                }
            }
        });
        setToolbarWhite();
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        // Each link tapped inside the page loads in the same WebView; returning true tells WebView
        // that the app handled the URL itself.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        // setFlags replaces every paint flag, so anti-aliasing is set again together with
        // strike-through to keep the text smooth.
        tvOriginalPrice.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
        tvTips2.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
        
        loadAmbassador();
        EventBus.getDefault().register(this);
    }
    
    private void loadAmbassador() {
        ApiClient.create(UserAPIService.class).amvbassaDor()
                .compose(RetryingObservable.transformer(mCompositeDisposable))
                .subscribe(new Consumer<ResultData<AmbassadorBean>>() {
                    @Override
                    public void accept(ResultData<AmbassadorBean> ambassadorBeanResultData) throws Exception {
                        showAmbassador(ambassadorBeanResultData);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        onLoadAmbassadorError(throwable);
                    }
                });
    }
    
    private void showAmbassador(ResultData<AmbassadorBean> ambassadorBeanResultData) throws Exception {
        // Stored first, so the share and join handlers can use the loaded data.
        ambassadorBean = ambassadorBeanResultData.getData();
        webView.loadUrl(ambassadorBeanResultData.getData().getUrl());
        KLog.d(ambassadorBeanResultData.getData().getUrl());
        tvPrice.setText(ambassadorBeanResultData.getData().getPrice_text());
        // R.string.tips3 is a format string, and join_num is substituted into it.
        tvTips3.setText(String.format(getString(R.string.tips3), ambassadorBeanResultData.getData().getJoin_num()));
    }
    
    private static void onLoadAmbassadorError(Throwable throwable) throws Exception {
        RetryingObservable.handleError(throwable);
    }
    
    /**
     * Only one button is bound, so the switch has a single case.
     */
    @OnClick({R.id.btnImmediatelyJoin})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.btnImmediatelyJoin:
                if (ambassadorBean == null) {
                    return;
                }
                String price_text = ambassadorBean.getPrice_text();
                
                // strip the currency symbol before parsing the price
                if (price_text.contains("¥")) {
                   // Keeps only the text after the first ¥. For example, "2 years ¥99.00" becomes
                   // "99.00", so the number search below does not pick up the 2.
                   price_text=price_text.substring(price_text.indexOf("¥")+1,price_text.length());
                }
                
                // Only the first number in the remaining text is parsed, e.g. "99.00 per year" gives
                // 99.00; text with no number is ignored.
                Matcher matcher = Pattern.compile("\\d+(\\.\\d+)?").matcher(price_text);
                // With no number, no purchase request is sent and the user gets no feedback.
                if (!matcher.find()) {
                    return;
                }
                // The regex match consists only of digits with an optional decimal part, so
                // Double.valueOf can parse it; "99.00" gives 99.0.
                double price = Double.valueOf(matcher.group());
                ApiClient.create(UserAPIService.class).buyAmvbassaDor(price)
                        .compose(RetryingObservable.transformer(mCompositeDisposable))
                        .subscribe(new Consumer<ResultData<CommitOrdersBeanNew>>() {
                            @Override
                            public void accept(ResultData<CommitOrdersBeanNew> commitOrdersBeanResultData) throws Exception {
                                handleBuyResult(commitOrdersBeanResultData);
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                onBuyError(throwable);
                            }
                        });
                
                break;
        }
    }
    
    /**
     * A non-zero code shows the server message; only code 0 reads the order data and moves on to
     * payment.
     */
    private void handleBuyResult(ResultData<CommitOrdersBeanNew> commitOrdersBeanResultData) throws Exception {
        if (commitOrdersBeanResultData.getCode() == 0)
            startActivity(PayActivity_Ambassador.newIntent(mContext,
                    commitOrdersBeanResultData.getData().getOrder_num(),
                    commitOrdersBeanResultData.getData().getSystem_id())
            );
        else showToast(commitOrdersBeanResultData.getMessage());
    }
    
    private static void onBuyError(Throwable throwable) throws Exception {
        RetryingObservable.handleError(throwable);
    }
    
    /**
     * Closes this screen when a RefreshEvent of type 7 arrives; other types are ignored.
     */
    @Subscribe
    public void onEvent(RefreshEvent event) {
        if (event.type == 7) {
            finish();
        }
    }
    
    @Override
    protected void onDestroy() {
        // Unregisters before the base class teardown, pairing with the register call at the end of
        // onCreate.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        
    }    
}
