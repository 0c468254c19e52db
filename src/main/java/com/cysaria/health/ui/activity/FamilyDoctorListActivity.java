/*
 * Shows the patient's family doctors in a pull-to-refresh list and lets them open a doctor's
 * screen or re-bind one. Loads go through the presenter on every resume, on a swipe and from the
 * no-data button. The presenter answers through showListLoading, showSelectableDoctors,
 * hideLoading, showError26 or showBindFailed, and these switch between the loading, list and
 * no-data layouts. The doctors list is shared with the adapter, so it is changed in place and the
 * adapter is then notified. showSelectedDoctor builds or reuses a stored invite message, deletes
 * the stored copy, broadcasts "receiver_msg" and sends the message.
 */
package com.cysaria.health.ui.activity;

import android.Manifest;
import android.content.Context;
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

import com.bumptech.glide.Glide;
import com.cysaria.agoraio.call.AgoraManager;
import com.cysaria.health.R;
import com.cysaria.health.adapter.DoctorAdapter;
import com.cysaria.health.app.App;
import com.cysaria.health.common.permission.PermissionCallback;
import com.cysaria.health.common.mvp.BasePresenter;
import com.cysaria.health.common.entity.message.InviteMessage;
import com.cysaria.health.common.entity.user.Doctor;
import com.cysaria.health.common.ui.activities.BaseActivity;
import com.cysaria.health.common.utils.NetworkUtils;
import com.cysaria.health.common.utils.ToastUtil;
import com.cysaria.health.common.widget.decoration.SpaceItemDecoration;
import com.cysaria.health.common.widget.dialog.DeleteDialog;
import com.cysaria.health.common.widget.dialog.DialogCallback;
import com.cysaria.health.dao.InviteMessageService;
import com.cysaria.health.presenter2.MyDoctorPresenter;
import com.cysaria.health.view.DoctorSelectView;
import com.cysaria.ksoap.client.health.entity.HealthUser;

import java.util.ArrayList;
import java.util.List;

