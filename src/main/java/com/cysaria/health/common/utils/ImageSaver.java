/*
 * Downloads an image and saves it to the gallery, and offers basic Glide display calls.
 * saveImageToGallery shows a toast, then fetches the bitmap with Picasso on an RxJava io thread
 * and writes it as a JPEG named by the current time into the save folder. Back on the main thread
 * it registers the file with MediaStore and reports the outcome with toasts. The instance holds no
 * state of its own.
 */
package com.cysaria.health.common.utils;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.cysaria.health.common.utils.storage.StoragePaths;

import io.reactivex.observers.DisposableObserver;
import io.reactivex.Observable;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageSaver {
    /**
     * volatile makes the double-checked lock in getInstance hand other threads a fully built
     * object.
     */
    private static volatile ImageSaver instance = null;

    private ImageSaver() {

    }

    public static ImageSaver getInstance() {
        // The first, unlocked check skips locking once the instance exists. The second check,
        // inside the lock, stops two threads that both saw null from each creating one.
        if (instance == null) {
            synchronized (ImageSaver.class) {
                if (instance == null) {
                    instance = new ImageSaver();
                }
            }
        }
        return instance;
    }

    private static void writeBitmapToFile(Bitmap bitmap, String filePath) {
        FileOutputStream out = null;
        File file = new File(filePath);
        // Creates any missing parent folders first, because FileOutputStream doesn't create
        // folders.
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        try {
            out = new FileOutputStream(file);
            // 100 is the highest JPEG quality; the quality value matters only for lossy formats
            // such as this one.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (FileNotFoundException e) {
            // Thrown inside the Observable's subscribe, where RxJava passes it to onError, so the
            // failure toast appears.
            throw new RuntimeException(e);
        } finally {
            try {
                if (out != null) {
                    // Runs in finally, so the stream is flushed and closed whether or not compress
                    // succeeded.
                    out.flush();
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public void displayImage(Context context, ImageView imageView, String uri) {
        com.bumptech.glide.Glide.with(context)
                .load(uri)
                .into(imageView);
    }

    public void displayImageWithSize(Context context, ImageView imageView, String uri, int fixSize) {
        // Passes the one size as both width and height.
        displayImageWithSizes(context, imageView, uri, fixSize, fixSize);
    }

    public void displayImageWithSizes(Context context, ImageView imageView, String uri, int width, int height) {
        com.bumptech.glide.Glide.with(context)
                .load(uri)
                .apply(new com.bumptech.glide.request.RequestOptions().placeholder(width).error(height))
                .thumbnail(com.bumptech.glide.Glide.with(context)
                        .load(uri)
                ).into(imageView);
    }

    public void saveImageToGallery(final Context context, final String imagePath) {
        // Shown on the caller's thread before the background work starts.
        ToastUtil.showToastText("保存图片中...");
        Observable.create(new io.reactivex.ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(io.reactivex.ObservableEmitter<String> e) throws IOException {
                if (TextUtils.isEmpty(imagePath)) {
                    // An empty path ends the stream with an error, which the observer turns into
                    // the failure toast; an IOException from the fetch below takes the same path.
                    e.onError(new Throwable(""));
                } else {
                    // Picasso's get() blocks until the image is fetched and throws if called on
                    // the main thread, which is why the work runs on Schedulers.io().
                    Bitmap bitmap = Picasso.with(context).load(imagePath).get();
                    // The folder string is joined straight to the file name, so it must end with a
                    // separator. The millisecond timestamp keeps names distinct for saves at least
                    // a millisecond apart.
                    String localPath = StoragePaths.getSaveDirectory() + System.currentTimeMillis() + ".jpg";
                    if (bitmap == null) {
                        e.onError(new Throwable(""));
                    } else {
                        writeBitmapToFile(bitmap, localPath);
                        e.onNext(localPath);
                        e.onComplete();
                    }
                }
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeWith(new DisposableObserver<String>() {
            public void saveToGallery(String localPath) {
                ContentValues values = new ContentValues(2);
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                // DATA records the absolute path, so the gallery entry points at the file just
                // written rather than at a copy.
                values.put(MediaStore.Images.Media.DATA, localPath);
                context.getApplicationContext().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                ToastUtil.showToastText("保存图片成功");
            }

            @Override
            public void onError(Throwable e) {
                ToastUtil.showToastText("保存图片失败");
            }

            @Override
            public void onNext(String str) {
                saveToGallery(str);
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
