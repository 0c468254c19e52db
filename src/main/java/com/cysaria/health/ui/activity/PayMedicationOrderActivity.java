/*
 * Shows one drug order, loaded by the "orderid" extra through DrugOrderPresenter each time the
 * screen resumes, and lets the user pay for it in a web payment screen. showDrugOrder copies the
 * DrugOrderDetail into the header views and turns each Drug into a Medication row for
 * MedicationListAdapter, choosing which pay and transport sections show from the pay status and
 * pay code. previousPaid carries the paid state from one load to the next, so a move from unpaid
 * to paid, such as a reload after returning from the payment screen, clears the stored pending
 * payment, logs an analytics event and submits the order. showSubmitSuccess then opens the order
 * list and closes this screen.
 */
package com.cysaria.health.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.cysaria.health.R;
import com.cysaria.health.adapter.MedicationListAdapter;
import com.cysaria.health.common.mvp.BasePresenter;
import com.cysaria.health.common.ui.activities.BaseActivity;
import com.cysaria.health.common.utils.AgeUtils;
import com.cysaria.health.common.utils.Md5Util;
import com.cysaria.health.common.utils.ToastUtil;
import com.cysaria.health.common.widget.decoration.SpaceItemDecoration;
import com.cysaria.health.common.widget.dialog.LoadingDialog;
import com.cysaria.health.common.listener.PickerEvents;
import com.cysaria.health.presenter2.DrugOrderPresenter;
import com.cysaria.health.view.DrugOrderView;
import com.cysaria.health.drug.common.entity.Drug;
import com.cysaria.health.drug.common.entity.Medication;
import com.cysaria.health.drug.drug160.entity.drug.DrugOrderDetail;
import com.cysaria.health.drug.drug160.ui.activity.DrugOrderListActivity;
import com.cysaria.health.data.PrefsStore;

import java.util.ArrayList;
import java.util.List;

public class PayMedicationOrderActivity extends BaseActivity implements View.OnClickListener, DrugOrderView {

    /**
     * Rows shown by the adapter, rebuilt from the order's goods on every showDrugOrder.
     */
    private List<Medication> medications = new ArrayList<>();
    private RecyclerView medicationList;
    private MedicationListAdapter medicationAdapter;
    private LoadingDialog loadingDialog;
    private RelativeLayout noDataLayout, transportDetailLayout;
    private NestedScrollView scrollView;

    /**
     * Taken from the "orderid" extra and used both for loading the order and for the transport
     * screen.
     */
    private String orderId;
    private TextView consigneeView;
    private TextView addressView;
    private TextView phoneView;
    private TextView orderIdView;
    private TextView payTypeView;
    private TextView priceView;
    private TextView totalCostView;
    private TextView payStatusView;
    private TextView transportStatusView;
    private TextView storeView;
    private TextView transportPriceView;
    private Button payButton;
    private TextView emptyView;
    /**
     * Latest order passed to showDrugOrder. The pay branch of onClick reads its order_sn and
     * showDrugOrder passes it to submitDrugOrder.
     */
    private DrugOrderDetail orderDetail;
    /**
     * Starts true, so the first load never counts as a payment. Example: the first load is unpaid,
     * so this becomes false. After returning from payment a load sees PAY_STATUS_COMPLETED, !false
     * && true submits once, this becomes true, and later loads do not submit again.
     */
    private boolean previousPaid = true;

    private void readExtras() {
        orderId = getIntent().getStringExtra("orderid");
        // A missing or empty id shows a toast and calls finish(), with no order to load.
        if (TextUtils.isEmpty(orderId)) {
            ToastUtil.showToast(this, "");
            finish();
        }
    }

