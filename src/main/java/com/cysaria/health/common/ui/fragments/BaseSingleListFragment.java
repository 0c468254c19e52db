/*
 * Base for single-list screens that load more pages as the user scrolls, with the fetch itself
 * left to subclasses through loadPage. onViewCreated builds the RecyclerView and an adapter over a
 * list created in the constructor, adds the scroll listener, then requests page 1. Each load
 * reports back through onProgress, which stores the loaded page and the total. The scroll listener
 * compares those two before asking for the next page.
 */
package com.cysaria.health.common.ui.fragments;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.qmuiteam.qmui.widget.QMUIEmptyView;
import com.cysaria.health.common.R;
import com.cysaria.health.common.mvp.BasePresenter;
import com.cysaria.health.common.callback3.DataCallback;
import com.cysaria.health.common.widget.decoration.LinearDividerDecoration;
import com.cysaria.health.common.widget.recycler.LoadMoreAdapter;
import com.cysaria.health.common.widget.recycler.LoadMoreScrollListener;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseSingleListFragment<D, P extends BasePresenter>
        extends BaseFragment<DataCallback, P> implements DataCallback<D> {
    private QMUIEmptyView emptyView;
    private RecyclerView recyclerView;

    // 返回数据
    private List<D> dataList;

    // 适配器
    protected LoadMoreAdapter<D> adapter;

    // 是否正在加载更多
    private boolean isLoadingMore;

    // 当前页
    private int currentPage;
    // 总页数
    private int totalPages;

    /**
     * Subclasses fetch the given 1-based page and report it back through onProgress.
     */
    protected abstract void loadPage(int pageIndex);

    protected abstract LoadMoreAdapter<D> createAdapter(List<D> dataList);

    public BaseSingleListFragment() {
        dataList = new ArrayList<D>();
        currentPage = 1;
    }

    private void initViews(View view) {
        emptyView = view.findViewById(R.id.emptyView);
        // After layout, the empty view takes the pager's height when the fragment is hosted in a
        // ViewPager; otherwise it keeps its own minimum.
        emptyView.post(new Runnable() {
            @Override
            public void run() {
                if (getView() != null && getView().getParent() != null && getView().getParent() instanceof ViewPager) {
                    ViewPager pager = (ViewPager) getView().getParent();
                    int viewHeight = pager.getMeasuredHeight();
                    emptyView.setMinimumHeight(viewHeight);
                }
            }
        });
        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new LinearDividerDecoration(getContext()));
        adapter = createAdapter(dataList);
        recyclerView.setAdapter(adapter);
    }

    private void loadData(boolean reload) {
        // A true value here means the next page: with currentPage 2 it requests page 3 and turns
        // adapter animation on. currentPage itself moves only when onProgress reports. A false
        // value resets to page 1 and shows the empty view.
        isLoadingMore = reload;
        int requestPage;
        if (reload) {
            requestPage = currentPage + 1;
            setLoadingState(true);
        } else {
            currentPage = 1;
            setLoadingState(false);
            hideLoading();
            requestPage = 1;
        }
        loadPage(requestPage);
    }

    private void initLoadMore(View view) {
        recyclerView.addOnScrollListener(new LoadMoreScrollListener() {

            @Override
            public void onLoadMore() {
                // Loads only once a page has been reported (currentPage at least 1), while the
                // adapter is not in its failed state, and while pages remain; at page 3 of 3
                // nothing is requested.
                if (!(currentPage < 1) && !adapter.isLoadFailed() && currentPage < totalPages) {
                    adapter.showLoadFailed();
                    recyclerView.smoothScrollToPosition(adapter.getItemCount() - 1);
                    loadData(true);
                }
            }
        });
    }

    private void setLoadingState(boolean isLoadingMore) {
        if (adapter != null) {
            adapter.setAnimationEnabled(isLoadingMore);
        }
    }

    /**
     * The loaded page and the page count, as the loader reports them; onLoadMore reads both.
     */
    @Override
    public void onProgress(int pageIndex, int totalPages) {
        this.currentPage = pageIndex;
        this.totalPages = totalPages;
    }

    /**
     * 请求加载数据的状态
     */
    @Override
    public void hideLoading() {
        emptyView.show(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_single_list, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        initLoadMore(view);
        // Runs after the adapter and the scroll listener exist; false requests page 1.
        loadData(false);
    }

}
