/*
 * Shows a web page in a WebView and connects it to the app. It passes the login token to pages on
 * the same host as the starting URL, reads page identifiers from the URL to set the title and a
 * right-hand button, and turns special links into native actions. onCreate reads the intent,
 * configures the WebView and installs a chrome client that reacts to fully loaded pages and a view
 * client that handles every navigation. EventBus events can reload the page or close the screen.
 */
package com.solvovio.client.module.common;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.solvovio.client.App;
import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity;
import com.solvovio.client.bean.HtmlConfigBean;
import com.solvovio.client.bean.RedirectBean;
import com.solvovio.client.bean.ShareInfoBean;
import com.solvovio.client.event.ActivityRefreshEvent;
import com.solvovio.client.event.RefreshEvent;
import com.solvovio.client.module.practice.AddFriendsActivity;
import com.solvovio.client.mvp.activity.view.activity.ArtActivityUpActivity;
import com.solvovio.client.mvp.activity.view.activity.PaintingUpActivity;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.RetryingObservable;
import com.solvovio.client.network.api.CommonApi;
import com.solvovio.client.network.apiv2.CommonAPIService;
import com.solvovio.client.utils.DensityUtils;
import com.solvovio.client.utils.ShareUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;

public class Web2Activity extends BaseActivity {
    @BindView(R.id.webView)
    WebView webView;
    /**
     * Query values of the page that last reached full progress, used later by the share: link;
     * they stay null until a page finishes loading.
     */
    String appHtmlId;
    String appHtmlType;
    @BindView(R.id.btnAgree)
    Button btnAgree;
    /**
     * Defaults to 0 when the intent came from createIntent, which sets no activity id.
     */
    private long activityId;
    private String activitySchedule;
    /**
     * Host of the starting URL; only URLs with this host, compared case-insensitively, receive the
     * login token.
     */
    private String trustedHost;

    public static Intent createIntent(Context context, String url, String title) {
        Intent intent = new Intent(context, Web2Activity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("showbtn", false);
        return intent;
    }


    public static Intent createIntentWithActivity(Context context, String url, String title, boolean showbtn, long activityId, String activitySchedule) {
        Intent intent = new Intent(context, Web2Activity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("showbtn", showbtn);
        intent.putExtra("activity_id", activityId);
        intent.putExtra("activity_schedule", activitySchedule);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        // Registration happens before the early finish below, so the unregister in onDestroy
        // always has a matching register.
        EventBus.getDefault().register(this);
        final String url = getIntent().getExtras().getString("url");
        String title = getIntent().getExtras().getString("title");
        boolean showbtn = getIntent().getExtras().getBoolean("showbtn");
        activityId = getIntent().getExtras().getLong("activity_id", 0);
        activitySchedule = getIntent().getExtras().getString("activity_schedule");
        if (TextUtils.isEmpty(url)) {
            finish();
            return;
        }
        // A URL without a host parses to a null host, and isTrustedUrl then rejects every URL.
        trustedHost = Uri.parse(url).getHost();
        setTitle(title);
        setNoRight();
        if (showbtn) {
            btnAgree.setVisibility(View.VISIBLE);
        }


        // The same tag is also sent as the app_user_agent cookie in syncCookies.
        webView.getSettings().setUserAgentString(webView.getSettings().getUserAgentString() + " FxyyAndroid/1.0");
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setDomStorageEnabled(true);

        webView.addJavascriptInterface(new JsBridge(), "androidInterface");

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                System.out.println("=====onProgressChanged  newProgress=" + newProgress + " url=" + view.getUrl());
                // Only a fully loaded page is examined; intermediate progress values are only
                // logged.
                if (newProgress == 100) {
                    // Removing every '#' lets query parameters that follow a fragment be found.
                    // For example, a/b#/p?app_html_id=3 becomes a/b/p?app_html_id=3, and
                    // app_html_id then reads as 3.
                    Uri uri = Uri.parse(view.getUrl().replaceAll("#", ""));
                    appHtmlId = uri.getQueryParameter("app_html_id");
                    appHtmlType = uri.getQueryParameter("app_html_type");
                    System.out.println("============================================================");
                    System.out.println("app_html_id = " + appHtmlId);
                    System.out.println("app_html_type = " + appHtmlType);
                    // Without both identifiers the title comes from the page itself: the script
                    // sends the document's HTML to JsBridge.showSource, which takes the title from
                    // it.
                    if (appHtmlId == null || appHtmlType == null) {
                        setNoRight();
                        view.loadUrl("javascript:window.androidInterface.showSource('<head>'+document.getElementsByTagName('html')[0].innerHTML+'</head>');");
                    } else {
                        switch (appHtmlType) {
                            // This type gets a local add-friend button instead of a server config;
                            // every other type asks the server for its title and share settings.
                            case "trainer-friend-add":
                                setRight(R.mipmap.btn_add4, this::onAddFriendClick);
                                break;
                            default:
                                loadHtmlConfig(appHtmlId, appHtmlType);
                        }
                    }
                }
                super.onProgressChanged(view, newProgress);
            }

            private void onAddFriendClick(View view) {
                if (doubleClick()) return;
                startActivity(new Intent(mContext, AddFriendsActivity.class));
            }
        });
        // The dialog is hidden again in onPageFinished.
        showLoadingDialog();
        // Cookies are set before loading so the first request already carries them.
        syncCookies(url);
        webView.loadUrl(url);
        System.out.println(url);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                System.out.println("=====shouldOverrideUrlLoading  url=" + url);
                syncCookies(url);
                // Any URL containing the command path is consumed; only the login and redirect
                // commands act, and other commands are dropped.
                if (url.contains("app/fxyy/commond")) {
                    if (url.contains("app/fxyy/commond?commond=login")) {
                        checkLogin();
                    } else if (url.contains("app/fxyy/commond?commond=redirect")) {
                        new RetryingObservable<>(ApiClient.create(CommonAPIService.class).redirect(url)).subscribe(redirectBean -> onRedirect(redirectBean));
                    }
                    return true;
                }

