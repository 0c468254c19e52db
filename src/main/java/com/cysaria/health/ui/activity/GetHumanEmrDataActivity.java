/*
 * Lists a patient's uploaded medical records and opens one in detail on tap. The patient comes
 * from the intent's "person" id or, failing that, from the logged-in user's id, both looked up in
 * local storage; a picker dialog can switch to another stored patient. HumanEmrPresenter fetches
 * the records on create, on every resume, on pull refresh and after a successful upload. Results
 * are replaced and sorted by date in showItems. When a load fails, showError falls back to case
 * histories kept locally for the same patient.
 */
package com.cysaria.health.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysaria.health.R;
import com.cysaria.health.dao.PatientService;
import com.cysaria.health.adapter.EmrAdapter;
import com.cysaria.health.app.App;
import com.cysaria.health.bean.CaseHistory;
import com.cysaria.health.bean.DateCompare;
import com.cysaria.health.bean.SerialiseHelper;
import com.cysaria.health.common.mvp.BasePresenter;
import com.cysaria.health.common.entity.user.Patient;
import com.cysaria.health.common.ui.activities.BaseActivity;
import com.cysaria.health.common.utils.NetworkUtils;
import com.cysaria.health.common.widget.decoration.SpaceItemDecoration;
import com.cysaria.health.mvp.presenter.HumanEmrPresenter;
import com.cysaria.health.view.ItemListView;
import com.cysaria.health.widget.popupmenu.PatientPickerDialog;
import com.cysaria.ksoap.client.health.entity.HumanEmrData;
import com.cysaria.health.dao.CaseHistoryService;
import com.cysaria.health.data.EntityConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GetHumanEmrDataActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, ItemListView {

    private RecyclerView recyclerView;
    private EmrAdapter adapter;
    private List<HumanEmrData> records = new ArrayList<>();
    private SwipeRefreshLayout refreshLayout;
    private RelativeLayout loadingLayout;
    private RelativeLayout noDataLayout;
    private TextView noDataText;
    private TextView personText;
    private String personId;
    /**
     * Null when neither id matches a stored patient; every load then goes straight to showError.
     */
    private Patient patient;



    @Override
    protected BasePresenter createPresenter() {
        return createEmrPresenter();
    }

    protected HumanEmrPresenter createEmrPresenter() {
        return new HumanEmrPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_emr_data);
        // initViews must run first because it resolves patient, which loadEmrData reads.
        initViews();
        loadEmrData();
        initAdapter();
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Reloads each time the screen returns to the foreground, for example after the detail or
        // upload screen closes; it also runs right after onCreate.
        loadEmrData();
    }

    private void initViews() {
        personText = (TextView) findViewById(R.id.tv_person);
        personText.setOnClickListener(this);

        // Lookup order: first the intent's "person" id, then the logged-in user's id, both through
        // PatientService.
        personId = getIntent().getStringExtra("person");
        if (!TextUtils.isEmpty(personId)) {
            patient = new PatientService().getPatientById(personId);
        }

        if (patient == null) {
            patient = new PatientService().getPatientById(App.getInstance().getLoginInfo().getId());
        }

        if (patient != null) {
            personText.setText(patient.getRealName());
        }

        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        refreshLayout.setColorSchemeColors(Color.GREEN, Color.YELLOW, Color.RED, Color.BLUE);
        refreshLayout.setOnRefreshListener(this);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL,false));
        recyclerView.addItemDecoration(new SpaceItemDecoration(this, 5));
        noDataLayout = (RelativeLayout) findViewById(R.id.rl_nodata);
        RelativeLayout uploadLayout = (RelativeLayout) findViewById(R.id.rl_upload);
        uploadLayout.setOnClickListener(this);
        noDataText = (TextView) findViewById(R.id.tv_nodata);
        Button refresh = (Button) findViewById(R.id.bt_nodata);
        refresh.setOnClickListener(this);
        loadingLayout = (RelativeLayout) findViewById(R.id.rl_loading);
    }


    /**
     * Without a patient id nothing is requested and the error path runs directly, showing the
     * local fallback or the no-records view.
     */
    private void loadEmrData() {
        if (patient != null && !TextUtils.isEmpty(patient.getId())) {
            ((HumanEmrPresenter) presenter).searchDoctors(patient.getId());
        } else {
            showError();
        }

    }

    private void initAdapter() {
        adapter = new EmrAdapter(this, records);
        adapter.setListener(new EmrAdapter.EmrClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(GetHumanEmrDataActivity.this, ShowEmrDataActivity.class);
                // The tapped record is handed over as JSON under "emrdata".
                intent.putExtra("emrdata", SerialiseHelper.toJson(records.get(position)));
                startActivity(intent);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 10000 is the request code used when the upload screen is started; only a RESULT_OK
        // return triggers a reload.
        if (10000 == requestCode && resultCode == RESULT_OK) {
            loadEmrData();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_person:
                choosePatient();
                break;
            case R.id.rl_upload:
                Intent intent = new Intent(this, UploadEmrPhotoActivity.class);
                if (patient != null && !TextUtils.isEmpty(patient.getId())) {
                    // The patient id is passed only when known, so the upload screen may receive
                    // none.
                    // "personid" is the key the upload screen reads.
                    intent.putExtra("personid",patient.getId());
                }
                startActivityForResult(intent,10000);
                break;
            case R.id.bt_nodata:
                onRefresh();
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Without network the spinner is stopped and nothing is requested, so the current list
        // stays.
        if(NetworkUtils.isNetworkAvailable()) {
            loadEmrData();
        } else {
            refreshLayout.setRefreshing(false);
        }
    }

    private void choosePatient() {
        PatientPickerDialog<Patient> dialog = new PatientPickerDialog<Patient>(this, false);
        // The dialog lists all locally stored patients and is anchored to personText. Picking one
        // switches the patient, empties the list and reloads.
        dialog.addItems(new PatientService().getPatients())
                .setOnOptionSelectedListener(new PatientPickerDialog.OnOptionSelectedListener() {
                    @Override
                    public void onOptionSelected(Object obj) {
                        patient = (Patient) obj;
                        personText.setText(patient.getRealName());
                        if(records.size() > 0) {
                            records.clear();
                        }
                        loadEmrData();
                    }
                })
                .show(personText);
    }

    @Override
    public void onLoadStart() {

    }

    @Override
    public void showLoading() {
        // Shows the loading view inside the refresh layout and hides the list and the empty view.
        refreshLayout.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        noDataLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showItems(List<HumanEmrData> emrData) {
        recyclerView.setVisibility(View.VISIBLE);
        noDataLayout.setVisibility(View.GONE);
        // Replaces rather than appends. It then sorts with DateCompare before notifying, so the
        // display order is set by DateCompare and not by the order the items arrived in.
        if(records.size() > 0) {
            records.clear();
        }
        records.addAll(emrData);

        DateCompare compare = new DateCompare();
        Collections.sort(records, compare);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void hideLoading() {
        // Ends both the in-page loading view and the swipe spinner.
        loadingLayout.setVisibility(View.GONE);
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void showError() {
        // No patient, no stored history, or a conversion that yields nothing all lead to the same
        // no-records message; otherwise the converted histories are shown through showItems.
        recyclerView.setVisibility(View.GONE);

        if (patient == null || TextUtils.isEmpty(patient.getId())) {
            noDataLayout.setVisibility(View.VISIBLE);
            noDataText.setText("未找到上传记录");
        } else {
            CaseHistoryService caseHistoryService = new CaseHistoryService();
            List<CaseHistory> caseHistories = caseHistoryService.getCaseHistories(patient.getId());
            if (caseHistories == null || caseHistories.size() <= 0) {
                noDataLayout.setVisibility(View.VISIBLE);
                noDataText.setText("未找到上传记录");
            } else {
                List<HumanEmrData> caseEntities = EntityConverter.toCaseEntities(caseHistories);
                if (caseEntities != null && caseEntities.size() > 0) {
                    showItems(caseEntities);
                } else {
                    noDataLayout.setVisibility(View.VISIBLE);
                    noDataText.setText("未找到上传记录");
                }
            }
        }

    }
}
