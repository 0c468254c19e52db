/*
 * Displays a web page named by Intent extras inside a WebView, with a title bar whose right button
 * shares the page as an Advertise. onCreate inflates the layout and finds the views before reading
 * the extras, because readIntentExtras writes the title into the title bar. When url or title is
 * missing, the activity finishes and no page is loaded. loadWebPage applies settings and clients
 * before loadUrl so they take effect for the first load. Back presses step through the WebView
 * history only when the launcher set need_go_back, and the WebView is torn down in onDestroy
 * before the activity itself.
 */
package com.cysaria.health.common.ui.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cysaria.health.common.R;
import com.cysaria.health.common.entity.advertise.Advertise;
import com.cysaria.health.common.manager.ShareManager;
import com.cysaria.health.common.mvp.BasePresenter;
import com.cysaria.health.common.widget.bar.NormalTitleBar;

public class WebViewActivity extends BaseActivity {

    /**
     * All are filled from Intent extras of the same names; url and title are required, while id,
     * thumb and description may be null.
     */
    private String id, url, title, thumb, description;
    private NormalTitleBar titleBar;
    private WebView webView;

    // 是否后退
    private boolean needGoBack;

    private void initViews() {
        titleBar = findViewById(R.id.titleBar);
        webView = findViewById(R.id.webView);
        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The share payload is built from the current fields on each click;
                // readIntentExtras hides this button when no id was passed.
                Advertise advertise = new Advertise(title, thumb, url, id, description);
                ShareManager.getInstance().shareAdvertise(advertise, WebViewActivity.this);
            }
        });
    }

    /**
     * 读取启动参数
     * @return boolean 是否读取成功
     */
    private boolean readIntentExtras() {
        boolean result = true;
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        url = intent.getStringExtra("url");
        title = intent.getStringExtra("title");
        thumb = intent.getStringExtra("thumb");
        description = intent.getStringExtra("description");
        needGoBack = intent.getBooleanExtra("need_go_back", false);
        // TextUtils.isEmpty treats null and empty strings alike, so a missing extra also ends the
        // activity.
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(title)) {
            finish();
            result = false;
        } else {
            titleBar.setTitle(title);
            if (TextUtils.isEmpty(id)) {
                titleBar.getRightLayout().setVisibility(View.GONE);
            }
        }
        return result;
    }

    /**
     * 配置WebView并加载网页
     */
    private void loadWebPage() {
        setupWebSettings();
        setupWebClients();
        webView.loadUrl(url);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setupWebSettings() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(false);
        // 设置适应屏幕
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // 设置适应屏幕
        webSettings.setUseWideViewPort(true);
        // 不允许自定义缩放
        webSettings.setSupportZoom(false);
        // 不显示webview缩放按钮
        webSettings.setBuiltInZoomControls(false);
        // 支持多窗口
        webSettings.setSupportMultipleWindows(true);
        // 默认编码
        webSettings.setDefaultTextEncodingName("UTF-8");
        // 自适应屏幕
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSaveFormData(true);
        if (Build.VERSION.SDK_INT > 12) {
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        }
        webSettings.setAppCacheEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDomStorageEnabled(true);
        // Cached copies are used whenever present, even if expired, and the network is used only
        // otherwise.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        // Mixed content mode and the third-party cookie switch exist only from API 21, hence the
        // guard.
        if (Build.VERSION.SDK_INT >= 21) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            //保证webView内所有链接的cookie共享
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }
    }

    /**
     * 设置WebView的客户端与下载监听
     */
    private void setupWebClients() {

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                // Delegates to the default, so alerts behave as they would with no custom client.
                return super.onJsAlert(view, url, message, result);
            }
        });

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 证书错误时取消加载
                super.onReceivedSslError(view, handler, error);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true keeps the WebView from loading the URL, so any scheme other than
                // http: or https: is dropped here with no further action, while web links load in
                // place.
                if (!url.startsWith("http:") && !url.startsWith("https:")) {
                    return true;
                }
                return false;
            }
        });
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLeght) {
                // Downloads are not fetched here; the URL is handed to whichever app handles a
                // browsable VIEW intent for it.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                Uri uri = Uri.parse(url);
                intent.setData(uri);
                startActivity(intent);
            }
        });
    }

    @Override
    protected BasePresenter createPresenter() {
        // This screen uses no presenter.
        return null;
    }

    @Override
    public void onBackPressed() {
        // Without need_go_back, back always leaves the activity, even when the page has history.
        if (needGoBack && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        initViews();
        if (readIntentExtras()) {
            loadWebPage();
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // Blanks the page and clears history, then detaches the view from its parent before
            // destroy(); the field is set to null afterwards.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Forwards the lifecycle so the WebView pauses and resumes with the activity.
        webView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        webView.onResume();
    }

}
