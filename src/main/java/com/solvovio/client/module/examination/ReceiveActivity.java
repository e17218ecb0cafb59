/*
 * Shows the certificate for one exam record. It fetches the record by the id passed in the intent,
 * loads the returned picture URL into a WebView with session cookies attached, and sets the
 * paper-certificate button from the record's status. A bus event can later disable that button.
 * Clicks share a bitmap of the WebView, open the purchase screen with the same id, or save the
 * WebView image to the album.
 */
package com.solvovio.client.module.examination;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.solvovio.client.App;
import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity;
import com.solvovio.client.bean.ReceiveBean;
import com.solvovio.client.event.MessageEvent;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.RetryingObservable;
import com.solvovio.client.network.apiv3.ExaminationAPIService;
import com.solvovio.client.utils.EmptyViewUtils;
import com.solvovio.client.utils.ShareUtils;
import com.umeng.socialize.media.UMImage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ReceiveActivity extends BaseActivity {

    @BindView(R.id.wv_receive)
    WebView wvReceive;
    @BindView(R.id.btn_paperReceive)
    Button btn_paperReceive;
    private String url;
    /**
     * Record id read from the intent; it is reused when the purchase screen is opened.
     */
    private int userId;

    /**
     * Puts the id under the key kj_users_id, the same key onCreate reads back; if the extra is
     * missing it reads back as 0.
     */
    public static Intent newIntent(Context context, int kj_id) {
        Intent intent = new Intent(context, ReceiveActivity.class);
        intent.putExtra("kj_users_id", kj_id);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receivel);
        setTitle("领取证书");
        userId = getIntent().getIntExtra("kj_users_id", 0);
        // The network request starts here; the WebView is configured only when the response
        // reaches handleCertificate.
        loadCertificate(userId);
        ViewGroup.LayoutParams linearParams = wvReceive.getLayoutParams();
        // Sets the height to the same value as the current layout width, so width and height hold
        // equal values in the layout params.
        linearParams.height = linearParams.width * 1;
        wvReceive.setLayoutParams(linearParams);
        // Registering lets refresh receive MessageEvent posts; onDestroy unregisters before the
        // activity is torn down.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Turns on JavaScript and DOM storage and bypasses the cache, installs both clients, then sets
     * cookies for the URL before loading it, so the first request already carries them.
     */
    private void loadWebPage(String adUrl) {
        url = adUrl;
        WebSettings settings = wvReceive.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        wvReceive.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        wvReceive.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At full progress, the page is handed to setNoRight and a script calls
                // window.androidInterface.showSource with the page markup; any exception from
                // these steps is ignored, so the progress callback still completes.
                if (newProgress == 100) {
                    try {
                        setNoRight();
                        view.loadUrl("javascript:window.androidInterface.showSource("
                                + "'<head>'+document.getElementsByTagName('html')[0].innerHTML+'</head>');");
                    } catch (Exception e) {
                    }
                }
                super.onProgressChanged(view, newProgress);
            }
        });

        wvReceive.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Closes the dialog that loadCertificate opened, once the page finishes.
                hideLoadingDialog();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Cookies are set again for the first URL, not the clicked one, and then the
                // clicked URL loads in this WebView; returning true stops the default handling of
                // the same navigation.
                setCookies(adUrl);
                view.loadUrl(request.getUrl().toString());
                return true;
            }
        });
        setCookies(adUrl);
        wvReceive.loadUrl(adUrl);
    }

    /**
     * Shows the loading dialog and requests the record. On success the dialog closes and the
     * record is applied; on error, onLoadError closes the dialog and passes the error on.
     */
    private void loadCertificate(int kj_id) {
        showLoadingDialog();
        ApiClient.create(ExaminationAPIService.class).getCertficate(kj_id)
                .compose(RetryingObservable.transformer(mCompositeDisposable))
                .subscribe(t -> {
                    hideLoadingDialog();
                    handleCertificate(t);
                }, throwable -> onLoadError(throwable));
    }

    private void onLoadError(Throwable t) throws Exception {
        hideLoadingDialog();
        RetryingObservable.handleError(t);
    }

    /**
     * Loads the record's picture URL, then sets the paper button. Status 1 disables it with
     * bg_btn_enabled as the background, and any other status enables it with bg_btn_paper; for
     * example, status 0 leaves the button clickable.
     */
    private void handleCertificate(ReceiveBean adBean) throws Exception {
        loadWebPage(adBean.getData().getPic_url());
        if (adBean.getData().getStatus() == 1) {
            btn_paperReceive.setBackgroundResource(R.drawable.bg_btn_enabled);
            btn_paperReceive.setEnabled(false);
        } else {
            btn_paperReceive.setEnabled(true);
            btn_paperReceive.setBackgroundResource(R.drawable.bg_btn_paper);
        }
    }

    @Subscribe
    public void refresh(MessageEvent event) {
        // Only status 1 changes the button, disabling it as handleCertificate does; any other
        // status leaves its current state.
        if (event.getStatus() == 1) {
            btn_paperReceive.setBackgroundResource(R.drawable.bg_btn_enabled);
            btn_paperReceive.setEnabled(false);
        }
    }

    /**
     * Sets two cookies on the given URL, an app agent marker and the login token from App.token,
     * then syncs the cookie store; any exception is printed and swallowed, so callers carry on.
     */
    private void setCookies(String cookieUrl) {
        //同步cookie
        try {
            CookieSyncManager.createInstance(mContext);
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            String cookie;
            cookie = String.format("app_user_agent=%s", "FxyyAndroid/1.0");
            cookieManager.setCookie(cookieUrl, cookie);
            cookie = String.format("login_user_authorization=%s", App.token);
            cookieManager.setCookie(cookieUrl, cookie);
            CookieSyncManager.getInstance().sync();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.rl_tip, R.id.btn_paperReceive, R.id.btn_electronicReceive})
    public void onViewClicked(View view) {
        UMImage image;
        switch (view.getId()) {
            case R.id.rl_tip:
                // Shares a bitmap captured from the WebView as the image, with the share logo as
                // the thumbnail and an empty title and description.
                image = new UMImage(mContext, EmptyViewUtils.captureBitmap(wvReceive));
                image.setTitle("");
                image.setThumb(new UMImage(mContext, R.mipmap.ic_logo_share));
                image.setDescription("");
                ShareUtils.share(this, getWindow().getDecorView(), image, null);
                break;
            case R.id.btn_paperReceive:
                // Passes the same record id on to the purchase screen.
                startActivity(CertificateBuyActivity.newIntent(mContext, userId));
                break;
            case R.id.btn_electronicReceive:
                EmptyViewUtils.saveToAlbum(mContext, wvReceive);
                // The toast is shown right after saveToAlbum returns.
                Toast.makeText(mContext, "保存到本地相册", Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
