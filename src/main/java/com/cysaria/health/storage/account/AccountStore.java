/*
 * Writes account values as strings into one app-wide preferences file, reached through the App
 * instance so callers need no Context. saveAccid stores its value under the key "account", and
 * each write opens its own editor.
 */
package com.cysaria.health.storage.account;

import android.content.Context;
import android.content.SharedPreferences;

import com.cysaria.health.app.App;

public class AccountStore {
	/**
	 * All keys live in the private preferences file "Demo".
	 */
	private static SharedPreferences getPreferences(){
		return App.getInstance().getSharedPreferences("Demo", Context.MODE_PRIVATE);
	}

	public static void saveAccid(String account){
		saveString("account", account);
	}

	/**
	 * apply() updates memory at once and writes to disk in the background.
	 */
	private static void saveString(String key, String value){
		final SharedPreferences.Editor editor = getPreferences().edit();
		editor.putString(key, value);
		editor.apply();
	}
}
