/*
 * Drives a drug store home screen. It first asks the presenter for home tags and takes the first
 * three as the home, recommend and discount entries. It then pages through the drugs of the home
 * tag inside a NestedScrollView. The presenter reports back through TransportListCallback: setTags
 * starts the first drug load, onProgress records page and maxPage, and setDrugs replaces or
 * appends rows depending on the loadingMore flag set by the request. Reaching the bottom of the
 * scroll view requests the next page, pull-to-refresh reloads the first page, and a local login
 * broadcast reloads the tags. Taps on the shortcut layouts and rows open other screens, and each
 * launch carries the same action value.
 */
package com.cysaria.health.drug.drug160.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ganxin.library.LoadDataLayout;
import com.google.gson.Gson;
import com.cysaria.health.common.app.GlobalApplication;
import com.cysaria.health.common.listener.PickerEvents;
import com.cysaria.health.common.mvp.BasePresenter;
import com.cysaria.health.common.entity.advertise.Advertise;
import com.cysaria.health.common.ui.activities.WebViewActivity;
import com.cysaria.health.common.ui.fragments.BaseFragment;
import com.cysaria.health.common.widget.decoration.GridDividerDecoration;
import com.cysaria.health.common.widget.decoration.LinearDividerDecoration;
import com.cysaria.health.common.widget.bar.NormalTitleBar;
import com.cysaria.health.drug.R;
import com.cysaria.health.drug.common.adapter.DrugAdapter;
import com.cysaria.health.drug.common.AppProvider;
import com.cysaria.health.drug.common.entity.Drug;
import com.cysaria.health.drug.drug160.mvp.view.TransportListCallback;
import com.cysaria.health.drug.drug160.presenter.DrugTagPresenter;
import com.cysaria.health.drug.drug160.entity.category.DrugFirstCategory;
import com.cysaria.health.drug.drug160.ui.activity.DrugCategoryActivity;
import com.cysaria.health.drug.drug160.ui.activity.DrugDetailActivity;
import com.cysaria.health.drug.drug160.ui.activity.DrugHistoryActivity;
import com.cysaria.health.drug.drug160.ui.activity.SearchAllDrugActivity;
import com.cysaria.health.drug.drug160.ui.activity.SearchCategoryDrugActivity;
import com.cysaria.health.drug.drug160.ui.activity.SearchTagDrugActivity;
import com.cysaria.ksoap.client.health.entity.TagGoods;

import java.util.ArrayList;
import java.util.List;

public class DrugStoreFragment extends BaseFragment implements View.OnClickListener, TransportListCallback {

    private NormalTitleBar titleBar;
    private LoadDataLayout mainLoadLayout, tagLoadLayout;
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    /**
     * Shared with the adapter and changed in place, followed by notifyDataSetChanged.
     */
    private List<Drug> drugs = new ArrayList<>();

    /**
     * action is fixed at 2 and is sent under "action" to every screen launched with it. page
     * starts at 1 and maxPage at 0, so no load-more can start, and setDrugs shows no-more, until
     * onProgress sets a larger maxPage.
     */
    private int page = 1, action = 2, maxPage;
    /**
     * Set on each drug request; the callbacks use it to choose between changing mainLoadLayout and
     * changing only the adapter footer.
     */
    private boolean loadingMore;
    private DrugAdapter adapter;
    /**
     * Filled only by setTags, from tags at index 0, 1 and 2. They stay null until at least
     * three tags arrive.
     */
    private TagGoods firstTag, discountTag, recommendTag;

    //首页,优惠,推荐
    private TextView homeNameView, discountNameView, recommendNameView;
    /**
     * Each image tap opens a page only when the matching Advertise is non-null.
     */
    private ImageView recommendImage, bannerImage;
    private Advertise bannerAd, recommendAd;

    /**
     * Outer scroller; its scroll position, not the RecyclerView's, triggers load-more.
     */
    private NestedScrollView scrollView;

