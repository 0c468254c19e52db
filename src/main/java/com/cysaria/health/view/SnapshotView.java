package com.cysaria.health.view;

import com.cysaria.health.bean.Snapshot;
import com.cysaria.health.common.mvp.BaseView;
import com.cysaria.ksoap.client.health.entity.PageSnapshotInfo2;

import java.util.List;

/**
 * showEmpty and finishView share their signatures with other views, so one class may implement
 * several. Detail arrives as PageSnapshotInfo2.
 */
public interface SnapshotView extends BaseView {
    void showNoMoreData();

    void showNoSdCard();

    void showDownloadFailed();

    void showEmpty();

    void finishView();

    void showSnapshots(List<Snapshot> snapshots);

    void showSnapshotTitle(String title);

    void showSnapshotDetail(PageSnapshotInfo2 snapshotInfo);
}
