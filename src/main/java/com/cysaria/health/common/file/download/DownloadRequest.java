/*
 * Builds a compression job with chained setters, then start runs it. compress decodes the source
 * at a power-of-two sample size, writes a JPEG at quality 80 into cacheDir/compress and hands the
 * new File to the callback. Decoding and writing run on an RxJava io thread, and the result or
 * error is delivered on the main thread. load and setCallback must be called before start; level
 * is optional and defaults to 1.
 */
package com.cysaria.health.common.file.download;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.cysaria.health.common.callback.DownloadCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * 把图片缩小压缩成待上传的 JPEG 文件（放在缓存目录），在后台线程处理，结果回到主线程。
 * 级别越高图片越小：长边不超过 3840 / level 像素。
 */
public class DownloadRequest {

    private final Context context;
    private File source;
    /**
     * Values below 1 are treated as 1 by compress.
     */
    private int level = 1;
    private DownloadCallback callback;

    private DownloadRequest(Context context) {
        this.context = context;
    }

    public static DownloadRequest from(Context context) {
        return new DownloadRequest(context);
    }

    public DownloadRequest load(File source) {
        this.source = source;
        return this;
    }

    public DownloadRequest setLevel(int level) {
        this.level = level;
        return this;
    }

    public DownloadRequest setCallback(DownloadCallback callback) {
        this.callback = callback;
        return this;
    }

    /**
     * onStart runs synchronously on the caller's thread before any work is scheduled; an
     * IOException from compress, or any other exception thrown there, reaches onError.
     */
    public void start() {
        callback.onStart();
        Observable.fromCallable(new Callable<File>() {
            @Override
            public File call() throws IOException {
                return compress();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<File>() {
            @Override
            public void accept(File file) {
                callback.onSuccess(file);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) {
                callback.onError(e);
            }
        });
    }

    private File compress() throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first pass only reads the dimensions into outWidth and outHeight, without
        // allocating pixels. For a file that is not an image they stay negative, the loop below
        // does not run, and the second decode returns null.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(source.getAbsolutePath(), options);
        int maxSide = 3840 / Math.max(level, 1);
        options.inSampleSize = 1;
        // Doubles the sample size until the long side fits. Example: 4000x3000 at level 2 gives
        // maxSide 1920; 4000/2 = 2000 is still too big, so inSampleSize ends at 4 and the long
        // side at 1000.
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > maxSide) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(source.getAbsolutePath(), options);
        if (bitmap == null) {
            throw new IOException("not an image: " + source);
        }
        File dir = new File(context.getCacheDir(), "compress");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File target = new File(dir, System.currentTimeMillis() + ".jpg");
        FileOutputStream out = new FileOutputStream(target);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        } finally {
            out.close();
            // Recycled even if compress or close throws, so the pixel memory is freed right away.
            bitmap.recycle();
        }
        return target;
    }
}
