/*
 * Opens a per-user SQLite database holding one contacts table, shared through a static singleton.
 * The file name comes from the logged-in user's id at construction time, so a helper stays bound
 * to that user until releaseInstance clears it.
 */
package com.cysaria.health.userdb;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.cysaria.health.app.App;
import com.cysaria.health.data.PrefsStore;
import com.cysaria.ksoap.client.health.entity.HealthUser;

public class UserDbHelper extends SQLiteOpenHelper {
	private static UserDbHelper instance;

	private UserDbHelper(Context context) {
		super(context, getDbName(context), null, 1);
	}

	public static UserDbHelper getInstance(Context context) {
		if (instance == null) {
			instance = new UserDbHelper(context.getApplicationContext());
		}
		return instance;
	}

	/**
	 * If App has no login id, this loads the saved login from PrefsStore and adopts it when that
	 * id is non-empty; id 42 gives 42_contacts.db, and no id gives temp_contacts.db.
	 */
	private static String getDbName(Context context) {
		if(TextUtils.isEmpty(App.getInstance().getLoginInfo().getId())){
			HealthUser healthUser = PrefsStore.getLogin(context);
			if(healthUser!=null && !TextUtils.isEmpty(healthUser.getId()))
			App.getInstance().setLoginInfo(healthUser);
		}
		String dbName = TextUtils.isEmpty(App.getInstance().getLoginInfo().getId()) ? "temp_contacts.db" : App.getInstance().getLoginInfo().getId() + "_contacts.db";
		return dbName;
	}

	// Drops the cached singleton; the database itself is not closed here.
	public void releaseInstance() {
		instance = null;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// username is the primary key, which is what lets UserDao's replace overwrite existing
		// rows.
		String sql = "CREATE TABLE user (nick TEXT, avatar TEXT, real_name TEXT, server_id TEXT, username TEXT PRIMARY KEY);";
		db.execSQL(sql);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

}
