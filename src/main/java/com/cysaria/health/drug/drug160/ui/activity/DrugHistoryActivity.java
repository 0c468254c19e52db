/*
 * Shows the user's saved drug search history as a vertical list, loading the drugs through
 * DrugListPresenter and reporting progress through LoadDataLayout status codes. onCreate binds the
 * views, reads the action extra, builds the adapter and wires the title bar, and only then reads
 * the cached history. The presenter answers through setDrugs or onFailure. The right title bar
 * button wipes both the cache and the shown list. An OK result for request code 4 is passed
 * straight back to whoever opened this screen.
 */
package com.cysaria.health.drug.drug160.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ganxin.library.LoadDataLayout;
import com.cysaria.health.common.mvp.BasePresenter;
import com.cysaria.health.common.ui.activities.BaseActivity;
import com.cysaria.health.common.widget.bar.NormalTitleBar;
import com.cysaria.health.drug.R;
import com.cysaria.health.drug.common.cache.MedicationCache;
import com.cysaria.health.drug.common.entity.Drug;
import com.cysaria.health.drug.drug160.adapter.DrugHistoryAdapter;
import com.cysaria.health.drug.drug160.presenter.DrugListPresenter;
import com.cysaria.health.drug.drug160.mvp.view.DrugListCallback;

import java.util.ArrayList;
import java.util.List;

public class DrugHistoryActivity extends BaseActivity implements DrugListCallback {

    private NormalTitleBar titleBar;
    private LoadDataLayout loadDataLayout;
    private RecyclerView recyclerView;
    /**
     * Read from the "action" extra, 0 when absent, and handed to the adapter, so it must be set
     * before setupRecyclerView runs.
     */
    private int actionType;
    private DrugHistoryAdapter adapter;

    /**
     * Backs the adapter for the life of the activity; it is cleared and refilled in place, never
     * reassigned.
     */
    private List<Drug> drugs = new ArrayList<>();

    private void initViews() {
        titleBar = (NormalTitleBar) findViewById(R.id.titleBar);
        loadDataLayout = (LoadDataLayout) findViewById(R.id.loadDataLayout);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
    }

    private void loadHistory() {

        // The cache holds drug ids joined by commas, and an empty string means there is no
        // history. For "12,34,56" the split gives 3, so the presenter receives the whole string
        // plus a count of 3.
        String searchHistory = MedicationCache.getSearchHistory(this);
        if (searchHistory.length() > 0) {
            String[] ids = searchHistory.split(",");
            String idsString = searchHistory;
            // Status 10 is shown while the request runs and is replaced by 11 in setDrugs or 13 in
            // onFailure.
            loadDataLayout.setStatus(10);
            ((DrugListPresenter) presenter).loadDrugList(idsString, ids.length);
        } else {
            // With nothing to load there is nothing to retry, so the reload button is hidden
            // before the empty status 12 is shown.
            loadDataLayout.setReloadBtnVisible(false);
            loadDataLayout.setStatus(12);
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void setDrugs(List<Drug> drugs) {
        // Clearing and refilling keeps the same list object that was passed to the adapter, which
        // is then told to redraw.
        this.drugs.clear();
        this.drugs.addAll(drugs);
        adapter.notifyDataSetChanged();
        loadDataLayout.setStatus(11);
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onFailure() {
        // A failed load, unlike an empty history, leaves the reload button visible.
        loadDataLayout.setReloadBtnVisible(true);
        loadDataLayout.setStatus(13);
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    protected DrugListPresenter newPresenter() {
        return new DrugListPresenter();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 4 is the same value handed to the adapter in setupRecyclerView. On an OK result the
        // returned Intent is forwarded unchanged and this screen closes, so the choice travels on
        // to this activity's own caller.
        if (requestCode == 4 && resultCode == RESULT_OK) {
            setResult(RESULT_OK, data);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drug_history);

        initViews();

        actionType = getIntent().getIntExtra("action", 0);

        setupRecyclerView();

        setListeners();

        loadHistory();
    }

    private void setupRecyclerView() {
        adapter = new DrugHistoryAdapter(this, drugs, actionType, 4);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    private void setListeners() {
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the saved history as well as the shown list means the next visit also
                // opens empty, in the same state shown here.
                MedicationCache.saveSearchHistory(DrugHistoryActivity.this, "");
                drugs.clear();
                adapter.notifyDataSetChanged();
                loadDataLayout.setReloadBtnVisible(false);
                loadDataLayout.setStatus(12);
            }
        });
    }

    @Override
    public void showError() {
    }
}
