/*
 * String key-value store backed by LocalDatabaseManager's medication guide calls, so every key
 * shares that one storage.
 */
package com.cysaria.health.dao;

/**
 * KeyValue cache
 *
 */
public class KeyValueService {
    public void deleteValue(String key) {
        LocalDatabaseManager.getInstance().deleteMedicationGuide(key);
    }

    public void putValue(String key, String value) {
        LocalDatabaseManager.getInstance().saveMedicationGuide(key, value);
    }

    public String getValue(String key) {
        return LocalDatabaseManager.getInstance().getMedicationGuide(key);
    }
}
