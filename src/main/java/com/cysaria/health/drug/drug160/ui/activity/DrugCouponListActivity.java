/*
 * Lists the coupons available for an order and, when opened with action 1, acts as a picker that
 * returns the choice to the caller. The order arrives as a JSON string extra and is parsed once in
 * initData. It is then sent to DrugOrderSearchPresenter on the first load and on each reload. The
 * presenter answers through the CouponCallback methods, which refill the shared coupon list and
 * set the LoadDataLayout status. A picked coupon is returned as Gson JSON under coupon_info, while
 * the title bar's right button returns an empty coupon_info.
 */
package com.cysaria.health.drug.drug160.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.ganxin.library.LoadDataLayout;
import com.google.gson.Gson;
import com.cysaria.health.common.listener.PickerEvents;
import com.cysaria.health.common.mvp.BasePresenter;
import com.cysaria.health.common.ui.activities.BaseActivity;
import com.cysaria.health.common.widget.bar.NormalTitleBar;
import com.cysaria.health.drug.R;
import com.cysaria.health.drug.drug160.mvp.view.CouponCallback;
import com.cysaria.health.drug.drug160.adapter.CouponAdapter;
import com.cysaria.health.drug.drug160.presenter.DrugOrderSearchPresenter;
import com.cysaria.ksoap.client.health.entity.CouponCodeVo;
import com.cysaria.ksoap.client.health.entity.GoodsOrderDetail;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 药品优惠券列表界面
 */
public class DrugCouponListActivity extends BaseActivity implements CouponCallback {

    private LoadDataLayout loadDataLayout;
    private RecyclerView recyclerView;
    private CouponAdapter couponAdapter;
    /**
     * Read in initData (0 when absent). Only 1 adds the right-button text and the picker
     * listeners; any other value gives a view-only list.
     */
    private int action;
    private GoodsOrderDetail orderInfo;
    private NormalTitleBar titleBar;

    /**
     * Shared with CouponAdapter; setCoupons clears and refills this same list before notifying the
     * adapter.
     */
    private List<CouponCodeVo> coupons = new ArrayList<>();

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    private void initViews() {
        titleBar = findViewById(R.id.titleBar);
        loadDataLayout = findViewById(R.id.loadDataLayout);
        recyclerView = findViewById(R.id.recyclerView);
    }

    protected DrugOrderSearchPresenter newPresenter() {
        return new DrugOrderSearchPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drug_coupon_list);
        initViews();

        // Must run before setupRecyclerView and setupListeners, which both branch on action, and
        // before loadCoupons, which sends orderInfo.
        initData();

        setupRecyclerView();
        // setupListeners uses couponAdapter, so it has to follow setupRecyclerView.
        setupListeners();

        loadCoupons();
    }

    private void initData() {
        action = getIntent().getIntExtra("action", 0);
        String orderInfoJsonStr = getIntent().getStringExtra("order_info");
        if (!TextUtils.isEmpty(orderInfoJsonStr)) {
            // The extra holds a Gson-serialised GoodsOrderDetail, and only a non-empty string is
            // parsed.
            orderInfo = new Gson().fromJson(orderInfoJsonStr, GoodsOrderDetail.class);
        }
        // Covers a missing or empty extra and JSON that yields null, so loadCoupons always
        // receives an order object.
        if (orderInfo == null) {
            orderInfo = new GoodsOrderDetail();
        }
    }

    private void setupListeners() {
        loadDataLayout.setOnReloadListener(new LoadDataLayout.OnReloadListener() {
            @Override
            public void onReload(View view, int position) {
                loadCoupons();
            }
        });

        if (action == 1) {
            titleBar.setRightLayoutClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    // An empty string, instead of a coupon's JSON, tells the caller that no coupon
                    // was chosen; this button shows the text set in setupRecyclerView.
                    intent.putExtra("coupon_info", "");
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            });

            couponAdapter.setOnItemPickerListener(new PickerEvents() {
                @Override
                public void onPicker(Object object) {
                    CouponCodeVo code = (CouponCodeVo) object;
                    // The coupon is serialised with Gson so the caller can rebuild a CouponCodeVo
                    // from the string.
                    String couponInfo = new Gson().toJson(code);
                    Intent intent = new Intent();
                    intent.putExtra("coupon_info", couponInfo);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            });
        }
    }

    private void setupRecyclerView() {
        couponAdapter = new CouponAdapter(this, coupons);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(couponAdapter);

        if (action == 1) {
            titleBar.setRightTxt("不使用");
        }
    }

    private void loadCoupons() {
        // The loading status is set here because showLoading does nothing. The same path serves
        // both the first load and the reload button.
        loadDataLayout.setStatus(10);
        ((DrugOrderSearchPresenter) presenter).loadCoupons(orderInfo);
    }


    @Override
    public void showLoading() {

    }

    @Override
    public void setCoupons(List<CouponCodeVo> coupons) {
        // The list is replaced, not appended to, so a reload that returns no coupons shows an
        // empty list instead of the old coupons.
        this.coupons.clear();
        this.coupons.addAll(coupons);
        couponAdapter.notifyDataSetChanged();
        loadDataLayout.setStatus(11);
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError() {
        // showError hides the reload button with status 12, while showLoadError shows it with
        // status 13.
        loadDataLayout.setReloadBtnVisible(false);
        loadDataLayout.setStatus(12);
    }

    @Override
    public void showLoadError() {
        loadDataLayout.setReloadBtnVisible(true);
        loadDataLayout.setStatus(13);
    }
}