    private void initViews() {
        scrollView = (NestedScrollView) findViewById(R.id.scrollview);
        scrollView.smoothScrollTo(0, 20);
        medicationList = findViewById(R.id.recyclerView);
        transportDetailLayout = (RelativeLayout) findViewById(R.id.rl_transport_detail);
        noDataLayout = (RelativeLayout) findViewById(R.id.rl_nodata);
        TextView titleView = findViewById(R.id.tv_title);
        emptyView = findViewById(R.id.tv_nodata);

        orderIdView = findViewById(R.id.tv_order_id);

        payTypeView = findViewById(R.id.tv_pay_type);

        totalCostView = findViewById(R.id.tv_total_cost);

        consigneeView = (TextView) findViewById(R.id.tv_name);
        addressView = (TextView) findViewById(R.id.tv_transport);
        phoneView = (TextView) findViewById(R.id.tv_phone);
        storeView = (TextView) findViewById(R.id.tv_transport_store);
        payStatusView = (TextView) findViewById(R.id.tv_pay_status);
        transportStatusView = findViewById(R.id.tv_transport_name);
        priceView = findViewById(R.id.tv_price);
        transportPriceView = (TextView) findViewById(R.id.tv_transport_price);
        payButton = (Button) findViewById(R.id.bt_pay);
        payButton.setOnClickListener(this);
        medicationList.setLayoutManager(new LinearLayoutManager(this, OrientationHelper.VERTICAL, false));
        medicationList.addItemDecoration(new SpaceItemDecoration(this, 5));
        // Turning off nested scrolling lets the list scroll as part of the NestedScrollView
        // instead of on its own.
        medicationList.setNestedScrollingEnabled(false);
        titleView.setText("");
        transportDetailLayout.setOnClickListener(this);
        payButton.setText("");
    }

    private void initAdapter() {
        // The empty picker listener means row picker events are ignored on this screen.
        medicationAdapter = new MedicationListAdapter(this, medications, false);
        medicationAdapter.setItemPickerListener(new PickerEvents() {
            @Override
            public void onPicker(Object value) {
            }
        });
        medicationList.setAdapter(medicationAdapter);
    }

    /**
     * Replies come back through showDrugOrder, showNoData or showError.
     */
    private void loadOrder() {
        ((DrugOrderPresenter) presenter).loadDrugOrder(orderId);
    }

    @Override
    public void showLoading() {
    }

