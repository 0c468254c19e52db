/*
 * Saves the logged-in user's id, chat id, name and photo id in the "login" preferences file and
 * reads them back. saveUser writes them from a HealthUser, and getUser rebuilds a User from the
 * same four keys in Constants.
 */
package com.cysaria.health.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.cysaria.health.common.app.GlobalApplication;
import com.cysaria.health.common.entity.user.User;
import com.cysaria.ksoap.client.health.entity.HealthUser;

public class UserStore {
    public static User getUser(Context context) {
        // MODE_PRIVATE keeps the file to this app; the same file name has to be used here and in
        // saveUser.
        SharedPreferences preferences = context.getSharedPreferences(Constants.loginPrefsName, Context.MODE_PRIVATE);
        User user = new User();
        // Missing entries read as "", so before any save the returned User has empty fields, not
        // nulls.
        user.setId(preferences.getString(Constants.userIdKey, ""));
        user.setChatID(preferences.getString(Constants.chatIdKey, ""));
        user.setNickName(preferences.getString(Constants.usernameKey, ""));
        user.setAvatar(preferences.getString(Constants.photoIdKey, ""));
        return user;
    }

    public static void saveUser(HealthUser user) {
        SharedPreferences preferences = GlobalApplication.getInstance().getSharedPreferences(Constants.loginPrefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(Constants.userIdKey, user.getId());
        editor.putString(Constants.chatIdKey, user.getChatId());
        editor.putString(Constants.usernameKey, user.getName());
        editor.putString(Constants.photoIdKey, user.getHeadPhotoId());
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a getUser call straight after sees the new values.
        editor.apply();
    }
}
