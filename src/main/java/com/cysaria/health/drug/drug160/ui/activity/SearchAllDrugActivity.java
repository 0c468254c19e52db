/*
 * Searches drugs by keyword in pages and shows them in a vertical list, or in a two-column grid in
 * which every item spans both columns when the app reports mode 102. A search, pull-to-refresh or
 * reload calls requestDrugs(false) to load page 1 and replace the list; scrolling to the end calls
 * requestDrugs(true) to fetch the next page and append it. The presenter reports the current page
 * and page count through onProgress and the items through setDrugs, and the loadingMore field, set
 * on each request, tells setDrugs and onFailure whether to append or replace. Picking a drug opens
 * its detail with request code 4, and an OK result from there is passed back to this screen's
 * caller.
 */
package com.cysaria.health.drug.drug160.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ganxin.library.LoadDataLayout;
import com.cysaria.health.common.app.GlobalApplication;
import com.cysaria.health.common.listener.PickerEvents;
import com.cysaria.health.common.mvp.BasePresenter;
import com.cysaria.health.common.ui.activities.BaseActivity;
import com.cysaria.health.common.widget.bar.SearchBar;
import com.cysaria.health.common.widget.decoration.GridDividerDecoration;
import com.cysaria.health.common.widget.decoration.LinearDividerDecoration;
import com.cysaria.health.common.widget.recycler.LoadMoreScrollListener;
import com.cysaria.health.drug.R;
import com.cysaria.health.drug.common.AppProvider;
import com.cysaria.health.drug.common.adapter.DrugAdapter;
import com.cysaria.health.drug.common.entity.Drug;
import com.cysaria.health.drug.drug160.presenter.DrugCategoryPresenter2;
import com.cysaria.health.drug.drug160.mvp.view.DrugListRefreshCallback;

import java.util.ArrayList;
import java.util.List;

public class SearchAllDrugActivity extends BaseActivity implements DrugListRefreshCallback {

    private SearchBar searchBar;
    private LoadDataLayout loadDataLayout;
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    private DrugAdapter adapter;
    /**
     * Set by every requestDrugs call and read by the callbacks to tell a next-page response from a
     * fresh search.
     */
    private boolean loadingMore;
    /**
     * Stays 0 until onProgress reports, so no next page is requested before the first response.
     */
    private int totalPages;
    /**
     * Reset to 1 for a fresh search; a next-page request asks for pageIndex + 1, but the field
     * itself only moves when onProgress reports.
     */
    private int pageIndex = 1;
    /**
     * Read from the launch Intent and forwarded to each drug detail screen.
     */
    private int action;
    private String keyword;
    private List<Drug> drugs = new ArrayList<>();

    
    /**
     * Example: after onProgress(2, 5), a next-page request asks for page 3 and keeps the existing
     * items, while a fresh request asks for page 1.
     */
    private void requestDrugs(boolean loadingMore) {
        int page = 1;
        this.loadingMore = loadingMore;
        if (loadingMore) {
            page = pageIndex + 1;
            setAdapterLoading(true);
        } else {
            pageIndex = 1;
            setAdapterLoading(false);
            loadDataLayout.setStatus(10);
        }

        ((DrugCategoryPresenter2) presenter).loadDrugsByCategory(page, keyword);
    }

