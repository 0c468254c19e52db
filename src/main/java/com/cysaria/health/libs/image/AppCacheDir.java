/*
 * Provides a shared photo directory under the app's cache, and passes a picture file to
 * DownloadRequest for processing. The static methods return that directory. with, load and execute
 * form a builder used in that order. execute needs load to have set the path first. It forwards
 * only the request's success or error to an UploadCallback.
 */
package com.cysaria.health.libs.image;

import android.content.Context;

import com.cysaria.health.common.callback.DownloadCallback;
import com.cysaria.health.common.file.download.DownloadRequest;

import java.io.File;

/**
 * 拍照、裁剪的临时图片目录，以及上传前把图片压缩成文件（DownloadRequest，级别 3）。
 */
public class AppCacheDir {

    private final Context context;
    private String path;

    private AppCacheDir(Context context) {
        this.context = context;
    }

    /** 相机应用也要能写入，优先用外部缓存目录 */
    public static File getCacheDirectory(Context context) {
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            dir = context.getCacheDir();
        }
        // Both static getters return this same photo subfolder, created on first use when it does
        // not exist yet.
        dir = new File(dir, "photo");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /** 与 getCacheDirectory 是同一目录：拍照、裁剪和上传在这里取同一个文件 */
    public static File getPhotoCacheDir(Context context) {
        return getCacheDirectory(context);
    }

    public static AppCacheDir with(Context context) {
        return new AppCacheDir(context);
    }

    public AppCacheDir load(String path) {
        this.path = path;
        return this;
    }

    public void execute(final UploadCallback callback) {
        // The file and level 3 go to DownloadRequest unchanged; onStart is swallowed, so the
        // UploadCallback only hears the end result.
        DownloadRequest.from(context).load(new File(path)).setLevel(3).setCallback(new DownloadCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(File file) {
                callback.onSuccess(file);
            }

            @Override
            public void onError(Throwable e) {
                callback.onError(e);
            }
        }).start();
    }

    public interface UploadCallback {
        void onSuccess(File file);

        void onError(Throwable e);
    }
}
