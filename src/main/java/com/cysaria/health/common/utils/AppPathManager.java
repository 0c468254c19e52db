/*
 * Builds the app's file locations and offers static helpers that split file names and delete
 * trees. A lazily created singleton caches two folders: a working folder under the cache root and
 * a root folder on external storage. Each folder getter creates its folder on first use and
 * returns the same File after that.
 */
package com.cysaria.health.common.utils;

import android.os.Environment;

import com.cysaria.health.common.app.GlobalApplication;

import java.io.File;

public class AppPathManager {
    private static AppPathManager instance;

    private File appDir, rootDir;

    private AppPathManager() {

    }

    /**
     * Takes the class lock on every call, so the instance is created at most once across threads.
     */
    public static AppPathManager getInstance() {
        synchronized (AppPathManager.class) {
            if (instance == null) {
                instance = new AppPathManager();
            }
        }
        return instance;
    }


    public static String getFileExtension(File file) {
        String fileName = file.getName();
        // Takes the text after the last dot; with no dot lastIndexOf gives -1, so "readme" comes
        // back whole.
        return fileName.substring(fileName.lastIndexOf(".") + 1);
    }

    public static String stripExtension(String fileName) {
        // Needs a dot in the name: "scan.jpg" gives "scan", while a name without a dot makes
        // lastIndexOf return -1 and substring throw.
        return fileName.substring(0, fileName.lastIndexOf("."));
    }

    /**
     * Children are deleted depth first, before their folder, because delete fails on a folder that
     * isn't empty; a file that doesn't exist is ignored.
     */
    public static void deleteRecursively(File file) {
        if (file.exists()) {
            if (file.isFile()) {
                file.delete();
                return;
            }
            if (file.isDirectory()) {
                File[] files = file.listFiles();
                for (int i = 0; i < files.length; i++) {
                    deleteRecursively(files[i]);
                }
                file.delete();
            }
        }
    }

    private File createAppDirectory() {
        // Sits inside whichever cache root FileUtil.getCacheDirectory picks, so it follows that
        // method's external-or-internal choice.
        File directory = new File(FileUtil.getCacheDirectory(GlobalApplication.getInstance()), "/healthpal/jkb/");
        if (!directory.exists())
            directory.mkdirs();
        return directory;
    }

    private File getRootDirectory() {
        if (rootDir == null)
            rootDir = createRootDirectory();
        return rootDir;
    }

    private File createRootDirectory() {
        File directory = new File(Environment.getExternalStorageDirectory(), "/healthpal/");
        if (!directory.exists())
            directory.mkdirs();
        return directory;
    }

    /**
     * Only names the file inside the root folder, e.g. "3.2" gives cycx_3.2.apk. It doesn't create
     * or check the file, though the root folder is made if absent.
     */
    public File getApkFile(String versionNumber) {
        return new File(getRootDirectory(), "cycx_" + versionNumber + ".apk");
    }

    public File getAppDirectory() {
        if (appDir == null) {
            appDir = createAppDirectory();
        }
        return appDir;
    }
}
