/*
 * Each MotionEvent goes first to a ScaleGestureDetector, which passes pinch scale factors to the
 * listener, and then through a state machine that follows one active pointer. Movement counts as a
 * drag only once it passes the system touch slop. After that, each move reports its offset from
 * the last recorded position. On release after a drag, the tracked velocity is compared with the
 * minimum fling velocity, and a fling is reported with both velocities negated. The active pointer
 * index is recomputed after every event, so the pointer helpers read the right finger on the next
 * one.
 */
package com.cysaria.health.common.widget.photoview;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

/**
 * Tracker for touch and gesture events over a View. Calls relevant methods in its listener if
 * certain movements are recognized.
 */
class GestureTracker {

    private final ScaleGestureDetector scaleDetector;
    private GestureListener listener;

    /**
     * Position of the active pointer at the down event or at the last reported drag step; drag
     * offsets are measured from here.
     */
    private float lastTouchX;
    private float lastTouchY;
    /**
     * Scaled values from ViewConfiguration, in pixels and in pixels per second.
     */
    private final float touchSlop;
    private final float minFlingVelocity;

    private boolean dragging;
    /**
     * Id of the finger whose movement drives dragging, set back to INVALID_POINTER_ID on up or
     * cancel.
     */
    private int activePointerId = MotionEvent.INVALID_POINTER_ID;
    /**
     * Index of the active pointer in the latest event, which can be -1 if that pointer is absent;
     * getPointerX and getPointerY then fall back to the first pointer.
     */
    private int activePointerIndex = 0;
    /**
     * Obtained on ACTION_DOWN and recycled and cleared on ACTION_UP or ACTION_CANCEL.
     */
    private VelocityTracker velocityTracker;

    GestureTracker(Context context, GestureListener listener) {
        final ViewConfiguration configuration = ViewConfiguration
                .get(context);
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        touchSlop = configuration.getScaledTouchSlop();
        this.listener = listener;

        ScaleGestureDetector.OnScaleGestureListener mScaleListener
                = new ScaleGestureDetector.OnScaleGestureListener() {

            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scaleFactor = detector.getScaleFactor();
                // A NaN or infinite factor is dropped without notifying the listener.
                if (Float.isNaN(scaleFactor) || Float.isInfinite(scaleFactor)) {
                    return false;
                }
                GestureTracker.this.listener.onScale(scaleFactor, detector.getFocusX(), detector.getFocusY());
                return true;
            }

            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                // Returning true lets the detector go on to deliver onScale calls for this
                // gesture.
                return true;
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {
            }
        };

        scaleDetector = new ScaleGestureDetector(context, mScaleListener);
    }

    /**
     * When the stored index is invalid, for example -1, getX(int) throws, and the catch falls back
     * to the first pointer.
     */
    private float getPointerX(MotionEvent ev) {
        float x;
        try {
            x = ev.getX(activePointerIndex);
        } catch (Exception e) {
            x = ev.getX();
        }
        return x;
    }

    private float getPointerY(MotionEvent ev) {
        float y;
        try {
            y = ev.getY(activePointerIndex);
        } catch (Exception e) {
            y = ev.getY();
        }
        return y;
    }

    private boolean handleTouchAction(MotionEvent ev) {
        int action = ev.getAction();
        boolean result = true;

        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // The first finger down becomes the active pointer.
                activePointerId = ev.getPointerId(0);

                velocityTracker = VelocityTracker.obtain();
                if (null != velocityTracker) {
                    velocityTracker.addMovement(ev);
                }

                lastTouchX = getPointerX(ev);
                lastTouchY = getPointerY(ev);

                // 重置拖动状态
                dragging = false;
                break;

            case MotionEvent.ACTION_MOVE: {
                final float x = getPointerX(ev);
                final float y = getPointerY(ev);

                // 计算移动值
                final float dx = x - lastTouchX;
                final float dy = y - lastTouchY;

                // dragging状态初始化为false，但是随着偏移量的增大，逐渐变成true
                if (!dragging) {
                    // Once dragging is true it stays true until the next ACTION_DOWN. Example:
                    // with a slop of 16, offsets of 9 and 12 give a distance of 15, so there is no
                    // drag yet. The last position is not moved, so later offsets keep adding up
                    // from the down point.
                    dragging = Math.sqrt((dx * dx) + (dy * dy)) >= touchSlop;
                }

                if (dragging) {
                    listener.onDrag(dx, dy);

                    // Moving the last position makes each later onDrag offset relative to this
                    // reported step.
                    lastTouchX = x;
                    lastTouchY = y;

                    // Apart from the down event, velocity samples are added only while dragging.
                    if (null != velocityTracker) {
                        velocityTracker.addMovement(ev);
                    }
                }
                break;
            }

            case MotionEvent.ACTION_CANCEL:
                activePointerId = MotionEvent.INVALID_POINTER_ID;

                if (null != velocityTracker) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;

            case MotionEvent.ACTION_UP:
                activePointerId = MotionEvent.INVALID_POINTER_ID;
                if (dragging) {
                    if (null != velocityTracker) {
                        lastTouchX = getPointerX(ev);
                        lastTouchY = getPointerY(ev);

                        // 计算移动速率
                        velocityTracker.addMovement(ev);
                        // A unit of 1000 gives velocities in pixels per second, the same unit as
                        // minFlingVelocity.
                        velocityTracker.computeCurrentVelocity(1000);
                        final float vX = velocityTracker.getXVelocity();
                        final float vY = velocityTracker.getYVelocity();

                        // 如果是fling,调用listener的onFling方法
                        if (Math.max(Math.abs(vX), Math.abs(vY)) >= minFlingVelocity) {
                            // The release point is passed as the start, and both velocities are
                            // negated before they reach the listener.
                            listener.onFling(lastTouchX, lastTouchY, -vX, -vY);
                        }
                    }
                }

                if (null != velocityTracker) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;

            case MotionEvent.ACTION_POINTER_UP:
                // 非主控点离开屏幕时，不影响多点触控的操作流程
                final int pointerIndex = Compat.getPointerIndex(ev
                        .getAction());
                final int pointerId = ev.getPointerId(pointerIndex);
                if (pointerId == activePointerId) {
                    // When the active finger lifts, the pointer at index 1 takes over if index 0
                    // left, and index 0 otherwise. Resetting the last position to that pointer
                    // stops its offset from showing up as a jump in the next drag step.
                    final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
                    activePointerId = ev.getPointerId(newPointerIndex);
                    lastTouchX = ev.getX(newPointerIndex);
                    lastTouchY = ev.getY(newPointerIndex);
                }
                break;
        }

        // Without an active pointer this looks up id 0; findPointerIndex returns -1 if the id is
        // absent, which the pointer helpers handle.
        activePointerIndex = ev.findPointerIndex(activePointerId != MotionEvent.INVALID_POINTER_ID ? activePointerId : 0);

        // Always true, so every event is reported as handled.
        return result;
    }

    public boolean isScaling() {
        return scaleDetector.isInProgress();
    }

    public boolean onTouchEvent(MotionEvent event) {
        // Check for pinch to zoom
        try {
            // Scale detection sees every event before drag handling, so pinch and drag tracking
            // run side by side.
            scaleDetector.onTouchEvent(event);
            return handleTouchAction(event);
        } catch (IllegalArgumentException e) {
            // Ignore invalid pointer data
            return true;
        }
    }

    public boolean isDragging() {
        return dragging;
    }

}
