/*
 * Stores per-user drug-shopping data in Android SharedPreferences: the chosen and reserved
 * medication lists as Gson JSON arrays, and a comma-separated keyword search history. Each of
 * these lives in a preference file named after the logged-in user's ID. The login session and the
 * cached token live in separate shared files, with each session keyed by user ID. Every method
 * except the two token methods reads GlobalApplication's login user, so a user must be logged in
 * before they are called. Writes go through apply(), which updates the in-memory preferences at
 * once and persists to disk in the background, so a later load in the same process sees the new
 * value.
 */
package com.cysaria.health.drug.common.cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cysaria.health.common.app.GlobalApplication;
import com.cysaria.health.common.utils.Constants;
import com.cysaria.health.common.utils.UserStore;
import com.cysaria.health.drug.common.entity.Medication;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MedicationCache extends UserStore {

    /**
     * 保存用户选择的药品列表
     */
    public static void saveMedicationList(Context context, String medications) {
        // The caller's string is stored as given, without parsing, so it must be a JSON array of
        // Medication for loadMedicationList and addMedication to read it back.
        SharedPreferences preferences = context.getSharedPreferences(GlobalApplication.getInstance().getLoginUser().getId(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(Constants.SP_KEY_MEDICATIONS, medications);
        editor.apply();
    }

    /**
     * 加载用户选择的药品
     */
    public static List<Medication> loadMedicationList(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(GlobalApplication.getInstance().getLoginUser().getId(), Context.MODE_PRIVATE);
        Gson gson = new Gson();
        // The default of "[]" means a user with nothing saved gets an empty list rather than null.
        return gson.fromJson(preferences.getString(Constants.SP_KEY_MEDICATIONS, "[]"), new TypeToken<List<Medication>>() {
        }.getType());
    }

    /**
     * 保存待付费用户的已预约药品
     */
    public static void saveReservedMedicationList(Context context, String medications) {
        SharedPreferences preferences = context.getSharedPreferences(GlobalApplication.getInstance().getLoginUser().getId(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(Constants.SP_KEY_RESERVED_MEDICATIONS, medications);
        editor.apply();
    }

    /**
     * 加载待付费预约药品
     */
    public static List<Medication> loadReservedMedications() {
        // Preferences are resolved through the application instance instead of a passed Context,
        // so no Context is needed; the file is the same per-user file that
        // saveReservedMedicationList writes.
        SharedPreferences preferences = GlobalApplication.getInstance().getSharedPreferences(GlobalApplication.getInstance().getLoginUser().getId(), Context.MODE_PRIVATE);
        Gson gson = new Gson();
        return gson.fromJson(preferences.getString(Constants.SP_KEY_RESERVED_MEDICATIONS, "[]"), new TypeToken<List<Medication>>() {
        }.getType());
    }

    /**
     * Merges one medication into the chosen list. Every stored entry with the same drug ID has its
     * quantity raised by 1, and only if none matched is the new item inserted at index 0, so the
     * newest item comes first. When it merges, the passed medication's own quantity is not used.
     */
    public static void addMedication(Context context, Medication medication) {
        Gson gson = new Gson();
        SharedPreferences preferences = context.getSharedPreferences(GlobalApplication.getInstance().getLoginUser().getId(), Context.MODE_PRIVATE);
        // The default here is "" rather than "[]"; Gson returns null for empty input, and the next
        // check turns that null into a new list.
        List<Medication> medications = gson.fromJson(preferences.getString(Constants.SP_KEY_MEDICATIONS, ""), new TypeToken<List<Medication>>() {
        }.getType());
        if (medications == null) {
            medications = new ArrayList<>();
        }
        boolean isMedicationExist = false;
        for (Medication storedMedication : medications) {
            if (storedMedication.getDrugID().equals(medication.getDrugID())) {
                isMedicationExist = true;
                //如果已经存在，只让它加1
                storedMedication.setQuantity(storedMedication.getQuantity() + 1);
            }
        }
        if (!isMedicationExist) {
            medications.add(0, medication);
        }
        SharedPreferences.Editor editor = preferences.edit();
        String data = gson.toJson(medications);
        editor.putString(Constants.SP_KEY_MEDICATIONS, data);
        editor.apply();
    }

    /**
     * Same merge as addMedication, applied to the reserved-list key. For example, adding drug X
     * with quantity q and then adding X again leaves one X entry with quantity q + 1.
     */
    public static void addReservedMedication(Context context, Medication medication) {
        Gson gson = new Gson();
        SharedPreferences preferences = context.getSharedPreferences(GlobalApplication.getInstance().getLoginUser().getId(), Context.MODE_PRIVATE);
        List<Medication> medications = gson.fromJson(preferences.getString(Constants.SP_KEY_RESERVED_MEDICATIONS, ""), new TypeToken<List<Medication>>() {
        }.getType());
        if (medications == null) {
            medications = new ArrayList<>();
        }
        boolean isMedicationExist = false;
        for (Medication storedMedication : medications) {
            if (storedMedication.getDrugID().equals(medication.getDrugID())) {
                isMedicationExist = true;
                //如果已经存在，只让它加1
                storedMedication.setQuantity(storedMedication.getQuantity() + 1);
            }
        }
        if (!isMedicationExist) {
            medications.add(0, medication);
        }
        SharedPreferences.Editor editor = preferences.edit();
        String data = gson.toJson(medications);
        editor.putString(Constants.SP_KEY_RESERVED_MEDICATIONS, data);
        editor.apply();
    }

    public static String getSearchHistory(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(GlobalApplication.getInstance().getLoginUser().getId(), Context.MODE_PRIVATE);
        return preferences.getString(Constants.SP_KEY_SEARCH_HISTORY, "");
    }

    public static void saveSearchHistory(Context context, String history) {
        SharedPreferences preferences = context.getSharedPreferences(GlobalApplication.getInstance().getLoginUser().getId(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(Constants.SP_KEY_SEARCH_HISTORY, history);
        editor.apply();
    }

    /**
     * The user's session entry is overwritten with an empty string instead of removing the key, so
     * a later getString on it returns "" rather than its default.
     */
    public static void clearUserSession(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(Constants.SP_NAME_USER_SESSION, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(GlobalApplication.getInstance().getLoginUser().getId(), "");
        editor.apply();
    }

    /**
     * Prepends a keyword to the history, which is stored as entries each followed by a comma:
     * adding "a" and then "b" gives "b,a,". A keyword already present returns early, leaving its
     * position unchanged.
     */
    public static void addSearchHistory(Context context, String newHistory) {
        SharedPreferences preferences = context.getSharedPreferences(GlobalApplication.getInstance().getLoginUser().getId(), Context.MODE_PRIVATE);
        String localHistory = preferences.getString(Constants.SP_KEY_SEARCH_HISTORY, "");
        if (!TextUtils.isEmpty(localHistory)) {
            // split drops the trailing empty string, so "b,a," yields two entries.
            String[] histories = localHistory.split(",");
            if (histories.length > 0) {
                for (String s : histories) {
                    if (s.equals(newHistory)) {
                        return;
                    }
                }
                //太长了就放掉一些了
                if (histories.length > 50) {
                    // With 51 stored entries, the first 49 are kept and rebuilt with trailing
                    // commas, and the new keyword then makes 50. The oldest entries sit at the
                    // end, so they are the ones dropped.
                    String[] keptHistories = Arrays.copyOfRange(histories, 0, histories.length - 2);
                    localHistory = "";
                    for (String history : keptHistories) {
                        localHistory += history + ",";
                    }
                }
            }
        }
        // When the history was empty this yields "kw,", keeping the trailing-comma format that the
        // split above and removeSearchHistory rely on.
        localHistory = newHistory + "," + localHistory;
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(Constants.SP_KEY_SEARCH_HISTORY, localHistory);
        editor.apply();
    }

    public static String getCachedToken(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(Constants.SP_NAME_TOKEN, Context.MODE_PRIVATE);
        // Returns null, not an empty string, when no token has been saved.
        return preferences.getString(Constants.SP_KEY_TOKEN, null);
    }

    /**
     * Removes one entry by deleting its "keyword," text, matching the format written by
     * addSearchHistory. Nothing is written when the keyword does not occur in the stored string.
     */
    public static void removeSearchHistory(Context context, String keyword) {
        SharedPreferences preferences = context.getSharedPreferences(GlobalApplication.getInstance().getLoginUser().getId(), Context.MODE_PRIVATE);
        String localHistory = preferences.getString(Constants.SP_KEY_SEARCH_HISTORY, "");
        if (localHistory.contains(keyword)) {
            localHistory = localHistory.replace(keyword + ",", "");
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString(Constants.SP_KEY_SEARCH_HISTORY, localHistory);
            editor.apply();
        }
    }

    /**
     * Sessions of all users share one file, each stored under its user ID, unlike the per-user
     * files used for medications and history.
     */
    public static void saveUserSession(Context context, String session) {
        SharedPreferences preferences = context.getSharedPreferences(Constants.SP_NAME_USER_SESSION, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(GlobalApplication.getInstance().getLoginUser().getId(), session);
        editor.apply();
    }

    public static void saveCachedToken(Context context, String token) {
        SharedPreferences preferences = context.getSharedPreferences(Constants.SP_NAME_TOKEN, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(Constants.SP_KEY_TOKEN, token);
        editor.apply();
    }

}
