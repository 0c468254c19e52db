/*
 * Shows the shipping timeline for the order passed as the orderid extra. onCreate binds views,
 * attaches an adapter to the shared items list and asks OrderTransportPresenter for the order's
 * transport. Results come back through showOrderTransport, showShippingPending or showError.
 * Tracking entries are appended to items and reversed in place so the adapter, which holds the
 * same list, redraws them.
 */
package com.cysaria.health.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.cysaria.health.R;
import com.cysaria.health.adapter.TransportTimelineAdapter;
import com.cysaria.health.common.mvp.BasePresenter;
import com.cysaria.health.common.ui.activities.BaseActivity;
import com.cysaria.health.common.widget.dialog.LoadingDialog;
import com.cysaria.health.presenter2.OrderTransportPresenter;
import com.cysaria.health.view.OrderTransportView;
import com.cysaria.health.drug.drug160.entity.transport.DrugOrderTransportDetail;
import com.cysaria.health.drug.drug160.entity.transport.DrugOrderTransportItemDetail;
import com.cysaria.health.drug.drug160.retrofit.response.OrderTransportResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TransportActivity extends BaseActivity implements OrderTransportView {
    private TransportTimelineAdapter adapter;
    private LoadingDialog loadingDialog;
    private TextView transIdText;
    private TextView statusText;
    private TextView companyText;
    private TextView noTransText;
    /**
     * Shared by reference with the adapter, so it must be changed in place, not reassigned, for
     * notifyDataSetChanged to show new entries.
     */
    private List<DrugOrderTransportItemDetail> items = new ArrayList<>();
    private RecyclerView recyclerView;
    private String orderId;

    private void loadTransport() {
        ((OrderTransportPresenter) presenter).loadOrderTransport(orderId);
    }

    private void initViews() {
        orderId = getIntent().getStringExtra("orderid");
        if(TextUtils.isEmpty(orderId)) finish();
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        companyText = (TextView) findViewById(R.id.tv_company);
        transIdText = (TextView) findViewById(R.id.tv_transId);
        statusText = (TextView) findViewById(R.id.tv_status);
        noTransText = (TextView) findViewById(R.id.tv_no_trans);
    }

    private void initRecyclerView() {
        adapter = new TransportTimelineAdapter(this,items);
        recyclerView.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        recyclerView.setAdapter(adapter);
    }


    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        if(loadingDialog == null){
            loadingDialog = new LoadingDialog(this,getString(R.string.loading),false);
        }
        loadingDialog.show();
    }

    @Override
    public void showOrderTransport(OrderTransportResponse response) {
        OrderTransportResponse.DrugOrderTransport data = response.getData();
        if(!TextUtils.isEmpty(data.getExpress_no())){
            transIdText.setText(data.getExpress_no());
            DrugOrderTransportDetail detail = data.getDetail();
            if(detail!=null){
                companyText.setText(detail.getCompany());
                statusText.setText(detail.getStatus()>0?"已签收":"运送中");
                List<DrugOrderTransportItemDetail> list = detail.getList();
                if(list!=null && list.size()>0){
                    items.addAll(list);
                }
                // Reverses the whole list after appending, so entries A, B, C are shown as C, B,
                // A.
                Collections.reverse(items);
                adapter.notifyDataSetChanged();
            }else{
                companyText.setText("韵达快递");
                statusText.setText("发货中...");
                noTransText.setVisibility(View.VISIBLE);
            }
        }else{
            noTransText.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void showError() {
        if(loadingDialog!=null)loadingDialog.dismiss();

    }

    @Override
    public void showShippingPending() {
        companyText.setText("韵达快递");
        statusText.setText("正在发货");
        noTransText.setVisibility(View.VISIBLE);
    }

    protected OrderTransportPresenter newPresenter() {
        return new OrderTransportPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transport);
        initViews();
        initRecyclerView();
        loadTransport();
    }

    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy so the dialog does not outlive its window.
        if(loadingDialog!=null)loadingDialog.dismiss();
        super.onDestroy();
    }

    /**
     * BaseActivity keeps this as presenter; the cast in loadTransport depends on it.
     */
    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }
}
