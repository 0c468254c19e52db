/*
 * Shows a paged list of drug orders for the logged-in user, filtered by a DrugOrderDetail taken
 * from the fragment arguments, and opens an order's detail screen on tap. loadOrders asks the
 * presenter for a page of ten. The presenter answers through the OrderListCallback methods. These
 * either replace the list (first page, pull-to-refresh, reload) or append to it (load more),
 * depending on the loadingMore flag set by each request. The page and totalCount fields are
 * written only by setOrderPage, and they decide whether scrolling may fetch another page.
 */
package com.cysaria.health.drug.drug160.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ganxin.library.LoadDataLayout;
import com.cysaria.health.common.app.GlobalApplication;
import com.cysaria.health.common.listener.PickerEvents;
import com.cysaria.health.common.mvp.BasePresenter;
import com.cysaria.health.common.ui.fragments.BaseFragment;
import com.cysaria.health.common.widget.recycler.LoadMoreScrollListener;
import com.cysaria.health.drug.R;
import com.cysaria.health.drug.drug160.mvp.view.OrderListCallback;
import com.cysaria.health.drug.drug160.adapter.DrugOrderAdapter;
import com.cysaria.health.drug.drug160.entity.drug.DrugOrderDetail;
import com.cysaria.health.drug.drug160.presenter.DrugOrderListPresenter;
import com.cysaria.health.drug.drug160.ui.activity.DrugOrderDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class DrugOrderListFragment extends BaseFragment implements OrderListCallback {

    private LoadDataLayout loadDataLayout;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Shared with the adapter built in initRecyclerView, so it is changed in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    private List<DrugOrderDetail> orderList = new ArrayList<>();
    private DrugOrderAdapter adapter;

    /**
     * page is the last page the presenter reported and starts at 1. totalCount stays 0 until the
     * first setOrderPage, so no load-more can start before then.
     */
    private int page = 1, totalCount;
    /**
     * Set on each request and read by every callback to decide whether a result replaces the list
     * and drives loadDataLayout, or only changes the adapter footer.
     */
    private boolean loadingMore;
    /**
     * Filter sent with every request; without it loadOrders shows status 13 and sends nothing.
     */
    private DrugOrderDetail orderDetail;

    /**
     * The request page is built locally: 1 for a fresh load, else this.page + 1. The field
     * advances only when setOrderPage arrives, so a failed load-more leaves it unchanged and the
     * next scroll asks for the same page again. A fresh load resets the field to 1 at once.
     */
    private void loadOrders(boolean loadMore) {
        if (orderDetail == null) {
            loadDataLayout.setStatus(13);
        } else {
            loadingMore = loadMore;
            int page = 1;
            if (loadingMore) {
                page = this.page + 1;
                setAdapterLoading(true);
            } else {
                this.page = 1;
                setAdapterLoading(false);
                loadDataLayout.setStatus(10);
            }
            // Assumes a logged-in user; the user id and the filter go to the presenter with a page
            // size of 10.
            String uid = GlobalApplication.getInstance().getLoginUser().getId();
            ((DrugOrderListPresenter) presenter).loadOrderList(uid, orderDetail, page, 10);
        }
    }

    /**
     * Animations are on while appending and off for a full reload. The null check covers calls
     * made before initRecyclerView has built the adapter.
     */
    private void setAdapterLoading(boolean enable) {
        if (adapter != null) {
            adapter.setAnimationEnabled(enable);
        }
    }

    private void initRecyclerView() {
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        adapter = new DrugOrderAdapter(getContext(), orderList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
    }

    private void initListeners() {
        loadDataLayout.setOnReloadListener(new LoadDataLayout.OnReloadListener() {
            @Override
            public void onReload(View view, int status) {
                loadOrders(false);
            }
        });
        initRefreshListener();
        initScrollListener();
        // Opens the order detail screen for the tapped order, passing its order_sn under
        // "DrugOrderID".
        adapter.setItemPickerListener(new PickerEvents() {
            @Override
            public void onPicker(Object object, int position) {
                DrugOrderDetail detail = (DrugOrderDetail) object;
                startActivity(new Intent(getContext(), DrugOrderDetailActivity.class)
                        .putExtra("DrugOrderID", detail.getOrder_sn()));
            }
        });
    }

    private void initRefreshListener() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Skipped while the adapter reports a failed load, and the spinner is then stopped
                // at once. Otherwise the spinner stays on until setOrderPage or a first-page error
                // callback stops it.
                if (!adapter.isLoadFailed()) {
                    swipeRefreshLayout.setRefreshing(true);
                    loadOrders(false);
                } else {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    private void initScrollListener() {
        recyclerView.addOnScrollListener(new LoadMoreScrollListener() {
            @Override
            public void onLoadMore() {
                // Example: after page 1 with total 25, the list holds 10, so page 2 is requested.
                // Once 25 items are held, or while a refresh runs, nothing happens. The footer is
                // changed and the list scrolled to its last row before the request goes out.
                if (page >= 1 && orderList.size() < totalCount && !adapter.isLoadFailed() && !swipeRefreshLayout.isRefreshing()) {
                    adapter.showLoadFailed();
                    recyclerView.smoothScrollToPosition(adapter.getItemCount() - 1);
                    loadOrders(true);
                }
            }
        });
    }

    @Override
    public void setOrderPage(List<DrugOrderDetail> orderList, int page, int total) {
        // The presenter's page and total replace the fields on both paths, which lets the next
        // load-more ask for page + 1.
        this.page = page;
        this.totalCount = total;
        if (loadingMore) {
            this.orderList.addAll(orderList);
        } else {
            swipeRefreshLayout.setRefreshing(false);
            this.orderList.clear();
            // An empty first page hides the reload button and shows status 12, the same state a
            // first-page onFailure shows.
            if (orderList.size() != 0) {
                this.orderList.addAll(orderList);
                loadDataLayout.setStatus(11);
            } else {
                loadDataLayout.setReloadBtnVisible(false);
                loadDataLayout.setStatus(12);
            }
        }
        // Footer chosen from the counts: total 25 with 20 held gives showLoading; total 25 with 25
        // held, or total 0, gives showNoMore.
        if (totalCount > this.orderList.size()) {
            adapter.showLoading();
        } else {
            adapter.showNoMore();
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onFailure() {
        // Only a first-page failure changes loadDataLayout and the spinner; a failed append keeps
        // the rows and ends paging via showNoMore.
        if (!loadingMore) {
            swipeRefreshLayout.setRefreshing(false);
            loadDataLayout.setReloadBtnVisible(false);
            loadDataLayout.setStatus(12);
        } else {
            adapter.showNoMore();
        }
    }

    @Override
    public void onNoNetwork() {
        // Unlike onFailure, a failed append here puts the footer back to showLoading, and a
        // first-page failure offers the reload button, which calls loadOrders(false).
        if (!loadingMore) {
            swipeRefreshLayout.setRefreshing(false);
            loadDataLayout.setReloadBtnVisible(true);
            loadDataLayout.setStatus(14);
        } else {
            adapter.showLoading();
        }
    }

    @Override
    public void onLoadError() {
        // Same handling as onNoNetwork but with status 13, the state loadOrders also shows when no
        // filter was passed.
        if (!loadingMore) {
            swipeRefreshLayout.setRefreshing(false);
            loadDataLayout.setReloadBtnVisible(true);
            loadDataLayout.setStatus(13);
        } else {
            adapter.showLoading();
        }
    }

    protected BasePresenter buildPresenter() {
        return createPresenter();
    }

    /**
     * Declared with the concrete type, which buildPresenter widens; loadOrders casts presenter to
     * DrugOrderListPresenter.
     */
    protected DrugOrderListPresenter createPresenter() {
        return new DrugOrderListPresenter();
    }

    /**
     * Reloads the first page. It touches loadDataLayout, so it must not run before onViewCreated
     * has found the views.
     */
    public void refresh() {
        loadOrders(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Stays null when there are no arguments or no such key; loadOrders then requests
            // nothing.
            orderDetail = bundle.getParcelable("DrugOrderDetail");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_drug_order_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: views are found before the adapter is built, and the adapter exists
        // before listeners are attached to it. Only then is the first page requested.
        findViews(view);
        initRecyclerView();
        initListeners();
        loadOrders(false);
    }

    protected void findViews(View view) {
        loadDataLayout = (LoadDataLayout) view.findViewById(R.id.loadDataLayout);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
    }

    @Override
    public void showError() {
    }
}
