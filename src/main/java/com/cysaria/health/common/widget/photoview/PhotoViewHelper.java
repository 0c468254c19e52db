/*
 * Installs itself as the ImageView's touch listener and feeds every event both to a
 * GestureDetector for taps and to a GestureTracker for drag and pinch. Zoom and pan live in
 * suppMatrix, and each change calls apply(). apply() rebuilds drawMatrix as fit-centre followed by
 * suppMatrix, nudges the result back into bounds and hands it to the view in MATRIX scale type.
 * getScale reads the zoom back from suppMatrix's x scale, so the matrix must only ever hold
 * uniform scales and translations.
 */
package com.cysaria.health.common.widget.photoview;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * Makes an ImageView zoomable: pinch or double-tap to zoom (1x to 3x), drag to pan while zoomed.
 * A single tap on the photo goes to the photo-tap listener, a long press to the long-click one.
 */
public class PhotoViewHelper implements View.OnTouchListener, GestureListener {

    /**
     * A double-tap zooms to this scale from anything below it, and resets from anything at or
     * above it.
     */
    private static final float MID_SCALE = 1.75f;
    private static final float MAX_SCALE = 3f;

    protected final ImageView imageView;
    private final GestureTracker tracker;
    private final GestureDetector tapDetector;
    private final Matrix suppMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    /**
     * A scratch array reused by getScale, so no array is allocated on every touch event.
     */
    private final float[] values = new float[9];
    private OnPhotoTapListener photoTapListener;
    private View.OnLongClickListener longClickListener;

    public PhotoViewHelper(ImageView imageView) {
        this.imageView = imageView;
        // This replaces any touch listener set on the view before.
        imageView.setOnTouchListener(this);
        tracker = new GestureTracker(imageView.getContext(), this);
        tapDetector = new GestureDetector(imageView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                onTap(e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (getScale() < MID_SCALE) {
                    // The factor is relative to the current zoom and applied around the tap point;
                    // at 1.2x it is 1.75 / 1.2, about 1.46.
                    suppMatrix.postScale(MID_SCALE / getScale(), MID_SCALE / getScale(), e.getX(), e.getY());
                } else {
                    // The reset drops zoom and pan together, back to the plain fit-centre view.
                    suppMatrix.reset();
                }
                apply();
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (longClickListener != null) {
                    longClickListener.onLongClick(PhotoViewHelper.this.imageView);
                }
            }
        });
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        photoTapListener = listener;
    }

    public void setOnLongClickListener(View.OnLongClickListener listener) {
        longClickListener = listener;
    }

    /** Called for a tap beside the photo. */
    protected void onOutsidePhotoTap(ImageView view) {
    }

    private void onTap(float x, float y) {
        RectF rect = getDisplayRect();
        if (rect != null && rect.contains(x, y)) {
            if (photoTapListener != null) {
                // The position is given as fractions of the displayed rect; a tap at x 300 on a
                // rect from 100 to 500 gives 0.5.
                photoTapListener.onPhotoTap(imageView, (x - rect.left) / rect.width(), (y - rect.top) / rect.height());
            }
        } else {
            // This branch is also reached when there is no drawable or the view has no size yet,
            // because getDisplayRect then returns null.
            onOutsidePhotoTap(imageView);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        tapDetector.onTouchEvent(event);
        tracker.onTouchEvent(event);
        // While zoomed the photo keeps the drag; otherwise a pager around it may take the swipe.
        if (v.getParent() != null) v.getParent().requestDisallowInterceptTouchEvent(getScale() > 1f);
        // Every event is consumed, so both detectors see the whole gesture, including the moves
        // after ACTION_DOWN.
        return true;
    }

    @Override
    public void onDrag(float dx, float dy) {
        // At 1x the fit-centred photo already lies within the view, so drags are ignored.
        if (getScale() > 1f) {
            suppMatrix.postTranslate(dx, dy);
            apply();
        }
    }

    @Override
    public void onFling(float startX, float startY, float velocityX, float velocityY) {
    }

    @Override
    public void onScale(float scaleFactor, float focusX, float focusY) {
        // Clamps the resulting zoom to the range 1 to 3; at 2.5x a factor of 1.5 would give 3.75,
        // so the target is 3 and the factor applied is 1.2.
        float target = Math.max(1f, Math.min(MAX_SCALE, getScale() * scaleFactor));
        float factor = target / getScale();
        suppMatrix.postScale(factor, factor, focusX, focusY);
        apply();
    }

    private float getScale() {
        suppMatrix.getValues(values);
        // This reading is valid only while suppMatrix has no rotation or skew, and the calls here
        // never add either.
        return values[Matrix.MSCALE_X];
    }

    /** Fits the drawable in the view, centred, then applies the user's zoom and pan. */
    private boolean buildDrawMatrix() {
        Drawable drawable = imageView.getDrawable();
        int width = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
        int height = imageView.getHeight() - imageView.getPaddingTop() - imageView.getPaddingBottom();
        // Returns false when there is no drawable or before layout, leaving drawMatrix untouched.
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || width <= 0 || height <= 0) return false;
        // The matrix is rebuilt from scratch each time, so changes to the view's size or to the
        // drawable are picked up.
        drawMatrix.setRectToRect(new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
                new RectF(0, 0, width, height), Matrix.ScaleToFit.CENTER);
        drawMatrix.postConcat(suppMatrix);
        return true;
    }

    private RectF getDisplayRect() {
        if (!buildDrawMatrix()) return null;
        Drawable drawable = imageView.getDrawable();
        // Maps the drawable's own bounds to where they appear within the content area.
        RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawMatrix.mapRect(rect);
        return rect;
    }

    /** Keeps the zoomed photo covering the view where it can, and centred where it is smaller. */
    private void apply() {
        RectF rect = getDisplayRect();
        if (rect == null) return;
        int width = imageView.getWidth();
        int height = imageView.getHeight();
        // When the photo is narrower than the view it is centred, and when it is wider any gap at
        // an edge is pulled shut. In a 1000-wide view, a rect from 200 to 1400 gives a dx of -200.
        float dx = rect.width() <= width ? (width - rect.width()) / 2 - rect.left
                : rect.left > 0 ? -rect.left : rect.right < width ? width - rect.right : 0;
        float dy = rect.height() <= height ? (height - rect.height()) / 2 - rect.top
                : rect.top > 0 ? -rect.top : rect.bottom < height ? height - rect.bottom : 0;
        suppMatrix.postTranslate(dx, dy);
        // Rebuilt so that drawMatrix includes the correcting translation just added.
        buildDrawMatrix();
        // Without the MATRIX scale type, the view ignores the image matrix.
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        imageView.setImageMatrix(drawMatrix);
    }
}