    private void findViews(View view) {
        scrollView = (NestedScrollView) view.findViewById(R.id.nestScrollview);
        homeNameView = (TextView) view.findViewById(R.id.tv_drug_home_name);
        discountNameView = (TextView) view.findViewById(R.id.tv_drug_discount_name);
        recommendNameView = (TextView) view.findViewById(R.id.tv_drug_recommend_name);
        tagLoadLayout = (LoadDataLayout) view.findViewById(R.id.loadDataLayout_tag);
        titleBar = (NormalTitleBar) view.findViewById(R.id.titleBar);
        mainLoadLayout = (LoadDataLayout) view.findViewById(R.id.loadDataLayout);
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        bannerImage = (ImageView) view.findViewById(R.id.img_banner);
        recommendImage = (ImageView) view.findViewById(R.id.img_recommend);
    }

    /**
     * Before any tags arrive there is nothing to query, so this only stops a running refresh
     * spinner. Otherwise the page is computed locally: 1 for a fresh load, else this.page + 1. The
     * field itself is updated by onProgress, so a failed append asks for the same page next time.
     */
    private void loadData(boolean loadMore) {
        if (firstTag == null) {
            hideLoading();
        } else {
            loadingMore = loadMore;
            int page = 1;
            if (loadingMore) {
                page = this.page + 1;
                setAdapterLoading(true);
            } else {
                this.page = 1;
                setAdapterLoading(false);
                mainLoadLayout.setStatus(10);
            }
            ((DrugTagPresenter) presenter).loadDrugs(page, firstTag);
        }
    }

    @Override
    public void onNoNetwork() {

    }