                if (url.startsWith("tel:")) {
                    // The number is the text after the first colon, so tel:123 dials 123.
                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + url.split(":")[1])));
                    return true;
                }
                if (url.startsWith("share:")) {
                    // Fetches the share settings for the last loaded page's identifiers and opens
                    // sharing with them.
                    new RetryingObservable<>(ApiClient.create(CommonApi.class).getHtmlConfig(appHtmlId, appHtmlType, 1)).subscribe(htmlConfigBean -> onShareConfig(htmlConfigBean));
                    return true;
                }

                view.loadUrl(url);
                return true;
            }

            private void onRedirect(RedirectBean redirectBean) throws Exception {
                DensityUtils.redirect(mContext, redirectBean);
            }

            private void onShareConfig(HtmlConfigBean htmlConfigBean) throws Exception {
                ShareInfoBean shareInfoBean = htmlConfigBean.html_config.share_info;
                ShareUtils.share(mContext, shareInfoBean);
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                System.out.println("=====onLoadResource  url=" + url);
                super.onLoadResource(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                System.out.println("=====onPageStarted  url=" + url);
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                return super.shouldInterceptRequest(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Each finished page gets the token written to localStorage if its host is
                // trusted, and then the loading dialog from onCreate closes.
                super.onPageFinished(view, url);
                System.out.println("=====onPageFinished  url=" + url);
                injectLoginToken();
                hideLoadingDialog();
            }
        });
    }

    /**
     * Sets two cookies on the given URL: the app tag for every URL, and the login token only for a
     * trusted host. Any failure is printed and ignored, so loading continues.
     */
    private void syncCookies(String url) {
        try {
            //cookies同步
            CookieSyncManager.createInstance(mContext);
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            cookieManager
                    .setCookie(url,
                            TextUtils.concat("", String.format("app_user_agent=%s", "FxyyAndroid/1.0")).toString());
            if (isTrustedUrl(url)) {
                cookieManager
                        .setCookie(url,
                                TextUtils.concat("", String.format("login_user_authorization=%s", App.token)).toString());
            }

            // Flushes the cookie store so the WebView sees the new values.
            CookieSyncManager.getInstance().sync();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.btnAgree, R.id.btn_left})
    public void View(View view) {
        if (doubleClick()) return;
        switch (view.getId()) {
            case R.id.btn_left:
                // The left button walks back through web history first and leaves the screen only
                // when there is no history.
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    onBackPressed();
                }
                break;
            case R.id.btnAgree:
                // Activity id 8 opens the painting upload screen; any other id, including the
                // default 0, opens the general upload screen.
                if (activityId == 8L) {
                    startActivity(PaintingUpActivity.createIntent(mContext, activityId, activitySchedule));
                } else
                    startActivity(ArtActivityUpActivity.createIntent(mContext, activityId, activitySchedule));
                break;
        }
    }

    /**
     * Asks the server for the page's config; applyHtmlConfig then sets the share button and the
     * title.
     */
    private void loadHtmlConfig(String appHtmlId, String appHtmlType) {
        new RetryingObservable<>(ApiClient.create(CommonApi.class).getHtmlConfig(appHtmlId, appHtmlType)).subscribe(htmlConfigBean -> applyHtmlConfig(htmlConfigBean));
    }

    private void applyHtmlConfig(HtmlConfigBean htmlConfigBean) throws Exception {
        ShareInfoBean shareInfoBean = htmlConfigBean.html_config.share_info;
        // When the page cannot be shared the right button is removed, so a button left from an
        // earlier page does not remain.
        if (shareInfoBean.canShare()) {
            setRight(R.mipmap.btn_share, view -> showShareDialog(shareInfoBean, view));
        } else {
            setNoRight();
        }
        setTitle(htmlConfigBean.html_config.title);
    }

    private void showShareDialog(ShareInfoBean shareInfoBean, View view) {
        ShareUtils.share(mContext, getWindow().getDecorView(), shareInfoBean);
    }

    /**
     * 从html标题里面设置APP标题
     *
     * @param source
     */
    private void setTitleDelayed(String source) {
        // JavaScript interface calls arrive off the UI thread; posting to the WebView moves the
        // title update to its thread, 300 ms later.
        webView.postDelayed(() -> setTitleFromHtml(source), 300);
    }

    private void setTitleFromHtml(String source) {
        // Jsoup's title() gives the text of the first title element, or an empty string when there
        // is none.
        setTitle(Jsoup.parse(source).title());
    }

    /**
     * Returns the text of the first element matching the CSS selector, or an empty string when
     * nothing matches.
     */
    private String findElementText(Element doc, String elementLocate) {
        Element ele = doc.selectFirst(elementLocate);
        if (ele != null) {
            return ele.text();
        } else {
            return "";
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Check if the key event was the Back button and if there's history
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        // If it wasn't the Back key or there's no web page history, bubble up to the default
        // system behavior
        return super.onKeyDown(keyCode, event);
    }

    @Subscribe
    public void onEvent(RefreshEvent<Integer> bean) {
        // Type 9 writes the token again before reloading, and type 32 only reloads. Other types
        // are ignored, and the reload is skipped when there is no WebView.
        switch (bean.type) {
            case 9:
                injectLoginToken();
                if (webView != null) webView.reload();
                break;
            case 32:
                if (webView != null) webView.reload();
                break;
        }
    }

    @Subscribe
    public void onEvent(ActivityRefreshEvent bean) {
        finish();
    }

    private boolean isTrustedUrl(String url) {
        // A null URL or a missing starting host makes every URL untrusted. For example, a starting
        // host A.test trusts a.test/x but not b.a.test.
        return url != null && trustedHost != null && trustedHost.equalsIgnoreCase(Uri.parse(url).getHost());
    }

    private void injectLoginToken() {
        // The token is written through a javascript: URL into the current page's localStorage
        // under login_user_authorization, the same name the cookie uses.
        if (webView != null && isTrustedUrl(webView.getUrl()))
            webView.loadUrl("javascript:localStorage.setItem(\"login_user_authorization\", \"" + App.token + "\");");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register in onCreate so the bus no longer holds or calls this finished
        // activity.
        EventBus.getDefault().unregister(this);
    }

    public void updateMusicIcon(boolean isPlaying) {
    }

    final class JsBridge {
        @JavascriptInterface
        public void showSource(String source) {
            setTitleDelayed(source);
        }
    }
}
