// Stand-in for Google's CameraView sample library (not on Central): a camera device with no hardware.
// What its lens sees is a JPEG handed to setPicture(byte[]) (a test's way in); takePicture() on a
// started camera passes those bytes to every callback's onPictureTaken.
package com.google.android.cameraview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class CameraView extends FrameLayout {
    private final List<Callback> callbacks = new ArrayList<>();
    private boolean started;
    private byte[] picture = new byte[0];

    public abstract static class Callback {
        public void onPictureTaken(CameraView cameraView, byte[] data) {
        }
    }

    public CameraView(Context context) {
        this(context, null);
    }

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPicture(byte[] jpeg) {
        picture = jpeg;
    }

    public void addCallback(Callback callback) {
        callbacks.add(callback);
    }

    public void start() {
        started = true;
    }

    public void stop() {
        started = false;
    }

    public boolean isCameraOpened() {
        return started;
    }

    public void takePicture() {
        // On a camera not started, this does nothing, unlike the library, which throws
        // IllegalStateException.
        if (started) {
            for (Callback callback : new ArrayList<>(callbacks)) {
                callback.onPictureTaken(this, picture);
            }
        }
    }
}
