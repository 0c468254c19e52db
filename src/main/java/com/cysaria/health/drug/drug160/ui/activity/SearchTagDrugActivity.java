/*
 * Shows the drugs carrying one tag page by page. The tag arrives as a JSON string extra, decoded
 * with Gson into a TagGoods; without it the screen finishes before any view is configured.
 * Requests go through DrugTagListPresenter.loadDrugsByTag, and responses come back through the
 * DrugSearchCallback methods, which update a drugs list shared with the DrugAdapter.
 * isLoadingMore, set in loadData, decides whether a response replaces the list and the
 * LoadDataLayout status, or is appended and only changes the footer. Picking a drug opens its
 * detail screen with its id and original price, and an OK result is forwarded to this screen's
 * caller.
 */
package com.cysaria.health.drug.drug160.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.ganxin.library.LoadDataLayout;
import com.google.gson.Gson;
import com.cysaria.health.common.app.GlobalApplication;
import com.cysaria.health.common.listener.PickerEvents;
import com.cysaria.health.common.mvp.BasePresenter;
import com.cysaria.health.common.ui.activities.BaseActivity;
import com.cysaria.health.common.widget.decoration.GridDividerDecoration;
import com.cysaria.health.common.widget.decoration.LinearDividerDecoration;
import com.cysaria.health.common.widget.bar.NormalTitleBar;
import com.cysaria.health.common.widget.recycler.LoadMoreScrollListener;
import com.cysaria.health.drug.R;
import com.cysaria.health.drug.common.AppProvider;
import com.cysaria.health.drug.common.adapter.DrugAdapter;
import com.cysaria.health.drug.common.entity.Drug;
import com.cysaria.health.drug.drug160.mvp.view.DrugSearchCallback;
import com.cysaria.health.drug.drug160.presenter.DrugTagListPresenter;
import com.cysaria.ksoap.client.health.entity.TagGoods;

import java.util.ArrayList;
import java.util.List;

/**
 * 按标签检索药品
 */

public class SearchTagDrugActivity extends BaseActivity implements DrugSearchCallback {

    /**
     * Set only by onProgress. It is 0 beforehand, which blocks load-more until the first page is
     * reported.
     */
    private int totalPages;
    /**
     * Marks the pending request as a next-page request, so the callbacks append instead of
     * replacing.
     */
    private boolean isLoadingMore;
    private int action;
    /**
     * Decoded tag from the intent. It is non-null whenever setup runs, because onCreate stops
     * otherwise.
     */
    private TagGoods tagInfo;

    private NormalTitleBar titleBar;
    private LoadDataLayout loadDataLayout;
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private DrugAdapter adapter;
    /**
     * Shared with the adapter by reference. It is only mutated in place, followed by
     * notifyDataSetChanged.
     */
    private List<Drug> drugs = new ArrayList<>();

    /**
     * Starts at 1 and is reset to 1 on refresh. onProgress overwrites it, and load-more requests
     * currentPage + 1.
     */
    private int currentPage = 1;

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Records paging state that setDrugs reads when it picks the footer.
     */
    @Override
    public void onProgress(int current, int total) {
        currentPage = current;
        totalPages = total;
    }

