/*
 * Shows a paged list of doctors filtered by department, area and consultation type, and opens a
 * doctor's detail screen on tap. The filters start from intent extras and change through a
 * two-column drop-down menu. Each filter change empties the list, resets to page 1 and starts a
 * refresh, whose listener calls loadDoctors to ask DoctorFilterPresenter for a page. The presenter
 * answers through the DoctorSearchView callbacks: onProgress records the page reached and the page
 * total, showSearchResults fills the list, and showNoResult or showError end the load. pageIndex,
 * pageCount and loadingMore are shared between the refresh listener and these callbacks.
 */
package com.cysaria.health.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.umeng.analytics.MobclickAgent;
import com.cysaria.health.R;
import com.cysaria.health.adapter.FindDoctorAdapter;
import com.cysaria.health.adapter.PickerDropdownAdapter;
import com.cysaria.health.app.App;
import com.cysaria.health.bean.SerialiseHelper;
import com.cysaria.health.bean.consultation.ConsultationType;
import com.cysaria.health.common.listener.PickerListener;
import com.cysaria.health.common.mvp.BasePresenter;
import com.cysaria.health.common.entity.user.Doctor;
import com.cysaria.health.common.ui.activities.BaseActivity;
import com.cysaria.health.common.utils.NetworkUtils;
import com.cysaria.health.common.utils.ToastUtil;
import com.cysaria.health.common.widget.decoration.SpaceItemDecoration;
import com.cysaria.health.common.widget.pickerview.area.Area;
import com.cysaria.health.common.widget.pickerview.laboratory.Laboratory;
import com.cysaria.health.presenter2.DoctorFilterPresenter;
import com.cysaria.health.view.DoctorSearchView;
import com.cysaria.health.libs.dropdown.DropDownMenu;
import com.cysaria.health.widget.glide.LoadMoreScrollListener;
import com.cysaria.health.widget.tkrefreshlayout.RefreshListener;
import com.cysaria.health.widget.tkrefreshlayout.TwinklingRefreshLayout;
import com.cysaria.ksoap.client.health.entity.HealthUser;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 筛选医生
 *
 */

public class FindDoctorActivity extends BaseActivity implements DoctorSearchView {

    private TextView noMoreText;
    private TwinklingRefreshLayout refreshLayout;
    private DropDownMenu dropDownMenu;
    private RelativeLayout loadingLayout;
    private RelativeLayout noDataLayout;
    private TextView noDataText;
    private RecyclerView recyclerView;

    /**
     * The adapter is built over this same list object, so it is only cleared and refilled in
     * place, never replaced.
     */
    private List<Doctor> doctors = new ArrayList<>();
    private FindDoctorAdapter adapter;
    /**
     * Starts as an empty Area, so loadDoctors passes a non-null area even before the user picks
     * one.
     */
    private Area area = new Area();
    private ConsultationType.Type consultationType;
    private Laboratory laboratory;
    /**
     * 1-based page to request next; every refresh and filter change sets it back to 1, and
     * onLoadMore advances it.
     */
    private int pageIndex = 1;
    /**
     * Page total as last reported through onProgress; with the start values pageIndex 1 and
     * pageCount 1, the first load-more check passes.
     */
    private int pageCount = 1;
    /**
     * Passed to the presenter on each load; it stays true until the first showError call.
     */
    private boolean firstLoad = true;
    /**
     * Set true by a load-more and false by a pull refresh; showNoResult reads it to choose between
     * a brief no-more hint and the empty-page view.
     */
    private boolean loadingMore = false;
    private LoadMoreScrollListener scrollListener;
    protected DoctorFilterPresenter createFilterPresenter() {
        return new DoctorFilterPresenter();
    }

