/*
 * Lists a patient's snapshot records and exports a chosen snapshot to a PDF for a SnapshotView.
 * loadSnapshots asks the server for a page of records when the network is up. It falls back to
 * locally stored snapshots when the network is down or the request fails. downloadSnapshot
 * requires mounted external storage, exports the PDF through SnapshotModel, saves the returned
 * file path into the local record and asks the view to open the file.
 */
package com.cysaria.health.presenter2;

import android.content.ContentValues;

import com.cysaria.health.bean.Snapshot;
import com.cysaria.health.common.entity.user.Patient;
import com.cysaria.health.common.mvp.BaseModel;
import com.cysaria.health.common.mvp.BasePresenter;
import com.cysaria.health.common.callback2.ObjectCallback;
import com.cysaria.health.common.utils.AppInfo;
import com.cysaria.health.common.utils.NetworkUtils;
import com.cysaria.health.mvp.model.SnapshotModel;
import com.cysaria.health.view.SnapshotView;
import com.cysaria.ksoap.client.health.entity.PageSnapshotInfo2;

import java.util.List;

public class SnapshotPresenter extends BasePresenter {

    public void downloadSnapshot(final Snapshot snapshot, String snapshotType) {
        // Without mounted external storage nothing is exported and no download dialog appears; the
        // view only shows its no-SD-card state.
        if (!AppInfo.isExternalStorageMounted()) {
            ((SnapshotView) view).showNoSdCard();
            return;
        }

        ((SnapshotView) view).showDownloadDialog();

        ((SnapshotModel) model).exportSnapshotPdf(snapshot, snapshotType, new ObjectCallback<String>() {
            @Override
            public void onSuccess(String filePath) {
                super.onSuccess(filePath);
                // If the view has already gone, the path is neither set on the snapshot nor saved,
                // even though the export succeeded.
                if (view != null) {
                    // The path must be set on the snapshot first because updateSnapshotFilePath
                    // reads it back from the same object.
                    snapshot.setFilePath(filePath);
                    updateSnapshotFilePath(snapshot);

                    ((SnapshotView) view).dismissDownloadDialog();
                    ((SnapshotView) view).openPdf(filePath);
                }
            }

            @Override
            public void onFail(Throwable e) {
                super.onFail(e);
                if (view != null) {
                    ((SnapshotView) view).dismissDownloadDialog();
                    ((SnapshotView) view).showDownloadFailed();
                }
            }
        });
    }

    /**
     * Builds ContentValues with only a filePath entry and passes it to saveRecord, keyed by the
     * snapshot's id.
     */
    private void updateSnapshotFilePath(Snapshot snapshot) {
        ContentValues values = new ContentValues();
        values.put("filePath", snapshot.getFilePath());
        ((SnapshotModel) model).saveRecord(snapshot.getSnapshotID(), values);
    }

    /**
     * 无网络或网络请求失败时的查询
     */
    private void loadLocalSnapshots(String accountID, Patient patient) {
        ((SnapshotModel) model).loadSnapshots(accountID, patient, new ObjectCallback<List<Snapshot>>() {
            @Override
            public void onSuccess(List<Snapshot> snapshotList) {
                super.onSuccess(snapshotList);
                if (view != null) {
                    ((SnapshotView) view).showSnapshots(snapshotList);
                    ((SnapshotView) view).hideLoading();
                }
            }

            // When the local query fails the view shows its no-more-data state. So being offline
            // with nothing stored ends the list, and loading is hidden in both branches.
            @Override
            public void onFail(Throwable e) {
                super.onFail(e);
                if (view != null) {
                    ((SnapshotView) view).showNoMoreData();
                    ((SnapshotView) view).hideLoading();
                }
            }
        });
    }

    /**
     * 查询快照
     */
    public void loadSnapshots(final String accountID, final Patient patient, final int snapshotTypeID) {
        if (view != null) {
            ((SnapshotView) view).showLoading();
        }

        // The network check only picks which source to try first. A failed server request still
        // reaches the local store through onFail. The local query takes no snapshotTypeID, so
        // fallback results are not filtered by type here.
        if (NetworkUtils.isNetworkAvailable()) {
            ((SnapshotModel) model).loadPatientRecords(accountID, patient, snapshotTypeID, new ObjectCallback<PageSnapshotInfo2>() {
                @Override
                public void onSuccess(PageSnapshotInfo2 pageInfo) {
                    super.onSuccess(pageInfo);
                    if (view != null) {
                        ((SnapshotView) view).showSnapshotDetail(pageInfo);
                        ((SnapshotView) view).hideLoading();
                    }
                }

                @Override
                public void onFail(Throwable e) {
                    super.onFail(e);
                    loadLocalSnapshots(accountID, patient);
                }
            });
        } else {
            loadLocalSnapshots(accountID, patient);
        }
    }

    @Override
    protected BaseModel createModel() {
        return newModel();
    }

    protected SnapshotModel newModel() {
        return new SnapshotModel();
    }
}
