/*
 * Shows a checkout screen that splits the medications passed in the launching Intent into
 * over-the-counter and prescription lists, each with its own subtotal and its own submit button.
 * On creation it binds views, wires clicks, then asks the presenter to take the medications, load
 * the delivery method and load the default address; presenter callbacks then fill in the lists,
 * the address and the delivery fee. The OTC amount, delivery fee and coupon saving are recomputed
 * from otcDrugs through sumOtcPrice, buildTransportOrder and updateCoupon, which all write the
 * shared totalPrice field. Results from the address picker, coupon list and prescription order
 * screen come back through onActivityResult with request codes 111, 112 and 113.
 */
package com.cysaria.health.drug.drug160.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.qmuiteam.qmui.widget.QMUIEmptyView;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.umeng.analytics.MobclickAgent;
import com.cysaria.health.common.mvp.BasePresenter;
import com.cysaria.health.common.ui.activities.BaseActivity;
import com.cysaria.health.common.utils.DecimalMath;
import com.cysaria.health.common.utils.NullSafe;
import com.cysaria.health.common.utils.ToastUtil;
import com.cysaria.health.common.widget.decoration.LinearDividerDecoration;
import com.cysaria.health.drug.R;
import com.cysaria.health.drug.common.entity.DeliveryAddress;
import com.cysaria.health.drug.common.entity.Medication;
import com.cysaria.health.drug.common.ui.activities.DeliveryAddressListActivity;
import com.cysaria.health.drug.drug160.adapter.DrugHorizontalAdapter;
import com.cysaria.health.drug.drug160.entity.drug.DrugOrderDetail;
import com.cysaria.health.drug.drug160.entity.transport.DrugExpress;
import com.cysaria.health.drug.drug160.presenter.DrugOrderPresenter2;
import com.cysaria.health.drug.drug160.mvp.view.OrderActionCallback;
import com.cysaria.ksoap.client.health.entity.CouponCodeVo;
import com.cysaria.ksoap.client.health.entity.GoodsOrderDetail;
import com.cysaria.ksoap.client.health.entity.OrderInfo;
import com.cysaria.ksoap.client.health.util.PriceCalculator;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class MixDrugOrderActivity extends BaseActivity implements View.OnClickListener, OrderActionCallback {


    private QMUIEmptyView emptyView;

    private View contentLayout;

    private TextView notifyText;

    private TextView nameText;
    private TextView phoneText;
    private TextView addressText;
    /**
     * Null until the presenter or the address picker supplies one; both submit buttons refuse to
     * proceed while it is null.
     */
    private DeliveryAddress deliveryAddress;


    private RecyclerView otcRecyclerView;
    private DrugHorizontalAdapter otcAdapter;
    /**
     * Handed to otcAdapter at creation and afterwards only cleared and refilled in place, never
     * reassigned, so the adapter keeps working on this same list object.
     */
    private List<Medication> otcDrugs = new ArrayList<>();

    private TextView couponValueText;
    private TextView couponNotifyText;

    private TextView transportNameText;
    private TextView transportPriceText;


    private TextView drugAmountText;

    private TextView payOtcButton;

    private RecyclerView prescribedRecyclerView;
    private DrugHorizontalAdapter prescribedAdapter;
    /**
     * Created as an ArrayList, which the cast in the booking branch of onClick depends on when the
     * list is put into an Intent.
     */
    private List<Medication> prescribedDrugs = new ArrayList<>();
    private TextView prescribedAmountText;
    private TextView bookPrescribedButton;

    /**
     * Read from the "medications" Intent extra on each loadMedications call; a null extra closes
     * the screen.
     */
    private ArrayList<Medication> medications;
    /**
     * Null when no coupon is chosen; set from the JSON returned with request code 112.
     */
    private CouponCodeVo coupon;
    /**
     * Null until setExpress runs and reset to null by onReceiveSuccess; coupon selection and both
     * submit buttons are blocked while it is null.
     */
    private DrugExpress drugExpress;

    private QMUITipDialog loadingDialog;

    /**
     * Set once onConfirmSuccess has split the lists. Amounts are only computed when both this flag
     * and drugExpress are set, so whichever of onConfirmSuccess and setExpress arrives last does
     * the calculation.
     */
    private boolean ready;

    /**
     * Dereferences drugExpress, so it must be set first. The fee is added only when the amount is
     * strictly below the free threshold: with free_fee 49 and fee 6, an amount of 30.00 shows
     * 36.00, while 49.00 or more is shown unchanged.
     */
    private void updateTransportFee(double moneyAmount) {

        transportNameText.setText(drugExpress.getName());

        // 商品金额未达到免运费金额时，加收配送费
        if (moneyAmount < drugExpress.getFree_fee()) {
            transportPriceText.setText("" + drugExpress.getMoney() + "");
            moneyAmount = DecimalMath.add(drugExpress.getMoney(), moneyAmount);
        } else {
            transportPriceText.setText("");
        }

        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        drugAmountText.setText("" + decimalFormat.format(moneyAmount) + "");

    }

    /**
     * 更新优惠券显示及金额
     */
    private void updateCoupon() {
        if (coupon == null) {
            couponValueText.setText("");
            couponNotifyText.setText("");
            updateTransportFee(sumOtcPrice());
        } else {

            sumOtcPrice();

            List<CouponCodeVo> couponCodeVoList = new ArrayList<>();
            couponCodeVoList.add(coupon);
            GoodsOrderDetail goodsOrderTemp = buildTransportOrder();
            // 使用优惠券后的金额（单位：分）
            int couponDeductionAmount = NullSafe.intOrZero(PriceCalculator.calculate(goodsOrderTemp, couponCodeVoList).getAmount());

            double moneyAmount = DecimalMath.divide(couponDeductionAmount, 100);

            float discount = NullSafe.floatOrZero(coupon.getDiscount());
            // Any discount other than 1 is shown times ten, so 0.8 is shown as "8.0"; a discount
            // of exactly 1 shows the coupon's face value instead.
            String couponShow = discount != 1f ? String.valueOf(discount * 10) + "" : "" + coupon.getFaceValue();
            couponValueText.setText(couponShow);

            // totalPrice here is the undiscounted total just refreshed by buildTransportOrder, so
            // the difference is the amount the coupon saves.
            double savedAmount = DecimalMath.subtract(this.totalPrice, couponDeductionAmount / 100d);
            DecimalFormat decimalFormat = new DecimalFormat("0.00");
            String text = "" + decimalFormat.format(savedAmount) + "";
            couponNotifyText.setText(text);

            updateTransportFee(moneyAmount);

        }
    }

    /**
     * The same object is both priced locally in updateCoupon and sent as JSON to the coupon list.
     * The total is rounded to whole hundredths, so 19.999 becomes 2000 rather than being truncated
     * to 1999.
     */
    private GoodsOrderDetail buildTransportOrder() {
        GoodsOrderDetail goodsOrderDetail = new GoodsOrderDetail();
        OrderInfo orderInfo = new OrderInfo();
        totalPrice = sumOtcPrice();
        orderInfo.setTotalFee((int) Math.round(totalPrice * 100));
        goodsOrderDetail.setOrderInfo(orderInfo);
        return goodsOrderDetail;
    }

    /**
     * 求购药物总价格
     */
    private double sumOtcPrice() {
        totalPrice = 0;
        for (Medication medication : otcDrugs) {
            double price = DecimalMath.multiply(medication.getDrugPrice(), medication.getQuantity());
            totalPrice += price;
        }
        return totalPrice;
    }

    /**
     * Holds the last OTC subtotal; every sumOtcPrice call overwrites it, and updateCoupon reads it
     * to work out the saving.
     */
    private double totalPrice;

    /**
     * The local totalPrice shadows the field, so this sum leaves the shared OTC total untouched.
     */
    private double sumPrescribedPrice() {
        double totalPrice = 0;
        for (Medication medication : prescribedDrugs) {
            double drugPrice = DecimalMath.multiply(medication.getDrugPrice(), medication.getQuantity());
            totalPrice += drugPrice;
        }
        return totalPrice;
    }

    @Override
    public void showLoading() {
        super.showLoading();
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        emptyView.show(false, "", "", "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadMedications();
            }
        });
    }

    @Override
    public void hideLoading() {
        emptyView.show(true);
        contentLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showError() {
        emptyView.show(false);
        contentLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFailure() {
        if (loadingDialog == null) {
            loadingDialog = new QMUITipDialog.Builder(this)
                    .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                    .setTipWord("")
                    .create();
        }


        loadingDialog.show();
    }

    @Override
    public void onRefresh() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }

    }

    @Override
    public void onCreateOrderFailure() {
        ToastUtil.showToast(this, getString(R.string.create_order_failure));
    }

    @Override
    public void onConfirmSuccess() {
        ready = true;

        prescribedDrugs.clear();
        otcDrugs.clear();

        for (Medication medication : this.medications) {
            if (medication.isPrescription()) {
                prescribedDrugs.add(medication);
            } else {
                otcDrugs.add(medication);
            }
        }

        prescribedAdapter.notifyDataSetChanged();
        otcAdapter.notifyDataSetChanged();

        if (this.drugExpress != null) {
            updateTransportFee(sumOtcPrice());
            updatePrescribedAmount(sumPrescribedPrice());
        }

    }

    /**
     * Prescription items get no delivery fee or coupon; only the formatted subtotal is shown.
     */
    public void updatePrescribedAmount(double moneyAmount) {
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        prescribedAmountText.setText("" + decimalFormat.format(moneyAmount) + "");
    }

    @Override
    protected BasePresenter createPresenter() {

        return newPresenter();
    }

    @Override
    public void setAddress(DeliveryAddress address) {
        deliveryAddress = address;
        if (deliveryAddress != null) {
            notifyText.setVisibility(View.GONE);
            nameText.setText(deliveryAddress.getName());
            phoneText.setText(deliveryAddress.getPhone());

            String fullAddress = deliveryAddress.getAreaAddress() + deliveryAddress.getDeliveryAddressDetail();
            addressText.setText(fullAddress);
        }
    }

    @Override
    public void setOrderDetail(DrugOrderDetail drugOrderDetail) {
        String orderSN = drugOrderDetail.getOrder_sn();
        Intent intent = new Intent(this, DrugOrderDetailActivity.class);
        intent.putExtra("DrugOrderID", orderSN);
        payOtcButton.setText("查看订单状态");

        payOtcButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MixDrugOrderActivity.this, DrugOrderDetailActivity.class);
                intent.putExtra("DrugOrderID", orderSN);
                startActivity(intent);
            }
        });

        startActivity(intent);
    }

    @Override
    public void onPaySuccess() {
        ToastUtil.showToast(this, getString(R.string.drug_is_not_available));
        finish();
    }

    @Override
    public void setExpress(DrugExpress drugExpress) {
        this.drugExpress = drugExpress;
        if (ready) {
            updateTransportFee(sumOtcPrice());
            updatePrescribedAmount(sumPrescribedPrice());
        }

    }

    @Override
    public void onReceiveSuccess() {
        this.drugExpress = null;
        transportNameText.setText(getString(R.string.get_transport_failure_click_to_retry));
        ToastUtil.showToastText("");
    }


    protected DrugOrderPresenter2 newPresenter() {
        return new DrugOrderPresenter2();
    }

    /**
     * Must run before bindClickListeners, which uses the payOtcButton and bookPrescribedButton
     * fields set here.
     */
    public void initViews() {
        emptyView = (QMUIEmptyView) findViewById(R.id.emptyView);
        // Posted so it runs after layout, when the scroll view's measured height is known, letting
        // the empty view cover the same height.
        emptyView.post(new Runnable() {
            @Override
            public void run() {
                View content = findViewById(R.id.nestedScrollView);
                int h = content.getMeasuredHeight();
                emptyView.setMinimumHeight(h);
            }
        });

        contentLayout = findViewById(R.id.ll_content);

        notifyText = (TextView) findViewById(R.id.tv_notify);

        nameText = (TextView) findViewById(R.id.tv_name);
        phoneText = (TextView) findViewById(R.id.tv_phone);
        addressText = (TextView) findViewById(R.id.tv_delivery_address);

        otcAdapter = new DrugHorizontalAdapter(this, otcDrugs);
        otcRecyclerView = (RecyclerView) findViewById(R.id.recyclerView_otc_drug);
        otcRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Nested scrolling is turned off on both lists so they scroll together with the enclosing
        // scroll view rather than on their own.
        otcRecyclerView.setNestedScrollingEnabled(false);
        otcRecyclerView.addItemDecoration(new LinearDividerDecoration(this));
        otcRecyclerView.setAdapter(otcAdapter);

        couponValueText = (TextView) findViewById(R.id.tv_coupon_face_value);
        couponNotifyText = (TextView) findViewById(R.id.tv_coupon_notify);

        transportNameText = (TextView) findViewById(R.id.tv_transport_name);
        transportPriceText = (TextView) findViewById(R.id.tv_transport_price);

        drugAmountText = (TextView) findViewById(R.id.tv_drug_amount);
        payOtcButton = (TextView) findViewById(R.id.tv_go_pay_otc_drug_order);

        prescribedAdapter = new DrugHorizontalAdapter(this, prescribedDrugs);

        prescribedRecyclerView = (RecyclerView) findViewById(R.id.recyclerView_prescribed_drug);
        prescribedRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        prescribedRecyclerView.setNestedScrollingEnabled(false);
        prescribedRecyclerView.addItemDecoration(new LinearDividerDecoration(this));
        prescribedRecyclerView.setAdapter(prescribedAdapter);
        prescribedAmountText = (TextView) findViewById(R.id.tv_prescribed_drug_amount);
        bookPrescribedButton = (TextView) findViewById(R.id.tv_go_book_prescribed_drug_order);
    }

    public void bindClickListeners() {
        findViewById(R.id.layout_delivery_address).setOnClickListener(this);

        findViewById(R.id.layout_transport).setOnClickListener(this);

        findViewById(R.id.layout_transport_prescribed_drug).setOnClickListener(this);

        findViewById(R.id.layout_coupon).setOnClickListener(this);
        payOtcButton.setOnClickListener(this);
        bookPrescribedButton.setOnClickListener(this);
    }

    /**
     * The three presenter requests are not chained; the ready and drugExpress checks let their
     * callbacks arrive in any order.
     */
    public void loadMedications() {

        medications = getIntent().getParcelableArrayListExtra("medications");
        if (medications == null) {
            finish();
        } else {
            ((DrugOrderPresenter2) presenter).submitMedications(medications);
            ((DrugOrderPresenter2) presenter).loadDrugExpress();
            ((DrugOrderPresenter2) presenter).loadDefaultDeliveryAddress();


        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case 111: {
                    deliveryAddress = data.getParcelableExtra("DeliveryAddress");
                    setAddress(deliveryAddress);
                    break;
                }
                case 112: {
                    String json = data.getStringExtra("coupon_info");
                    if (!TextUtils.isEmpty(json)) {
                        Gson gson = new Gson();
                        coupon = gson.fromJson(json, CouponCodeVo.class);
                        updateCoupon();
                    } else {
                        coupon = null;
                        updateCoupon();
                    }
                    break;
                }
                case 113: {

                    final String prescriptionOrderSn = data.getStringExtra("prescription_order_sn");

                    bookPrescribedButton.setText("查看订单状态");

                    bookPrescribedButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            Intent intent = new Intent(MixDrugOrderActivity.this, DrugOrderDetailActivity.class);
                            intent.putExtra("DrugOrderID", prescriptionOrderSn);
                            startActivity(intent);
                        }
                    });

                    break;
                }

            }
        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();

        if (viewId == R.id.layout_delivery_address) {
            Intent intent = new Intent(this, DeliveryAddressListActivity.class);
            intent.putExtra("showType", 0);
            startActivityForResult(intent, 111);
        } else if (viewId == R.id.layout_transport || viewId == R.id.layout_transport_prescribed_drug) {
            if (this.drugExpress == null) {
                ((DrugOrderPresenter2) presenter).loadDrugExpress();
            }
        } else if (viewId == R.id.layout_coupon) {
            // 配送费 计算完毕之前，禁止使用优惠券
            if (!ready || drugExpress == null) {
                ToastUtil.showToast(this, getString(R.string.get_transport_failure_click_to_retry));
                return;
            }

            // The current OTC total goes to the coupon list as JSON under "order_info" with action
            // 1, and the chosen coupon comes back under request code 112.
            GoodsOrderDetail goodsOrderDetail = buildTransportOrder();

            Gson gson = new Gson();
            String json = gson.toJson(goodsOrderDetail);

            Intent intent = new Intent(this, DrugCouponListActivity.class).putExtra("action", 1).putExtra("order_info", json);
            startActivityForResult(intent, 112);

        } else if (viewId == R.id.tv_go_pay_otc_drug_order) {

            // A missing delivery method is reported ahead of a missing address when both are
            // absent.
            if (deliveryAddress == null || this.drugExpress == null) {
                if (drugExpress == null) {
                    ToastUtil.showToast(this, getString(R.string.get_transport_failure_click_to_retry));
                } else {
                    ToastUtil.showToast(this, getString(R.string.please_select_delivery_address));
                }

                return;
            }


            MobclickAgent.onEvent(this,"submit_goods_order");

            ((DrugOrderPresenter2) presenter).submitOrder(otcDrugs, deliveryAddress, coupon);

        }

        else if (viewId == R.id.tv_go_book_prescribed_drug_order) {

            if (deliveryAddress == null || this.drugExpress == null) {
                if (drugExpress == null) {
                    ToastUtil.showToast(this, getString(R.string.get_transport_failure_click_to_retry));
                } else {
                    ToastUtil.showToast(this, getString(R.string.please_select_delivery_address));
                }

                return;
            }

            // The prescription attachment id is forwarded from this screen's own launch Intent
            // along with the prescribed items.
            Intent intent = new Intent(this, CreatePrescriptionOrderActivity.class);
            intent.putExtra("picture_attachment_id", getIntent().getStringExtra("prescription_attachment_id"));
            intent.putParcelableArrayListExtra("medication_array", (ArrayList<? extends Parcelable>) prescribedDrugs);
            startActivityForResult(intent, 113);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mix_drug_order);
        initViews();
        bindClickListeners();
        loadMedications();


    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog.cancel();
            loadingDialog = null;
        }
    }
}
