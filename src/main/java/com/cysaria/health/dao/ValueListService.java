/*
 * Stores a list of photo id strings under a single snapshot id through LocalDatabaseManager.
 */
package com.cysaria.health.dao;

import java.util.List;

/**
 * Key-List cache
 *
 */
public class ValueListService {
    public void saveValues(String snapshotId, List<String> photoIdList) {
        LocalDatabaseManager.getInstance().savePhotoIds(snapshotId, photoIdList);
    }
}
