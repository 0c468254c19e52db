/*
 * Runs the order screen for non-prescription medications. It reads the Medication list from the
 * launching intent and asks the presenter to review the medications, load the express option and
 * load the default delivery address. The presenter reports back through setExpress,
 * onMedicationsChecked and setAddress. The total is shown only once both medicationsChecked and
 * drugExpress are set, so whichever of the two callbacks arrives second draws it. A coupon chosen
 * in DrugCouponListActivity reprices the order in cents through PriceCalculator, and submitting
 * needs both an address and an express option.
 */
package com.cysaria.health.drug.drug160.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.cysaria.health.common.mvp.BasePresenter;
import com.cysaria.health.common.ui.activities.BaseActivity;
import com.cysaria.health.common.utils.DecimalMath;
import com.cysaria.health.common.utils.NullSafe;
import com.cysaria.health.common.utils.ToastUtil;
import com.cysaria.health.common.widget.decoration.LinearDividerDecoration;
import com.cysaria.health.common.widget.dialog.LoadingDialog;
import com.cysaria.health.drug.R;
import com.cysaria.health.drug.common.entity.DeliveryAddress;
import com.cysaria.health.drug.common.entity.Medication;
import com.cysaria.health.drug.common.ui.activities.DeliveryAddressListActivity;
import com.cysaria.health.drug.drug160.mvp.view.OrderAddressCallback;
import com.cysaria.health.drug.drug160.adapter.DrugHorizontalAdapter;
import com.cysaria.health.drug.drug160.entity.drug.DrugOrderDetail;
import com.cysaria.health.drug.drug160.entity.transport.DrugExpress;
import com.cysaria.health.drug.drug160.presenter.DrugOrderPresenter;
import com.cysaria.ksoap.client.health.entity.CouponCodeVo;
import com.cysaria.ksoap.client.health.entity.GoodsOrderDetail;
import com.cysaria.ksoap.client.health.entity.OrderInfo;
import com.cysaria.ksoap.client.health.util.PriceCalculator;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class CreateMedicationOrderActivity extends BaseActivity implements View.OnClickListener, OrderAddressCallback {

    private RecyclerView recyclerView;
    private TextView notifyView;
    private TextView nameView;
    private TextView phoneView;
    private TextView deliveryAddressView;
    private TextView couponFaceValueView;
    private TextView couponNotifyView;
    private TextView transportNameView;
    private TextView transportPriceView;
    private TextView drugAmountView;
    private Button createOrderButton;
    private LoadingDialog loadingDialog;

    private ArrayList<Medication> medications;

    private DeliveryAddress deliveryAddress;
    /**
     * Null until the presenter delivers an express option, and reset to null on failure; submit,
     * the coupon row and showAmount all depend on it.
     */
    private DrugExpress drugExpress;
    private CouponCodeVo coupon;
    /**
     * Goods subtotal in yuan before coupon and shipping, rewritten by every calculateTotal call.
     */
    private double totalPrice;
    // set once the presenter has confirmed the medications
    private boolean medicationsChecked;


    protected DrugOrderPresenter newPresenter() {
        return new DrugOrderPresenter();
    }

    @Override
    public void onDrugNotAvailable() {
        ToastUtil.showToast(this, getString(R.string.drug_is_not_available));
        finish();
    }

    @Override
    public void onExpressFailure() {
        // Clearing the express blocks submit and the coupon row, and lets a tap on the transport
        // row reload it.
        drugExpress = null;
        transportNameView.setText(getString(R.string.get_transport_failure_click_to_retry));
    }

    @Override
    public void onCreateOrderFailure() {
        ToastUtil.showToast(this, getString(R.string.create_order_failure));
    }

    @Override
    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this, getString(R.string.loading), true);
        }
        loadingDialog.show();
    }

    @Override
    public void setAddress(DeliveryAddress deliveryAddress) {
        this.deliveryAddress = deliveryAddress;
        // A null address leaves the previous name, phone and notice view as they were.
        if (this.deliveryAddress != null) {
            notifyView.setVisibility(View.GONE);
            nameView.setText(this.deliveryAddress.getName());
            phoneView.setText(this.deliveryAddress.getPhone());
            String address = this.deliveryAddress.getAreaAddress() + this.deliveryAddress.getDeliveryAddressDetail();
            deliveryAddressView.setText(address);
        }
    }

    @Override
    public void setOrderDetail(DrugOrderDetail orderDetail) {
        // The new order opens in its detail screen, and RESULT_OK tells the caller an order was
        // created before this screen closes.
        Intent intent = new Intent(this, DrugOrderDetailActivity.class);
        intent.putExtra("DrugOrderID", orderDetail.getOrder_sn());
        startActivity(intent);
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void setExpress(DrugExpress drugExpress) {
        this.drugExpress = drugExpress;
        // The total needs the reviewed medications as well as the express, so it is drawn here
        // only if the review already finished.
        if (medicationsChecked) {
            showAmount(calculateTotal());
        }
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onMedicationsChecked() {
        medicationsChecked = true;
        // Mirror of setExpress: the total is drawn here only when the express arrived first.
        if (drugExpress != null) {
            showAmount(calculateTotal());
        }
        // The medication list is filled only after the presenter confirms the medications.
        initRecyclerView();
    }

    @Override
    protected BasePresenter createPresenter() {
        DrugOrderPresenter presenter = newPresenter();
        return presenter;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 111 is the address picker and 112 is the coupon list, matching the codes
        // passed to startActivityForResult in onClick.
        if (RESULT_OK == resultCode && data != null) {
            switch (requestCode) {
                case 111:
                    deliveryAddress = data.getParcelableExtra("DeliveryAddress");
                    setAddress(deliveryAddress);
                    break;
                case 112:
                    String coupon_info = data.getStringExtra("coupon_info");
                    // An empty coupon_info means no coupon was chosen, so the coupon is cleared
                    // and the plain total is shown again.
                    if (!TextUtils.isEmpty(coupon_info)) {
                        coupon = new Gson().fromJson(coupon_info, CouponCodeVo.class);
                        updateCoupon();
                    } else {
                        coupon = null;
                        updateCoupon();
                    }
                    break;
            }
        }
    }

    /**
     * Shipping is added only when the amount passed in is below the express free-fee threshold.
     * Example: amount 50, threshold 88 and money 8 show a shipping fee of ¥8元 and a total of
     * ¥58.00元, while amount 100 shows ¥0元 and ¥100.00元. After a coupon the threshold is checked
     * against the discounted amount.
     */
    private void showAmount(double totalPrice) {
        transportNameView.setText(drugExpress.getName());
        if (totalPrice < drugExpress.getFree_fee()) {
            transportPriceView.setText("¥" + drugExpress.getMoney() + "元");
            totalPrice = DecimalMath.add(drugExpress.getMoney(), totalPrice);
        } else {
            transportPriceView.setText("¥0元");
        }
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        drugAmountView.setText("¥" + decimalFormat.format(totalPrice) + "元");
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_create_order) {
            // Both the address and the express must be present to submit, and a missing express is
            // reported first.
            if (deliveryAddress != null && drugExpress != null) {
                MobclickAgent.onEvent(this, "submit_goods_order");
                ((DrugOrderPresenter) presenter).submitOrder(medications, deliveryAddress, coupon);
            } else {
                if (drugExpress == null) {
                    ToastUtil.showToast(this, getString(R.string.get_transport_failure_click_to_retry));
                } else {
                    ToastUtil.showToast(this, getString(R.string.please_select_delivery_address));
                }
            }
        } else if (id == R.id.layout_delivery_address) {
            Intent intent = new Intent(this, DeliveryAddressListActivity.class);
            intent.putExtra("showType", 0);
            startActivityForResult(intent, 111);
        } else if (id == R.id.layout_transport) {
            if (drugExpress == null) {
                ((DrugOrderPresenter) presenter).loadDrugExpress();
            }
        } else if (id == R.id.layout_coupon) {
            // Coupon pricing needs the subtotal and the express, so the list opens only after both
            // are known.
            if (!medicationsChecked || drugExpress == null) {
                ToastUtil.showToast(this, getString(R.string.get_transport_failure_click_to_retry));
                return;
            }
            // The coupon list gets the current order amount, in cents, as JSON so it can judge
            // which coupons apply.
            String json = new Gson().toJson(buildOrderRequest());
            Intent intent = new Intent(CreateMedicationOrderActivity.this, DrugCouponListActivity.class);
            intent.putExtra("action", 1).putExtra("order_info", json);
            startActivityForResult(intent, 112);
        }
    }

    private void loadIntentData() {
        medications = getIntent().getParcelableArrayListExtra("Medication");
        // Without a medication list the screen closes and no presenter requests are made.
        if (medications == null) {
            finish();
        } else {
            ((DrugOrderPresenter) presenter).reviewMedications(medications);
            ((DrugOrderPresenter) presenter).loadDrugExpress();
            ((DrugOrderPresenter) presenter).loadDefaultDeliveryAddress();
        }
    }

    private void bindClickListeners() {
        findViewById(R.id.layout_delivery_address).setOnClickListener(this);
        findViewById(R.id.layout_transport).setOnClickListener(this);
        findViewById(R.id.layout_coupon).setOnClickListener(this);
        createOrderButton.setOnClickListener(this);
    }

    private void initViews() {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        notifyView = (TextView) findViewById(R.id.tv_notify);
        nameView = (TextView) findViewById(R.id.tv_name);
        phoneView = (TextView) findViewById(R.id.tv_phone);
        deliveryAddressView = (TextView) findViewById(R.id.tv_delivery_address);
        couponFaceValueView = (TextView) findViewById(R.id.tv_coupon_face_value);
        couponNotifyView = (TextView) findViewById(R.id.tv_coupon_notify);
        transportNameView = (TextView) findViewById(R.id.tv_transport_name);
        transportPriceView = (TextView) findViewById(R.id.tv_transport_price);
        drugAmountView = (TextView) findViewById(R.id.tv_drug_amount);
        createOrderButton = (Button) findViewById(R.id.btn_create_order);
    }

    private void initRecyclerView() {
        DrugHorizontalAdapter adapter = new DrugHorizontalAdapter(this, medications);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new LinearDividerDecoration(this));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
    }

    private void updateCoupon() {
        if (coupon == null) {
            couponFaceValueView.setText("");
            couponNotifyView.setText("");
            showAmount(calculateTotal());
        } else {
            // Called for its side effect of refreshing the totalPrice field that totalSave uses
            // below.
            calculateTotal();
            List<CouponCodeVo> list = new ArrayList<>();
            list.add(coupon);
            // price after coupon, in cents
            int newTotalPrice = NullSafe.intOrZero(PriceCalculator.calculate(buildOrderRequest(), list).getTotalPrice());
            final double afterPrice = DecimalMath.divide(newTotalPrice, 100.0);
            float value = NullSafe.floatOrZero(coupon.getDiscount());
            String priceText;
            // A discount other than 1 is shown as a 折 rate, for example 0.8 becomes "8.0折". A
            // discount of exactly 1 means no rate, so the face value is shown instead.
            if (value != 1) {
                value *= 10;
                priceText = value + "折";
            } else {
                priceText = "¥" + coupon.getFaceValue();
            }
            couponFaceValueView.setText(priceText);
            // Saving equals subtotal minus the coupon price, for example 50.0 minus 4000/100 gives
            // ¥10.00 saved, and showAmount then receives 40.0.
            double totalSave = DecimalMath.subtract(this.totalPrice, newTotalPrice / 100.0);
            String text = "优惠了 ¥" + new DecimalFormat("0.00").format(totalSave) + " 元";
            couponNotifyView.setText(text);
            showAmount(afterPrice);
        }
    }

    /**
     * Sums price times quantity for each medication and stores the result in totalPrice as well as
     * returning it, so callers that read the field see the fresh value.
     */
    private double calculateTotal() {
        totalPrice = 0;
        for (Medication medication : medications) {
            double price = DecimalMath.multiply(medication.getDrugPrice(), medication.getQuantity());
            totalPrice += price;
        }
        return totalPrice;
    }

    /**
     * Only the order amount is filled in. It is rounded to whole cents, so 12.345 yuan becomes
     * 1234.5 and then 1235.
     */
    private GoodsOrderDetail buildOrderRequest() {
        totalPrice = calculateTotal();
        GoodsOrderDetail orderDetail = new GoodsOrderDetail();
        OrderInfo orderInfo = new OrderInfo();
        // amount in cents
        orderInfo.setAmount((int) Math.round(totalPrice * 100));
        orderDetail.setOrderInfo(orderInfo);
        return orderDetail;
    }

    //region Override
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_drug_order);
        // Views must exist before loadIntentData, because presenter callbacks write into them.
        initViews();
        loadIntentData();
        bindClickListeners();
    }
    //endregion

    @Override
    public void showError() {
        // Errors only close the loading dialog here, with no message to the user.
        hideLoading();
    }
}
