/*
 * Shows a two-pane drug category browser: a left list of first-level categories and a right list
 * of their second- and third-level entries, both filled from the DrugCategoryPresenter response.
 * Picking a first-level item swaps the right list to that item's tmenu. Picking a second- or
 * third-level entry opens SearchCategoryDrugActivity for a result, and a successful result is
 * passed straight back to this activity's caller. The presenter reports through the
 * CategoryCallback methods, which also move the LoadDataLayout between loading, content and error
 * states with a reload button.
 */
package com.cysaria.health.drug.drug160.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ganxin.library.LoadDataLayout;
import com.cysaria.health.common.listener.PickerEvents;
import com.cysaria.health.common.mvp.BasePresenter;
import com.cysaria.health.common.ui.activities.BaseActivity;
import com.cysaria.health.common.widget.bar.NormalTitleBar;
import com.cysaria.health.drug.R;
import com.cysaria.health.drug.drug160.mvp.view.CategoryCallback;
import com.cysaria.health.drug.drug160.adapter.CategoryAdapter;
import com.cysaria.health.drug.drug160.adapter.DrugCategoryAdapter;
import com.cysaria.health.drug.drug160.entity.category.DrugFirstCategory;
import com.cysaria.health.drug.drug160.entity.category.DrugSecondCategory;
import com.cysaria.health.drug.drug160.entity.category.DrugThirdCategory;
import com.cysaria.health.drug.drug160.presenter.DrugCategoryPresenter;
import com.cysaria.health.drug.drug160.retrofit.response.DrugCategoryResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:药品分类Activity
 */
public class DrugCategoryActivity extends BaseActivity implements CategoryCallback {

    private RecyclerView firstLevelRecycler;
    private CategoryAdapter firstLevelAdapter;
    private RecyclerView secondLevelRecycler;
    private DrugCategoryAdapter secondLevelAdapter;
    private LoadDataLayout loadDataLayout;
    /**
     * Handed to CategoryAdapter at setup. setCategories refills this same list in place rather
     * than replacing it, then notifies the adapter that was built with it.
     */
    private List<DrugFirstCategory> firstCategories = new ArrayList<>();
    /**
     * Null until the first response or the first first-level pick; after that it holds the tmenu
     * of the most recently shown first-level category.
     */
    private List<DrugSecondCategory> secondCategories;
    /**
     * Read from the launching intent (0 when absent) and forwarded unchanged with every
     * SearchCategoryDrugActivity launch.
     */
    private int action;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    private void initViews() {
        loadDataLayout = (LoadDataLayout) findViewById(R.id.loadDataLayout);
        firstLevelRecycler = (RecyclerView) findViewById(R.id.recyclerView_parent);
        secondLevelRecycler = (RecyclerView) findViewById(R.id.recyclerView_sub_level);
    }

    /**
     * Protected so a subclass can supply its own presenter; createPresenter returns whatever this
     * gives, and the casts of presenter in this class require a DrugCategoryPresenter.
     */
    protected DrugCategoryPresenter newPresenter() {
        return new DrugCategoryPresenter();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 4 is the request code used for both SearchCategoryDrugActivity launches. On RESULT_OK
        // the returned intent goes unchanged to this activity's caller and the screen closes, so a
        // pick travels back two screens at once.
        if (requestCode == 4 && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK, data);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drug_category);
        initViews();
        //页面来源
        action = getIntent().getIntExtra("action", 0);
        ((DrugCategoryPresenter) presenter).loadDrugCategory();
        // Both adapters must exist before setupListeners, which attaches listeners to each of
        // them; the category request has already been sent at this point.
        initRecyclerViews();
        setupListeners();
    }

    private void initRecyclerViews() {
        setupFirstLevelList();
        setupSecondLevelList();
    }

    /**
     * 设置一级选项的adapter和布局管理器
     */
    private void setupFirstLevelList() {
        firstLevelAdapter = new CategoryAdapter(this, firstCategories);
        firstLevelRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        firstLevelRecycler.setAdapter(firstLevelAdapter);

    }

    /**
     * 设置右边的二级、三级列表的适配器和布局管理器
     */
    private void setupSecondLevelList() {
        // secondCategories is usually still null here; real data reaches the adapter later through
        // setCategories or a first-level pick.
        secondLevelAdapter = new DrugCategoryAdapter(this, secondCategories);
        secondLevelRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        secondLevelRecycler.setAdapter(secondLevelAdapter);
    }

    /**
     * 设置页面的监听器
     */
    private void setupListeners() {
        NormalTitleBar titleBar = findViewById(R.id.titleBar);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });

        firstLevelAdapter.setItemPickerListen(new PickerEvents() {
            @Override
            public void onPicker(Object object) {
                //点击第一级药品分类条目
                DrugFirstCategory firstCategory = (DrugFirstCategory) object;
                // Stored in the field as well, so the field stays in step with what the right list
                // shows.
                DrugCategoryActivity.this.secondCategories = firstCategory.getTmenu();
                secondLevelAdapter.setCategories(secondCategories);
            }
        });

        secondLevelAdapter.setListener(new DrugCategoryAdapter.CategoryListener() {
            @Override
            public void onSecondCategoryClick(DrugSecondCategory category) {
                // Second- and third-level clicks launch the same screen with the same request
                // code. They differ only in the extra key, DrugSecondCategory or
                // DrugThirdCategory, that carries the picked entry.
                startActivityForResult(new Intent(DrugCategoryActivity.this, SearchCategoryDrugActivity.class).putExtra("DrugSecondCategory", category)
                        .putExtra("action", action), 4);
            }

            @Override
            public void onThirdCategoryClick(DrugThirdCategory category) {
                startActivityForResult(new Intent(DrugCategoryActivity.this, SearchCategoryDrugActivity.class).putExtra("DrugThirdCategory", category)
                        .putExtra("action", action), 4);
            }
        });

        loadDataLayout.setOnReloadListener(new LoadDataLayout.OnReloadListener() {
            @Override
            public void onReload(View view, int position) {
                //点击重新加载
                ((DrugCategoryPresenter) presenter).loadDrugCategory();
            }
        });
    }

    @Override
    public void onFailure() {
        // onFailure and showError both offer the reload button but set different layout statuses,
        // 14 here and 13 in showError.
        loadDataLayout.setReloadBtnVisible(true);
        loadDataLayout.setStatus(14);
    }

    @Override
    public void showLoading() {
        loadDataLayout.setStatus(10);
    }

    @Override
    public void setCategories(DrugCategoryResponse categoryResponse) {
        // The same status that hideLoading sets.
        loadDataLayout.setStatus(11);
        firstCategories.clear();
        firstCategories.addAll(categoryResponse.getData());
        firstLevelAdapter.notifyDataSetChanged();
        // An empty response empties the left list but leaves the right list as it was. Otherwise
        // the first category's sub-list is shown: a response [A, B] fills the right side with A's
        // tmenu until B is picked.
        if (firstCategories.size() > 0) {
            secondCategories = firstCategories.get(0).getTmenu();
            secondLevelAdapter.setCategories(secondCategories);
        }
    }

    @Override
    public void hideLoading() {
        loadDataLayout.setStatus(11);
    }

    @Override
    public void showError() {
        loadDataLayout.setReloadBtnVisible(true);
        loadDataLayout.setStatus(13);
    }
}
