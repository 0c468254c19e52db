/*
 * Lists the patients bound to the logged-in account through PatientListPresenter, reloading them
 * on every resume, and opens editors for them. Tapping the entry whose id equals the login id
 * opens UserInfoActivity. Any other entry opens EditHumanInfoActivity in update mode with the
 * patient as JSON. The add button opens the same editor in create mode only while fewer than 8
 * patients are listed.
 */
package com.cysaria.health.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import com.cysaria.health.R;
import com.cysaria.health.adapter.PatientAdapter;
import com.cysaria.health.app.App;
import com.cysaria.health.bean.SerialiseHelper;
import com.cysaria.health.common.mvp.BasePresenter;
import com.cysaria.health.common.entity.user.Patient;
import com.cysaria.health.common.ui.activities.BaseActivity;
import com.cysaria.health.common.utils.ToastUtil;
import com.cysaria.health.common.widget.decoration.SpaceItemDecoration;
import com.cysaria.health.presenter2.PatientListPresenter;
import com.cysaria.health.view.PatientListView;

import java.util.ArrayList;
import java.util.List;

public class PersonManagerActivity extends BaseActivity implements View.OnClickListener, PatientListView {

    /**
     * Shared with the adapter and replaced in place by showPatients, never reassigned.
     */
    private List<Patient> patients = new ArrayList<>();
    private PatientAdapter personAdapter;
    private RecyclerView personList;
    private RelativeLayout loadingLayout, noDataLayout, addLayout;

    protected PatientListPresenter createPatientPresenter() {
        return new PatientListPresenter();
    }

    @Override
    protected BasePresenter createPresenter() {
        return createPatientPresenter();
    }

    public void initViews() {
        loadingLayout = (RelativeLayout) findViewById(R.id.rl_loading);
        noDataLayout = (RelativeLayout) findViewById(R.id.rl_nodata);
        addLayout = (RelativeLayout) findViewById(R.id.rl_add);
        addLayout.setOnClickListener(this);
        personList = findViewById(R.id.recycleview_person);

        personList.setLayoutManager(new LinearLayoutManager(this));
        personList.addItemDecoration(new SpaceItemDecoration(this, 3));
    }


    private void initAdapter() {
        personAdapter = new PatientAdapter(this, patients);
        personAdapter.setListener(new PatientAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                //本人
                if (patients.get(pos).getId().equals(App.getInstance().getLoginInfo().getId())) {
                    startActivity(new Intent(PersonManagerActivity.this, UserInfoActivity.class));
                } else {
                    openEditor(patients.get(pos), true);
                }
            }
        });
        personList.setAdapter(personAdapter);
    }

    @Override
    public void showLoading() {
    }

    /**
     * Hides the list and the empty layout and shows the loading layout; showPatients makes the
     * list visible again.
     */
    @Override
    public void hideLoading() {
        personList.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);
        noDataLayout.setVisibility(View.GONE);
    }

    @Override
    public void showPatients(List<Patient> patients) {
        personList.setVisibility(View.VISIBLE);
        if (this.patients.size() > 0) {
            this.patients.clear();
        }
        if (patients != null && patients.size() > 0) {
            this.patients.addAll(patients);
        }
        personAdapter.notifyDataSetChanged();
    }

    @Override
    public void showError() {
        // Posted to the UI thread; it only hides the loading layout.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadingLayout.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_add:
                // The count includes the account holder's own entry. Example: 7 listed allows
                // another, 8 shows the limit toast.
                if (patients.size() < 8) {
                    openEditor(null, false);
                } else {
                    ToastUtil.showToast(getApplicationContext(), "亲,绑定人数超出限制哦");
                }
                break;
        }
    }

    /**
     * When p is null the "person" extra is left out, so the editor only gets the isupdate flag.
     */
    private void openEditor(Patient p, boolean update) {
        Intent intent = new Intent(this, EditHumanInfoActivity.class);
        intent.putExtra("isupdate", update);
        if (p != null) {
            intent.putExtra("person", SerialiseHelper.toJson(p));
        }
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_manager);
        initViews();
        initAdapter();
    }


    /**
     * Reloads on every resume so additions and edits made in the editor show up on return.
     */
    @Override
    protected void onResume() {
        super.onResume();
        ((PatientListPresenter) presenter).loadPatientList();
    }
}
