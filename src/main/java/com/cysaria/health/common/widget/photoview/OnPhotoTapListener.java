/*
 * Receives single taps that land on the displayed photo, as PhotoViewHelper.onTap reports them.
 */
package com.cysaria.health.common.widget.photoview;

import android.widget.ImageView;

public interface OnPhotoTapListener {

    /** x and y are where on the photo the tap fell, as fractions (0..1) of its width and height. */
    void onPhotoTap(ImageView view, float x, float y);
}