    @Override
    protected BasePresenter createPresenter() {
        return createFilterPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finddoctor);
        // initViews must run before initListeners, because the listeners attach to refreshLayout,
        // recyclerView and adapter, which it creates.
        initViews();
        initListeners();
        loadDoctors();
    }

    private void initViews() {
        MobclickAgent.onEvent(this, "enter_doctor_list");
        // The department comes in as a serialized string that SerialiseHelper parses, and the
        // consultation type comes in as a Serializable extra; either may be absent and then stays
        // null.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("laboratory"))) {
            laboratory = SerialiseHelper.getLaboratoryInfo(getIntent().getStringExtra("laboratory"));
        }
        if (getIntent().getSerializableExtra("consultationtype") != null) {
            consultationType = (ConsultationType.Type) getIntent().getSerializableExtra("consultationtype");
        }
        noMoreText = (TextView) findViewById(R.id.tv_nomore);
        refreshLayout = (TwinklingRefreshLayout) findViewById(R.id.tempfrag_swiperefresh);
        refreshLayout.setEnableOverScroll(false);
        dropDownMenu = (DropDownMenu) findViewById(R.id.dropDownMenu);
        loadingLayout= (RelativeLayout) findViewById(R.id.rl_loading);
        noDataLayout = (RelativeLayout) findViewById(R.id.rl_nodata);
        noDataText = (TextView) findViewById(R.id.tv_nodata);

        TextView title = (TextView) findViewById(R.id.tv_title);
        if(!TextUtils.isEmpty(getIntent().getStringExtra("title"))) {
            title.setText(getIntent().getStringExtra("title"));
        }

        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        adapter = new FindDoctorAdapter(this, doctors);
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        recyclerView.addItemDecoration(new SpaceItemDecoration(this, 5));
        recyclerView.setAdapter(adapter);

        // Column 0 is the department and column 1 is the area; the picker callbacks below write
        // their indicator text to these same positions.
        String[] mTitles = new String[] {"全部科室","地区"};
        PickerDropdownAdapter pickerAdapter = new PickerDropdownAdapter(this, mTitles);
        /* 菜单回调监听 */
        pickerAdapter.setPickerItemListener(new PickerListener() {
            @Override
            public void onAreaPicker(Object obj) {
                // Clearing the list and resetting pageIndex to 1 makes the next showSearchResults
                // replace the list rather than append to it. The layout is made visible again
                // because showNoData may have hidden it.
                area = (Area) obj;
                if(doctors.size() > 0) {
                    doctors.clear();
                    adapter.notifyDataSetChanged();
                }
                dropDownMenu.setPositionIndicatorText(1, area.getName());
                dropDownMenu.closeMenu();

                pageIndex = 1;
                refreshLayout.setVisibility(View.VISIBLE);
                refreshLayout.startRefresh(); //加载首页数据
            }

            @Override
            public void onLaboratoryPicker(Object obj) {
                // Same reset as the area picker, applied to the department column 0.
                laboratory = (Laboratory) obj;
                if(doctors.size() > 0) {
                    doctors.clear();
                    adapter.notifyDataSetChanged();
                }
                dropDownMenu.setPositionIndicatorText(0, laboratory.getName());
                dropDownMenu.closeMenu();

                pageIndex = 1;
                refreshLayout.setVisibility(View.VISIBLE);
                refreshLayout.startRefresh(); //加载首页数据
            }
        });


        dropDownMenu.setMenuAdapter(pickerAdapter);

        // A department passed in by intent sets the column 0 indicator; the name "更多" shows the
        // default all-departments title instead of its own name.
        if(laboratory != null && !TextUtils.isEmpty(laboratory.getName())) {
            if(laboratory.getName().equals("更多")) {
                dropDownMenu.setPositionIndicatorText(0,"全部科室");
            } else {
                dropDownMenu.setPositionIndicatorText(0,laboratory.getName());
            }
        }
    }

    /**
     * The consultation type goes to the presenter as its toString text, or as null when it is
     * absent or its text is empty; the last argument is always null here.
     */
    private void loadDoctors() {
        String type;
        if (consultationType != null && !TextUtils.isEmpty(consultationType.toString())) {
            type = consultationType.toString();
        } else {
            type = null;
        }
        ((DoctorFilterPresenter) presenter).filterDoctors(firstLoad, laboratory, area, type, pageIndex, null);
    }

    private void initListeners() {
        findViewById(R.id.rl_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(FindDoctorActivity.this, DoctorSearchActivity.class));
            }
        });
        refreshLayout.setOnRefreshListener(new RefreshListener() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                // Without network the spinner is closed at once and no request is made, so the
                // current list stays as it is.
                if(NetworkUtils.isNetworkAvailable()) {
                    loadingMore = false;
                    pageIndex = 1;//返回第一页
                    loadDoctors();
                } else {
                    FindDoctorActivity.this.refreshLayout.finishRefreshing();
                }
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                // The page advances only while pageIndex is within pageCount. Example: pageIndex 2
                // and pageCount 3 gives a request for page 3; otherwise the same pageIndex is
                // requested again.
                loadingMore = true;
                if(pageCount >= 1 && pageIndex <= pageCount) {
                    pageIndex += 1;
                }
                loadDoctors();
            }
        });

        // The scroll listener reaches the activity only through a WeakReference; onPause detaches
        // it.
        scrollListener = new LoadMoreScrollListener(new WeakReference<>(this), getApplicationContext());
        recyclerView.setOnScrollListener(scrollListener);
        adapter.setListener(new FindDoctorAdapter.FindDoctorClickListener() {
            @Override
            public void onItemClick(int position) {
                // Opening a doctor requires the logged-in user to have a real name, sex and
                // birthday. Otherwise a toast asks for identity details and the profile screen
                // opens. The detail screen receives the doctor's id and average score.
                final HealthUser user = App.getInstance().getLoginInfo();
                if(TextUtils.isEmpty(user.getRealName()) || user.getSex() == null || user.getBirthday() == null) {
                    ToastUtil.showToastText("请完善身份信息");
                    startActivity(new Intent(FindDoctorActivity.this, UserInfoActivity.class));
                } else {
                    Intent intent = new Intent(FindDoctorActivity.this, DoctorDetailActivity.class);
                    intent.putExtra("doctor", doctors.get(position).getId());
                    intent.putExtra("average", doctors.get(position).getAvgScore());
                    startActivity(intent);
                }
            }
        });

    }

    private void showNoData() {
        // Hides the whole refresh layout, which is why the filter callbacks make it visible again
        // before refreshing.
        refreshLayout.setVisibility(View.GONE);
        noDataLayout.setVisibility(View.VISIBLE);
        noDataText.setText("没有医生记录哦");
    }
    private void showNoMoreHint() {
        noMoreText.setVisibility(View.VISIBLE);
        // The TimerTask runs on the Timer's own background thread after 1000 ms, so hiding the
        // text is posted back with runOnUiThread. Each call creates a new Timer.
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        noMoreText.setVisibility(View.GONE);
                    }
                });
            }
        }, 1000);
    }



    // DoctorFilterPresenter calls hideLoading to start a load, showError to end it and showNoResult
    // on an empty page (as DoctorSearchActivity reads them), so hideLoading shows the loading view,
    // showError hides it and showLoading is left empty.
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        loadingLayout.setVisibility(View.VISIBLE);
        noDataLayout.setVisibility(View.GONE);
    }

    @Override
    public void onProgress(int loadedIndex, int total) {
        // Overwrites the page state with the values the presenter reports, so the bound check in
        // onLoadMore uses the reported total.
        pageIndex = loadedIndex;
        pageCount = total;
    }

    @Override
    public void showSearchResults(List<Doctor> doctors) {
        // Page 1 replaces the list and any later page is appended. This relies on pageIndex
        // matching the page these results belong to.
        if(pageIndex == 1) {
            this.doctors.clear();
        }
        this.doctors.addAll(doctors);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showError() {
        // Posted to the UI thread, so the presenter may call it from any thread. It ends both the
        // pull-refresh and load-more spinners and hides the loading and empty views.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                firstLoad = false;
                refreshLayout.finishRefreshing();      //收起刷新控件
                refreshLayout.finishLoadmore();
                loadingLayout.setVisibility(View.GONE);
                noDataLayout.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void showNoResult() {
        // An empty extra page shows a short hint and keeps the list; an empty first page switches
        // to the empty-state view.
        if(loadingMore) {
            showNoMoreHint();
        } else {
            showNoData();
        }
        if(!NetworkUtils.isNetworkAvailable()) {
            ToastUtil.showToast(getApplicationContext(), "请打开网络");
        }
    }

    @Override
    protected void onPause() {
        // Detaches the load-more scroll listener when the activity leaves the foreground.
        recyclerView.removeOnScrollListener(scrollListener);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Frees Glide's in-memory image cache when the list screen is destroyed.
        Glide.get((Context) this).clearMemory();
        super.onDestroy();
    }
}
