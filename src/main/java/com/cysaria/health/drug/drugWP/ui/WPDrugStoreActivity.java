/*
 * Drug store screen: a pull-to-refresh vertical list of Drug rows with dividers, plus a title bar
 * whose left button goes back. onCreate must set the layout before initViews and initTitleBar,
 * because both look up views by id. The list rows come from the drugs list handed to DrugAdapter,
 * and initData runs last, after the adapter exists. The screen is tied to DrugStorePresenter
 * through createPresenter.
 */
package com.cysaria.health.drug.drugWP.ui;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cysaria.health.common.ui.activities.BaseActivity;
import com.cysaria.health.common.widget.decoration.LinearDividerDecoration;
import com.cysaria.health.common.widget.bar.NormalTitleBar;
import com.cysaria.health.drug.R;
import com.cysaria.health.drug.common.adapter.DrugAdapter;
import com.cysaria.health.drug.common.entity.Drug;
import com.cysaria.health.drug.drugWP.presenter.DrugStorePresenter;
import com.cysaria.health.drug.drugWP.view.DrugStoreView;

import java.util.ArrayList;
import java.util.List;

public class WPDrugStoreActivity extends BaseActivity implements DrugStoreView {

    /**
     * Given to DrugAdapter at construction; it starts empty, so the screen opens with no rows.
     */
    private List<Drug> drugs=new ArrayList<>();
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    private DrugAdapter adapter;

    private void initViews() {
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        // Sets the colour of the pull-to-refresh spinner.
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.orange_main));
        recyclerView = (RecyclerView) findViewById(R.id.rv_wp_drug_store_list);
        // Vertical and not reversed, so the first drug is at the top.
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new LinearDividerDecoration(this));
        adapter=new DrugAdapter(this,drugs);
        recyclerView.setAdapter(adapter);
    }


    private void initTitleBar() {
        ((NormalTitleBar) findViewById(R.id.titleBar)).setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The left title area acts as the system back action.
                onBackPressed();
            }
        });
        ((NormalTitleBar) findViewById(R.id.titleBar)).setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        findViewById(R.id.layout_drug_category).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError() {

    }

    @Override
    protected DrugStorePresenter createPresenter() {
        return new DrugStorePresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before initViews and initTitleBar, which find views inside this layout.
        setContentView(R.layout.activity_fragment_wp_drug_store);
        initViews();
        initTitleBar();
        initData();

    }

    private void initData() {

    }
}
