/*
 * Opens assets.db through one shared helper per process, built with the application context so the
 * static instance holds no Activity. Tables are never created or migrated here, so the copied file
 * must be in place before the first open, or SQLite creates an empty database with no tables.
 */
package com.cysaria.health.common.db.assets;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 打开 AssetsDbCopier 复制到 databases/ 下的 assets.db（地区与科室表，只读）。
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    private static DatabaseHelper instance;

    private DatabaseHelper(Context context) {
        super(context, "assets.db", null, 1);
    }

    /**
     * Synchronized so two threads on the first call cannot build two helpers.
     */
    public static synchronized DatabaseHelper getInstance(Context context) {
        if (instance == null) {
            instance = new DatabaseHelper(context.getApplicationContext());
        }
        return instance;
    }

    /** 表随资源文件一起提供，这里不建表 */
    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