public class FamilyDoctorListActivity extends BaseActivity implements
        SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, DoctorSelectView {
    private SwipeRefreshLayout refreshLayout;
    private RelativeLayout loadingLayout, noDataLayout;
    /**
     * Passed by reference to the adapter in initViews. It is cleared and refilled, never
     * reassigned, so the adapter always sees the current data.
     */
    private List<Doctor> doctors = new ArrayList<>();
    private DoctorAdapter adapter;
    private TextView noDataText;
    /**
     * Lets showListLoading show the full-screen loading layout only on the first load. Later loads
     * show just the swipe spinner.
     */
    private boolean firstLoad = true;

    protected MyDoctorPresenter newPresenter() {
        return new MyDoctorPresenter();
    }

    @Override
    public void onRefresh() {
        // Without a network no load runs that could end the spinner the swipe started, so it is
        // stopped here.
        if (NetworkUtils.isNetworkAvailable()) loadDoctors();
        else refreshLayout.setRefreshing(false);
    }

    @Override
    public void showSelectedDoctor(Doctor doctor) {
        InviteMessageService service = new InviteMessageService();
        InviteMessage message = service.getInviteMessage(doctor.getId());
        // A stored message is reused only when it exists and its type is not 1. Otherwise a new
        // type-2 message is filled from the doctor and the logged-in user.
        if (message == null || message.getType() == 1) {
            message = new InviteMessage();
            message.setType(2);
            message.setDoctorID(doctor.getId());
            message.setDoctorAvatar(doctor.getAvatarId());
            message.setDoctorName(doctor.getRealName());
            message.setDoctorChatID(doctor.getChatID());

            HealthUser me = App.getInstance().getLoginInfo();
            message.setPatientID(me.getId());
            message.setPatientAvatar(me.getHeadPhotoId());
            message.setPatientName(me.getRealName());
            message.setPatientChatID(me.getChatId());
        }
        // Status 14 is set on both the reused message and the new one.
        message.setStatus(14);
        // The stored row for this doctor is deleted before sending. The "receiver_msg" broadcast
        // makes FamilyDoctorMessageActivity reload its list.
        service.deleteInviteMessage(doctor.getId());
        getLocalBroadcastManager().sendBroadcast(new Intent("receiver_msg"));

        sendInvite(message);
    }

    @Override
    public void showSelectableDoctors(List<Doctor> doctors) {
        refreshLayout.setVisibility(View.VISIBLE);
        noDataLayout.setVisibility(View.GONE);
        // The items are copied into the shared list rather than assigned. An empty result shows an
        // empty list, not the no-data layout.
        this.doctors.clear();
        this.doctors.addAll(doctors);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void hideLoading() {
        refreshLayout.setRefreshing(false);
        loadingLayout.setVisibility(View.GONE);
    }

    @Override
    public void showLoading() {
        // do nothing
    }

    @Override
    public void showListLoading() {
        // The flag is cleared on the first call, so only that load shows the full-screen loading
        // layout.
        if (firstLoad) {
            loadingLayout.setVisibility(View.VISIBLE);
            firstLoad = false;
        }
        noDataLayout.setVisibility(View.GONE);
        refreshLayout.setVisibility(View.VISIBLE);
        refreshLayout.setRefreshing(true);
    }

    @Override
    public void showError() {
        hideLoading();
    }

    @Override
    public void showError26() {
        // Empties the data and swaps the list for the no-data layout. The adapter is not notified
        // here because the list view is hidden.
        if (doctors != null) doctors.clear();
        refreshLayout.setVisibility(View.GONE);
        noDataLayout.setVisibility(View.VISIBLE);
        noDataText.setText("未签约家庭医生");
    }

    /**
     * Runs on the calling thread. The message is sent only when it is non-null and has a doctor
     * chat ID. The finally block hides loading and reloads the list in every case, even after the
     * empty-chat-ID toast or an exception.
     */
    private void sendInvite(InviteMessage message) {
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtil.showToast(this, getString(R.string.network_unavailable));
        } else {
            showListLoading();
            try {
                if (message == null || TextUtils.isEmpty(message.getDoctorChatID())) {
                    ToastUtil.showToast(this, getString(R.string.send_failure_please));
                } else {
                    AgoraManager.getInstance().sendInviteMessage(message);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                hideLoading();
                loadDoctors();
            }
        }
    }

    private void showConfirmDialog(final Doctor doctor) {
        // Only onConfirm is handled. Confirming hands the chosen doctor to bindDoctor, and failure
        // comes back through showBindFailed.
        new DeleteDialog(this, true)
                .setCallback(new DialogCallback() {
                    @Override
                    public void onConfirm() {
                        ((MyDoctorPresenter) presenter).bindDoctor(doctor);
                    }
                })
                .show();
    }

    private void loadDoctors() {
        ((MyDoctorPresenter) presenter).loadMyDoctors();
    }

    private void setItemListener() {
        adapter.setListener(new DoctorAdapter.DoctorClickListener() {
            @Override
            public void onItemClick(int position) {
                // Four permissions must all be granted. The two location permissions requested in
                // requestPermissions are not checked here.
                if (permissionRequest.isGranted(Manifest.permission.CAMERA)
                        && permissionRequest.isGranted(Manifest.permission.RECORD_AUDIO)
                        && permissionRequest.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE)
                        && permissionRequest.isGranted(Manifest.permission.READ_PHONE_STATE)) {
                    Doctor doctor = doctors.get(position);
                    // A doctor without a chat ID is refused with a toast. Otherwise only the
                    // doctor ID is passed, under the "doctor" extra.
                    if (TextUtils.isEmpty(doctor.getChatID())) {
                        ToastUtil.showToastText("获取医生信息失败");
                    } else {
                        Intent intent = new Intent(FamilyDoctorListActivity.this, FamilyDoctorActivity.class);
                        intent.putExtra("doctor", doctor.getId());
                        startActivity(intent);
                    }
                } else {
                    ToastUtil.showToastText("相机、储存空间等多个权限未授予");
                }
            }

            @Override
            public void onItemLongClick(int position) {
                showConfirmDialog(doctors.get(position));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume also covers the first display after onCreate, which does not
        // load on its own.
        loadDoctors();
    }

    private void requestPermissions() {
        createPermissionRequest();
        // onGranted is empty. The grant result matters only later, when onItemClick checks each
        // permission.
        requestPermission(new PermissionCallback() {

            @Override
            public void onGranted() {

            }
        }, "联系医生需要相机、储存空间等权限", Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /**
     * initViews creates the adapter, so it must run before setItemListener attaches a
     * listener to it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_familydoctor_list);
        initViews();
        setItemListener();
        requestPermissions();
    }

    protected void initViews() {
        noDataLayout = (RelativeLayout) findViewById(R.id.rl_nodata);
        loadingLayout = (RelativeLayout) findViewById(R.id.rl_loading);
        Button button = (Button) findViewById(R.id.bt_nodata);
        noDataText = (TextView) findViewById(R.id.tv_nodata);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        refreshLayout.setColorSchemeColors(Color.GREEN, Color.YELLOW, Color.RED, Color.BLUE);
        refreshLayout.setOnRefreshListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new SpaceItemDecoration(this, 5));
        // The adapter gets the same doctors instance that showSelectableDoctors refills.
        adapter = new DoctorAdapter(this, doctors);
        recyclerView.setAdapter(adapter);
        button.setOnClickListener(this);
    }

    @Override
    public void onDestroy() {
        // Clears Glide's memory cache before the activity is torn down.
        Glide.get((Context) this).clearMemory();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Only the no-data retry button is registered with this listener, so no other ID is
        // handled.
        switch (v.getId()) {
            case R.id.bt_nodata:
                loadDoctors();
                break;
        }
    }

    /**
     * Every cast of presenter in this class assumes newPresenter returns a MyDoctorPresenter.
     */
    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public void showBindFailed() {
        ToastUtil.showToastText("操作失败，请重试");
    }
}
