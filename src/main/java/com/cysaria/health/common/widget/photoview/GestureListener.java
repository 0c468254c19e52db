/*
 * Callback interface for drag, fling and pinch-scale movements; PhotoViewHelper implements it and
 * passes itself to a GestureTracker.
 */
package com.cysaria.health.common.widget.photoview;

interface GestureListener {

    void onDrag(float dx, float dy);

    void onFling(float startX, float startY, float velocityX, float velocityY);

    void onScale(float scaleFactor, float focusX, float focusY);
}
