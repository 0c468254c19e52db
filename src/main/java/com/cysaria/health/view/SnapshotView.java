package com.cysaria.health.view;

import com.cysaria.health.bean.Snapshot;
import com.cysaria.health.common.mvp.BaseView;
import com.cysaria.ksoap.client.health.entity.PageSnapshotInfo2;

import java.util.List;

/**
 * Snapshot list: the snapshots, their detail (as PageSnapshotInfo2) and the PDF download, with its
 * dialog and outcome.
 */
public interface SnapshotView extends BaseView {
    void showNoMoreData();

    void showNoSdCard();

    void showDownloadFailed();

    void showDownloadDialog();

    void dismissDownloadDialog();

    void showSnapshots(List<Snapshot> snapshots);

    void openPdf(String filePath);

    void showSnapshotDetail(PageSnapshotInfo2 snapshotInfo);
}
