/*
 * Keeps process-wide static frame dimensions and computes the framing rectangle from them and the
 * screen size on every call. get() creates the single instance on first use. frameSize, when above
 * 0, overrides the width and height.
 */
package com.cysaria.health.libs.zxing.camera;

import android.content.res.Resources;
import android.graphics.Rect;
import android.util.DisplayMetrics;

/**
 * Holds the scan frame's size (set by ViewfinderView from its attributes) and where that frame
 * sits: centred on the screen.
 */
public final class CameraManager {

    public static int frameWidth;
    public static int frameHeight;
    /** When above 0 the frame is a square of this side. */
    public static int frameSize;

    private static CameraManager instance;

    public static CameraManager get() {
        if (instance == null) instance = new CameraManager();
        return instance;
    }

    public Rect getFramingRect() {
        int width = frameSize > 0 ? frameSize : frameWidth;
        int height = frameSize > 0 ? frameSize : frameHeight;
        // Null until a positive size has been set; for example, a 600 × 600 frame on a 1080 × 1920
        // screen gives left 240 and top 660.
        if (width <= 0 || height <= 0) return null;
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        int left = (metrics.widthPixels - width) / 2;
        int top = (metrics.heightPixels - height) / 2;
        return new Rect(left, top, left + width, top + height);
    }
}
