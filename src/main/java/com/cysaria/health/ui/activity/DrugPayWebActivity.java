/*
 * Shows a drug payment page in a WebView. The page URL comes from the "url" intent extra, and a
 * loading dialog stays up until a page finishes loading. Links whose scheme is not http: or https:
 * go to the system as ACTION_VIEW intents, and the activity then closes. The back key steps back
 * through the WebView history first. onDestroy blanks, detaches and destroys the WebView and
 * dismisses the dialog.
 */
package com.cysaria.health.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cysaria.health.R;
import com.cysaria.health.common.mvp.BasePresenter;
import com.cysaria.health.common.ui.activities.BaseActivity;
import com.cysaria.health.common.utils.ToastUtil;
import com.cysaria.health.common.widget.dialog.LoadingDialog;

/*
* 药品支付
* */

public class DrugPayWebActivity extends BaseActivity {

    private WebView webView; //支付浏览器
    private String payUrl; //支付链接
    private LoadingDialog payDialog;

    @Override
    public BasePresenter createPresenter() {
        // This screen has no presenter.
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_webview);
        initWebSettings();
        loadPayPage(); //加载支付界面
    }

    private void initWebSettings() {
        payUrl = getIntent().getStringExtra("url");
        if (TextUtils.isEmpty(payUrl)) {
            ToastUtil.showToast(this, "获取支付链接失败，请重试");
            // finish() only schedules the close, so the settings code below still runs.
            finish();
        }
        //显示支付框
        showPayDialog();

        webView = (WebView) findViewById(R.id.webview);
        WebSettings webSettings = webView.getSettings();
        // JavaScript, script-opened windows and DOM storage are all turned on for the payment
        // page's scripts.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setUseWideViewPort(true);
        // 缩放操作
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        // 多窗口
        webSettings.setSupportMultipleWindows(true);

        // 设置默认的文本编码名称,以便在解码html页面时使用
        webSettings.setDefaultTextEncodingName("UTF-8");
        // setJavaScriptCanOpenWindowsAutomatically is applied only on versions above
        // HONEYCOMB_MR1.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB_MR1) {
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true); // 设置js可以直接打开窗口，如window.open()
        }
        // 缓存
        webSettings.setAppCacheEnabled(true);
        webSettings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小

        webSettings.setDomStorageEnabled(true);// 开启DOM storage API
        // A cached copy is used only while its cache headers say it is still valid; the network
        // is used otherwise.
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);// 缓存模式
        // setMixedContentMode exists only from API 21.
        if (Build.VERSION.SDK_INT >= 21){
            //https和http混合使用: http pictures still load, http scripts do not
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
    }

    private void loadPayPage() {
        webView.loadUrl(payUrl);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                //关闭支付框
                if (payDialog != null) {
                    // Dismissed when any page finishes, so the first finished page, including a
                    // redirect step, ends the dialog.
                    payDialog.dismiss();
                }
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // 证书错误时由默认处理取消加载
                super.onReceivedSslError(webView, sslErrorHandler, sslError);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 如果打开的还是html网页，则正常地在WebView中加载。否则就调用系统的响应程序来对url进行处理
                if (!(url.startsWith("http:") || url.startsWith("https:"))) {
                    // Any other scheme is handed to the system, and the activity closes once the
                    // intent starts. If no app can handle it, the exception is swallowed and the
                    // page stays open. Either way true is returned, so the WebView does not try to
                    // load the URL itself.
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                        finish();
                    } catch (Exception e) {
                    }
                    return true;
                } else {
                    // For http and https, false lets the WebView load the page itself.
                    return false;
                }
            }
        });
    }

    /*
    * 显示支付框
    * */
    private void showPayDialog() {
        // Created lazily, so repeated calls reuse one dialog.
        if (payDialog == null) {
            payDialog = new LoadingDialog(this, getString(R.string.paying), false);
        }
        // Not shown when the activity is already finishing, as after the empty-url branch above,
        // or when it is already visible.
        if (!isFinishing() && !payDialog.isShowing()) {
            payDialog.show();
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // The page is blanked and the WebView detached from its parent before destroy(); the
            // field is then nulled so the destroyed view is not reused.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();
            if (webView.getParent() != null) {
                ((ViewGroup) webView.getParent()).removeView(webView);
            }
            webView.destroy();
            webView = null;
        }
        if (payDialog != null) {
            payDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes to the previous web page while there is history, and only closes the activity
        // when there is none.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
