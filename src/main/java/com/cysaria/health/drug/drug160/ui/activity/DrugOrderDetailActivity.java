/*
 * Shows one drug order named by the "DrugOrderID" extra and lets the user pay for it through an
 * embedded WebView. DrugOrderDetailPresenter loads the order, setOrderDetail stores it, and
 * bindOrderDetail fills the contact, goods, shipping and status views. Pressing pay loads a signed
 * payment page, and any non-http link that page opens is handed to an outside app. Back on this
 * screen, onResume reloads the order while it is unpaid. The first load that finds it paid calls
 * onPaySuccess, which refreshes the order and broadcasts an update that the order list screen
 * listens for.
 */
package com.cysaria.health.drug.drug160.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import com.ganxin.library.LoadDataLayout;
import com.umeng.analytics.MobclickAgent;
import com.cysaria.health.common.mvp.BasePresenter;
import com.cysaria.health.common.ui.activities.BaseActivity;
import com.cysaria.health.common.utils.AgeUtils;
import com.cysaria.health.common.utils.ToastUtil;
import com.cysaria.health.common.utils.Md5Util;
import com.cysaria.health.common.widget.decoration.LinearDividerDecoration;
import com.cysaria.health.common.widget.dialog.LoadingDialog;
import com.cysaria.health.drug.R;
import com.cysaria.health.data.PrefsStore;
import com.cysaria.health.drug.common.cache.MedicationCache;
import com.cysaria.health.drug.common.entity.Drug;
import com.cysaria.health.drug.common.entity.Medication;
import com.cysaria.health.drug.drug160.adapter.DrugHorizontalAdapter;
import com.cysaria.health.drug.drug160.entity.drug.DrugOrderDetail;
import com.cysaria.health.drug.drug160.presenter.DrugOrderDetailPresenter;
import com.cysaria.health.drug.drug160.mvp.view.OrderDetailCallback;

import java.util.ArrayList;
import java.util.List;

public class DrugOrderDetailActivity extends BaseActivity implements View.OnClickListener, OrderDetailCallback {

    private TextView nameText;
    private TextView phoneText;
    private TextView addressText;
    private DrugHorizontalAdapter adapter;
    private TextView orderIdText;
    private TextView transportInfoText;
    private TextView orderAmountText;
    private TextView transportNameText;
    private TextView transportPriceText;
    private TextView statusText;
    private View transportLayout;
    private Button payButton;

    private RecyclerView recyclerView;

    /**
     * Backs the horizontal adapter; bindGoods clears and refills it in place with one Medication
     * per Drug.
     */
    private ArrayList<Medication> goods = new ArrayList<>();
    /**
     * Last order received from the presenter. The click handlers and the WebView client read it,
     * so they rely on at least one load having completed.
     */
    private DrugOrderDetail order;
    private WebView webView;
    private LoadingDialog progressDialog;

    private String orderSn;
    /**
     * Payment state seen on the previous bind. Starting at true means a first load of an already
     * paid order is not taken as a new payment, and onResume makes no extra request before the
     * first result arrives.
     */
    private boolean wasPaid = true;
    private LoadDataLayout loadDataLayout;

    private void initViews() {
        statusText = (TextView) findViewById(R.id.tv_order_status);
        loadDataLayout = (LoadDataLayout) findViewById(R.id.loadDataLayout);
        transportLayout = findViewById(R.id.layout_transport);
        transportInfoText = (TextView) findViewById(R.id.tv_transport_info);
        nameText = (TextView) findViewById(R.id.tv_name);
        phoneText = (TextView) findViewById(R.id.tv_phone);
        addressText = (TextView) findViewById(R.id.tv_delivery_address);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        orderIdText = (TextView) findViewById(R.id.tv_order_id);
        transportNameText = (TextView) findViewById(R.id.tv_transport_name);
        transportPriceText = (TextView) findViewById(R.id.tv_transport_price);
        orderAmountText = (TextView) findViewById(R.id.tv_order_amount);
        payButton = (Button) findViewById(R.id.btn_pay);
        webView = (WebView) findViewById(R.id.webView);
    }

    /**
     * Finishes and returns false when the extra is missing or empty. Otherwise the detail request
     * starts here, before onCreate builds the list, the WebView and the listeners.
     */
    private boolean parseIntent() {
        Intent intent = getIntent();
        orderSn = intent.getStringExtra("DrugOrderID");
        if (TextUtils.isEmpty(orderSn)) {
            finish();
        } else {
            requestOrderDetail();
        }
        return !TextUtils.isEmpty(orderSn);
    }

    private void requestOrderDetail() {
        // Status 10 is set before every request, including reloads and the refresh after a
        // payment.
        loadDataLayout.setStatus(10);

        ((DrugOrderDetailPresenter) presenter).loadOrderDetail(orderSn);
    }

