package com.cysaria.health.libs.photoview;

/** The photo-tap listener of common.widget.photoview, under this package. */
public interface OnPhotoTapListener extends com.cysaria.health.common.widget.photoview.OnPhotoTapListener {
}
