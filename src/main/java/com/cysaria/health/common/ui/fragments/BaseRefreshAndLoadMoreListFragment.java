/*
 * Base for paged list screens: a RecyclerView inside a pull-to-refresh layout, with rows supplied
 * by a DataPresenter. onViewCreated builds the views, wires refresh and load-more, then requests
 * page 1 with the params from getParams, so subclasses that override getParams decide the first
 * query. Pull-to-refresh restarts at page 1, and load-more asks the presenter for the next page
 * until currentPage reaches the total reported through onProgress. The paging state in currentPage
 * and totalPages is shared between the refresh listener and that callback.
 */
package com.cysaria.health.common.ui.fragments;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.qmuiteam.qmui.widget.QMUIEmptyView;
import com.cysaria.health.common.R;
import com.cysaria.health.common.adapter.BaseRecyclerAdapter;
import com.cysaria.health.common.adapter.BaseViewHolder;
import com.cysaria.health.common.mvp.model.DataModel;
import com.cysaria.health.common.mvp.presenter.DataPresenter;
import com.cysaria.health.common.callback3.DataCallback;
import com.cysaria.health.common.widget.decoration.LinearDividerDecoration;
import com.cysaria.widget.smartrefreshlayout.layout.SmartRefreshLayout;
import com.cysaria.widget.smartrefreshlayout.layout.api.RefreshLayout;
import com.cysaria.widget.smartrefreshlayout.layout.listener.OnRefreshLoadmoreListener;

import java.util.Map;

public abstract class BaseRefreshAndLoadMoreListFragment<D, VH extends BaseViewHolder<D>, M extends DataModel<D>>
        extends BaseFragment<DataCallback, DataPresenter<D, M>> implements DataCallback<D> {
    // 根容器
    protected ViewGroup rootLayout;

    // 空VIEW
    protected QMUIEmptyView emptyView;

    protected SmartRefreshLayout refreshLayout;

    // 布局管理器
    protected LinearLayoutManager layoutManager;

    // 适配器
    protected BaseRecyclerAdapter<D, VH> adapter;

    /**
     * 1-based page last requested; loadFirstPage resets it to 1 and load-more advances it.
     */
    private int currentPage;
    /**
     * Set only by onProgress, so it stays 0 until the first report; until then currentPage 1
     * matches neither branch and load-more does nothing.
     */
    private int totalPages;

    // 请求参数
    protected Map<String, Object> params = null;

    /**
     * 创建适配器
     */
    protected abstract BaseRecyclerAdapter<D, VH> createAdapter();

    /**
     * Subclasses return false to turn off pull-up loading in the refresh layout.
     */
    protected boolean isLoadMoreEnabled(){
        return true;
    }

    protected RecyclerView.ItemDecoration createItemDecoration() {
        LinearDividerDecoration linearDividerDecoration = new LinearDividerDecoration(getActivity());
        return linearDividerDecoration;
    }

    private void initViews(View view) {
        rootLayout = view.findViewById(R.id.root_layout);
        emptyView = view.findViewById(R.id.emptyView);
        // Posted so it runs after layout, when measured heights exist. Inside a ViewPager, the
        // empty view takes the pager's height; otherwise its parent is cast to NestedScrollView,
        // so the layout must place it in one.
        emptyView.post(new Runnable() {
            @Override
            public void run() {
                int bannerHeight = 0;
                if (getView() != null && getView().getParent() != null && getView().getParent() instanceof ViewPager) {
                    ViewPager pager = (ViewPager) getView().getParent();
                    bannerHeight = pager.getMeasuredHeight();
                    emptyView.setMinimumHeight(bannerHeight);
                } else {
                    NestedScrollView view = (NestedScrollView) emptyView.getParent();
                    bannerHeight = view.getMeasuredHeight();
                    emptyView.setMinimumHeight(bannerHeight);
                }
            }
        });
        refreshLayout = view.findViewById(R.id.smart_refresh_layout);
        if(!isLoadMoreEnabled()){
            refreshLayout.setEnableLoadmore(false);
        }
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        RecyclerView.ItemDecoration itemDecoration = createItemDecoration();
        // A subclass may return null from createItemDecoration to get no divider.
        if (itemDecoration != null) {
            recyclerView.addItemDecoration(itemDecoration);
        }
        adapter = createAdapter();
        recyclerView.setAdapter(adapter);
    }

    private void initRefresh(View view) {
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                reloadData();
            }

            @Override
            public void onLoadmore(RefreshLayout layout) {
                // Example: with totalPages 3, pulls at pages 1 and 2 request pages 2 and 3; at
                // page 3 the layout is marked finished and its load-more state ends without a
                // request.
                if (currentPage < totalPages) {
                    // 目前的页数小于总页数
                    // 继续加载更多数据
                    currentPage++;
                    presenter.loadData(currentPage, params);
                } else if (currentPage == totalPages) {
                    refreshLayout.setLoadmoreFinished(true);
                    refreshLayout.finishLoadmore();
                }
            }
        });
    }

    private void reloadData() {
        // 重新加载数据
        loadFirstPage(getParams());
    }

    /**
     * The page count, as the loader reports it; onLoadmore reads it.
     */
    @Override
    public void onProgress(int pageIndex, int totalPages) {
        this.totalPages = totalPages;
    }

    @Override
    public void hideLoading() {
        // Hides the refresh layout and shows the empty view in its place.
        refreshLayout.setVisibility(View.INVISIBLE);
        emptyView.show(true);
    }

    /**
     * 加载第一页数据
     */
    public void loadFirstPage(Map<String, Object> params) {
        // Paging resets before the request, so each first-page load starts from page 1 with the
        // new params.
        currentPage = 1;
        hideLoading();
        this.params = params;
        presenter.loadData(currentPage, this.params);
    }

    protected Map<String, Object> getParams() {
        return params;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_refresh_and_loadmore_list, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        initRefresh(view);
        // Runs last, after the adapter and the refresh listener exist.
        reloadData();
    }

}
