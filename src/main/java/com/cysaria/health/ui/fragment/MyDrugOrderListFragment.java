/*
 * A paged, pull-to-refresh list of drug orders, filtered by three status codes that newInstance
 * stores in the arguments. loadOrders sends a page request to DrugOrderListPresenter. The
 * presenter answers through onProgress, showDrugOrders, showNoData, showEmptyOrders or showError.
 * The isLoadingMore flag, set before each request, decides whether results are appended or replace
 * the list, and whether an empty answer means "no more" or "no orders". onProgress must update
 * pageNumber before the next load-more, because the next page is derived from it.
 */
package com.cysaria.health.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysaria.health.R;
import com.cysaria.health.adapter.DrugOrderAdapter;
import com.cysaria.health.common.listener.PickerEvents;
import com.cysaria.health.common.mvp.BasePresenter;
import com.cysaria.health.common.ui.fragments.BaseFragment;
import com.cysaria.health.common.utils.NetworkUtils;
import com.cysaria.health.presenter2.DrugOrderListPresenter;
import com.cysaria.health.view.DrugOrderListView;
import com.cysaria.health.drug.drug160.entity.drug.DrugOrderDetail;
import com.cysaria.health.ui.activity.PayMedicationOrderActivity;
import com.cysaria.health.ui.activity.TransportActivity;
import com.cysaria.health.widget.tkrefreshlayout.TwinklingRefreshLayout;
import com.cysaria.health.widget.tkrefreshlayout.RefreshListenerAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class MyDrugOrderListFragment extends BaseFragment implements DrugOrderListView {
    private ExpandableListView orderList;
    private DrugOrderAdapter orderAdapter;
    /**
     * Handed to the adapter and changed in place, with each change followed by
     * notifyDataSetChanged.
     */
    private List<DrugOrderDetail> orders = new ArrayList<>();
    /**
     * Last page reported by onProgress; a refresh resets it to 1.
     */
    private int pageNumber = 1;
    private int totalCount;
    private boolean isLoadingMore;
    private RelativeLayout loadingLayout, noDataLayout;
    private TextView noDataText,noMoreText;
    private TwinklingRefreshLayout refreshLayout;

    /**
     * The three codes are stored in the arguments and read back by every loadOrders call, so they
     * fix this fragment's filter.
     */
    public static MyDrugOrderListFragment newInstance(int orderStatus,int payStatus, int shippingStatus) {
        MyDrugOrderListFragment fragment = new MyDrugOrderListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("orderStatus", orderStatus);
        bundle.putInt("payStatus", payStatus);
        bundle.putInt("shippingStatus", shippingStatus);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * A refresh asks for page 1 and resets pageNumber; a load-more asks for pageNumber + 1, so
     * after page 3 it requests page 4.
     */
    private void loadOrders(boolean loadMore) {
        int orderStatus = getArguments().getInt("orderStatus");
        int shippingStatus = getArguments().getInt("shippingStatus");
        int payStatus = getArguments().getInt("payStatus");

        isLoadingMore = loadMore;
        int page = 1;
        if (loadMore) {
            page = pageNumber + 1;
        } else {
            pageNumber = 1;
        }
        ((DrugOrderListPresenter) presenter).loadDrugOrders(page, orderStatus,shippingStatus,payStatus);
    }

    private void initViews() {
        refreshLayout = (TwinklingRefreshLayout)getView().findViewById(R.id.twinklingRefreshLayout);
        refreshLayout.setEnableOverScroll(false);
        orderList = (ExpandableListView) getView().findViewById(R.id.elv_collocation);
        loadingLayout = (RelativeLayout) getView().findViewById(R.id.rl_loading);
        noDataLayout = (RelativeLayout) getView().findViewById(R.id.rl_nodata);
        noDataText = (TextView) getView().findViewById(R.id.tv_nodata);
        noMoreText = (TextView)getView().findViewById(R.id.tv_nomore);
    }

    private void setupList() {
        orderAdapter = new DrugOrderAdapter(getActivity(), orderList, orders);
        // The one-argument callback opens payment and the two-argument callback opens transport;
        // both pass the order's order_sn under "orderid".
        orderAdapter.setOnItemPickListener(new PickerEvents<DrugOrderDetail>() {
            @Override
            public void onPicker(DrugOrderDetail obj) {
                Intent intent = new Intent(getActivity(), PayMedicationOrderActivity.class);
                intent.putExtra("orderid", obj.getOrder_sn());
                startActivity(intent);
            }

            @Override
            public void onPicker(DrugOrderDetail obj, int index) {
                Intent intent = new Intent(getActivity(), TransportActivity.class);
                intent.putExtra("orderid", obj.getOrder_sn());
                startActivity(intent);
            }
        });
        orderList.setAdapter(orderAdapter);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Without a network the refresh indicator is stopped at once, since no presenter
                // callback will arrive to stop it.
                if(NetworkUtils.isNetworkConnected()){
                    loadOrders(false);

                }else{
                    MyDrugOrderListFragment.this.refreshLayout.finishRefreshing();
                }
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                    // Load-more skips the network check and always asks the presenter.
                    loadOrders(true);
            }
        });
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        // Only for a first-page load while the list is still empty: it hides the list and shows
        // the loading layout. The no-data layout is hidden in every case.
        if (!isLoadingMore && orders.size() == 0) {
            orderList.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.VISIBLE);
        }
        noDataLayout.setVisibility(View.GONE);
    }

    @Override
    public void onProgress(int page, int total) {
        // Stores the presenter's current page and total count for the next load-more request and
        // for showNoData's end-of-list test.
        this.pageNumber = page;
        this.totalCount = total;
    }

    @Override
    public void showDrugOrders(List<DrugOrderDetail> data) {
        orderList.setVisibility(View.VISIBLE);
        // A load-more appends data; a refresh clears the list first and then adds data unless it
        // is empty.
        if (isLoadingMore) {
            orders.addAll(data);
        } else {
            orders.clear();
            if(data.size()!=0){
                orders.addAll(data);
            }
        }
        orderAdapter.notifyDataSetChanged();
    }

    @Override
    public void showError() {
        // Stops both the refresh and the load-more indicators so the layout can take gestures
        // again.
        loadingLayout.setVisibility(View.GONE);
        refreshLayout.finishRefreshing();
        refreshLayout.finishLoadmore();
    }

    @Override
    public void showNoData() {
        if(isLoadingMore){
            // Assumes 20 orders per page: with pageNumber 2 and totalCount 45, 3 × 20 = 60 > 45,
            // so the "no more" label appears.
            int totalPageNum = (pageNumber + 1) * 20;
            if (totalPageNum > totalCount) {
                noMoreText.setVisibility(View.VISIBLE);
                Timer timer = new Timer();
                // Hides the label after 1000 ms. The TimerTask runs off the UI thread, so it
                // switches back through runOnUiThread, and only while an activity is still
                // attached.
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        if(getActivity()!=null){
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    noMoreText.setVisibility(View.GONE);
                                }
                            });
                        }
                    }
                }, 1000);
            }
        }else{
            // An empty first page clears the list and shows the empty state.
            orders.clear();
            orderList.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.VISIBLE);
            noDataText.setText("没有订单信息");
        }
    }

    protected DrugOrderListPresenter newPresenter() {
        return new DrugOrderListPresenter();
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public void showEmptyOrders() {
        // Same empty state as showNoData, but during a load-more it leaves the existing list
        // untouched.
        if (!isLoadingMore) {
            orders.clear();
            orderList.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.VISIBLE);
            noDataText.setText("没有订单信息");

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_myorder_list, container, false);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads page 1 on every resume. On first creation this follows the load already started
        // in onViewCreated.
        loadOrders(false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views must be found before setupList wires the adapter and refresh listener to them.
        initViews();
        setupList();
        loadOrders(false);
    }
}
