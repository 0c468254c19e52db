/*
 * Reads and writes the app's small persistent settings in several private SharedPreferences files.
 * These cover the login profile, remembered password, return password, advertise cache,
 * verification-code and save timestamps, first-start flags, per-id counts and per-user drug order
 * payment JSON. Each getter and setter pair shares one file name and key, so a getter only sees
 * what its matching setter wrote. Login and remember-me passwords pass through
 * CodecUtils.xorEncrypt on save and xorDecrypt on load with the same fixed key, and both sides
 * must keep using that same key. All writes use apply, which updates the in-memory values at once
 * and saves to disk in the background.
 */
package com.cysaria.health.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.cysaria.health.app.App;
import com.cysaria.health.bean.RememberPassword;
import com.cysaria.health.common.utils.date.DateUtils;
import com.cysaria.ksoap.client.health.entity.HealthUser;

public class PrefsStore {

    /**
     * Returns null, not an empty string, when no password is stored or the stored one is empty, so
     * callers need only test for null.
     */
    public static String getReturnPassword(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("return_password", Context.MODE_PRIVATE); // 私有数据
        String p = null;
        if (!TextUtils.isEmpty(preferences.getString("password", ""))) {
            p = preferences.getString("password", "");
        }
        return p;
    }

    /**
     * Uses the application instance rather than a passed Context; preferences with the same name
     * resolve to the same file for any context of the app, so getReturnPassword reads what this
     * writes.
     */
    public static void saveReturnPassword(String password) {
        SharedPreferences preferences = App.getInstance().getSharedPreferences("return_password", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();// 获取编辑器
        editor.putString("password", password);
        editor.apply();
    }

    /**
     * The JSON and the current time go into one edit, so the cache text and its timestamp are
     * saved together. They share the "code_time" file with saveCodeTime but use different keys.
     */
    public static void saveAdvertiseCache(Context context, String json) {
        SharedPreferences preferences = context.getSharedPreferences("code_time", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();// 获取编辑器
        editor.putString("advertise", json);
        editor.putLong("out_time", System.currentTimeMillis());
        editor.apply();
    }

    public static void clearAdvertiseResponse(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("advertise_response", Context.MODE_PRIVATE);
        preferences.edit().clear().apply();
    }

    public static String getAdvertiseCache(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("code_time", Context.MODE_PRIVATE);
        return preferences.getString("advertise", "");
    }

    /**
     * Returns 0 when the cache was never saved, and otherwise the epoch milliseconds of the last
     * saveAdvertiseCache.
     */
    public static long getAdvertiseOutTime(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("code_time", Context.MODE_PRIVATE);
        return preferences.getLong("out_time", 0);
    }

    /**
     * Counts are kept per id as separate int keys in one file; getFamilyDoctorCount returns 0 for
     * an id never stored.
     */
    public static void putFamilyDoctorCount(Context context, String id, int count) {
        SharedPreferences preferences = context.getSharedPreferences("family_doctor_count", Context.MODE_PRIVATE); // 私有数据
        SharedPreferences.Editor editor = preferences.edit();// 获取编辑器
        editor.putInt(id, count);
        editor.apply();
    }

    public static int getFamilyDoctorCount(Context context, String id) {
        SharedPreferences preferences = context.getSharedPreferences("family_doctor_count", Context.MODE_PRIVATE); // 私有数据
        return preferences.getInt(id, 0);
    }

    /**
     * A stored login exists only when the phone key is non-empty; otherwise null is returned. sex
     * falls back to -1 when absent, a value saveLogin never writes because it stores only
     * non-negative sex. The birthday is parsed only when its stored text is non-empty.
     */
    public static HealthUser getLogin(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("login", Context.MODE_PRIVATE); // 私有数据
        HealthUser user = new HealthUser();
        if (!TextUtils.isEmpty(preferences.getString("phone", ""))) {
            user.setNickName(preferences.getString("username", ""));
            user.setPhone(preferences.getString("phone", ""));
            user.setPassword(CodecUtils.xorDecrypt(123456, preferences.getString("password", "")));
            user.setRealName(preferences.getString("realname", ""));
            user.setIdentityCard(preferences.getString("identityCard", ""));
            user.setUserId(preferences.getString("userid", ""));
            user.setChatId(preferences.getString("chatid", ""));
            user.setPhotoId(preferences.getString("photoid", ""));
            user.setMail(preferences.getString("mail", ""));
            user.setSex(preferences.getInt("sex", -1));
            String birth = preferences.getString("birthday", "");
            if (!TextUtils.isEmpty(birth)) {
                user.setBirthday(DateUtils.parseDate(birth));
            }
            return user;
        }
        return null;
    }

    /**
     * Clears the whole login file first, so fields this call leaves unwritten, such as a null
     * birthday or a missing sex, cannot keep a previous user's values. Both edits use apply, so
     * the clear takes effect in memory before the new values are put. A null string passed to
     * putString removes that key rather than storing null.
     */
    public static void saveLogin(HealthUser user) {
        clearLogin(App.getInstance());
        SharedPreferences preferences = App.getInstance().getSharedPreferences("login", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();// 获取编辑器
        editor.putString("phone", user.getPhone());
        editor.putString("username", user.getNickName());
        editor.putString("password", CodecUtils.xorEncrypt(123456, user.getPassword()));
        editor.putString("realname", user.getRealName());
        editor.putString("identityCard", user.getIdentityCard());
        editor.putString("userid", user.getUserId());
        editor.putString("chatid", user.getChatId());
        editor.putString("photoid", user.getPhotoId());
        editor.putString("mail", user.getMail());
        if (user.getBirthday() != null) {
            // Stored as the object's toString text; getLogin turns it back through
            // DateUtils.parseDate.
            editor.putString("birthday", user.getBirthday().toString());
        }
        if (user.getSex() != null && user.getSex() >= 0) {
            editor.putInt("sex", user.getSex().intValue());
        }
        editor.apply();
    }

    public static void clearLogin(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("login", Context.MODE_PRIVATE);
        preferences.edit().clear().apply();
    }


    public static void setFirstStartHealth(Context context, boolean isFirst) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("start_main", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("first_start_health", isFirst);
        editor.apply();
    }

    public static void setFirstStartConsult(Context context, boolean isFirst) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("start_main", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("first_start_consult", isFirst);
        editor.apply();

    }

    public static void setFirstStartMine(Context context, boolean isFirst) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("start_main", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("first_start_mine", isFirst);
        editor.apply();
    }

    /**
     * Returns the three flags in the order health, consult, mine, each false until its matching
     * setter has stored a value.
     */
    public static Boolean[] getFirstStartFlags(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("start_main", Context.MODE_PRIVATE);
        Boolean[] booleans = new Boolean[3];
        booleans[0] = sharedPreferences.getBoolean("first_start_health", false);
        booleans[1] = sharedPreferences.getBoolean("first_start_consult", false);
        booleans[2] = sharedPreferences.getBoolean("first_start_mine", false);
        return booleans;
    }

    public static void clearDefaultAddress(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("default_address", Context.MODE_PRIVATE);
        preferences.edit().clear().apply();
    }

    /**
     * Records the current time in milliseconds; getCodeTime returns 0 until this has been called
     * once. saveSaveTime uses the same key name in a separate file, so the two timestamps never
     * overwrite each other.
     */
    public static void saveCodeTime(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("code_time", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();// 获取编辑器
        editor.putLong("time", System.currentTimeMillis());
        editor.apply();
    }

    public static Long getCodeTime(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("code_time", Context.MODE_PRIVATE);
        return preferences.getLong("time", 0);
    }

    public static void saveSaveTime(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("save_time", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();// 获取编辑器
        editor.putLong("time", System.currentTimeMillis());
        editor.apply();
    }

    public static Long getSaveTime(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("save_time", Context.MODE_PRIVATE);
        return preferences.getLong("time", 0);
    }

    /**
     * Entries are keyed by the current user's id, so each user sees only their own payment JSON.
     * This needs App's current user at call time and returns an empty string when nothing is
     * stored.
     */
    public static String getDrugOrderPay(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("drug_order_pay", Context.MODE_PRIVATE); // 私有数据
        return preferences.getString(App.getInstance().getCurrentUser().getUserId(), "");
    }

    /**
     * Clears the payment JSON of every user, not only the current one.
     */
    public static void clearDrugOrderPay(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("drug_order_pay", Context.MODE_PRIVATE); // 私有数据
        preferences.edit().clear().apply();
    }

    /**
     * Always returns an object, never null; with nothing saved the phone is empty and remember is
     * false.
     */
    public static RememberPassword getRememberPassword(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("remember_password", Context.MODE_PRIVATE); // 私有数据
        RememberPassword rememberPassword = new RememberPassword();
        rememberPassword.setPhone(preferences.getString("phone", ""));
        rememberPassword.setPassword(CodecUtils.xorDecrypt(123456, preferences.getString("password", "")));
        rememberPassword.setRemember(preferences.getBoolean("is_remember", false));
        return rememberPassword;
    }

    public static void saveDrugOrderPay(Context context, String payJson) {
        SharedPreferences preferences = context.getSharedPreferences("drug_order_pay", Context.MODE_PRIVATE); // 私有数据
        SharedPreferences.Editor editor = preferences.edit();// 获取编辑器
        editor.putString(App.getInstance().getCurrentUser().getUserId(), payJson);
        editor.apply();
    }

    /**
     * The password is encoded with the same key that getRememberPassword decodes with.
     */
    public static void saveRememberPassword(RememberPassword rememberPassword) {
        SharedPreferences preferences = App.getInstance().getSharedPreferences("remember_password", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();// 获取编辑器
        editor.putString("phone", rememberPassword.getPhone());
        editor.putString("password", CodecUtils.xorEncrypt(123456, rememberPassword.getPassword()));
        editor.putBoolean("is_remember", rememberPassword.isRemember());
        editor.apply();
    }

}
