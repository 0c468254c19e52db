/*
 * A Glide bitmap transformation that rounds a loaded bitmap's corners by a fixed radius in pixels.
 * equals, hashCode and updateDiskCacheKey all derive from ID and radius, so Glide treats two
 * instances with the same radius as one transformation when keying its memory and disk caches.
 */
package com.cysaria.health.widget.imageview;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide 圆角变换，半径为像素
 */
public class RoundCornerTransform extends BitmapTransformation {

    /**
     * Prefix of every cache key this transformation produces; changing it changes all of those
     * keys.
     */
    private static final String ID = "com.cysaria.health.widget.imageview.RoundCornerTransform";

    private final int radius;

    public RoundCornerTransform(int radius) {
        this.radius = radius;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // outWidth and outHeight are ignored: the bitmap keeps its size, only its corners are cut,
        // and pool supplies the output bitmap.
        return TransformationUtils.roundedCorners(pool, toTransform, radius);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RoundCornerTransform && ((RoundCornerTransform) o).radius == radius;
    }

    @Override
    public int hashCode() {
        // The radius is added to the ID's hash, e.g. radius 12 gives ID.hashCode() + 12, so equal
        // radii give equal hashes, as equals requires.
        return ID.hashCode() + radius;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The key bytes are the UTF-8 of ID followed by the radius digits, e.g. ID + "12".
        messageDigest.update((ID + radius).getBytes(Charset.forName("UTF-8")));
    }
}