    /**
     * Hides the empty layout and shows a LoadingDialog, created on first use and reused after
     * that. showError and onDestroy dismiss it.
     */
    @Override
    public void hideLoading() {
        noDataLayout.setVisibility(View.GONE);
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this, getString(R.string.loading), true);
        }
        loadingDialog.show();
    }

    @Override
    public void showDrugOrder(DrugOrderDetail order) {
        scrollView.setVisibility(View.VISIBLE);
        orderDetail = order;

        //1：已支付， 0：代付款
        boolean isOrderConfirmed = orderDetail.getPay_status() == DrugOrderDetail.PAY_STATUS_WAITING_PAY && !"".equals(orderDetail.getPay_code());
        findViewById(R.id.rl_pay).setVisibility(isOrderConfirmed ? View.VISIBLE : View.GONE);
        payButton.setVisibility(orderDetail.getPay_status() == DrugOrderDetail.PAY_STATUS_WAITING_PAY ? View.VISIBLE : View.GONE);
        transportDetailLayout.setVisibility(orderDetail.getPay_status() == DrugOrderDetail.PAY_STATUS_WAITING_PAY ? View.GONE : View.VISIBLE);
        payStatusView.setText(orderDetail.getPay_status() == DrugOrderDetail.PAY_STATUS_WAITING_PAY ? "" : "订单状态：已付款");
        // Counts as shipped when the drug is received, or when payment is completed, shipping is
        // delivered and the order is confirmed, all three together.
        if (order.getOrder_status() == DrugOrderDetail.ORDER_STATUS_RECEIVED_DRUG
                || ((order.getPay_status() == DrugOrderDetail.PAY_STATUS_COMPLETED) && (order.getShipping_status() == DrugOrderDetail.SHIPPING_STATUS_DELIVERED) && (order.getOrder_status() == DrugOrderDetail.ORDER_STATUS_CONFIRMED))) {
            transportStatusView.setText("");
        } else {
            transportStatusView.setText("订单暂未发货，请耐心等待");
        }
        //代付款，货到付款
        if ("".equals(orderDetail.getPay_code())) {
            payTypeView.setText("支付方式：货到付款");
            transportDetailLayout.setVisibility(View.VISIBLE);
            transportStatusView.setText("");
        } else {
            payTypeView.setText("");
        }

        // Cleared first because every resume reloads the order, and appending would repeat the
        // rows. goods_id is stored as a String.
        medications.clear();
        for (Drug d : order.getGoods()) {
            Medication medication = new Medication();
            medication.setDrugName(d.getGoods_name());
            medication.setDrugID(String.valueOf(d.getGoods_id()));
            medication.setQuantity(d.getGoods_num());
            medication.setDrugPrice(d.getGoods_price());
            medication.setDrugPicture(d.getOriginal_img());
            medications.add(medication);
        }
        medicationAdapter.notifyDataSetChanged();
        orderIdView.setText("" + order.getOrder_sn());
        transportPriceView.setText(order.getShipping_price() + "");
        priceView.setText(order.getOrder_amount() + "");
        totalCostView.setText(order.getOrder_amount() + "");
        consigneeView.setText("" + order.getConsignee());
        addressView.setText(order.getAddress());
        phoneView.setText(order.getMobile());
        storeView.setText(order.getShipping_name());
        // The unpaid-to-paid transition traced at previousPaid. It clears the pending payment
        // saved in onClick before submitting.
        boolean currentPaid = orderDetail.getPay_status() == DrugOrderDetail.PAY_STATUS_COMPLETED;
        if (!previousPaid && currentPaid) {

            PrefsStore.clearDrugOrderPay(this);
            //支付成功
            MobclickAgent.onEvent(this,"order_pay");
            ((DrugOrderPresenter) presenter).submitDrugOrder(orderDetail);
        }
        previousPaid = currentPaid;
        // Sent after every successful load, whatever the order's status.
        getLocalBroadcastManager().sendBroadcast(new Intent("make_shopping_cart_clear"));
    }

    @Override
    public void showError() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Replaces the whole order view with the empty layout.
     */
    @Override
    public void showNoData() {
        scrollView.setVisibility(View.GONE);
        noDataLayout.setVisibility(View.VISIBLE);
        emptyView.setText("");
    }


    /**
     * createPresenter delegates here; loadOrder and showDrugOrder cast the presenter to
     * DrugOrderPresenter.
     */
    protected DrugOrderPresenter createOrderPresenter() {
        return new DrugOrderPresenter();
    }

    @Override
    protected BasePresenter createPresenter() {
        return createOrderPresenter();
    }

    /**
     * Runs after submitDrugOrder succeeds, moving the user to the order list and closing this
     * screen so it does not stay on the back stack.
     */
    @Override
    public void showSubmitSuccess() {
        ToastUtil.showToast(this, "订单可在 首页-我的-我的订单 中查看");
        startActivity(new Intent(this, DrugOrderListActivity.class));
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_pay:
                // Payment goes ahead only when the isWeixinAvailable check passes. The order_sn is
                // saved first so the pending payment is on record until showDrugOrder sees it
                // paid. The web screen gets a URL carrying the order_sn and its MD5 signature.
                if (AgeUtils.isWeixinAvailable(this)) {
                    PrefsStore.saveDrugOrderPay(this, orderDetail.getOrder_sn());
                    String signature = Md5Util.md5("" + orderDetail.getOrder_sn());
                    Intent intent = new Intent(this, DrugPayWebActivity.class);
                    intent.putExtra("url", "https://www.160dyf.com/home/wppay/gopay?order_sn=" + orderDetail.getOrder_sn() + "&sign=" + signature);
                    startActivity(intent);
                } else {
                    ToastUtil.showToast(this, getString(R.string.only_support_weixin));
                }
                break;
            case R.id.rl_transport_detail:
                // Opens the transport screen with the order id when the transport text passes this
                // check, and otherwise shows the not-yet-shipped toast.
                if (transportStatusView.getText().toString().contains("")) {
                    Intent intent = new Intent(this, TransportActivity.class);
                    intent.putExtra("orderid", orderId);
                    startActivity(intent);
                } else {
                    ToastUtil.showToast(this, "订单暂未发货，请耐心等待");
                }
                break;
        }
    }

    /**
     * No load happens here; onResume does it, so the order is fetched again every time the screen
     * comes back, which drives the paid-transition check.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_drug_order);
        readExtras();
        initViews();
        initAdapter();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadOrder();
    }
}