    private void initRecyclerView() {
        adapter = new DrugHorizontalAdapter(this, goods);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new LinearDividerDecoration(this));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);

        // The WebView is configured together with the list, so it exists only when an order number
        // was supplied.
        initWebView();
    }

    private void initWebView() {
        configureWebSettings();
        setWebClients();
    }

    private void bindOrderDetail() {
        bindContactInfo();
        bindGoods();
        bindShippingInfo();

        // This runs after bindShippingInfo, so its hiding of the pay button in cases 3 and 5
        // overrides the visibility set there.
        updateOrderStatus();
        orderIdText.setText(order.getOrder_sn());
        orderAmountText.setText("" + order.getOrder_amount() + "");

        // Status 11 is set only after all views are filled from the order.
        loadDataLayout.setStatus(11);

        // 由未支付变为已支付时按支付成功处理
        boolean isPaid = order.getPay_status() == DrugOrderDetail.PAY_STATUS_COMPLETED;
        if (!wasPaid && isPaid) {
            onPaySuccess();
        }

        wasPaid = isPaid;
    }

    /**
     * Chooses the status text from the order, pay and shipping codes. Combinations that no case
     * matches, such as order status 1 with shipping status 0, leave the text unchanged.
     */
    private void updateOrderStatus() {
        int orderStatus = order.getOrder_status();
        int payStatus = order.getPay_status();
        int shippingStatus = order.getShipping_status();

        boolean isPrescription = order.isPrescription();
        int stock = Integer.MIN_VALUE;
        boolean isOutOfStock = false;
        List<Drug> drugs = order.getGoods();
        // Any drug with a store count of zero or less forces the out-of-stock path. With counts 3
        // and 0, the loop stops on the second drug and sets orderStatus to 5, which shares the
        // branch of 3.
        for (Drug drug : drugs) {
            stock = drug.getStore_count();
            if (stock <= 0) {
                isOutOfStock = true;
                orderStatus = 5;
                break;
            }
        }

        switch (orderStatus) {
            case 0:
                switch (payStatus) {
                    case 0:
                        // Unpaid prescription orders get an empty status instead of the
                        // waiting-for-payment text.
                        if (isPrescription) {
                            statusText.setText("");
                        } else {
                            statusText.setText(getString(R.string.order_status_waiting_pay));
                        }
                        break;
                    case 1:
                        if (shippingStatus == 0) {
                            statusText.setText(getString(R.string.order_status_un_shipped));
                        }
                        break;
                }
                break;
            case 1:
                if (shippingStatus == 1) {
                    statusText.setText(getString(R.string.order_status_delivered));
                }
                break;
            case 2:
                statusText.setText(getString(R.string.order_status_received));
                break;
            case 3:
            case 5:
                payButton.setVisibility(View.GONE);
                if (isOutOfStock) {
                    statusText.setText("");
                } else {
                    statusText.setText(getString(R.string.order_status_invalid));
                }
                break;
        }
    }

    private void bindContactInfo() {
        nameText.setText(order.getConsignee());
        phoneText.setText(order.getMobile());
        addressText.setText(order.getAddress());
    }

    private void bindGoods() {
        goods.clear();
        List<Drug> drugs = order.getGoods();
        for (Drug drug : drugs) {
            // Each Medication is built from its Drug and takes its quantity from goods_num.
            Medication goods = new Medication(drug);
            goods.setQuantity(drug.getGoods_num());
            this.goods.add(goods);
        }
        adapter.notifyDataSetChanged();
    }

    private void bindShippingInfo() {
        transportNameText.setText(order.getShipping_name());

        // Prescription orders show no shipping price.
        transportPriceText.setText(order.isPrescription() ? "" : ("" + order.getShipping_price() + ""));

        // An order awaiting payment hides the transport row and shows the pay button only when it
        // is not a prescription. Any other pay status hides the button and tells the user whether
        // the parcel has shipped yet.
        boolean needPay = order.getPay_status() == DrugOrderDetail.PAY_STATUS_WAITING_PAY;
        if (needPay) {
            transportLayout.setVisibility(View.GONE);
            payButton.setVisibility(order.isPrescription() ? View.GONE : View.VISIBLE);
        } else {
            payButton.setVisibility(View.GONE);
            if (order.getShipping_status() == DrugOrderDetail.SHIPPING_STATUS_UN_SHIPPED) {
                transportInfoText.setText("您的订单暂未发货，请耐心等待");
            } else {
                transportInfoText.setText("查看最新物流信息");
            }
        }
    }

    private void setListeners() {
        loadDataLayout.setOnReloadListener(new LoadDataLayout.OnReloadListener() {
            @Override
            public void onReload(View view, int style) {
                requestOrderDetail();
            }
        });
        // Both views route to onClick, which tells them apart by view id.
        payButton.setOnClickListener(this);
        transportLayout.setOnClickListener(this);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void configureWebSettings() {
        WebSettings settings = webView.getSettings();

        //启用javaScript
        settings.setJavaScriptEnabled(true);
        //允许访问文件
        settings.setAllowFileAccess(true);
        // 设置布局算法
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //设置宽视图
        settings.setUseWideViewPort(true);
        //不允许webView支持缩放
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        //设置是否支持多窗口
        settings.setSupportMultipleWindows(true);
        settings.setDefaultTextEncodingName("UTF-8");
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB_MR1) {
            // 设置是否支持JavaScript 可以通过脚本动态打开新窗口
            settings.setJavaScriptCanOpenWindowsAutomatically(true);
        }

        // 设置是否使用应用程序缓存API,默认是false
        settings.setAppCacheEnabled(true);
        settings.setLoadWithOverviewMode(true);//设置  自适应屏幕
        settings.setDomStorageEnabled(true);//启用DOM存储
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);//缓存未过期时才使用缓存

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 设置混合内容模式: http pictures still load, http scripts do not
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
    }

    /**
     * 设置WebView的各种事件监听
     */
    private void setWebClients() {
        // The chrome client only defers to the default alert handling.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }
        });

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true for non-http(s) URLs stops the WebView from loading them; http
                // and https pages load in place.
                boolean isValid = url.startsWith("http:") || url.startsWith("https:");
                // 非http(s)链接交给外部应用打开
                if (!isValid) {
                    try {
                        // The order number is stored before the app is left. The URL then goes via
                        // ACTION_VIEW to whichever app handles its scheme, the loading dialog is
                        // dismissed and WebView timers are paused while that app is in front. A
                        // launch failure, such as no app for the scheme, is swallowed, and the
                        // link is still not loaded.
                        PrefsStore.saveDrugOrderPay(DrugOrderDetailActivity.this, order.getOrder_sn());

                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                        hideLoading();
                        webView.pauseTimers();
                    } catch (Exception ignore) {
                    }
                }
                return !isValid;
            }
        });
    }

    @Override
    public void showLoading() {
        // The dialog is created on first use and reused on later shows.
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(this, getString(R.string.loading), true);
        }
        progressDialog.show();
    }

    @Override
    public void setOrderDetail(DrugOrderDetail order_) {
        order = order_;
        bindOrderDetail();
    }

    @Override
    public void hideLoading() {

        if (progressDialog != null) progressDialog.dismiss();
    }

    @Override
    public void onFailure() {
        loadDataLayout.setStatus(13);
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    protected DrugOrderDetailPresenter newPresenter() {
        return new DrugOrderDetailPresenter();
    }

    public void onPaySuccess() {
        ToastUtil.showToast(this, "");
        ((DrugOrderDetailPresenter) presenter).updateOrderDetail(order);
        requestOrderDetail();
        getLocalBroadcastManager().sendBroadcast(new Intent("doctor_update_drug_order_list"));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == R.id.btn_pay) {
            if (AgeUtils.isWeixinAvailable(this)) {
                MobclickAgent.onEvent(this, "order_pay");
                // The sign is the MD5 of the order number. It is sent with the order number and
                // mobile as query parameters, and the page loads in the WebView while the loading
                // dialog shows.
                String sign = Md5Util.md5("" + order.getOrder_sn());
                String url = "https://www.160dyf.com/home/wppay/gopay?order_sn=" + order.getOrder_sn() + "&sign=" + sign + "&mobile="+order.getMobile();
                showLoading();
                webView.loadUrl(url);
            } else {
                // When the check fails, no page loads and only a toast explains the limit.
                ToastUtil.showToast(this, getString(R.string.only_support_wechat_pay));
            }
        } else if (id == R.id.layout_transport) {
            // The transport screen opens only for delivered orders; taps in other shipping states
            // do nothing.
            if (order.getShipping_status() == DrugOrderDetail.SHIPPING_STATUS_DELIVERED) {
                Intent intent = new Intent(this, DrugOrderTransportDetailActivity.class);
                intent.putExtra("DrugOrderID", order.getOrder_sn());
                startActivity(intent);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_medication_order_detail);

        initViews();
        // The list, WebView and listeners are set up only when an order number was supplied;
        // without one the activity is already finishing.
        if (parseIntent()) {
            initRecyclerView();
            setListeners();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            // Loading empty content and clearing the history before destroy releases the page. The
            // field is then set to null so the check above skips any second pass.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();
            webView.destroy();
            webView = null;
        }
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Polls again on every return to this screen while the order is unpaid, which is how a
        // payment made in the outside app is noticed.
        if (!wasPaid) {
            requestOrderDetail();
        }
    }

    @Override
    public void showError() {
    }
}
