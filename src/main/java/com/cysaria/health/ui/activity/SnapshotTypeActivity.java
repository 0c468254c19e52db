/*
 * Lists the report types so the user can pick one and open its snapshot list. onCreate finds the
 * views and builds the adapter over reportTypes, then asks SnapshotTypePresenter for the types.
 * Results come back through showEntities, or through showDefaultTypes, which builds the types from
 * the Dictionary arrays. Both paths append a final local scan records entry, which opens
 * LocalSnapshotListActivity instead. Opening an entry that has a type first checks the user's
 * profile and sends the user to UserInfoActivity when it is incomplete.
 */
package com.cysaria.health.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.cysaria.health.R;
import com.cysaria.health.adapter.SnapshotTypeAdapter;
import com.cysaria.health.app.App;
import com.cysaria.health.common.mvp.BasePresenter;
import com.cysaria.health.common.entity.user.Patient;
import com.cysaria.health.common.ui.activities.BaseActivity;
import com.cysaria.health.common.utils.ToastUtil;
import com.cysaria.health.common.widget.decoration.SpaceItemDecoration;
import com.cysaria.health.common.widget.bar.NormalTitleBar;
import com.cysaria.health.common.widget.bar.SearchBar;
import com.cysaria.health.dao.PatientService;
import com.cysaria.health.data.Dictionary;
import com.cysaria.health.presenter2.SnapshotTypePresenter;
import com.cysaria.health.view.EntityListView;
import com.cysaria.ksoap.client.health.entity.HealthUser;
import com.cysaria.ksoap.client.health.entity.SnapshotType;

import java.util.ArrayList;
import java.util.List;

public class SnapshotTypeActivity extends BaseActivity implements EntityListView {
    private SnapshotTypeAdapter adapter;
    private RecyclerView recyclerView;
    private RelativeLayout noDataLayout;
    /**
     * The adapter is built from this list instance, so every update clears and refills it.
     */
    private List<SnapshotType> reportTypes = new ArrayList<>();
    private SearchBar searchBar;
    /**
     * Defaults to true; only an explicit false swaps the search bar and guide for a normal title
     * bar with a back action.
     */
    private boolean isHiddenTitleBar = true;

    private void openListIfProfileComplete(String typeId, String typeName, Class ActivityClass) {

        HealthUser healthUser = App.getInstance().getLoginInfo();
        PatientService patientService = new PatientService();
        List<Patient> patients = patientService.getPatients();

        // Any one gap sends the user to UserInfoActivity with a toast: no stored patients, an
        // empty real name, or a null birthday or sex.
        if (null == patients || patients.size() <= 0 || TextUtils.isEmpty(healthUser.getRealName()) || healthUser.getBirthday() == null || healthUser.getSex() == null) {
            ToastUtil.showToastText("请完善身份信息");
            startActivity(new Intent(this, UserInfoActivity.class));
        } else {
            // ActivityClass is the screen to open; the item click always passes
            // SnapshotListActivity.
            Intent intent = new Intent(this, ActivityClass);
            intent.putExtra("typeId", typeId);
            intent.putExtra("typeName", typeName);

            startActivity(intent);
        }


    }

    /**
     * 请求报告类型数据
     */
    private void requestSnapshotTypes() {
        ((SnapshotTypePresenter) presenter).loadSnapshotTypes();
    }


    /**
     * 初始化头部界面
     */
    private void initViews() {

        isHiddenTitleBar = getIntent().getBooleanExtra("isHiddenTitleBar", true);
        searchBar = (SearchBar) findViewById(R.id.searchBar);
        noDataLayout = (RelativeLayout) findViewById(R.id.rl_nodata);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new SpaceItemDecoration(this, 3));
        if (!isHiddenTitleBar) {
            searchBar.setVisibility(View.GONE);
            findViewById(R.id.tv_guide).setVisibility(View.GONE);
            findViewById(R.id.title).setVisibility(View.VISIBLE);
            ((NormalTitleBar) findViewById(R.id.title)).setLeftLayoutClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    back();
                }
            });
        }


    }

    /**
     * 初始化适配器
     */

    private void initAdapter() {
        adapter = new SnapshotTypeAdapter(this, reportTypes);
        adapter.setListener(new SnapshotTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                SnapshotType snapshotType = reportTypes.get(position);
                if (snapshotType == null) {
                    ToastUtil.showToastText("获取报告单失败");
                } else {
                    // The local entry never gets a type, so it opens LocalSnapshotListActivity and
                    // then fails the type check below.
                    if (snapshotType.getName().equals("本地扫描记录")) {
                        Intent intent = new Intent(SnapshotTypeActivity.this, LocalSnapshotListActivity.class);
                        startActivity(intent);

                    }


                    // Entries with a type open SnapshotListActivity, which needs both typeId and
                    // typeName.
                    if (!TextUtils.isEmpty(snapshotType.getType())) {

                        String typeId = snapshotType.getType();
                        String typeName = snapshotType.getName();
                        openListIfProfileComplete(typeId, typeName, SnapshotListActivity.class);

                    }

                }
            }
        });

        recyclerView.setAdapter(adapter);
        // With auto search off, onBack is the only search-bar callback here that acts; it closes
        // this screen.
        searchBar.setIsNeedAutoSearch(false);
        searchBar.setSearchEtHint("报告单");
        searchBar.setOnSearchActionListener(new SearchBar.SearchActionListener() {
            @Override
            public void onSearch(String str) {
                if (!TextUtils.isEmpty(str)) {
                }
            }

            @Override
            public void onFocusChanged(boolean hasFocus) {

            }

            @Override
            public void onEmptyText() {

            }

            @Override
            public void onBack() {
                SnapshotTypeActivity.this.finish();
            }
        });
    }


    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        // Hides the no-data panel when a load finishes.
        noDataLayout.setVisibility(View.GONE);
    }

    @Override
    public void showEntities(List<SnapshotType> list) {
        // Server types replace the current list; the local entry is then appended as the last
        // item.
        if (reportTypes != null) {
            reportTypes.clear();
        }
        reportTypes.addAll(list);
        SnapshotType snapshotType = new SnapshotType();
        snapshotType.setName("本地扫描记录");
        // Inserting at size() appends, so the local entry stays last.
        reportTypes.add(reportTypes.size(), snapshotType);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showError() {

    }

    @Override
    public void showDefaultTypes() {


        if (reportTypes != null) {
            reportTypes.clear();
        }
        // Builds one type for each index of Dictionary.examKeys, named from examTypes at the same
        // index, so examTypes must be at least as long.
        for (int i = 0; i < Dictionary.examKeys.length; i++) {
            SnapshotType snapshotType = new SnapshotType();
            snapshotType.setName(Dictionary.examTypes[i]);
            snapshotType.setType(Dictionary.examKeys[i]);
            reportTypes.add(snapshotType);
        }

        SnapshotType snapshotType = new SnapshotType();
        snapshotType.setName("本地扫描记录");
        reportTypes.add(reportTypes.size(), snapshotType);
        adapter.notifyDataSetChanged();
    }

    protected SnapshotTypePresenter newPresenter() {
        return new SnapshotTypePresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_snapshottype);
        initViews();
        initAdapter();
        // Requested only after the adapter exists, because both result callbacks notify it.
        requestSnapshotTypes();
    }
}
