/*
 * Installs a prebuilt SQLite file from the app assets into the database directory. The copy runs
 * again only when the given version differs from the one stored in shared preferences. The version
 * is saved only after a successful copy, so a failed copy is retried on the next call.
 */
package com.cysaria.health.common.db.assets;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class AssetsDbCopier {
    public static void copyIfVersionChanged(Context context, int version) {
        if(isVersionChanged(context, version)){
            if(copyDatabase(context)){
                saveVersion(context, version);
            }
        }
    }

    private static boolean copyDatabase(Context context){
        File file = context.getApplicationContext().getDatabasePath("assets.db");

        // An existing file is deleted before copying; otherwise the parent directory is created so
        // createNewFile can succeed.
        if(file.exists()){
            file.delete();
        }else{
            File dir = new File(file.getParent());
            if(!dir.exists()){
                dir.mkdirs();
            }
        }

        return copyAsset(context, "assets.db", file);
    }

    private static boolean copyAsset(Context context, String assetPath, File des){
        boolean ret = false;
        InputStream is = null;
        FileOutputStream fs = null;
        // Any exception, including a missing asset, is logged and reported as false, and the
        // stored version stays unchanged.
        try {
            des.createNewFile();
            is = context.getAssets().open(assetPath);
            fs = new FileOutputStream(des.getPath());
            byte[] buffer = new byte[4096];
            int count = -1;
            while((count = is.read(buffer)) != -1){
                fs.write(buffer, 0, count);
            }
            fs.flush();
            ret = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally{
            if(is != null){
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if(fs != null){
                try {
                    fs.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return ret;
    }

    private static boolean isVersionChanged(Context context, int version){
        SharedPreferences pref = context.getSharedPreferences("assets", Context.MODE_PRIVATE);
        // When nothing is stored, the previous version reads as 0, so passing 0 on a fresh install
        // never copies.
        int prevVersion = pref.getInt("version", 0);

        if(version != prevVersion){
            return true;
        }
        return false;
    }

    private static void saveVersion(Context context, int version){
        SharedPreferences pref = context.getSharedPreferences("assets", Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = pref.edit().putInt("version", version);
        // apply writes to disk asynchronously, but the in-memory value is visible to the next
        // isVersionChanged read at once.
        editor.apply();
    }
}
