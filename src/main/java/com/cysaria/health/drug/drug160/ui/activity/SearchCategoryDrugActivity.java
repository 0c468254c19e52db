/*
 * Shows the drugs of one chosen category page by page, fetched through a DrugFilterPresenter and
 * displayed by a DrugAdapter over a list the activity shares with it. onCreate reads the category
 * extras, builds the list and its listeners, then requests page 1. Results come back through the
 * DrugPageCallback methods. The isLoadingMore flag, set by loadData before each request, decides
 * whether a response replaces the list and drives the full-screen LoadDataLayout status, or is
 * appended and only touches the adapter footer. Picking a drug opens its detail screen, and an OK
 * result from there is passed back to this screen's caller.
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
import com.cysaria.health.common.widget.decoration.GridSpacingDecoration;
import com.cysaria.health.common.widget.decoration.LinearDividerDecoration;
import com.cysaria.health.common.widget.bar.NormalTitleBar;
import com.cysaria.health.common.widget.recycler.LoadMoreScrollListener;
import com.cysaria.health.drug.R;
import com.cysaria.health.drug.common.AppProvider;
import com.cysaria.health.drug.common.adapter.DrugAdapter;
import com.cysaria.health.drug.common.entity.Drug;
import com.cysaria.health.drug.drug160.mvp.view.DrugPageCallback;
import com.cysaria.health.drug.drug160.entity.category.DrugFirstCategory;
import com.cysaria.health.drug.drug160.entity.category.DrugSecondCategory;
import com.cysaria.health.drug.drug160.entity.category.DrugThirdCategory;
import com.cysaria.health.drug.drug160.presenter.DrugFilterPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 按分类检索药品
 */

public class SearchCategoryDrugActivity extends BaseActivity implements DrugPageCallback {

    /**
     * Page count last reported by onProgress. It stays 0 until then, so with currentPage at 1 the
     * load-more check fails before the first response.
     */
    private int totalPages;
    /**
     * True while the pending request is for a next page. loadData sets it, and the callbacks read
     * it to choose between appending and replacing.
     */
    private boolean isLoadingMore;
    /**
     * Value of the "action" extra from the launching intent, forwarded unchanged to
     * DrugDetailActivity.
     */
    private int action;

    private NormalTitleBar titleBar;
    private LoadDataLayout loadDataLayout;
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private DrugAdapter adapter;
    /**
     * Backing list handed to the adapter. The callbacks change it in place and then notify the
     * adapter, so the field must not be reassigned.
     */
    private List<Drug> drugs = new ArrayList<>();

    /**
     * Reset to 1 on refresh and overwritten by onProgress. The next load-more asks for currentPage
     * + 1.
     */
    private int currentPage = 1;
    /**
     * Filled from whichever category extras are present. Any absent level stays null and is passed
     * to the presenter as null.
     */
    private String firstCategoryId;
    private String secondCategoryId;
    private String thirdCategoryId;

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Only stores paging state. The footer is chosen later, in setDrugs.
     */
    @Override
    public void onProgress(int current, int total) {
        currentPage = current;
        totalPages = total;
    }

    /**
     * On load-more the page is appended. Otherwise the spinner stops and the list is replaced,
     * with status 11 when rows exist and status 12 with the reload button hidden when the page is
     * empty. Example: page 2 of 3 leaves the loading footer, while page 3 of 3 shows no more.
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
        // The footer choice relies on onProgress having already run for this response.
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
     * An empty first load shows status 12 without a reload button. During load-more it only ends
     * paging.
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
     * A failed first load shows status 13 with a reload button. A failed next page keeps the rows
     * and restores the loading footer.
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
     * createPresenter uses this factory, and loadData casts the presenter to DrugFilterPresenter,
     * so an override must return that type.
     */
    protected DrugFilterPresenter newPresenter() {
        return new DrugFilterPresenter();
    }

    /**
     * A refresh resets currentPage to 1 and shows status 10. A load-more asks for currentPage + 1,
     * for example 3 after page 2. currentPage itself only advances when onProgress reports it.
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
        ((DrugFilterPresenter) presenter).searchDrugs(page, firstCategoryId, secondCategoryId, thirdCategoryId);
    }

    /**
     * The null check covers calls made before setupRecyclerView has created the adapter.
     */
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
     * Each level present overwrites the title, so the most specific one given names the screen.
     * For example, first and second extras show the second's name. The ids of all present levels
     * are kept.
     */
    private void readIntentCategories() {
        Intent intent = getIntent();
        DrugFirstCategory firstCategory = intent.getParcelableExtra("DrugFirstCategory");
        DrugSecondCategory secondCategory = intent.getParcelableExtra("DrugSecondCategory");
        DrugThirdCategory thirdCategory = intent.getParcelableExtra("DrugThirdCategory");
        if (firstCategory != null) {
            firstCategoryId = firstCategory.getId();
            titleBar.setTitle(firstCategory.getName());
        }
        if (secondCategory != null) {
            secondCategoryId = secondCategory.getId();
            titleBar.setTitle(secondCategory.getName());
        }

        if (thirdCategory != null) {
            thirdCategoryId = thirdCategory.getId();
            titleBar.setTitle(thirdCategory.getName());
        }

    }

    private void setupRecyclerView() {
        refreshLayout.setColorSchemeResources(
                android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        adapter = new DrugAdapter(this, drugs);
        // When the application is an AppProvider reporting mode 102, a two-column grid with 1dp
        // spacing is used. Any other case gets a vertical list with dividers.
        if (GlobalApplication.getInstance() instanceof AppProvider
                && ((AppProvider) GlobalApplication.getInstance()).getMode() == 102) {
            recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
            recyclerView.addItemDecoration(new GridSpacingDecoration(getResources().getDimensionPixelOffset(R.dimen.dp_1),
                    getResources().getColor(R.color.bg_normal_gray)));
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
        adapter.setItemPickerListener(new PickerEvents() {
            @Override
            public void onPicker(Object object) {
                Drug drug = (Drug) object;
                // Request code 4 is the one onActivityResult checks for.
                startActivityForResult(new Intent(SearchCategoryDrugActivity.this, DrugDetailActivity.class)
                        .putExtra("action", action)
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
                // A swipe made while the adapter reports a failed load is cancelled at once
                // instead of reloading.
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
                // Runs only when a page after currentPage exists and no refresh or failed state is
                // active. The footer state is set and the list scrolls to its last item before the
                // next page is requested.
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
        // An OK result from the detail screen closes this screen and hands the same data to its
        // caller.
        if (requestCode == 4
                && resultCode == RESULT_OK) {
            setResult(RESULT_OK, data);
            finish();
        }
    }

    /**
     * initViews must come before readIntentCategories, which sets the title. The adapter must
     * exist before bindListeners attaches to it. The first load goes last.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_category_drug);
        initViews();
        action = getIntent().getIntExtra("action", 0);
        readIntentCategories();
        setupRecyclerView();
        bindListeners();
        loadData(false);
    }
}
