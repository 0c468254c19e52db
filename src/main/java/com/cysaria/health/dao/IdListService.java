/*
 * Keeps a local set of snapshot id strings by passing each read, add and delete to
 * LocalDatabaseManager's local snapshot id calls.
 */
package com.cysaria.health.dao;

import java.util.List;

/**
 * Id List Cache
 *
 */
public class IdListService {
    public List<String> getIds() {
        return LocalDatabaseManager.getInstance().getLocalSnapshotIds();
    }

    public void saveId(String id) {
        LocalDatabaseManager.getInstance().saveLocalSnapshotId(id);
    }

    public void deleteId(String id) {
        LocalDatabaseManager.getInstance().deleteLocalSnapshotId(id);
    }
}
