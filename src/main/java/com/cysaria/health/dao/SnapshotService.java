/*
 * Snapshot cache that passes single and batch reads, saves, partial updates and deletes to
 * LocalDatabaseManager, fetching the singleton on every call.
 */
package com.cysaria.health.dao;

import android.content.ContentValues;

import com.cysaria.health.bean.Snapshot;

import java.util.List;

/**
 * Snapshot data operation, mainly for caching
 *
 */
public class SnapshotService {
    public Snapshot getSnapshot(String id) {
        return LocalDatabaseManager.getInstance().getSnapshot(id);
    }

    public List<Snapshot> getSnapshots(String typeCode, String status) {
        // The arguments are passed in the order typeCode, then status, unchanged.
        return LocalDatabaseManager.getInstance().getSnapshotsByNameAndType(typeCode, status);
    }

    public List<Snapshot> getSnapshotsByIds(List<String> ids) {
        return LocalDatabaseManager.getInstance().getSnapshotsByIds(ids);
    }

    public void saveSnapshot(Snapshot model) {
         LocalDatabaseManager.getInstance().saveSnapshot(model);
    }

    /**
     * cvs holds column-to-value pairs for the snapshot with this id, in the form Android's SQLite
     * update calls take.
     */
    public void updateSnapshot(String id, ContentValues cvs) {
        LocalDatabaseManager.getInstance().updateSnapshot(id, cvs);
    }

    public void saveSnapshots(List<Snapshot> snapshots, String status) {
        // One status value is passed for the whole batch, not one per snapshot.
        LocalDatabaseManager.getInstance().saveSnapshots(snapshots, status);
    }

    public void deleteSnapshot(String id) {
        LocalDatabaseManager.getInstance().deleteSnapshot(id);
    }
}
