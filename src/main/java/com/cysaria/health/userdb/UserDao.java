/*
 * Stores contact users in the per-login SQLite table "user" behind a process-wide singleton. Each
 * method takes the helper's database, checks that it is open, then writes or reads rows. close
 * drops both this singleton and the helper singleton, so the next getInstance opens the file
 * chosen for whoever is logged in then.
 */
package com.cysaria.health.userdb;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.cysaria.health.app.App;
import com.cysaria.health.common.entity.user.User;

import java.util.Hashtable;
import java.util.List;
import java.util.Map;

public class UserDao {
	private static UserDao instance = new UserDao();
	/**
	 * Taken once per DAO instance, so the database file name is fixed when the DAO is built.
	 */
	private UserDbHelper dbHelper = UserDbHelper.getInstance(App.getInstance().getApplicationContext());

	private UserDao() {
	}

	public static synchronized UserDao getInstance() {
		if (instance == null)
			instance = new UserDao();
		return instance;
	}

	/**
	 * The id goes into both username, the primary key, and server_id; replace removes any row with
	 * the same username and inserts the new one, so a null nickname, avatar or real name leaves
	 * that column empty rather than keeping the old value.
	 */
	synchronized void saveUser(User user) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("username", user.getId());
		if (user.getNickName() != null)
			values.put("nick", user.getNickName());
		if (user.getAvatar() != null)
			values.put("avatar", user.getAvatar());
		if (user.getRealName() != null)
			values.put("real_name", user.getRealName());
		if (user.getId() != null)
			values.put("server_id", user.getId());

		if (db.isOpen()) {
			db.replace("user", null, values);
		}
	}

	public synchronized void deleteUser(String username) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		if (db.isOpen()) {
			db.delete("user", "server_id = ?", new String[]{username});
		}
	}

	/**
	 * Deletes every row first, so the table ends up holding exactly this list; an empty list
	 * empties it.
	 */
	public synchronized void saveUsers(List<User> contactList) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		if (db.isOpen()) {
			db.delete("user", null, null);
			for (User user : contactList) {
				ContentValues values = new ContentValues();
				values.put("username", user.getId());
				if (user.getNickName() != null)
					values.put("nick", user.getNickName());
				if (user.getRealName() != null)
					values.put("real_name", user.getRealName());
				if (user.getId() != null)
					values.put("server_id", user.getId());
				if (user.getAvatar() != null)
					values.put("avatar", user.getAvatar());
				db.replace("user", null, values);
			}
		}
	}

	/**
	 * Builds one User per row, with chatID from username and id from server_id, keyed by
	 * server_id; if the database is closed the map comes back empty.
	 */
	public synchronized Map<String, User> loadUsers() {
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Map<String, User> users = new Hashtable<String, User>();
		if (db.isOpen()) {
			Cursor cursor = db.rawQuery("select * from user", null);
			while (cursor.moveToNext()) {
				String id = cursor.getString(cursor.getColumnIndex("server_id"));
				String nick = cursor.getString(cursor.getColumnIndex("nick"));
				String real_name = cursor.getString(cursor.getColumnIndex("real_name"));
				String avatar = cursor.getString(cursor.getColumnIndex("avatar"));
				String username = cursor.getString(cursor.getColumnIndex("username"));
				User user = new User();
				user.setNickName(nick);
				user.setAvatar(avatar);
				user.setRealName(real_name);
				user.setChatID(username);
				user.setId(id);
				users.put(id, user);
			}
			cursor.close();
		}
		return users;
	}

	public synchronized void close() {
		if (dbHelper != null) {
			dbHelper.releaseInstance();
			dbHelper = null;
		}
		instance = null;
	}
}
