/*
 * Base for paged list screens with pull-to-refresh and load-more. onCreate inflates a fixed
 * layout, wires the views and the refresh listener, then loads page 1 through the DataPresenter
 * built from getModelClass. Results arrive through the DataCallback methods: onProgress records
 * the page counts, and onSuccess, onError and onFinish choose whole-screen or load-more handling
 * from the refresh layout's state. currentPage, totalPages and params are the state these paths
 * share; subclasses supply the title bar, adapter and model class.
 */
package com.cysaria.health.common.ui.activities;

import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.qmuiteam.qmui.widget.QMUIEmptyView;
import com.cysaria.health.common.R;
import com.cysaria.health.common.adapter.BaseRecyclerAdapter;
import com.cysaria.health.common.adapter.BaseViewHolder;
import com.cysaria.health.common.mvp.BasePresenter;
import com.cysaria.health.common.mvp.model.DataModel;
import com.cysaria.health.common.mvp.presenter.DataPresenter;
import com.cysaria.health.common.callback3.DataCallback;
import com.cysaria.health.common.utils.ToastUtil;
import com.cysaria.health.common.widget.bar.NormalTitleBar;
import com.cysaria.health.common.widget.decoration.LinearDividerDecoration;
import com.cysaria.widget.smartrefreshlayout.layout.SmartRefreshLayout;
import com.cysaria.widget.smartrefreshlayout.layout.api.RefreshLayout;
import com.cysaria.widget.smartrefreshlayout.layout.constant.RefreshState;
import com.cysaria.widget.smartrefreshlayout.layout.listener.OnRefreshLoadmoreListener;

import java.util.List;
import java.util.Map;

/**
 * 所有的列表界面都要集成这个,父类BaseActivity便于扩展
 */