    /**
     * A first-page response clears the list and shows status 11 if rows came back, or status 12
     * without a reload button if none did. A load-more response is appended. The footer keeps
     * loading while currentPage < totalPages, e.g. 1 of 4, and shows no more at 4 of 4.
     */
    @Override
    public void setDrugs(List<Drug> drugs) {
        if (isLoadingMore) {
            this.drugs.addAll(drugs);
        } else {
            refreshLayout.setRefreshing(false);
            this.drugs.clear();
            if (drugs.size() != 0) {
                this.drugs.addAll(drugs);
                loadDataLayout.setStatus(11);
            } else {
                loadDataLayout.setReloadBtnVisible(false);
                loadDataLayout.setStatus(12);
            }
        }
        if (currentPage < totalPages) {
            adapter.showLoading();
        } else {
            adapter.showNoMore();
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showError() {

    }

    /**
     * An empty response ends paging during load-more. Otherwise it shows status 12 with the reload
     * button hidden.
     */
    @Override
    public void showEmpty() {
        if (!isLoadingMore) {
            refreshLayout.setRefreshing(false);
            loadDataLayout.setReloadBtnVisible(false);
            loadDataLayout.setStatus(12);
        } else {
            adapter.showNoMore();
        }

    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * An error during load-more keeps the rows and only resets the footer.
     */
    @Override
    public void showLoadError() {
        if (!isLoadingMore) {
            refreshLayout.setRefreshing(false);
            loadDataLayout.setReloadBtnVisible(true);
            loadDataLayout.setStatus(13);
        } else {
            adapter.showLoading();
        }
    }

    /**
     * loadData casts the presenter to DrugTagListPresenter, so an override must keep returning
     * that type.
     */
    protected DrugTagListPresenter newPresenter() {
        return new DrugTagListPresenter();
    }

    /**
     * A refresh sets currentPage back to 1, disables the footer animation and shows status 10. A
     * load-more enables it and asks for the following page, e.g. page 2 after page 1.
     */
    private void loadData(boolean loadMore) {
        isLoadingMore = loadMore;
        int page = 1;
        if (loadMore) {
            page = currentPage + 1;
            setLoadingFooter(true);
        } else {
            currentPage = 1;
            setLoadingFooter(false);
            loadDataLayout.setStatus(10);
        }
        ((DrugTagListPresenter) presenter).loadDrugsByTag(page, tagInfo);
    }

    private void setLoadingFooter(boolean animating) {
        if (adapter != null) {
            adapter.setAnimationEnabled(animating);
        }
    }
    private void initViews() {
        titleBar = (NormalTitleBar) findViewById(R.id.titleBar);
        loadDataLayout = (LoadDataLayout) findViewById(R.id.loadDataLayout);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
    }

    /**
     * A missing or empty extra leaves tagInfo null. The activity then finishes, and false tells
     * onCreate to skip setup, which would otherwise dereference tagInfo for the title.
     */
    private boolean parseIntent() {
        Intent intent = getIntent();
        action = intent.getIntExtra("action", 0);
        String tagInfoSting = intent.getStringExtra("drug_tag_info");
        if (!TextUtils.isEmpty(tagInfoSting)) {
            Gson gson = new Gson();
            tagInfo = gson.fromJson(tagInfoSting, TagGoods.class);
        }
        if (tagInfo == null) {
            finish();
        }
        return tagInfo != null;
    }

    private void setupRecyclerView() {
        refreshLayout.setColorSchemeResources(
                android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        titleBar.setTitle(tagInfo.getName());
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                back();
            }
        });
        adapter = new DrugAdapter(this, drugs);
        // Mode 102 from an AppProvider application selects a two-span grid. Since every position
        // spans 2, each item fills a full row. Other cases use a vertical list with dividers.
        if (GlobalApplication.getInstance() instanceof AppProvider
                && ((AppProvider) GlobalApplication.getInstance()).getMode() == 102) {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return 2;
                }
            });
            recyclerView.setLayoutManager(gridLayoutManager);
            recyclerView.addItemDecoration(new GridDividerDecoration(this));
        } else {
            recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            recyclerView.addItemDecoration(new LinearDividerDecoration(this));
        }
        recyclerView.setAdapter(adapter);
    }

    private void bindListeners() {
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                back();
            }
        });
        // Besides the id, the drug's original price is passed to the detail screen. Request code 4
        // is matched in onActivityResult.
        adapter.setItemPickerListener(new PickerEvents() {
            @Override
            public void onPicker(Object object) {
                Drug drug = (Drug) object;
                startActivityForResult(new Intent(SearchTagDrugActivity.this, DrugDetailActivity.class)
                        .putExtra("action", action)
                        .putExtra("OriginalPrice", drug.getOriginal_price())
                        .putExtra("DrugID", drug.getGoods_id()), 4);
            }
        });
        setupRefreshListener();
        setupScrollListener();
        loadDataLayout.setOnReloadListener(new LoadDataLayout.OnReloadListener() {
            @Override
            public void onReload(View view, int status) {
                loadData(false);
            }
        });
    }

    private void setupRefreshListener() {
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // If the adapter is in its failed state, the swipe spinner is stopped immediately
                // and nothing is requested.
                if (!adapter.isLoadFailed()) {
                    refreshLayout.setRefreshing(true);
                    loadData(false);
                } else {
                    refreshLayout.setRefreshing(false);
                }
            }
        });
    }

    private void setupScrollListener() {
        recyclerView.addOnScrollListener(new LoadMoreScrollListener() {
            @Override
            public void onLoadMore() {
                // Next-page requests only start when more pages remain and neither a refresh nor a
                // failed state is active. The list then scrolls to its last item so the footer is
                // visible.
                if (currentPage >= 1 &&
                        !adapter.isLoadFailed() && !refreshLayout.isRefreshing()
                        && currentPage < totalPages) {
                    adapter.showLoadFailed();
                    recyclerView.smoothScrollToPosition(adapter.getItemCount() - 1);
                    loadData(true);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An OK result from the detail screen is forwarded as this screen's result and the screen
        // closes.
        if (requestCode == 4
                && resultCode == RESULT_OK) {
            setResult(RESULT_OK, data);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_category_drug);
        initViews();
        // Views are looked up first because parseIntent may finish early. Setup and the first load
        // run only when a tag was decoded.
        if (parseIntent()) {
            setupRecyclerView();
            bindListeners();
            loadData(false);
        }
    }
}
