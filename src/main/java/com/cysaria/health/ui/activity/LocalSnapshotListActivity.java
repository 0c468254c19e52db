/*
 * Lists locally saved report snapshots, loaded by stored IDs from IdListService and
 * SnapshotService, sorted by pinyin name and shown with a letter index that scrolls the list.
 * Tapping a finished report opens its PDF, or first asks to download it through
 * LocalSnapshotPresenter, which passes the saved path back through showText. A long press deletes
 * the PDF file, the snapshot record and its stored ID. The list is reloaded and a new adapter is
 * built on every onResume. Dismissing the download dialog calls the presenter's onDestroy.
 */
package com.cysaria.health.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.cysaria.health.R;
import com.cysaria.health.adapter.SnapshotAdapter;
import com.cysaria.health.bean.Snapshot;
import com.cysaria.health.common.mvp.BasePresenter;
import com.cysaria.health.common.ui.activities.BaseActivity;
import com.cysaria.health.common.utils.ToastUtil;
import com.cysaria.health.common.widget.decoration.SpaceItemDecoration;
import com.cysaria.health.common.widget.dialog.DeleteDialog;
import com.cysaria.health.common.widget.dialog.DialogCallback;
import com.cysaria.health.common.widget.dialog.LoadingDialog;
import com.cysaria.health.common.widget.dialog.NotifyDialog;
import com.cysaria.health.dao.IdListService;
import com.cysaria.health.dao.SnapshotService;
import com.cysaria.health.mvp.presenter.LocalSnapshotPresenter;
import com.cysaria.health.view.TextInputView;
import com.cysaria.health.widget.fastResearchLayout.FastResearchLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LocalSnapshotListActivity extends BaseActivity implements DialogInterface.OnDismissListener,
        View.OnClickListener, TextInputView {
    private LoadingDialog downloadDialog;

    private TextView hintView;
    private FastResearchLayout fastResearchLayout;

    /**
     * Replaced by the query result in loadSnapshots. Positions from the adapter are looked up in
     * this list, so the two must be kept in step.
     */
    private List<Snapshot> snapshots = new ArrayList<Snapshot>();
    /**
     * Used only to hide the letter hint, which is why clearing all of its messages is acceptable.
     */
    private Handler handler = new Handler();

    private void onSnapshotClicked(Snapshot snapshot) {
        // The null check comes first so that comparing with 1 never unboxes a null. Only a value
        // of exactly 1 counts as finished.
        if (snapshot.getBeComplete() != null && snapshot.getBeComplete() == 1) {
            if (TextUtils.isEmpty(snapshot.getFilePath())) {
                confirmPdfDownload(snapshot);
            } else {
                openPdf(snapshot.getFilePath());
            }
        } else {
            ToastUtil.showToast(
                    getApplicationContext(), "亲,检查结果还没出来哦，请耐心等待");
        }
    }

    private void sortByName(List<Snapshot> snapshotList) {
        // Each snapshot's pinyin is filled from its name before sorting, and the sort then uses
        // Snapshot's natural ordering.
        for (Snapshot snapshot : snapshotList) {
            snapshot.setPinyin(snapshot.getName());
        }
        Collections.sort(snapshotList);
    }

    private void confirmPdfDownload(final Snapshot snapshot) {
        new NotifyDialog(this, true, "下载PDF报告单")
                .setCallback(new DialogCallback() {
                    @Override
                    public void onConfirm() {
                        ((LocalSnapshotPresenter) presenter).saveSnapshot(snapshot, getApplicationContext());
                    }
                })
                .show();
    }

    private void showLetterHint(String hintText) {
        hintView.setVisibility(View.VISIBLE);
        hintView.setText(hintText);
        // Pending hides are cleared first, so each new letter stays visible for a full 1000 ms
        // instead of being hidden early by an older Runnable.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                hintView.setVisibility(View.GONE);
            }
        }, 1000);
    }

    private void openPdf(String path) {
        // An empty or null path is ignored, so a failed save that passes an empty text opens
        // nothing.
        if (!TextUtils.isEmpty(path)) {
            Intent pdf = new Intent(this, ShowPdfViewActivity.class);
            pdf.putExtra("PDFFilePath", path);
            startActivity(pdf);
        }
    }

    private RecyclerView recyclerView;
    private SnapshotAdapter adapter;
    private LinearLayoutManager layoutManager;

    private void initViews() {
        hintView = (TextView) findViewById(R.id.tv_centershow);
        fastResearchLayout = (FastResearchLayout) findViewById(R.id.frl_fast);
        recyclerView = (RecyclerView) findViewById(R.id.recycleView);
        ((Button) findViewById(R.id.bt_nodata)).setOnClickListener(this);

        layoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new SpaceItemDecoration(this, 5));
    }

    private void setupAdapter() {
        // After onResume the adapter is null, so a new one is built for the freshly loaded list
        // and its click listeners are attached. When an adapter is still present, it is only
        // notified.
        if (adapter == null) {
            adapter = new SnapshotAdapter(this, snapshots);
            recyclerView.setAdapter(adapter);
            adapter.setListener(new SnapshotAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    onSnapshotClicked(snapshots.get(position));
                }
            });
            adapter.setOnItemLongClickListener(new SnapshotAdapter.OnItemLongClickListener() {
                @Override
                public void onItemLongClick(int position) {
                    deleteSnapshot(position);
                }
            });
        } else {
            adapter.notifyDataSetChanged();
        }
        fastResearchLayout
                .setListener(new FastResearchLayout.OnLetterSelectedListener() {
                    @Override
                    public void onLetterSelected(String str) {
                        showLetterHint(str);
                        // 滚动到拼音首字母与所选字母相同的第一项
                        for (int i = 0; i < snapshots.size(); i++) {
                            // An exact, case-sensitive string comparison with the first pinyin
                            // character. Example: with pinyin "an", "bai", "bo" and the letter
                            // "b", index 1 is scrolled to 10 px from the top, and the loop stops
                            // at that first match.
                            if (TextUtils.equals(str, "" + snapshots.get(i).getName2pinyin().charAt(0))) {
                                layoutManager.scrollToPositionWithOffset(i, 10);
                                break;
                            }
                        }
                    }
                });
    }

    private void loadSnapshots() {
        IdListService idListService = new IdListService();
        List<String> idLists = idListService.getIds();
        if (idLists != null && idLists.size() != 0) {
            // The old list is cleared before the reference is replaced by the query result. An
            // empty ID list, or IDs with no matching snapshots, shows the empty state instead.
            if (this.snapshots != null) {
                this.snapshots.clear();
            }
            SnapshotService snapshotService = new SnapshotService();
            snapshots = snapshotService.getSnapshotsByIds(idLists);
            if (snapshots == null || snapshots.size() == 0) {
                showNoSnapshots();
            } else {
                findViewById(R.id.rl_nodata).setVisibility(View.GONE);
                findViewById(R.id.frl_fast).setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.VISIBLE);
                sortByName(snapshots);
                setupAdapter();
            }
        } else {
            showNoSnapshots();
        }
    }


    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        // Shows the "downloading" dialog, which is created once. The activity is its dismiss
        // listener, so closing it also runs onDismiss.
        if (downloadDialog == null) {
            downloadDialog = new LoadingDialog(this, getString(R.string.downloading), false);
            downloadDialog.setOnDismissListener(this);
        }
        downloadDialog.show();
    }

    public void deleteSnapshot(final int position) {
        new DeleteDialog(this, true)
                .setCallback(new DialogCallback() {
                    @Override
                    public void onConfirm() {
                        // The position is read before the entry is removed. The PDF is deleted
                        // only when the path points to an existing regular file, and the record
                        // and its stored ID are deleted by snapshot ID either way.
                        if (snapshots.get(position).getFilePath() != null) {
                            File pdfFile = new File(snapshots.get(position).getFilePath());
                            if (pdfFile.exists() && pdfFile.isFile()) {
                                pdfFile.delete();
                            }
                        }
                        SnapshotService snapshotService = new SnapshotService();
                        snapshotService.deleteSnapshot(snapshots.get(position).getSnapshotID());
                        IdListService idListService = new IdListService();
                        idListService.deleteId(snapshots.get(position).getSnapshotID());
                        // Removed only after the stored data is deleted. The empty state is shown
                        // when the last item goes, and the adapter is then notified.
                        snapshots.remove(position);
                        if (snapshots == null || snapshots.size() == 0) {
                            showNoSnapshots();
                        }
                        adapter.notifyDataSetChanged();
                    }
                })
                .show();
    }

    @Override
    public void showText(String text) {
        // The presenter passes the saved PDF path as text.
        openPdf(text);
    }

    @Override
    public void showError() {
        // Posted to the UI thread because the call may come from the presenter's background work.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (downloadDialog != null) {
                    downloadDialog.dismiss();
                }
            }
        });
    }

    @Override
    public void showHint(String text) {

    }

    @Override
    public void showNoSdCard() {
        ToastUtil.showToast(
                LocalSnapshotListActivity.this, "没有sd卡");
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    protected LocalSnapshotPresenter newPresenter() {
        return new LocalSnapshotPresenter();
    }

    public void showNoSnapshots() {
        findViewById(R.id.rl_nodata).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.tv_nodata)).setText("未发现本地报告单");
        findViewById(R.id.frl_fast).setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);

    }

    @Override
    public void onClick(View v) {
        // Only the retry button on the empty view is handled, and it reloads the list.
        switch (v.getId()) {
            case R.id.bt_nodata:
                loadSnapshots();
                break;

            default:
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Only the views are set up here. The data is loaded in onResume.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_localsnapshot_list);
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (downloadDialog != null) {
            downloadDialog.dismiss();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        ((LocalSnapshotPresenter) presenter).onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Dropping the adapter makes setupAdapter build a new one, so changes made elsewhere, such
        // as a newly downloaded PDF path, show up on return.
        adapter = null;
        loadSnapshots();
    }

}