public abstract class BaseRefreshAndLoadMoreListActivity<D, VH extends BaseViewHolder<D>, M extends DataModel<D>>
        extends BaseActivity implements DataCallback<D> {

    protected SmartRefreshLayout refreshLayout;
    protected LinearLayoutManager layoutManager;

    protected QMUIEmptyView emptyView;
    protected BaseRecyclerAdapter<D, VH> adapter;
    protected ViewGroup contentLayout;

    /**
     * The 1-based page last requested: refresh sets it to 1, load-more raises it, and a failed
     * load-more lowers it again.
     */
    private int currentPage;
    /**
     * Set only by onProgress, so it is 0 until the first report arrives.
     */
    private int totalPages;

    /**
     * Query reused by loadData through getQueryParams; it is null unless getQueryParams is
     * overridden or refresh is called with a map.
     */
    protected Map<String, Object> params = null;

    private void initViews() {
        initTitleBar((NormalTitleBar)findViewById(R.id.titleBar));
        contentLayout = (ViewGroup)findViewById(R.id.root_layout);

        emptyView = (QMUIEmptyView)findViewById(R.id.emptyView);
        // Posted so it runs after layout, when the parent NestedScrollView's measured height is
        // known; the empty view then fills at least the visible area.
        emptyView.post(new Runnable() {
            @Override public void run() {
                if (emptyView.getParent() != null
                        && emptyView.getParent() instanceof NestedScrollView) {
                    int height = ((NestedScrollView)emptyView.getParent()).getMeasuredHeight();
                    emptyView.setMinimumHeight(height);
                }
            }
        });

        refreshLayout = (SmartRefreshLayout)findViewById(R.id.smart_refresh_layout);
        if (!isRefreshEnabled()) {
            refreshLayout.setEnableRefresh(false);
        }

        final RecyclerView recyclerView = (RecyclerView)findViewById(R.id.recyclerView);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        RecyclerView.ItemDecoration decoration = createItemDecoration();
        if (decoration != null) {
            recyclerView.addItemDecoration(decoration);
        }

        adapter = createAdapter();
        recyclerView.setAdapter(adapter);
    }

    private void setupRefresh() {
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override public void onRefresh(RefreshLayout layout) {
                loadData();
            }

            @Override public void onLoadmore(RefreshLayout layout) {
                // Pages are requested one at a time: with currentPage 2 and totalPages 3 this asks
                // for page 3, and the next load-more finds 3 == 3 and marks loading finished.
                if (currentPage < totalPages) {
                    ((DataPresenter)presenter).loadData(++currentPage, params);
                } else if (currentPage == totalPages) { // 如果已加载的页数与总页数一致，表示数据已经全部加载完毕
                    refreshLayout.setLoadmoreFinished(true);
                    refreshLayout.finishLoadmore();
                }
            }
        });
    }

    private void loadData() {
        refresh(getQueryParams());
    }

    @Override
    public void hideLoading() {
        // During a pull-down refresh the list stays visible; otherwise the list is hidden and the
        // empty view is shown in its loading state.
        if (refreshLayout.getState() != RefreshState.Refreshing) {
            refreshLayout.setVisibility(View.INVISIBLE);
            emptyView.show(true);
        }
    }

    @Override
    public void onProgress(int i, int i1) {
        // Records the page and total page count reported through DataCallback; both drive
        // load-more and onSuccess.
        currentPage = i;
        totalPages = i1;
    }

    /**
     * 初始化titleBar
     *
     * @param titleBar
     */
    protected abstract void initTitleBar(NormalTitleBar titleBar);

    @Override
    public void onError(Throwable e) {
        if (e != null) e.printStackTrace();

        // A failed load-more keeps the list and undoes the increment from onLoadmore: if page 3
        // fails, currentPage goes back to 2, so the next load-more asks for page 3 again.
        if (refreshLayout.getState() == RefreshState.Loading) { //加载中
            ToastUtil.showToastText("加载数据失败");
            currentPage--;
            refreshLayout.finishLoadmore();
        } else {
            // Any other failure replaces the list with an error view whose retry reloads from page
            // 1.
            refreshLayout.setVisibility(View.INVISIBLE);
            emptyView.show(false, "加载数据失败", null, "点击重试", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadData();
                }
            });
        }
    }

    @Override
    public void onSuccess(List<D> data) {
        if (refreshLayout.getVisibility() != View.VISIBLE) {
            refreshLayout.setVisibility(View.VISIBLE);
        }

        // The items are replaced for page 1, during a pull-down refresh, or while the empty view
        // is still loading; any other result is a later page and is appended.
        if (refreshLayout.getState() == RefreshState.Refreshing || emptyView.isLoading() || currentPage == 1) {
            // showError hides the empty view, so the loading indicator is gone before the list is
            // filled.
            showError();
            refreshLayout.finishRefresh();

            adapter.setItems(data); //首次加载或下拉刷新
        } else { //已经存在加载的信息
            refreshLayout.finishLoadmore(true);

            adapter.addItems(data);
        }

        // Re-enables load-more while pages remain, since an earlier load-more may have marked it
        // finished; for example, page 1 of 3 turns it back on.
        if (currentPage < totalPages) {
            refreshLayout.setLoadmoreFinished(false);
        }
    }

    public void refresh(Map<String, Object> params) {
        // The page is reset before the request; hideLoading hides the list and shows the loading
        // state unless a pull-down refresh is running.
        currentPage = 1;
        hideLoading();
        this.params = params;
        ((DataPresenter)presenter).loadData(currentPage, this.params);
    }

    @Override
    public void showError() {
        // 隐藏加载信息
        emptyView.hide();
    }

    @Override
    public void onFinish() {
        // While loading more, only a toast with the empty message appears; otherwise the list is
        // hidden and the empty view offers a refresh that reloads page 1.
        if (refreshLayout.getState() == RefreshState.Loading) {
            ToastUtil.showToastText(getEmptyMessage());
            refreshLayout.finishLoadmore();
        } else {
            refreshLayout.setVisibility(View.INVISIBLE);
            emptyView.show(false, getEmptyIconRes(), getEmptyMessage(), null, "点击刷新", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadData();
                }
            });
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        // The refresh and load-more code casts presenter to DataPresenter, so an override must
        // keep returning one.
        return createDataPresenter();
    }

    /**
     * 通用信息加载
     */
    protected DataPresenter<D, M> createDataPresenter() {
        return new DataPresenter<D, M>(getModelClass());
    }

    // Named getQueryParams: API 35 gives Context its own getParams().
    protected Map<String, Object> getQueryParams() { return params; }

    protected abstract Class<M> getModelClass();

    protected abstract BaseRecyclerAdapter<D, VH> createAdapter();


    /**
     * 生产列表分隔符
     */
    protected RecyclerView.ItemDecoration createItemDecoration() {
        return new LinearDividerDecoration(this);
    }

    protected boolean isRefreshEnabled() { return true; }

    protected int getEmptyIconRes() {
        return R.drawable.ic_empty_common;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate creates the presenter, which must exist before loadData runs; initViews
        // must come before setupRefresh, which uses refreshLayout.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_refresh_and_loadmore_list);
        initViews();
        setupRefresh();
        loadData();
    }

    /**
     * 空白数据提示文字
     */
    protected String getEmptyMessage() {
        return "暂时没有数据";
    }



}
