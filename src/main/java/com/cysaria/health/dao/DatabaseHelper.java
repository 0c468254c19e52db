/*
 * Per-user SQLite helper kept as a lazily created, process-wide singleton. The database file name
 * is fixed when the instance is built, from the logged-in user's id; if the App holds no login, it
 * first restores one from PrefsStore. onCreate builds every cache table at schema version 1.
 * Because the name never changes afterwards, the only way in this class to switch to another
 * user's file is closeDatabase, then clearInstance, then getInstance again.
 */
package com.cysaria.health.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.cysaria.health.app.App;
import com.cysaria.health.data.PrefsStore;
import com.cysaria.ksoap.client.health.entity.HealthUser;

public class DatabaseHelper extends SQLiteOpenHelper {
    /**
     * Static, so every caller shares one helper and one file until clearInstance drops it.
     */
    private static DatabaseHelper instance;

    private DatabaseHelper(Context context) {
        // Version 1 with no factory. As long as the version stays 1, onUpgrade is never called.
        super(context, getDatabaseName(context), null, 1);
    }

    public static DatabaseHelper getInstance(Context context) {
        if (instance == null) {
            // The application context is stored so the singleton holds no reference to an
            // Activity.
            instance = new DatabaseHelper(context.getApplicationContext());
        }
        return instance;
    }

    private static String getDatabaseName(Context context) {
        // With no id in memory, the saved login is tried. It is adopted only when it has a
        // non-empty id, so an empty saved user leaves the in-memory login unchanged.
        if(TextUtils.isEmpty(App.getInstance().getLoginInfo().getId())){
            HealthUser healthUser = PrefsStore.getLogin(context);
            if (healthUser!=null&&!TextUtils.isEmpty(healthUser.getId())) {
                App.getInstance().setLoginInfo(healthUser);
            }
        }
        // For example, an id of "42" gives "42_health.db", and no id gives the shared
        // "temp_health.db".
        return TextUtils.isEmpty(App.getInstance().getLoginInfo().getId()) ? "temp_health.db" : App.getInstance().getLoginInfo().getId() + "_health.db";
    }

    /**
     * close database
     */
    public void closeDatabase() {
        // Closes through the static instance rather than this. Any exception from opening or
        // closing is printed and swallowed.
        if (instance != null) {
            try {
                instance.getWritableDatabase().close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Clear current instance
     */
    public void clearInstance() {
        // This only drops the reference. Call closeDatabase first, or the old connection stays
        // open.
        instance = null;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // SQLiteOpenHelper runs onCreate only when the file has no schema yet. Each UNIQUE clause
        // allows one row per key; how a repeated key is handled is decided by the insert call that
        // writes it.
        db.execSQL("CREATE TABLE snapshot (_id INTEGER PRIMARY KEY AUTOINCREMENT, snapshotID TEXT, name TEXT, dataStr TEXT, status TEXT, beComplete TEXT, humanSex TEXT, humanBirthday TEXT, humanAge TEXT, humanIdentityCard TEXT, typename TEXT, humanEmail TEXT, humanMobile TEXT, humanAddress TEXT, localHospitalName TEXT, addtime TEXT, updateTimeStr TEXT, remoteHospitalName TEXT, diagnosisResult TEXT, typeCode TEXT, filePath TEXT, UNIQUE(snapshotID)); ");
        db.execSQL("CREATE TABLE person (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, realname TEXT, phone TEXT, identity_card TEXT, addtime TEXT, birthday TEXT, sex TEXT, userid TEXT, humanid TEXT, UNIQUE(humanid)); ");
        db.execSQL("CREATE TABLE localsnapshotid (_id INTEGER PRIMARY KEY AUTOINCREMENT, snapshotID TEXT, UNIQUE(snapshotID)); ");
        db.execSQL("CREATE TABLE doctor (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, career TEXT, hospital TEXT, office TEXT, photo TEXT, uid TEXT, district TEXT, chatid TEXT, describe TEXT, tech TEXT, UNIQUE(uid)); ");
        db.execSQL("CREATE TABLE my_order (_id INTEGER PRIMARY KEY AUTOINCREMENT, addtime TEXT, attchmentid TEXT, patientid TEXT, uid TEXT, describe TEXT, title TEXT, price TEXT, payid TEXT, status TEXT, doctorid TEXT, type TEXT, UNIQUE(uid)); ");
        // Unlike the other tables, this one names its key column id instead of _id.
        db.execSQL("CREATE TABLE consultation_comment (id INTEGER PRIMARY KEY AUTOINCREMENT, consultation_id TEXT, comment_content TEXT, attachment_id TEXT, type INTEGER, state INTEGER, create_time TEXT, update_time TEXT, patient_id TEXT, UNIQUE(consultation_id));");
        db.execSQL("CREATE TABLE photoid (_id INTEGER PRIMARY KEY AUTOINCREMENT, attchmentid TEXT, photolist TEXT, UNIQUE(attchmentid)); ");
        db.execSQL("CREATE TABLE casehistory (_id INTEGER PRIMARY KEY AUTOINCREMENT, type TEXT, uid TEXT, describe TEXT, title TEXT, photolist TEXT, humanname TEXT, time TEXT, UNIQUE(uid)); ");
        db.execSQL("CREATE TABLE invite_message (_id INTEGER PRIMARY KEY AUTOINCREMENT, doctor_id TEXT, chat_id TEXT, patient_chat_id TEXT, doctor_name TEXT, doctor_avatar TEXT, doctor_groupid TEXT, patient_id TEXT, patient_name TEXT, patient_avatar TEXT, patient_groupid TEXT, reason TEXT, status INTEGER, type INTEGER, time TEXT, UNIQUE(doctor_id));");
        db.execSQL("CREATE TABLE family_doctor (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, career TEXT, hospital TEXT, office TEXT, photo TEXT, uid TEXT, append_data TEXT, district TEXT, chat_id TEXT, describe TEXT, tech TEXT, UNIQUE(uid)); ");
        db.execSQL("CREATE TABLE consultation_message (_id INTEGER PRIMARY KEY AUTOINCREMENT, consultation_id TEXT, process_id TEXT, process_title TEXT, consultation_content TEXT, unreadcount INTEGER, doctor_id TEXT, chat_id TEXT, doctor_name TEXT, doctor_avatar TEXT, patient_id TEXT, patient_chat_id TEXT, patient_name TEXT, patient_avatar TEXT, create_time TEXT, status INTEGER, type INTEGER, UNIQUE(consultation_id)); ");
        // The only table keyed by a TEXT primary key rather than an autoincrement row id; it
        // stores one JSON string per id.
        db.execSQL("CREATE TABLE medication_guide (id TEXT PRIMARY KEY, content_json TEXT); ");
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // SQLiteOpenHelper's default onDowngrade throws SQLiteException, so opening a file with a
        // newer schema version fails.
        super.onDowngrade(db, oldVersion, newVersion);
    }

    /**
     * Empty body: since the version passed to the constructor is 1, this is never reached.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
