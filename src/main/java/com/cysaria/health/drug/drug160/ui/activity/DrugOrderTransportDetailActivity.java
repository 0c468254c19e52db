/*
 * Shows delivery tracking for one drug order named by the "DrugOrderID" extra;
 * DrugOrderDetailActivity opens it for delivered orders. DrugOrderTransportPresenter fetches the
 * data, and setTransportDetail fills the tracking number, company and status text, then lists the
 * tracking entries in reverse order. The LoadDataLayout reload button requests the same order
 * again. The two failure callbacks differ: showError offers a retry with status 13, while
 * onFailure shows status 12 with retry hidden.
 */
package com.cysaria.health.drug.drug160.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ganxin.library.LoadDataLayout;
import com.cysaria.health.common.mvp.BasePresenter;
import com.cysaria.health.common.ui.activities.BaseActivity;
import com.cysaria.health.drug.R;
import com.cysaria.health.drug.drug160.adapter.DrugOrderTransportAdapter;
import com.cysaria.health.drug.drug160.entity.transport.DrugOrderTransportDetail;
import com.cysaria.health.drug.drug160.entity.transport.DrugOrderTransportItemDetail;
import com.cysaria.health.drug.drug160.presenter.DrugOrderTransportPresenter;
import com.cysaria.health.drug.drug160.mvp.view.TransportDetailCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DrugOrderTransportDetailActivity extends BaseActivity implements TransportDetailCallback {

    private LoadDataLayout loadDataLayout;
    private String orderId;
    private TextView companyText;
    private TextView idText;
    private TextView statusText;

    private RecyclerView recyclerView;
    private DrugOrderTransportAdapter adapter;
    /**
     * Backs the adapter; it is cleared and refilled in place on each result.
     */
    private List<DrugOrderTransportItemDetail> transportItems = new ArrayList<>();

    private void initViews() {
        loadDataLayout = (LoadDataLayout) findViewById(R.id.loadDataLayout);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        companyText = (TextView) findViewById(R.id.tv_transport_company);
        idText = (TextView) findViewById(R.id.tv_transport_id);
        statusText = (TextView) findViewById(R.id.tv_transport_status);
    }

    /**
     * A missing or empty id finishes the activity and returns false, so onCreate skips the list
     * and listener setup. Otherwise the request starts here, before that setup runs.
     */
    private boolean parseIntent() {
        Intent intent = getIntent();
        orderId = intent.getStringExtra("DrugOrderID");
        if (TextUtils.isEmpty(orderId)) {
            finish();
        } else {
            requestTransportDetail();
        }
        return !TextUtils.isEmpty(orderId);
    }

    private void requestTransportDetail() {
        // Status 10 is set before the first request and before every reload.
        loadDataLayout.setStatus(10);

        ((DrugOrderTransportPresenter) presenter).loadTransportDetail(orderId);
    }

    private void setupRecyclerView() {
        adapter = new DrugOrderTransportAdapter(this, transportItems);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    private void setListeners() {
        loadDataLayout.setOnReloadListener(new LoadDataLayout.OnReloadListener() {
            @Override
            public void onReload(View view, int style) {
                requestTransportDetail();
            }
        });
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void setTransportDetail(DrugOrderTransportDetail detail) {
        idText.setText(detail.getNo());
        companyText.setText(detail.getCompany());
        statusText.setText(detail.getStatus() == 1 ? "" : "");

        // A null or empty list leaves the list cleared, so a retried load never keeps stale
        // entries.
        transportItems.clear();
        List<DrugOrderTransportItemDetail> items = detail.getList();
        if (items != null && items.size() > 0) {
            transportItems.addAll(items);
            // Reversing flips the order in which the entries arrive, so entries A, B, C are shown
            // as C, B, A.
            Collections.reverse(transportItems);
        }
        adapter.notifyDataSetChanged();
        loadDataLayout.setStatus(11);
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onFailure() {
        // This path hides the reload button, so the user cannot retry from the status view after
        // it.
        loadDataLayout.setReloadBtnVisible(false);
        loadDataLayout.setStatus(12);
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    protected DrugOrderTransportPresenter newPresenter() {
        return new DrugOrderTransportPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drug_order_transport_detail);

        initViews();

        if (parseIntent()) {
            setupRecyclerView();

            setListeners();
        }
    }

    @Override
    public void showError() {
        // Unlike onFailure, this keeps the reload button visible, and the reload listener calls
        // requestTransportDetail with the same order id.
        loadDataLayout.setReloadBtnVisible(true);
        loadDataLayout.setStatus(13);
    }
}