    /**
     * When the re-login broadcast arrives, reloads the tags, and through setTags the first drug
     * page; only that action is registered.
     */
    private BroadcastReceiver loginReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("doctor_re_login_success")) {
                ((DrugTagPresenter) presenter).loadHomeTags();
            }

        }
    };

    private void setAdapterLoading(boolean enable) {
        if (adapter != null) {
            adapter.setAnimationEnabled(enable);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_fragment_drug_store, container, false);
    }

    protected BasePresenter buildPresenter() {
        return createPresenter();
    }

    protected DrugTagPresenter createPresenter() {
        return new DrugTagPresenter();
    }

    /**
     * Pairs with registerLoginReceiver, which runs in onViewCreated.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (loginReceiver != null) {
            getLocalBroadcastManager().unregisterReceiver(loginReceiver);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The receiver is registered first. The views are found next, and the adapter is built
        // before the listeners refer to it. The tag request then starts the whole load chain.
        super.onViewCreated(view, savedInstanceState);
        registerLoginReceiver();
        findViews(view);
        initRecyclerView();
        initListeners();
        ((DrugTagPresenter) presenter).loadHomeTags();
    }

    /**
     * 注册登录广播
     */
    private void registerLoginReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("doctor_re_login_success");
        getLocalBroadcastManager().registerReceiver(loginReceiver, filter);
    }


    private void initRecyclerView() {
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        adapter = new DrugAdapter(getContext(), drugs);
        // In mode 102 a two-column grid is used, but every position spans both columns, so each
        // row holds one item and only the grid decoration differs from the linear branch.
        if (GlobalApplication.getInstance() instanceof AppProvider
                && ((AppProvider) GlobalApplication.getInstance()).getMode() == 102) {
            GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);
            recyclerView.setLayoutManager(manager);
            recyclerView.addItemDecoration(new GridDividerDecoration(getActivity()));
            //独自占用一行
            manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return 2;
                }
            });
        } else {
            LinearLayoutManager manager = new LinearLayoutManager(getActivity(), OrientationHelper.VERTICAL, false);
            manager.setAutoMeasureEnabled(true);
            recyclerView.setLayoutManager(manager);
            recyclerView.addItemDecoration(new LinearDividerDecoration(getActivity()));
        }
        recyclerView.setAdapter(adapter);
        // Nested scrolling is off so that the NestedScrollView does the scrolling, and its bottom
        // check in initScrollListener sees the list's full height.
        recyclerView.setNestedScrollingEnabled(false);
    }

    private void initListeners() {
        // Search opens with request code 4, like the drug detail, category and frequently-used
        // screens.
        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SearchAllDrugActivity.class);
                intent.putExtra("action", action);
                startActivityForResult(intent, 4);
            }
        });
        // A row tap passes the drug's goods_id under "DrugID".
        adapter.setItemPickerListener(new PickerEvents() {
            @Override
            public void onPicker(Object object) {
                Drug drug = (Drug) object;
                Intent intent = new Intent(getActivity(), DrugDetailActivity.class);
                intent.putExtra("action", action);
                intent.putExtra("DrugID", drug.getGoods_id());
                startActivityForResult(intent, 4);
            }
        });
        initScrollListener();
        initRefreshListener();
        // The two reload buttons restart different stages: the tag layout refetches the tags, and
        // the main layout refetches the first drug page.
        tagLoadLayout.setOnReloadListener(new LoadDataLayout.OnReloadListener() {
            @Override
            public void onReload(View view, int status) {
                ((DrugTagPresenter) presenter).loadHomeTags();
            }
        });
        mainLoadLayout.setOnReloadListener(new LoadDataLayout.OnReloadListener() {
            @Override
            public void onReload(View view, int status) {
                loadData(false);
            }
        });
        // The shortcut layouts are looked up from the fragment's root view; if it is null they get
        // no click listener.
        View rootView = getView();
        if (rootView != null) {
            rootView.findViewById(R.id.layout_drug_category).setOnClickListener(this);
            rootView.findViewById(R.id.layout_frequently_used).setOnClickListener(this);
            rootView.findViewById(R.id.layout_drug_history).setOnClickListener(this);
            rootView.findViewById(R.id.layout_drug_recommend).setOnClickListener(this);
            rootView.findViewById(R.id.layout_drug_discount).setOnClickListener(this);
        }
        bannerImage.setOnClickListener(this);
        recommendImage.setOnClickListener(this);
    }

    private void initRefreshListener() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Skipped while the adapter reports a failed load. Unlike the order list, the
                // spinner is not turned on here. In this class only hideLoading stops it after a
                // load.
                if (!adapter.isLoadFailed()) {
                    loadData(false);
                } else {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    private void initScrollListener() {
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The bottom is reached when scrollY equals content height minus viewport height.
                // With content 2400 and viewport 1600, it fires only at scrollY 800; an exact
                // match is required.
                if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {
                    if (page >= 1 && !adapter.isLoadFailed() && !swipeRefreshLayout.isRefreshing()) {
                        // Example: page 2 of maxPage 3 requests page 3, while page 3 of 3 sends
                        // nothing. The footer is changed and the list scrolled to its last row
                        // first.
                        if (page < maxPage) {
                            adapter.showLoadFailed();
                            recyclerView.smoothScrollToPosition(adapter.getItemCount() - 1);
                            loadData(true);
                        }
                    }
                }
            }
        });
    }


    @Override
    public void onProgress(int page, int maxPage) {
        // Stores the presenter's paging state; loadData and the scroll check read it, and setDrugs
        // uses it to pick the footer.
        this.page = page;
        this.maxPage = maxPage;
    }

    @Override
    public void setTags(List<TagGoods> tags) {
        // The tag area gets status 11 for any reply, even one with fewer than three tags. In that
        // case no drugs load and the discount and recommend taps do nothing.
        tagLoadLayout.setStatus(11);
        if (tags.size() > 2) {
            // Index 1 feeds the recommend entry and index 2 the discount entry.
            firstTag = tags.get(0);
            recommendTag = tags.get(1);
            discountTag = tags.get(2);
            homeNameView.setText(firstTag.getName());
            discountNameView.setText(discountTag.getName());
            recommendNameView.setText(recommendTag.getName());
            loadData(false);
        }
    }

    @Override
    public void showTagLoadError() {
        tagLoadLayout.setStatus(13);
    }

    @Override
    public void showDrugLoadError() {
        // A first-page error offers the reload button, which calls loadData(false); a failed
        // append keeps the rows and resets the footer with showLoading.
        if (!loadingMore) {
            mainLoadLayout.setReloadBtnVisible(true);
            mainLoadLayout.setStatus(13);
        } else {
            adapter.showLoading();
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void setDrugs(List<Drug> drugs) {
        // Appended pages leave mainLoadLayout unchanged. A fresh load replaces the rows, and an
        // empty first page hides the reload button and shows status 12.
        if (loadingMore) {
            this.drugs.addAll(drugs);
        } else {
            this.drugs.clear();
            if (drugs.size() != 0) {
                this.drugs.addAll(drugs);
                mainLoadLayout.setStatus(11);
            } else {
                mainLoadLayout.setReloadBtnVisible(false);
                mainLoadLayout.setStatus(12);
            }
        }
        // Footer chosen from the last onProgress values: page 1 of maxPage 4 gives showLoading,
        // and page 4 of 4 gives showNoMore.
        if (page < maxPage) {
            adapter.showLoading();
        } else {
            adapter.showNoMore();
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure() {
        // A first-page failure looks the same as an empty result; a failed append ends paging with
        // showNoMore.
        if (!loadingMore) {
            mainLoadLayout.setReloadBtnVisible(false);
            mainLoadLayout.setStatus(12);
        } else {
            adapter.showNoMore();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.layout_drug_category) {
            Intent intent = new Intent(getActivity(), DrugCategoryActivity.class);
            intent.putExtra("action", action);
            startActivityForResult(intent, 4);
        } else if (id == R.id.layout_frequently_used) {
            //常用药品
            DrugFirstCategory category = new DrugFirstCategory();
            // A fixed category id and a localized name make up the frequently-used shortcut; the
            // object goes to the category search screen under "DrugFirstCategory".
            category.setId("1180");
            category.setName(getString(R.string.frequently_used_drug));
            Intent intent = new Intent(getActivity(), SearchCategoryDrugActivity.class);
            intent.putExtra("DrugFirstCategory", category);
            intent.putExtra("action", action);
            startActivityForResult(intent, 4);
        } else if (id == R.id.layout_drug_history) {
            // History is the only launch that uses request code 5.
            Intent intent = new Intent(getActivity(), DrugHistoryActivity.class);
            intent.putExtra("action", action);
            startActivityForResult(intent, 5);
        } else if (id == R.id.layout_drug_discount) {
            // This does nothing until setTags has supplied the tags. The tag is sent as Gson
            // JSON under "drug_tag_info".
            if (discountTag != null) {
                Gson gson = new Gson();
                String json = gson.toJson(discountTag);
                Intent intent = new Intent(getActivity(), SearchTagDrugActivity.class);
                intent.putExtra("action", action);
                intent.putExtra("drug_tag_info", json);
                startActivityForResult(intent, 6);
            }
        } else if (id == R.id.layout_drug_recommend) {
            // Same as the discount branch, but sends recommendTag.
            if (recommendTag != null) {
                Gson gson = new Gson();
                String json = gson.toJson(recommendTag);
                Intent intent = new Intent(getActivity(), SearchTagDrugActivity.class);
                intent.putExtra("action", action);
                intent.putExtra("drug_tag_info", json);
                startActivityForResult(intent, 6);
            }
        } else if (id == R.id.img_banner) {
            // Opens WebViewActivity with the advert's id, title, content URL, image URL and
            // description; the recommend image below does the same with recommendAd.
            if (bannerAd != null) {
                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                intent.putExtra("id", bannerAd.getId());
                intent.putExtra("title", bannerAd.getTitle());
                intent.putExtra("url", bannerAd.getContentURL());
                intent.putExtra("thumb", bannerAd.getImgURL());
                intent.putExtra("description", bannerAd.getDescription());
                startActivity(intent);
            }
        } else if (id == R.id.img_recommend) {
            if (recommendAd != null) {
                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                intent.putExtra("id", recommendAd.getId());
                intent.putExtra("title", recommendAd.getTitle());
                intent.putExtra("url", recommendAd.getContentURL());
                intent.putExtra("thumb", recommendAd.getImgURL());
                intent.putExtra("description", recommendAd.getDescription());
                startActivity(intent);
            }
        }
    }

    @Override
    public void showError() {
    }
}
