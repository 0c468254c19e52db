/*
 * Lets callers build Glide's CircleCrop from a Context. The context is ignored, and the parent's
 * no-argument constructor does the work.
 */
package com.cysaria.health.common.transform;

import android.content.Context;

/**
 * 圆形裁剪（Glide 的 CircleCrop）
 */
public class CircleCrop extends com.bumptech.glide.load.resource.bitmap.CircleCrop {

    public CircleCrop(Context context) {
        super();
    }
}
