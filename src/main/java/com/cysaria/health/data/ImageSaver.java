/*
 * Writes a Bitmap as a JPEG under a fixed folder in external storage. The directory and the empty
 * file are created on the calling thread, compression runs on a new background thread, and success
 * is reported through SaveCallback on the Activity's UI thread.
 */
package com.cysaria.health.data;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Environment;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageSaver {

    public interface SaveCallback {
        void onSuccess(File imageFile);

        void onFailure();
    }

    public void saveBitmap(final Activity activity, final Bitmap bitmap, String imageName, final SaveCallback callback) {
        // Fixed folder under the external storage root; saving twice with the same imageName
        // overwrites the first file.
        final File rootDir = new File(Environment.getExternalStorageDirectory(), "/healthpal/picture/");
        if (!rootDir.exists()) {
            rootDir.mkdirs();
        }
        final File imageFile = new File(rootDir, imageName);
        try {
            // An existing file is reused as it is; FileOutputStream later truncates it before
            // writing.
            if (!imageFile.exists()) {
                if (!imageFile.getParentFile().exists()) {
                    imageFile.getParentFile().mkdirs();
                }
                imageFile.createNewFile();
            }

            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        BufferedOutputStream os = new BufferedOutputStream(new FileOutputStream(imageFile));
                        // Always JPEG at quality 80, whatever extension imageName carries.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, os);
                        os.flush();
                        os.close();
                        // The activity is used only to move the success callback onto the UI
                        // thread.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                callback.onSuccess(imageFile);
                            }
                        });
                    } catch (IOException e) {
                        e.printStackTrace();
                        // This onFailure runs on the worker thread, unlike onSuccess.
                        callback.onFailure();
                    }
                }
            }).start();
        } catch (IOException e) {
            e.printStackTrace();
            callback.onFailure();
        }
    }
}
