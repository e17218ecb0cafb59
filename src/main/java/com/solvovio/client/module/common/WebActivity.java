/*
 * Shows a web page in a WebView and lets the page drive the app. onCreate reads the start url,
 * title and return flag from the intent, installs a chrome client and a page client, sets cookies
 * and loads the page. The chrome client reads query parameters from each fully loaded page to
 * choose the title bar's right button and to fetch page configuration. It also hands file picking
 * to a system chooser, whose result comes back through onActivityResult. The page client turns
 * command links into app actions and loads every other link in the same WebView after refreshing
 * cookies, while EventBus events can reload the page or call functions in its script.
 */
package com.solvovio.client.module.common;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.log.print.LogPrinter;
import com.solvovio.client.App;
import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity;
import com.solvovio.client.bean.HtmlConfigBean;
import com.solvovio.client.bean.RedirectBean;
import com.solvovio.client.bean.ShareInfoBean;
import com.solvovio.client.event.PayEvent;
import com.solvovio.client.event.RefreshEvent;
import com.solvovio.client.module.MainActivity;
import com.solvovio.client.module.practice.AddFriendsActivity;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.RetryingObservable;
import com.solvovio.client.network.api.CommonApi;
import com.solvovio.client.network.apiv2.CommonAPIService;
import com.solvovio.client.utils.DensityUtils;
import com.solvovio.client.utils.ShareUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class WebActivity extends BaseActivity {

    @BindView(R.id.webView)
    WebView webView;

    /**
     * url keeps the start address from the intent, and cookies are matched against it; htmlId and
     * htmlType are overwritten each time a page finishes loading and are reused when a share link
     * is clicked.
     */
    String url, htmlId, htmlType;
    //是否直接返回首页
    boolean returnToMain;

    /**
     * Builds the launch intent without the toMain extra, so finish does not open the main screen
     * afterwards.
     */
    public static Intent createIntent(Context context, String url, String title) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        return intent;
    }

    public static Intent createIntent(Context context, String url, String title, boolean toMain) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("toMain", toMain);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);

        // An empty or missing url closes the activity before any WebView setup or EventBus
        // registration.
        url = getIntent().getExtras().getString("url");
        String title = getIntent().getExtras().getString("title");
        returnToMain = getIntent().getBooleanExtra("toMain", false);
        if (TextUtils.isEmpty(url)) {
            finish();
            return;
        }

        setTitle(title);
        setNoRight();

        showLoadingDialog();

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);

        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

        webView.setWebChromeClient(new WebChromeClient() {

            // The three openFileChooser overloads are not overrides; older WebView versions look
            // them up by name. Each keeps the single-file callback and opens the same chooser.
            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
                filePathCallback = uploadMsg;
                WebActivity.this.openFileChooser();
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
                filePathCallback = uploadMsg;
                WebActivity.this.openFileChooser();
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                filePathCallback = uploadMsg;
                WebActivity.this.openFileChooser();
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallbacks, FileChooserParams fileChooserParams) {
                // Returning true takes ownership of the callback, so onReceiveValue must later be
                // called exactly once, which handleFileResult does even when the pick is
                // cancelled.
                WebActivity.this.filePathCallbacks = filePathCallbacks;
                WebActivity.this.openFileChooser();
                return true;
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                try {
                    // Only the final progress value triggers the work. Every '#' is removed so
                    // parameters after a fragment become part of the query: a page ending in
                    // #/p?app_html_type=x parses to a query holding app_html_type=x. A null page
                    // url throws here and is swallowed by the catch.
                    if (newProgress == 100) {
                        Uri uri = Uri.parse(view.getUrl().replaceAll("#", ""));
                        htmlId = uri.getQueryParameter("app_html_id");
                        htmlType = uri.getQueryParameter("app_html_type");

                        if (!TextUtils.isEmpty(htmlType)) {
                            // The friend-add page gets an add button without fetching config; any
                            // other typed page asks the server for its title and share data.
                            switch (htmlType) {
                                case "trainer-friend-add": {
                                    setRight(R.mipmap.btn_add4, view1 -> onAddClick(view1));
                                    break;
                                }
                                default:
                                    loadHtmlConfig(htmlId, htmlType);
                                    break;
                            }
                        } else {
                            // A page with no type drops the right button and passes its html to
                            // window.androidInterface.showSource through injected script.
                            setNoRight();
                            view.loadUrl("javascript:window.androidInterface.showSource('<head>'+document.getElementsByTagName('html')[0].innerHTML+'</head>');");
                        }
                    }
                } catch (Exception e) {
                    // failures while reading the page url are ignored
                }
                super.onProgressChanged(view, newProgress);
            }

            private void onAddClick(View view) {
                // Returns early when doubleClick reports a repeated tap.
                if (doubleClick()) {
                    return;
                }

                startActivity(new Intent(mContext, AddFriendsActivity.class));
            }
        });

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                hideLoadingDialog();
            }

            // Every link is handled here and true is always returned; links that match no command
            // are loaded into this same WebView by the last lines, after cookies are set for the
            // new address.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogPrinter.debug("wlx", "=====shouldOverrideUrlLoading  url=" + url);
                syncCookies(url);
                // Command links are matched by substring and never loaded. Login checks the
                // session; the pay return finishes the activity and posts refresh and pay events;
                // redirect asks the server where to go; upload opens the media upload screen with
                // the link's fileType and forType. A command link matching none of these is
                // dropped.
                if (url.contains("app/fxyy/commond")) {
                    if (url.contains("app/fxyy/commond?commond=login")) {

                        checkLogin();

                    } else if (url.contains("app/fxyy/commond?commond=ywtPayReturn")) {

                        finish();
                        EventBus.getDefault().post(new RefreshEvent(7, true));
                        EventBus.getDefault().post(new PayEvent(true));

                    } else if (url.contains("app/fxyy/commond?commond=redirect")) {

                        new RetryingObservable<>(ApiClient.create(CommonAPIService.class)
                                .redirect(url))
                                .subscribe(data -> handleRedirect(data));
                    } else if (url.contains("app/fxyy/commond?commond=upload")) {
                        Uri uri = Uri.parse(url.replaceAll("#", ""));
                        String fileType = uri.getQueryParameter("fileType");
                        String forType = uri.getQueryParameter("forType");

                        startActivity(UploadMediaActivity.createIntent(WebActivity.this, fileType, forType));
                    }
                    return true;

                } else if (url.startsWith("tel:")) {
                    // Only the part after the first colon is kept, so tel:12345 dials 12345.
                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + url.split(":")[1])));
                    return true;

                } else if (url.startsWith("share:")) {
                    // Share links use the htmlId and htmlType from the last fully loaded page and
                    // share at once through the inner handleHtmlConfig, not the outer one that
                    // sets the button.
                    new RetryingObservable<>(ApiClient.create(CommonApi.class)
                            .getHtmlConfig(htmlId, htmlType, 1))
                            .subscribe(data -> handleHtmlConfig(data));
                    return true;
                } else if (url.startsWith("https://pan.baidu.com/")) {
                    // These links go to DensityUtils.openBrowser instead of this WebView.
                    DensityUtils.openBrowser(mContext, url);
                    return true;
                }

                view.loadUrl(url);
                return true;
            }

            private void handleRedirect(RedirectBean data) throws Exception {
                DensityUtils.redirect(mContext, data);
            }

            private void handleHtmlConfig(HtmlConfigBean data) throws Exception {
                ShareInfoBean shareInfo = data.html_config.share_info;
                ShareUtils.share(mContext, shareInfo);
            }
        });

        // Cookies are written before the first load so the initial request carries them.
        syncCookies(url);
        webView.loadUrl(url);

        EventBus.getDefault().register(this);
    }

    /**
     * filePathCallback is filled by the openFileChooser overloads and filePathCallbacks by
     * onShowFileChooser; each is cleared once its value is delivered.
     */
    private static final int REQUEST_CODE_FILE = 10000;
    private ValueCallback<Uri> filePathCallback;
    private ValueCallback<Uri[]> filePathCallbacks;

    private void openFileChooser() {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("*/*");
        i.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"audio/*", "video/*", "image/*"});
        startActivityForResult(Intent.createChooser(i, "Image Chooser"), REQUEST_CODE_FILE);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back walks the WebView history first; the activity handles back only when no history is
        // left.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void finish() {
        super.finish();
        // The main screen is started after finishing when the intent asked for toMain, which also
        // covers finishes caused by the pay return command.
        if (returnToMain) {
            startActivity(new Intent(this, MainActivity.class));
        }
    }

    private void loadHtmlConfig(String htmlId, String htmlType) {
        new RetryingObservable<>(ApiClient.create(CommonApi.class).getHtmlConfig(htmlId, htmlType))
                .subscribe(data -> handleHtmlConfig(data));
    }

    /**
     * Shows a share button only when the config allows sharing, and replaces the title from the
     * intent with the config's title.
     */
    private void handleHtmlConfig(HtmlConfigBean data) throws Exception {
        ShareInfoBean shareInfo = data.html_config.share_info;
        if (shareInfo.canShare()) {
            setRight(R.mipmap.btn_share, view -> showShareDialog(shareInfo, view));
        } else {
            setNoRight();
        }

        setTitle(data.html_config.title);
    }

    private void showShareDialog(ShareInfoBean data, View view) {
        ShareUtils.share(this.mContext, this.getWindow().getDecorView(), data);
    }

    /**
     * 同步一下cookie
     */
    private void syncCookies(String url) {
        try {
            // createInstance runs before getInstance().sync() so the sync manager exists even on
            // first use.
            CookieSyncManager.createInstance(mContext);
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            cookieManager.setCookie(url, "" + String.format("app_user_agent=%s", "FxyyAndroid/1.0"));
            // The login token is attached only when the target's host equals the start page's
            // host, ignoring case: starting on host a and opening host A sets both cookies, while
            // opening host b sets only app_user_agent.
            if (hasSameHostAsPage(url)) {
                cookieManager.setCookie(url, "" + String.format("login_user_authorization=%s", App.token));
            }
            CookieSyncManager.getInstance().sync();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean hasSameHostAsPage(String target) {
        if (target == null || this.url == null) {
            return false;
        }
        // Compares against the start url, not the page currently shown; an address without a host,
        // such as tel:5, yields false.
        String host = Uri.parse(this.url).getHost();
        return host != null && host.equalsIgnoreCase(Uri.parse(target).getHost());
    }

    @Subscribe
    public void onEvent(RefreshEvent event) {
        // Type 9 reloads the start page with fresh cookies. Types 33 and 34 pass event.data,
        // wrapped in single quotes, to the page functions appUploadSuccess and appPayNotify. Other
        // types are ignored.
        switch (event.type) {
            case 9: {
                syncCookies(url);
                webView.loadUrl(url);
                break;
            }

            case 33: {
                webView.loadUrl("javascript:window.appUploadSuccess('" + event.data + "')");
                break;

            }

            case 34: {
                webView.loadUrl("javascript:window.appPayNotify('" + event.data + "')");
                break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        if (requestCode == REQUEST_CODE_FILE) {
            if (filePathCallback == null && filePathCallbacks == null) {
                return;
            }
            Uri result = (intent == null || resultCode != RESULT_OK) ? null : intent.getData();

            // The array callback wins when both are set; the single callback gets the plain data
            // Uri, or null on cancel or missing data.
            if (filePathCallbacks != null) {
                handleFileResult(requestCode, resultCode, intent);
            } else if (filePathCallback != null) {
                filePathCallback.onReceiveValue(result);
                filePathCallback = null;
            }
        }
    }

    private void handleFileResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == REQUEST_CODE_FILE && filePathCallbacks != null) {
            Uri[] results = null;
            if (resultCode == RESULT_OK && intent != null) {
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();
                // Multiple picks fill results from clipData, but a non-null data string then
                // replaces them with one Uri; a cancel or an empty result delivers null.
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                if (dataString != null) {
                    results = new Uri[]{Uri.parse(dataString)};
                }
            }
            filePathCallbacks.onReceiveValue(results);
            // Clearing the callback keeps a later result from reaching a chooser that already got
            // its answer.
            filePathCallbacks = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters what onCreate registered so events stop reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

}
