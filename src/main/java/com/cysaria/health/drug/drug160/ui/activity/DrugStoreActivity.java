/*
 * Shows a drug store home page. It loads tag groups through DrugTagPresenter, uses the first tag
 * to fill a paged drug list, and opens category, search, history, tag and advert screens on tap.
 * onCreate binds the views, reads the intent extras, builds the list and the listeners, and then
 * requests the tags; setTags in turn starts the first drug page. The presenter answers through the
 * TransportListCallback methods: onProgress updates the page counters, setDrugs replaces or
 * appends rows, and the error callbacks reset the flags. When a child screen returns RESULT_OK,
 * this screen passes the result to its own caller and closes.
 */
package com.cysaria.health.drug.drug160.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ganxin.library.LoadDataLayout;
import com.google.gson.Gson;
import com.cysaria.health.common.app.GlobalApplication;
import com.cysaria.health.common.entity.advertise.Advertise;
import com.cysaria.health.common.listener.PickerEvents;
import com.cysaria.health.common.mvp.BasePresenter;
import com.cysaria.health.common.ui.activities.BaseActivity;
import com.cysaria.health.common.ui.activities.WebViewActivity;
import com.cysaria.health.common.utils.ImageSaver;
import com.cysaria.health.common.widget.decoration.GridDividerDecoration;
import com.cysaria.health.common.widget.decoration.LinearDividerDecoration;
import com.cysaria.health.common.widget.bar.NormalTitleBar;
import com.cysaria.health.drug.R;
import com.cysaria.health.drug.common.adapter.DrugAdapter;
import com.cysaria.health.drug.common.AppProvider;
import com.cysaria.health.drug.common.entity.Drug;
import com.cysaria.health.drug.drug160.presenter.DrugTagPresenter;
import com.cysaria.health.drug.drug160.mvp.view.TransportListCallback;
import com.cysaria.health.drug.drug160.entity.category.DrugFirstCategory;
import com.cysaria.ksoap.client.health.entity.TagGoods;

import java.util.ArrayList;
import java.util.List;

public class DrugStoreActivity extends BaseActivity implements View.OnClickListener, TransportListCallback {
    private NormalTitleBar titleBar;
    private LoadDataLayout tagLoadLayout;
    private TextView homeNameView, discountNameView, recommendNameView;
    private LoadDataLayout drugLoadLayout;
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    /**
     * Read from the intent and forwarded unchanged to every child screen started from here.
     */
    private int action;
    /**
     * True while the current request is for a following page. The result callbacks use it to
     * choose between appending and replacing.
     */
    private boolean loadingMore;
    /**
     * Set only for append requests and cleared by every result callback. While true, the scroll
     * listener starts no further page.
     */
    private boolean pageLoading;
    /**
     * Overwritten by onProgress with the page the presenter reports. totalPages starts at 0, so no
     * append can run before the first report.
     */
    private int currentPage = 1;
    private int totalPages;
    /**
     * Shared with the adapter by reference. It is changed in place and then followed by
     * notifyDataSetChanged.
     */
    private List<Drug> drugs = new ArrayList<>();
    private DrugAdapter adapter;
    /**
     * Taken from index 0 of the tag list. While it is null, no drug request is made.
     */
    private TagGoods homeTag;
    private TagGoods discountTag;
    private TagGoods recommendTag;
    private ImageView recommendImage;
    private ImageView bannerImage;

    // 广告推广
    private Advertise specialAdvertise;
    private Advertise recommendAdvertise;


    /**
     * With no home tag yet, this only stops the refresh spinner. For an append it requests
     * currentPage + 1 without moving currentPage; onProgress moves it when the reply arrives. A
     * fresh load resets currentPage to 1 and sets status 10 on the list layout.
     */
    private void loadDrugs(boolean append) {
        if (homeTag == null) {
            hideLoading();
        } else {
            loadingMore = append;
            int page = 1;
            if (append) {
                page = currentPage + 1;
                pageLoading = true;
                setAdapterLoading(true);
            } else {
                currentPage = 1;
                setAdapterLoading(false);
                drugLoadLayout.setStatus(10);
            }
            ((DrugTagPresenter) presenter).loadDrugs(page, homeTag);
        }

    }

