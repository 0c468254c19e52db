/*
 * Decodes a local image at reduced size and reports a file's length in bytes.
 */
package com.cysaria.health.common.utils.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

/**
 * 本地图片文件的解码
 */
public class ImageUtils {

    /** 按目标宽高缩小采样解码，文件不能解码时为 null */
    public static Bitmap getBitmap(String path, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        // Doubles the sample size while both halved sides still reach the target. Example:
        // 4000x3000 for a 1000x1000 target stops at 2, since 3000/4 = 750 is below 1000, so the
        // decode is 2000x1500.
        while (options.outWidth / (sampleSize * 2) >= width && options.outHeight / (sampleSize * 2) >= height) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, options);
    }

    /** 文件字节数，文件不存在时为 0 */
    public static int getImageSize(String path) {
        return path == null ? 0 : (int) new File(path).length();
    }
}
