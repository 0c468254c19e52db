/*
 * Searches doctors by full name. Non-empty text submitted in the SearchBar goes to
 * DoctorFilterPresenter.filterDoctors with a fixed laboratory and area filter, and the
 * DoctorSearchView callbacks switch between the loading, empty and result views. Results refill
 * the doctors list that FindDoctorAdapter shows. Tapping a result opens DoctorDetailActivity only
 * when the logged-in user has a real name, sex and birthday; otherwise UserInfoActivity opens so
 * the profile can be completed.
 */
package com.cysaria.health.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysaria.health.R;
import com.cysaria.health.adapter.FindDoctorAdapter;
import com.cysaria.health.app.App;
import com.cysaria.health.common.mvp.BasePresenter;
import com.cysaria.health.common.entity.user.Doctor;
import com.cysaria.health.common.ui.activities.BaseActivity;
import com.cysaria.health.common.utils.ToastUtil;
import com.cysaria.health.common.widget.decoration.SpaceItemDecoration;
import com.cysaria.health.common.widget.bar.SearchBar;
import com.cysaria.health.common.widget.pickerview.area.Area;
import com.cysaria.health.common.widget.pickerview.laboratory.Laboratory;
import com.cysaria.health.presenter2.DoctorFilterPresenter;
import com.cysaria.health.view.DoctorSearchView;
import com.cysaria.ksoap.client.health.entity.HealthUser;

import java.util.ArrayList;
import java.util.List;

/*
* 搜索医生
* */
public class DoctorSearchActivity extends BaseActivity implements DoctorSearchView {

    /**
     * The DoctorSearchView callbacks toggle these two layouts against resultList.
     */
    private RelativeLayout loadingLayout, emptyLayout; //空布局
    private SearchBar searchBar; //搜索框
    private RecyclerView resultList; //搜索结果列表
    private TextView emptyText;

    private FindDoctorAdapter adapter;
    /**
     * Held by the adapter and only refilled in place, so the position from onItemClick indexes
     * this list directly.
     */
    private List<Doctor> doctors = new ArrayList<>(); //医生列表

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * The ((DoctorFilterPresenter) presenter) cast in searchDoctors depends on this returning a
     * DoctorFilterPresenter.
     */
    protected DoctorFilterPresenter newPresenter() {
        return new DoctorFilterPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_search);
        initViews();
        setListeners();
    }

    /*
    * 初始化视图
    * */
    private void initViews() {
        searchBar = (SearchBar) findViewById(R.id.searchBar);
        loadingLayout = (RelativeLayout) findViewById(R.id.rl_loading);
        emptyLayout = (RelativeLayout) findViewById(R.id.rl_nodata);
        emptyText = (TextView) findViewById(R.id.tv_nodata);
        resultList = (RecyclerView) findViewById(R.id.recyclerView);

        adapter = new FindDoctorAdapter(this, doctors);
        resultList.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        resultList.addItemDecoration(new SpaceItemDecoration(this, 5));
        resultList.setAdapter(adapter);
    }

    private void setListeners() {
        // With auto search off, searches here start only from onSearch.
        searchBar.setIsNeedAutoSearch(false);
        searchBar.setSearchEtHint("搜医生全称");
        searchBar.setOnSearchActionListener(new SearchBar.SearchActionListener() {
            @Override
            public void onFocusChanged(boolean hasFocus) {
            }

            @Override
            public void onSearch(String content) {
                // Empty submissions are ignored; the keyboard is hidden before the request so the
                // results are not covered.
                if (!TextUtils.isEmpty(content)) {
                    hideKeyboard();
                    searchDoctors(content);
                }
            }

            @Override
            public void onEmptyText() {
            }

            @Override
            public void onBack() {
                finish();
            }
        });
        adapter.setListener(new FindDoctorAdapter.FindDoctorClickListener() {
            @Override
            public void onItemClick(int position) {
                HealthUser healthUser = App.getInstance().getLoginInfo();
                // The profile gate: a missing real name, sex or birthday sends the user to
                // UserInfoActivity with a toast instead of opening the doctor.
                if (TextUtils.isEmpty(healthUser.getRealName()) || healthUser.getSex() == null || healthUser.getBirthday() == null) {
                    ToastUtil.showToastText("请完善身份信息");
                    Intent intent = new Intent(DoctorSearchActivity.this, UserInfoActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(DoctorSearchActivity.this, DoctorDetailActivity.class);
                    // The doctor id goes under "doctor", which DoctorDetailActivity keeps as
                    // doctorJson and passes to its presenter.
                    intent.putExtra("doctor", doctors.get(position).getId());
                    // DoctorDetailActivity uses this average for its stars and 10-point score
                    // until its own load replaces them.
                    intent.putExtra("average", doctors.get(position).getAvgScore());
                    startActivity(intent);
                }
            }
        });
    }

     /*
     * 加载数据
     * */
    private void searchDoctors(String content) {
        ((DoctorFilterPresenter) presenter).filterDoctors(true, new Laboratory("", -1, 0, "", 1), new Area(), null, 1, content);
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
        // Despite its name, this shows the loading layout and hides both the list and the empty
        // view.
        resultList.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.GONE);
    }

    @Override
    public void onProgress(int progress, int total) {
    }

    @Override
    public void showSearchResults(List<Doctor> data) {
        resultList.setVisibility(View.VISIBLE);
        // Old results are replaced, not appended, before the adapter is notified.
        doctors.clear();
        doctors.addAll(data);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showError() {
        // Hides the loading and empty layouts and leaves resultList in whatever visibility it had.
        loadingLayout.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.GONE);
    }

    @Override
    public void showNoResult() {
        emptyLayout.setVisibility(View.VISIBLE);
        // Shows the empty layout with 没有医生记录哦 ("no doctor records") and leaves the other layouts
        // as they are.
        emptyText.setText("没有医生记录哦");
    }
}