    /**
     * Adapter animation is switched on for appended pages and off for a full reload.
     */
    private void setAdapterLoading(boolean set) {
        if (adapter != null) {
            adapter.setAnimationEnabled(set);
        }
    }

    private void initViews() {
        homeNameView = (TextView) findViewById(R.id.tv_drug_home_name);
        discountNameView = (TextView) findViewById(R.id.tv_drug_discount_name);
        recommendNameView = (TextView) findViewById(R.id.tv_drug_recommend_name);

        tagLoadLayout = (LoadDataLayout) findViewById(R.id.loadDataLayout_tag);

        titleBar = (NormalTitleBar) findViewById(R.id.titleBar);
        titleBar.setLeftLayoutVisibility(View.VISIBLE);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });

        drugLoadLayout = (LoadDataLayout) findViewById(R.id.loadDataLayout);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        bannerImage = (ImageView) findViewById(R.id.img_banner);
        recommendImage = (ImageView) findViewById(R.id.img_recommend);
    }

    private void readIntentData() {
        // Defaults to 0 when the caller supplies no action.
        action = getIntent().getIntExtra("action", 0);
        // Either advert may be absent; initRecyclerView shows an image only when its advert has a
        // non-empty image URL.
        specialAdvertise = getIntent().getParcelableExtra("special_medical_data");
        recommendAdvertise = getIntent().getParcelableExtra("recommend_medical_data");
    }

    private void initRecyclerView() {
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        adapter = new DrugAdapter(this, drugs);
        // App mode 102 selects a two-column grid; every other mode gets a vertical list with a
        // line divider.
        if (((AppProvider) GlobalApplication.getInstance()).getMode() == 102) {
            GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.addItemDecoration(new GridDividerDecoration(this));
            layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return 2;
                }
            });
        } else {
            recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            recyclerView.addItemDecoration(new LinearDividerDecoration(this));
        }
        recyclerView.setAdapter(adapter);
        // Nested scrolling is off because the list sits inside the NestedScrollView whose scroll
        // listener drives paging.
        recyclerView.setNestedScrollingEnabled(false);

        if (specialAdvertise != null && !TextUtils.isEmpty(specialAdvertise.getImgURL())) {
            bannerImage.setVisibility(View.VISIBLE);
            ImageSaver.getInstance().displayImage(this, bannerImage, specialAdvertise.getImgURL());
        }

        if (recommendAdvertise != null && !TextUtils.isEmpty(recommendAdvertise.getImgURL())) {
            recommendImage.setVisibility(View.VISIBLE);
            ImageSaver.getInstance().displayImage(this, recommendImage, recommendAdvertise.getImgURL());
        }
    }

    private void bindEvents() {
        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 4 is one of the codes onActivityResult forwards to this screen's
                // caller.
                startActivityForResult(new Intent(DrugStoreActivity.this, SearchAllDrugActivity.class)
                        .putExtra("action", action), 4);
            }
        });
        adapter.setItemPickerListener(new PickerEvents() {
            @Override
            public void onPicker(Object object) {
                Drug drug = ((Drug) object);
                // The picked row is cast to Drug and its goods id is sent as "DrugID".
                startActivityForResult(new Intent(DrugStoreActivity.this, DrugDetailActivity.class)
                        .putExtra("action", action).putExtra("DrugID", drug.getGoods_id()), 4);
            }
        });

        setRefreshListener();
        setScrollListener();

        tagLoadLayout.setOnReloadListener(new LoadDataLayout.OnReloadListener() {
            @Override
            public void onReload(View view, int status) {
                ((DrugTagPresenter) presenter).loadHomeTags();
            }
        });
        drugLoadLayout.setOnReloadListener(new LoadDataLayout.OnReloadListener() {
            @Override
            public void onReload(View view, int status) {
                // The reload button restarts from page 1, not from the failed page.
                loadDrugs(false);
            }
        });

        findViewById(R.id.layout_drug_category).setOnClickListener(this);
        findViewById(R.id.layout_frequently_used).setOnClickListener(this);
        findViewById(R.id.layout_drug_history).setOnClickListener(this);
        findViewById(R.id.layout_drug_recommend).setOnClickListener(this);
        findViewById(R.id.layout_drug_discount).setOnClickListener(this);
        bannerImage.setOnClickListener(this);
        recommendImage.setOnClickListener(this);
    }

    /**
     * A pull while the adapter is in its failed state only stops the spinner. Otherwise it reloads
     * from page 1, and loadingMore becomes false so setDrugs replaces the rows.
     */
    private void setRefreshListener() {
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (!adapter.isLoadFailed()) {
                    loadDrugs(false);
                } else {
                    refreshLayout.setRefreshing(false);
                }
            }
        });
    }

    /**
     * Paging is driven by the outer scroll view, not by the RecyclerView.
     */
    private void setScrollListener() {
        NestedScrollView scrollView = (NestedScrollView) findViewById(R.id.nestScrollview);
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView scrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                int scrollViewMeasuredHeight = scrollView.getMeasuredHeight();
                View childAt = scrollView.getChildAt(0);
                int ChildMeasuredHeight = childAt.getMeasuredHeight();
                // 监听是否已拉到scrollView底部
                if (scrollY == ChildMeasuredHeight - scrollViewMeasuredHeight) {
                    // Blocks a second request while a page is loading, after a failure, or during
                    // a pull-to-refresh.
                    if (currentPage >= 1 && !pageLoading && !adapter.isLoadFailed() && !refreshLayout.isRefreshing()) {
                        // With currentPage 2 and totalPages 3, this loads page 3. Once a reply
                        // reports page 3 of 3, no more requests start.
                        if (currentPage < totalPages) {
                            adapter.showLoading();
                            recyclerView.smoothScrollToPosition(adapter.getItemCount() - 1);
                            loadDrugs(true);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onNoNetwork() {
        // Clearing the flag here lets the next scroll to the bottom retry.
        pageLoading = false;
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void onProgress(int page, int total) {
        // The only place the page counters change from server data. setDrugs reads them right
        // after this call to pick the list footer.
        currentPage = page;
        totalPages = total;
    }

    @Override
    public void setTags(List<TagGoods> tagGoods) {
        tagLoadLayout.setStatus(11);
        // Fewer than three tags leaves all three tag fields null, so no drug load starts and the
        // tag clicks do nothing.
        if (tagGoods.size() > 2) {
            homeTag = tagGoods.get(0);
            recommendTag = tagGoods.get(1);
            discountTag = tagGoods.get(2);
            // Tag order is fixed: index 0 is home, 1 is recommend, 2 is discount.
            homeNameView.setText(homeTag.getName());
            discountNameView.setText(discountTag.getName());
            recommendNameView.setText(recommendTag.getName());
            loadDrugs(false);
        }
    }

    @Override
    public void showTagLoadError() {
        tagLoadLayout.setStatus(13);
    }

    @Override
    public void showDrugLoadError() {
        pageLoading = false;
        // A failed append keeps the rows already shown. Only a first-page failure replaces the
        // list with status 13 and a reload button.
        if (!loadingMore) {
            drugLoadLayout.setReloadBtnVisible(true);
            drugLoadLayout.setStatus(13);
        }
    }

    @Override
    public void hideLoading() {
        pageLoading = false;
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void setDrugs(List<Drug> list) {
        pageLoading = false;
        // Appended pages are added at the end. A fresh load clears the list first, and an empty
        // first page shows status 12 without a reload button.
        if (loadingMore) {
            drugs.addAll(list);
        } else {
            drugs.clear();
            if (list.size() != 0) {
                drugs.addAll(list);
                drugLoadLayout.setStatus(11);
            } else {
                drugLoadLayout.setReloadBtnVisible(false);
                drugLoadLayout.setStatus(12);
            }
        }

        // The footer shows loading while more pages remain, and no-more on the last page.
        if (currentPage < totalPages) {
            adapter.showLoading();
        } else {
            adapter.showNoMore();
        }

        adapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure() {
        pageLoading = false;
        // On a first-page failure the list shows status 12 with no reload button. On an append
        // failure it just stops paging by showing no-more.
        if (!loadingMore) {
            drugLoadLayout.setReloadBtnVisible(false);
            drugLoadLayout.setStatus(12);
        } else {
            adapter.showNoMore();
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return createTagPresenter();
    }

    /**
     * Protected factory so a subclass can supply its own DrugTagPresenter; the casts in this class
     * expect that type.
     */
    protected DrugTagPresenter createTagPresenter() {
        return new DrugTagPresenter();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Codes 4, 5 and 6 are the ones this screen uses to start children. A RESULT_OK on any of
        // them is handed to this screen's caller, and this screen closes. Other codes and results
        // are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 4:
                case 5:
                case 6:
                    setResult(RESULT_OK, data);
                    finish();
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.layout_drug_category) {
            startActivityForResult(new Intent(DrugStoreActivity.this, DrugCategoryActivity.class)
                    .putExtra("action", action), 4);
        } else if (viewId == R.id.layout_frequently_used) {
            DrugFirstCategory category = new DrugFirstCategory();
            // The category is built locally with a fixed id and a string-resource name instead of
            // coming from the server.
            category.setId("1180");
            category.setName(getString(R.string.frequently_used_drug));
            startActivityForResult(new Intent(DrugStoreActivity.this, SearchCategoryDrugActivity.class)
                    .putExtra("DrugFirstCategory", category).putExtra("action", action), 4);
        } else if (viewId == R.id.layout_drug_history) {
            // History uses request code 5; tag screens use 6.
            startActivityForResult(new Intent(DrugStoreActivity.this, DrugHistoryActivity.class)
                    .putExtra("action", action), 5);
        } else if (viewId == R.id.layout_drug_discount) {
            // The tag is null until setTags has run, so a tap before then does nothing. The tag is
            // sent as a Gson JSON string, not as a parcelable.
            if (discountTag != null) {
                Gson gson = new Gson();
                String drugTagInfo = gson.toJson(discountTag);
                startActivityForResult(new Intent(DrugStoreActivity.this, SearchTagDrugActivity.class)
                        .putExtra("action", action).putExtra("drug_tag_info", drugTagInfo), 6);
            }
        } else if (viewId == R.id.layout_drug_recommend) {
            if (recommendTag != null) {
                Gson gson = new Gson();
                String drugTagInfo = gson.toJson(recommendTag);
                startActivityForResult(new Intent(DrugStoreActivity.this, SearchTagDrugActivity.class)
                        .putExtra("action", action).putExtra("drug_tag_info", drugTagInfo), 6);
            }
        } else if (viewId == R.id.img_banner) {
            // Reads specialAdvertise with no null check. The banner only becomes visible when that
            // advert has an image URL.
            Intent intent = new Intent(this, WebViewActivity.class);
            intent.putExtra("id", specialAdvertise.getId());
            intent.putExtra("title", specialAdvertise.getTitle());
            intent.putExtra("url", specialAdvertise.getContentURL());
            intent.putExtra("thumb", specialAdvertise.getImgURL());
            intent.putExtra("description", specialAdvertise.getDescription());
            startActivity(intent);
        } else if (viewId == R.id.img_recommend) {
            Intent intent = new Intent(this, WebViewActivity.class);
            intent.putExtra("id", recommendAdvertise.getId());
            intent.putExtra("title", recommendAdvertise.getTitle());
            intent.putExtra("url", recommendAdvertise.getContentURL());
            intent.putExtra("thumb", recommendAdvertise.getImgURL());
            intent.putExtra("description", recommendAdvertise.getDescription());
            startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initViews must run before readIntentData and initRecyclerView, which use the bound
        // views. bindEvents needs the adapter that initRecyclerView creates.
        setContentView(R.layout.activity_fragment_drug_store);

        initViews();
        readIntentData();
        initRecyclerView();
        bindEvents();

        ((DrugTagPresenter) presenter).loadHomeTags();
    }

    @Override
    public void showError() {
    }
}
