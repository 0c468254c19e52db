/*
 * Picks the app's cache root and manages files under it. It creates a file together with its
 * parent folders, reads a whole file into memory, and makes a per-user image folder.
 * getImageDirectory and AppPathManager's working folder both build on getCacheDirectory.
 */
package com.cysaria.health.common.utils;

import android.content.Context;
import android.os.Environment;

import com.cysaria.health.common.app.GlobalApplication;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class FileUtil {
    public static File getCacheDirectory(Context context) {
        File cacheFile = null;
        // Prefers the external cache when storage is mounted or built in. getExternalCacheDir can
        // still return null, and that null reaches callers.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) || !Environment.isExternalStorageRemovable()) {
            cacheFile = context.getExternalCacheDir();
        } else {
            cacheFile = context.getCacheDir();
        }
        return cacheFile;
    }

    public static File createFile(String strFile) {
        File file = new File(strFile);
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                // Null tells the caller that creation failed; a file that already exists is
                // returned untouched.
                file = null;
            }
        }
        return file;
    }

    public static byte[] readFileBytes(File inputFile) {
        // Stays empty for a missing or unreadable file and when reading throws, so an empty array
        // covers both an empty file and a failed read.
        byte[] buffer = new byte[0];
        if (inputFile.exists() && inputFile.canRead()) {
            try {
                FileInputStream in = new FileInputStream(inputFile);
                ByteArrayOutputStream byteOut = new ByteArrayOutputStream(1024);
                byte[] tempbuf = new byte[1024];
                int rc = 0;
                while ((rc = in.read(tempbuf)) != -1)
                    byteOut.write(tempbuf, 0, rc);
                in.close();
                // Set only after the whole stream has been read, so a failure midway still returns
                // the empty array.
                buffer = byteOut.toByteArray();
                byteOut.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return buffer;
    }

    public static File getImageDirectory(Context context) {
        File directory = null;
        final File root = getCacheDirectory(context);
        if (null != root) {
            // One folder per logged-in user id. A logged-in user is required, since
            // getLoginUser().getId() is dereferenced.
            directory = new File(root, "/image/" + GlobalApplication.getInstance().getLoginUser().getId() + "/");
            // mkdirs returns false when the folder already exists, so the second test keeps an
            // existing folder and nulls only a real failure.
            if (!directory.mkdirs()) {
                if (!directory.exists() || !directory.isDirectory()) {
                    directory = null;
                }
            }
        }
        return directory;
    }

}