    private void setAdapterLoading(boolean showOrHide) {
        if (adapter != null)
            adapter.setLoadingMore(showOrHide);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onProgress(int pageIndex, int totalPages) {
        this.pageIndex = pageIndex;
        this.totalPages = totalPages;
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public void setDrugs(List<Drug> drugs) {
        // The footer depends on the counts last set by onProgress: page 2 of 5 shows the loading
        // footer, page 5 of 5 shows that there is no more.
        if (loadingMore) {
            this.drugs.addAll(drugs);
        } else {
            swipeRefreshLayout.setRefreshing(false);
            this.drugs.clear();
            // An empty first page shows the same status as showEmptyState, with the reload button
            // hidden.
            if (drugs.size() != 0) {
                this.drugs.addAll(drugs);
                loadDataLayout.setStatus(11);
            } else {
                loadDataLayout.setReloadBtnVisible(false);
                loadDataLayout.setStatus(12);
            }
        }

        if (pageIndex < totalPages) {
            adapter.showLoading();
        } else {
            adapter.showNoMore();
        }

        adapter.notifyDataSetChanged();
    }


    @Override
    public void showError() {

    }

    @Override
    public void onFailure() {
        if (!loadingMore) {
            swipeRefreshLayout.setRefreshing(false);
            loadDataLayout.setReloadBtnVisible(false);
            loadDataLayout.setStatus(12);
        } else {
            adapter.showNoMore();
        }
    }

    /*
         刷新按钮 仅仅针对 首页
     */
    @Override
    public void onRefresh() {
        if (!loadingMore) {
            swipeRefreshLayout.setRefreshing(false);
            loadDataLayout.setReloadBtnVisible(true);
            loadDataLayout.setStatus(13);
        }
    }

    protected DrugCategoryPresenter2 newPresenter() {
        return new DrugCategoryPresenter2();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 4 && resultCode == RESULT_OK) {
            setResult(RESULT_OK, data);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_all_drug);
        initViews();
        action = getIntent().getIntExtra("action", 0);
        setupRecyclerView();
        bindListeners();

    }

    private void initViews() {
        searchBar = (SearchBar) findViewById(R.id.searchBar);
        loadDataLayout = (LoadDataLayout) this.findViewById(R.id.loadDataLayout);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
    }

    private void setupRecyclerView() {
        adapter = new DrugAdapter(this, this.drugs);
        if (GlobalApplication.getInstance() instanceof AppProvider && ((AppProvider) GlobalApplication.getInstance()).getMode() == 102) {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
            recyclerView.setLayoutManager(gridLayoutManager);
            recyclerView.addItemDecoration(new GridDividerDecoration(this));
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // A span of 2 equals the span count, so each item fills a whole row of the
                    // grid.
                    return 2;
                }
            });
        } else {
            recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            recyclerView.addItemDecoration(new LinearDividerDecoration(this));
        }

        recyclerView.setAdapter(adapter);

        // The screen stays in the empty state until the first search.
        showEmptyState();
    }

    private void showEmptyState() {
        loadDataLayout.setReloadBtnVisible(false);
        loadDataLayout.setStatus(12);
    }

    private void bindListeners() {

        adapter.setItemPickerListener(new PickerEvents() {
            @Override
            public void onPicker(Object object) {
                Drug drug = (Drug) object;
                Intent intent = new Intent(SearchAllDrugActivity.this, DrugDetailActivity.class);
                intent.putExtra("action", action);
                intent.putExtra("DrugID", drug.getGoods_id());
                startActivityForResult(intent, 4);
            }
        });

        setupRefresh();
        setupLoadMore();

        loadDataLayout.setOnReloadListener(new LoadDataLayout.OnReloadListener() {

            @Override
            public void onReload(View v, int whichButton) {
                requestDrugs(false);
            }
        });

        searchBar.setOnSearchActionListener(new SearchBar.SearchActionListener() {
            @Override
            public void onEmptyText() {
                // Clearing the text drops the keyword and all results, so a later refresh searches
                // with a null keyword.
                keyword = null;
                drugs.clear();
                adapter.notifyDataSetChanged();
                showEmptyState();
            }

            @Override
            public void onSearch(String keyword) {
                SearchAllDrugActivity.this.keyword = keyword;
                requestDrugs(false);
                hideKeyboard();
            }

            @Override
            public void onFocusChanged(boolean focus) {
            }

            @Override
            public void onBack() {
                back();
            }
        });
    }

    private void setupRefresh() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // While the adapter is in its load-failed state, a pull-to-refresh only stops the
                // spinner and requests nothing.
                if (!adapter.isLoadFailed()) {
                    swipeRefreshLayout.setRefreshing(true);
                    requestDrugs(false);
                } else {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    private void setupLoadMore() {
        recyclerView.addOnScrollListener(new LoadMoreScrollListener() {
            @Override
            public void onLoadMore() {

                // Loads only when a next page exists, no refresh is running and the adapter is not
                // in its load-failed state; since the adapter is put into that state just before
                // requesting, further scrolls and pull-to-refresh do nothing while it remains so.
                // Scrolling to the last item brings the footer into view.
                if (pageIndex >= 1 && !adapter.isLoadFailed() && !swipeRefreshLayout.isRefreshing() && pageIndex < totalPages) {
                    adapter.showLoadFailed();
                    recyclerView.smoothScrollToPosition(adapter.getItemCount() - 1);
                    requestDrugs(true);
                }
            }
        });
    }
}
