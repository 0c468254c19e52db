/*
 * Callback that PhotoViewAttacher calls with its ImageView when a tap lands beside the photo.
 */
package com.cysaria.health.libs.photoview;

import android.widget.ImageView;

public interface OnOutsidePhotoTapListener {

    /** A tap in the view but beside the photo. */
    void onOutsidePhotoTap(ImageView view);
}
