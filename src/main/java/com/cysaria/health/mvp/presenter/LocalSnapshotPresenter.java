/*
 * Saves a snapshot's PDF locally. It checks storage, has SnapshotTask download the file, then
 * records the resulting path on the snapshot and in the stored record before showing it. The view
 * is cast to TextInputView and the model to SnapshotTask, so createModel and the attached view
 * must match those types.
 */
package com.cysaria.health.mvp.presenter;

import android.content.ContentValues;
import android.content.Context;

import com.cysaria.health.bean.Snapshot;
import com.cysaria.health.common.mvp.BaseModel;
import com.cysaria.health.common.mvp.BasePresenter;
import com.cysaria.health.common.utils.AppInfo;
import com.cysaria.health.mvp.model.SnapshotTask;
import com.cysaria.health.view.TextInputView;

public class LocalSnapshotPresenter extends BasePresenter {

    @Override
    protected BaseModel createModel() {
        return newSnapshotModel();
    }

    protected SnapshotTask newSnapshotModel() {
        return new SnapshotTask();
    }

    /**
     * Writes only the filePath column for this snapshot id. It runs on the main thread because it
     * is called from the PdfCallback.
     */
    private void saveFilePath(final Snapshot snapshot) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("filePath", snapshot.getFilePath());
        ((SnapshotTask) model).insertRecord(snapshot.getSnapshotID(), contentValues);
    }

    public void saveSnapshot(final Snapshot snapshot, Context context) {
        // The storage check stops the call only when a view is attached; with view null the
        // download still starts.
        if (!AppInfo.isExternalStorageMounted() && view != null) {
            ((TextInputView) view).showNoSdCard();
            return;
        }
        // The view shows its download dialog in hideLoading and closes it in showError.
        if (view != null) {
            ((TextInputView) view).hideLoading();
        }
        ((SnapshotTask) model).downloadSnapshotPdf(snapshot, new SnapshotTask.PdfCallback() {
            @Override
            public void onSuccess(String filePath) {
                if (view != null) {
                    ((TextInputView) view).showError();
                    // The path is stored only while a view is attached, so a result that arrives
                    // after detach leaves the record unchanged, though the file stays written.
                    snapshot.setFilePath(filePath);
                    saveFilePath(snapshot);
                    ((TextInputView) view).showText(filePath);
                }
            }

            @Override
            public void onFailure(String message) {
                if (view != null) {
                    ((TextInputView) view).showError();
                    ((TextInputView) view).showHint(message);
                }
            }
        });
    }

}
