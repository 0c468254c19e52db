/*
 * Shows the doctors the user follows in a swipe-to-refresh list, where tapping an item opens the
 * detail screen. onCreate builds the views and the adapter before initListeners uses them. On
 * every onResume, and on each pull when a network is available, it asks DoctorListPresenter to
 * load the followed doctors. The presenter replies through the DoctorsView callbacks, which refill
 * the shared doctors list or swap in the empty view.
 */
package com.cysaria.health.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cysaria.health.R;
import com.cysaria.health.adapter.DoctorAdapter2;
import com.cysaria.health.common.mvp.BasePresenter;
import com.cysaria.health.common.entity.user.Doctor;
import com.cysaria.health.common.ui.activities.BaseActivity;
import com.cysaria.health.common.utils.NetworkUtils;
import com.cysaria.health.common.widget.decoration.SpaceItemDecoration;
import com.cysaria.health.presenter2.DoctorListPresenter;
import com.cysaria.health.view.DoctorsView;
import com.cysaria.health.widget.glide.LoadMoreScrollListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 我关注的医生列表
 */
public class ConcernedDoctorsActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, DoctorsView {

    private RecyclerView recyclerView;

    private SwipeRefreshLayout swipeRefreshLayout;

    private LoadMoreScrollListener scrollListener;

    private RelativeLayout noDataLayout;

    private RelativeLayout loadingLayout;

    private TextView noDataText;

    private DoctorAdapter2 doctorAdapter;

    private List<Doctor> doctors = new ArrayList<>();

    /**
     * Makes hideLoading act on loadingLayout only on its first call.
     */
    private boolean firstLoad = true;

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    public DoctorListPresenter newPresenter() {
        return new DoctorListPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mydoctor);
        // Must come after initViews, because it sets listeners on doctorAdapter and recyclerView,
        // which are both created there.
        initViews();
        initListeners();
    }

    private void initViews() {
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.tempfrag_swiperefresh);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview_my_doctor);
        noDataLayout = (RelativeLayout) findViewById(R.id.rl_nodata);
        loadingLayout = (RelativeLayout) findViewById(R.id.rl_loading);
        noDataText = (TextView) findViewById(R.id.tv_nodata);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter gets the doctors list itself, so showDoctors refills that list in place and
        // then notifies the adapter.
        doctorAdapter = new DoctorAdapter2(this, doctors);
        recyclerView.setAdapter(doctorAdapter);
        recyclerView.addItemDecoration(new SpaceItemDecoration(this, 5));
        swipeRefreshLayout.setColorSchemeColors(Color.GREEN, Color.YELLOW, Color.RED, Color.BLUE);
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    private void initListeners() {
        doctorAdapter.setListener(new DoctorAdapter2.OnItemClickListener() {
            @Override    // doctor details
            public void onItemClick(int position) {
                Intent intent = new Intent(ConcernedDoctorsActivity.this, DoctorDetailActivity.class);
                // Positions index doctors directly, which matches the adapter because both share
                // the same list; the id is sent as "doctor" and the average score as "average".
                intent.putExtra("doctor", doctors.get(position).getId());
                intent.putExtra("average", doctors.get(position).getAvgScore());
                startActivity(intent);
            }
        });
        // The scroll listener receives the activity only through a WeakReference.
        scrollListener = new LoadMoreScrollListener(new WeakReference<>(this), getApplicationContext());
        recyclerView.setOnScrollListener(scrollListener);
    }

    private void loadDoctors() {
        ((DoctorListPresenter) presenter).loadConcernedDoctors();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        // The first call makes loadingLayout visible and clears firstLoad; later calls leave it
        // unchanged, and showError hides it.
        if (firstLoad) {
            loadingLayout.setVisibility(View.VISIBLE);
            firstLoad = false;
        }
        swipeRefreshLayout.setVisibility(View.VISIBLE);
        noDataLayout.setVisibility(View.GONE);
    }

    @Override
    public void showDoctors(List<Doctor> doctors) {
        swipeRefreshLayout.setVisibility(View.VISIBLE);
        // Each call replaces the whole list, so this screen has no paging.
        if (this.doctors != null) {
            this.doctors.clear();
        }
        this.doctors.addAll(doctors);
        doctorAdapter.notifyDataSetChanged();
    }

    @Override
    public void showError() {
        // Posted to the UI thread so the presenter may call it from any thread; it stops the
        // refresh spinner and hides loadingLayout.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(false);
                loadingLayout.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void showNoData() {
        // Swaps the list for the empty view; hideLoading swaps them back.
        noDataLayout.setVisibility(View.VISIBLE);
        noDataText.setText("没有关注医生哦");
        swipeRefreshLayout.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        // Frees Glide's in-memory image cache as the screen is destroyed.
        Glide.get((Context) this).clearMemory();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        recyclerView.removeOnScrollListener(scrollListener);
        super.onPause();
    }

    @Override
    public void onRefresh() {
        // With a network the spinner shows and a reload starts; without one, the spinner stops at
        // once and nothing is requested.
        if (NetworkUtils.isNetworkAvailable()) {
            swipeRefreshLayout.setRefreshing(true);
            loadDoctors();
        } else {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every return to the screen, including the first start, which is the only load
        // that onCreate triggers.
        loadDoctors();
    }
}
