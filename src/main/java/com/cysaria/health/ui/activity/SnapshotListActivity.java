/*
 * Lists the report snapshots of one report type for one patient, fetched through
 * SnapshotPresenter; results arrive through the SnapshotView methods this class implements. typeId
 * comes from the intent. The patient starts as the stored one matching the logged-in user and can
 * be switched with a picker. A pull-to-refresh resets pageIndex to 1 so the result replaces the
 * list, while load-more keeps pageIndex and appends. Tapping a completed snapshot opens its PDF,
 * downloading it first when no local path is stored. A SnapshotListHandler holding this activity
 * weakly gets message 1 on resume, on a patient change and on retry; its queue is cleared on pause
 * and while a download runs.
 */
package com.cysaria.health.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.cysaria.health.R;
import com.cysaria.health.adapter.SnapshotAdapter2;
import com.cysaria.health.app.App;
import com.cysaria.health.bean.Snapshot;
import com.cysaria.health.common.mvp.BasePresenter;
import com.cysaria.health.common.entity.user.Patient;
import com.cysaria.health.common.ui.activities.BaseActivity;
import com.cysaria.health.common.utils.NetworkUtils;
import com.cysaria.health.common.utils.ToastUtil;
import com.cysaria.health.common.widget.decoration.SpaceItemDecoration;
import com.cysaria.health.common.widget.dialog.DialogCallback;
import com.cysaria.health.common.widget.dialog.LoadingDialog;
import com.cysaria.health.common.widget.dialog.NotifyDialog;
import com.cysaria.health.dao.PatientService;
import com.cysaria.health.dao.SnapshotService;
import com.cysaria.health.data.EntityConverter;
import com.cysaria.health.data.handler.SnapshotListHandler;
import com.cysaria.health.presenter2.SnapshotPresenter;
import com.cysaria.health.view.SnapshotView;
import com.cysaria.health.widget.popupmenu.PatientPickerDialog;
import com.cysaria.health.widget.tkrefreshlayout.RefreshListener;
import com.cysaria.health.widget.tkrefreshlayout.TwinklingRefreshLayout;
import com.cysaria.ksoap.client.health.entity.HealthUser;
import com.cysaria.ksoap.client.health.entity.PageSnapshotInfo2;
import com.cysaria.ksoap.client.health.entity.SnapshotInfo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class SnapshotListActivity extends BaseActivity implements DialogInterface.OnDismissListener, View.OnClickListener, SnapshotView {

    private RecyclerView recyclerView;
    private SnapshotAdapter2 adapter;
    private String typeId;
    private TwinklingRefreshLayout refreshLayout;
    private LoadingDialog downloadDialog;
    /**
     * The page most recently cut out by showSnapshots; it is replaced on every call.
     */
    private List<Snapshot> snapshots;
    /**
     * The list the adapter shows. The adapter is built from this same instance, so it is cleared
     * and refilled rather than reassigned.
     */
    private List<Snapshot> snapshotList = new ArrayList<>();
    private TextView personText, noMoreText;
    /**
     * The next page to request or slice, counted from 1. Each result advances it, and a refresh, a
     * patient change or a retry resets it to 1.
     */
    private int pageIndex = 1;

    /**
     * Decides whether results are appended or replace the list, and which refresh-layout animation
     * is ended.
     */
    private boolean isLoadMore = false;
    public SnapshotListHandler handler = new SnapshotListHandler(new WeakReference<>(this));
    private Patient patient;

    private void onSnapshotClick(Snapshot snapshot) {
        // Only snapshots with beComplete equal to 1 can be opened; null or any other value shows a
        // toast asking the user to wait.
        if (snapshot.getBeComplete() == null ||
                snapshot.getBeComplete() != 1) {
            ToastUtil.showToast(getApplicationContext(),
                    "亲,检查结果还没出来哦，请耐心等待");
            return;
        }

        // An empty file path means the PDF is not stored locally, so the user confirms a download
        // first.
        if (TextUtils.isEmpty(snapshot.getFilePath())) {
            showPdfDownloadDialog(snapshot);
        } else {
            openPdfViewer(snapshot.getFilePath());
        }
    }

    private void showPdfDownloadDialog(final Snapshot snapshot) {
        // On confirm, the presenter downloads this snapshot under the current typeId.
        DialogCallback callback = new DialogCallback() {
            @Override
            public void onConfirm() {
                ((SnapshotPresenter) presenter).downloadSnapshot(snapshot, typeId);
            }
        };
        NotifyDialog notifyDialog = new NotifyDialog(this, true, "下载PDF报告单");
        notifyDialog.setCallback(callback).show();
    }

    private void openPdfViewer(String pdffilePath) {
        if (!TextUtils.isEmpty(pdffilePath)) {
            Intent intent = new Intent(this, ShowPdfViewActivity.class);
            intent.putExtra("PDFFilePath", pdffilePath);
            startActivity(intent);
        }
    }


    private void initView() {
        typeId = getIntent().getStringExtra("typeId");
        if (TextUtils.isEmpty(typeId)) {
            finish();
        }

        HealthUser user = App.getInstance().getLoginInfo();
        // The starting patient is the stored one whose id equals the logged-in user's id; if none
        // is found, the name label stays blank.
        patient = new PatientService().getPatientById(user.getId());
        TextView titleText = (TextView) findViewById(R.id.tv_title);
        personText = (TextView) findViewById(R.id.tv_person);
        if (patient != null) {
            personText.setText(patient.getRealName());
        }
        noMoreText = (TextView) findViewById(R.id.tv_nomore);
        // Tapping the patient name opens the picker, through onClick.
        personText.setOnClickListener(this);
        titleText.setText(getIntent().getStringExtra("typeName"));
        refreshLayout = (TwinklingRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        refreshLayout.setEnableOverScroll(false);
        recyclerView = (RecyclerView) findViewById(R.id.recycleView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new SpaceItemDecoration(this, 5));
        Button btnNoData = (Button) findViewById(R.id.bt_nodata);
        btnNoData.setOnClickListener(this);
    }

    private void showPatientPicker() {
        PatientPickerDialog<Patient> pickerDialog = new PatientPickerDialog<>(this, false);
        pickerDialog.addItems(new PatientService().getPatients());
        pickerDialog.setOnOptionSelectedListener(new PatientPickerDialog.OnOptionSelectedListener() {
            @Override
            public void onOptionSelected(Object selectedOption) {
                Patient curPatient = (Patient) selectedOption;
                // Switching patient resets paging and clears the shown list, so the next result
                // starts from page 1.
                patient = curPatient;
                isLoadMore = false;
                pageIndex = 1;

                personText.setText(patient.getRealName());
                if (snapshotList.size() > 0) {
                    snapshotList.clear();
                }

                // The same message onResume and the retry button send.
                handler.sendEmptyMessage(1);
                // The picker stays disabled until a result arrives. showError and the result
                // callbacks enable it again.
                personText.setEnabled(false);

            }
        }).show(personText);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        // Any finished load hides the no-data panel and shows the list again before ending the
        // running animation.
        findViewById(R.id.rl_nodata).setVisibility(View.GONE);
        refreshLayout.setVisibility(View.VISIBLE);
        finishRefreshOrLoad();
    }

    @Override
    public void showSnapshotDetail(PageSnapshotInfo2 pageSnapshotInfo) {
        // Converts a server page into Snapshot entities. A completed entry keeps its locally
        // stored PDF path, so a report that is already downloaded opens without another download.
        SnapshotService dbService = new SnapshotService();
        List<Snapshot> snapshots = new ArrayList<>();

        for (int i = 0; i < pageSnapshotInfo.getList().size(); i++) {
            SnapshotInfo oriSnapshot = pageSnapshotInfo.getList().get(i);
            String filePath = "";
            // Only completed entries are looked up in the database; all others get an empty path.
            if (oriSnapshot.getBeComplete() != null &&
                    oriSnapshot.getBeComplete() == 1) {
                Snapshot dbSnapshot = dbService.getSnapshot(oriSnapshot.getId());
                if (null != dbSnapshot &&
                        !TextUtils.isEmpty(dbSnapshot.getFilePath())) {
                    filePath = dbSnapshot.getFilePath();
                }
            }
            Snapshot snapshot = EntityConverter.toSnapshot(oriSnapshot, filePath);
            snapshots.add(snapshot);
        }


        // Every converted entry is written to the database under typeId, with the paths carried
        // over.
        dbService.saveSnapshots(snapshots, typeId);

        if (isLoadMore) {
            snapshotList.addAll(snapshots);
        } else {
            if (snapshotList != null && snapshotList.size() > 0) {
                snapshotList.clear();
            }
            snapshotList.addAll(snapshots);
        }
        adapter.notifyDataSetChanged();
        personText.setEnabled(true);
        // pageIndex advances only when a result arrives; showError leaves it alone, so the next
        // request asks for the same page again.
        pageIndex++;
    }

    @Override
    public void openPdf(String pdffilePath) {

        openPdfViewer(pdffilePath);

    }

    @Override
    public void showSnapshots(List<Snapshot> snaList) {
        if (snapshots != null) {
            snapshots.clear();
        }


        // Cuts page pageIndex out of the full list. With pageIndex 2 and 45 items, start is 20 and
        // end is 40; with pageIndex 3, end stays 45 and the page holds 5.
        int start = (pageIndex - 1) * 20;
        int end = snaList.size();
        if (end > start + 20) {
            end = start + 20;
        }


        // Copied into a new list, so clearing snapshots on the next call does not touch snaList.
        snapshots = new ArrayList<>(snaList.subList(start, end));


        // An empty page leaves the shown list unchanged, but the adapter is still notified and
        // pageIndex still advances.
        if (snapshots != null && snapshots.size() > 0) {
            if (isLoadMore) {
                snapshotList.addAll(snapshots);
            } else {
                if (snapshotList != null && snapshotList.size() > 0) {
                    snapshotList.clear();
                }
                snapshotList.addAll(snapshots);
            }
        }

        adapter.notifyDataSetChanged();
        personText.setEnabled(true);
        pageIndex++;
    }

    @Override
    public void showError() {
        // Ends both animations and re-enables the patient picker.
        refreshLayout.finishRefreshing();
        refreshLayout.finishLoadmore();
        personText.setEnabled(true);
    }

    @Override
    public void showNoMoreData() {
        personText.setEnabled(true);
        // Without a network only a toast appears. Otherwise the no-more banner shows for one
        // second, unless this is page 1 with nothing shown.
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtil.showToast(getApplicationContext(), "请打开网络");
        } else if (pageIndex != 1 || snapshotList.size() != 0) {
            noMoreText.setVisibility(View.VISIBLE);
            // The TimerTask runs on the Timer's own thread, so hiding the banner is posted back to
            // the UI thread.
            Timer timer = new Timer();
            timer.schedule(new TimerTask() {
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


        // An empty first page swaps the list for the no-data panel, whose button retries through
        // onClick.
        if (pageIndex == 1 && snapshotList.size() == 0) {
            refreshLayout.setVisibility(View.GONE);
            findViewById(R.id.rl_nodata).setVisibility(View.VISIBLE);
            TextView textNo = (TextView) findViewById(R.id.tv_nodata);
            textNo.setText("未发现报告单记录");
        }
    }


    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public void showNoSdCard() {
        ToastUtil.showToast(this, "没有sd卡");
    }

    @Override
    public void showDownloadFailed() {
        ToastUtil.showToastText("下载失败, 请重试");
    }


    @Override
    public void showDownloadDialog() {
        // Built once with this activity as its dismiss listener, so every dismissal reaches
        // onDismiss.
        if (downloadDialog == null) {
            downloadDialog = new LoadingDialog(this, getString(R.string.downloading), false);
            downloadDialog.setOnDismissListener(this);
        }

        downloadDialog.show();
        // Pending handler messages are dropped while the download runs; dismissDownloadDialog
        // schedules the next one.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void dismissDownloadDialog() {
        // Posted to the UI thread, so it may be called from any thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if (downloadDialog != null) {
                    downloadDialog.dismiss();
                    // After a download, message 1 is scheduled 10 * 60000 ms later, which is ten
                    // minutes.
                    handler.sendEmptyMessageDelayed(1, 10 * 60000);
                }


            }
        });

    }


    /**
     * A protected factory that subclasses can override to supply another SnapshotPresenter.
     */
    protected SnapshotPresenter newPresenter() {
        return new SnapshotPresenter();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_snapshot_list);
        // initView must run first: setupList uses the recyclerView and refreshLayout
        // it finds.
        initView();
        setupList();

    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
        // Dismissing here also triggers onDismiss, which calls the presenter's onDestroy.
        if (downloadDialog != null) {
            downloadDialog.dismiss();
        }
    }


    /**
     * Every dismissal of the download dialog calls the presenter's onDestroy.
     */
    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        ((SnapshotPresenter) presenter).onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Drops pending handler messages, including a delayed one from a finished download, while
        // the screen is not in the foreground.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onResume() {

        super.onResume();
        // Sends message 1 on every return to the foreground, including the first start.
        handler.sendEmptyMessage(1);
    }

    public void setupList() {

        adapter = new SnapshotAdapter2(this, snapshotList);
        adapter.setListener(new SnapshotAdapter2.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // position indexes snapshotList, the list the adapter was built from.
                onSnapshotClick(snapshotList.get(position));
            }
        });
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new RefreshListener() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {


                // A pull resets to page 1, so the result replaces the list.
                isLoadMore = false;
                pageIndex = 1;
                requestSnapshots();


            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {

                // Load-more requests the current pageIndex, which the last result has already
                // advanced.
                isLoadMore = true;
                requestSnapshots();

            }
        });
    }


    public void finishRefreshOrLoad() {

        if (isLoadMore) {
            refreshLayout.finishLoadmore();
        } else {
            refreshLayout.finishRefreshing();
        }
    }

    /**
     * Sends the current typeId, patient and pageIndex, so those must be set before this call.
     */
    public void requestSnapshots() {
        ((SnapshotPresenter) presenter).loadSnapshots(typeId, patient, pageIndex);

    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.tv_person:
                showPatientPicker();
                break;
            case R.id.bt_nodata:
                // Being offline only adds a toast; paging is still reset and message 1 is still
                // sent.
                if (!NetworkUtils.isNetworkAvailable()) {
                    ToastUtil.showToast(getApplicationContext(), "当前处于离线状态");
                }
                isLoadMore = false;
                pageIndex = 1;
                handler.sendEmptyMessage(1);
                break;

        }
    }
}
