/*
 * Shows a web page in a WebView, with a title bar, a progress bar and an optional share button.
 * The "share_info" extra either equals the literal "share_info", in which case the URL comes from
 * the "url" extra, or holds a serialized Advertise whose content URL and title are used. A missing
 * URL shows a toast and finishes. A loading view covers the page until progress reaches 100. Back
 * steps through the page history, and onDestroy tears the WebView down.
 */
package com.cysaria.health.ui.activity;

import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysaria.health.R;
import com.cysaria.health.bean.SerialiseHelper;
import com.cysaria.health.common.mvp.BasePresenter;
import com.cysaria.health.common.mvp.BaseMarker;
import com.cysaria.health.common.entity.advertise.Advertise;
import com.cysaria.health.common.manager.ShareManager;
import com.cysaria.health.common.ui.activities.BaseActivity;
import com.cysaria.health.common.utils.ToastUtil;
import com.cysaria.health.presenter2.PatientListPresenter;

public class HealthWebViewActivity extends BaseActivity implements BaseMarker {

    private WebView webView;
    private String title;
    private String url;
    private Advertise shareInfo;
    private TextView titleText;
    private RelativeLayout loadingLayout;
    private ProgressBar progressBar;
    private RelativeLayout noDataLayout;

    /**
     * No presenter is used: createPresenter returns this method's result, which is null.
     */
    public PatientListPresenter buildPresenter() {
        return null;
    }
    @Override
    public BasePresenter createPresenter() {
        return buildPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview_health);
        initData();
        initWebView();
    }

    private void initData() {
        String info = getIntent().getStringExtra("share_info");
        if(TextUtils.isEmpty(info)) {
            finish();
        } else {
            // Only a URL containing "agreement.html" gets a fixed title; any other plain URL
            // leaves the title null.
            if(info.equals("share_info")) {
                if(!TextUtils.isEmpty(getIntent().getStringExtra("url"))) {
                    url = getIntent().getStringExtra("url");
                    if(url.contains("agreement.html")) {
                        title = "用户协议";
                    }
                }
            } else {
                // A parse failure is only logged and leaves shareInfo null; the Advertise is used
                // only when its id is non-empty.
                try {
                    shareInfo = SerialiseHelper.getShareInfo(getIntent().getStringExtra("share_info"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if(shareInfo != null && !TextUtils.isEmpty(shareInfo.getId())) {
                    url = shareInfo.getContentURL();
                    title = shareInfo.getTitle();
                }
            }

        }

        // An empty URL from either branch shows a toast and finishes.
        if(TextUtils.isEmpty(url)) {
            ToastUtil.showToast(this, "获取资讯链接失败，请重试");
            finish();
        }

        titleText = (TextView) findViewById(R.id.tv_title);
        progressBar = (ProgressBar) findViewById(R.id.pb_progress);
        loadingLayout = (RelativeLayout) findViewById(R.id.rl_loading);
        noDataLayout = (RelativeLayout) findViewById(R.id.rl_nodata);
        webView = (WebView) findViewById(R.id.webview);

        WebSettings webSettings = webView.getSettings();

        webSettings.setJavaScriptEnabled(true);
        // JavaScript is on and file access is off for pages shown here.
        webSettings.setAllowFileAccess(false);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setUseWideViewPort(true); // support viewport
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setSupportMultipleWindows(true);
        webSettings.setDefaultTextEncodingName("UTF-8");
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB_MR1) {
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        }
        webSettings.setAppCacheEnabled(true);// 启用缓存
        webSettings.setLoadWithOverviewMode(true);// 自适应屏幕
        webSettings.setDomStorageEnabled(true);
        // LOAD_NO_CACHE makes each load fetch from the network instead of reusing cached
        // responses.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // HTTPS/HTTP混合
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // setMixedContentMode exists only from Lollipop on, hence the guard; compatibility
            // mode lets an HTTPS page load some HTTP content.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
    }

    private void initWebView() {
        // hide_share removes the button. The click handler shares shareInfo, which stays null on
        // the plain-URL path.
        if(getIntent().getBooleanExtra("hide_share", false)) {
            findViewById(R.id.rl_share).setVisibility(View.GONE);
        }

        findViewById(R.id.rl_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareManager.getInstance().shareAdvertise(shareInfo, HealthWebViewActivity.this);
            }
        });

        // The WebView stays hidden behind the loading layout until progress reaches 100.
        showPageLoading();
        titleText.setText(title);

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // At 100 the page is shown and the bar hidden; below that, the bar tracks the
                // progress value.
                if (newProgress == 100) {
                    showWebPage();
                } else {
                    if (progressBar != null) {
                        progressBar.setVisibility(View.VISIBLE);
                        progressBar.setProgress(newProgress);
                    }
                }
            }
        });

        webView.setWebViewClient(new WebViewClient(){

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);

                // Cancelling the handler stops the page load whenever its certificate fails
                // validation.
                handler.cancel(); // 证书有误时拒绝加载
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (view != null) {
                    view.loadUrl(url);
                }

                return true;
            }


        });

        webView.loadUrl(url);
    }

    private void showPageLoading() {
        if (webView != null) {
            webView.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.VISIBLE);
            noDataLayout.setVisibility(View.GONE);
        }
    }

    private void showWebPage() {
        if (webView != null) {
            webView.setVisibility(View.VISIBLE);
            loadingLayout.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // Teardown order: load a blank page, clear history, detach from the parent, then
            // destroy. Nulling the field makes showPageLoading and showWebPage skip any later
            // calls.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();

            if (webView.getParent() != null) {
                ((ViewGroup) webView.getParent()).removeView(webView);
            }
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back walks the web history first; only on the first page does it fall through to the
        // default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();// 返回前一个页面
            return true;
        }
        return super.onKeyDown(keyCode, event);

    }
}
