/*
 * Extends PhotoViewHelper by holding one optional listener and forwarding the helper's
 * onOutsidePhotoTap hook to it.
 */
package com.cysaria.health.libs.photoview;

import android.widget.ImageView;

import com.cysaria.health.common.widget.photoview.PhotoViewHelper;

/** PhotoViewHelper that also reports taps beside the photo. */
public class PhotoViewAttacher extends PhotoViewHelper {

    private OnOutsidePhotoTapListener outsideListener;

    public PhotoViewAttacher(ImageView imageView) {
        super(imageView);
    }

    public void setOnOutsidePhotoTapListener(OnOutsidePhotoTapListener listener) {
        outsideListener = listener;
    }

    @Override
    protected void onOutsidePhotoTap(ImageView view) {
        // With no listener set, outside taps are ignored; a new listener replaces the old one, and
        // passing null stops forwarding.
        if (outsideListener != null) outsideListener.onOutsidePhotoTap(view);
    }
}
