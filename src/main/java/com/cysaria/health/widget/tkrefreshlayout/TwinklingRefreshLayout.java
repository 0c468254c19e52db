/*
 * Turns vertical drags on the first child into pull-to-refresh and pull-to-load gestures by moving
 * the child with translationY. A drag is taken over only past the touch slop and only when the
 * child cannot scroll further that way; onTouchEvent then moves the child half as far as the
 * finger. On release, the distance pulled chooses between REFRESHING, LOADING or a reset to zero.
 * While refreshing or loading, all drags pass to the child until the matching finish call resets
 * the state.
 */
package com.cysaria.health.widget.tkrefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Wraps one scrolling child. Pulling it down at its top refreshes, pulling it up at its end loads
 * more; the owner calls finishRefreshing / finishLoadmore when the data is in. With over-scroll on,
 * the child may be pulled past its end even when loading more is off, and springs back.
 */
public class TwinklingRefreshLayout extends FrameLayout {

    /**
     * Drags move the state from IDLE to PULL_DOWN or PULL_UP; a release then moves it to
     * REFRESHING, LOADING, or back to IDLE.
     */
    private static final int IDLE = 0, PULL_DOWN = 1, PULL_UP = 2, REFRESHING = 3, LOADING = 4;

    private final int touchSlop;
    /**
     * 60dp in pixels, e.g. 180px at density 3; because the child moves half the finger's distance,
     * reaching it takes a 360px drag.
     */
    private final int triggerDistance;
    /**
     * Y of the last ACTION_DOWN, set in either touch method; every drag distance is measured from
     * it.
     */
    private float downY;
    private int state = IDLE;
    private boolean enableLoadmore = true;
    private boolean enableOverScroll = true;
    private RefreshListener listener;

    public TwinklingRefreshLayout(Context context) {
        this(context, null);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = (int) (60 * getResources().getDisplayMetrics().density);
    }

    public void setOnRefreshListener(RefreshListener listener) {
        this.listener = listener;
    }

    public void setEnableLoadmore(boolean enable) {
        enableLoadmore = enable;
    }

    public void setEnableOverScroll(boolean enable) {
        enableOverScroll = enable;
    }

    /** Shows the refreshing state and calls onRefresh, as a pull-down would. */
    public void startRefresh() {
        // Posted to the view's message queue, so the state change and onRefresh happen later on
        // the UI thread; REFRESHING is set whatever the current state is.
        post(new Runnable() {
            @Override
            public void run() {
                state = REFRESHING;
                View content = getContent();
                if (content != null) content.setTranslationY(triggerDistance);
                if (listener != null) listener.onRefresh(TwinklingRefreshLayout.this);
            }
        });
    }

    public void finishRefreshing() {
        // Acts only while refreshing, so a call made during loading or dragging leaves that state
        // alone.
        if (state == REFRESHING) reset();
    }

    public void finishLoadmore() {
        if (state == LOADING) reset();
    }

    private void reset() {
        state = IDLE;
        View content = getContent();
        if (content != null) content.setTranslationY(0);
    }

    private View getContent() {
        // Only the first child is moved or checked for scrolling; any other children are ignored.
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View content = getContent();
        // While REFRESHING or LOADING nothing is intercepted, so the child keeps receiving its
        // drags.
        if (content == null || state != IDLE && state != PULL_DOWN && state != PULL_UP) return false;
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // Once startPull picks a pull state this returns true, and the framework sends the
            // rest of the gesture to onTouchEvent instead of the child.
            return startPull(content, ev.getY() - downY);
        }
        return false;
    }

    private boolean startPull(View content, float dy) {
        // dy above zero means the finger moved down, and canScrollVertically(-1) being false means
        // the child is at its top. E.g. with a 24px slop, a 30px downward move at the top starts
        // PULL_DOWN.
        if (dy > touchSlop && !content.canScrollVertically(-1)) {
            state = PULL_DOWN;
            return true;
        }
        // A pull-up needs load-more or over-scroll enabled and the child at its end; with both
        // off, upward drags are always left to the child.
        if (-dy > touchSlop && (enableLoadmore || enableOverScroll) && !content.canScrollVertically(1)) {
            state = PULL_UP;
            return true;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View content = getContent();
        if (content == null) return super.onTouchEvent(ev);
        // Computed before ACTION_DOWN resets downY; that case does not use it.
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Covers gestures no child took, where interception never ran and the moves reach
                // this method straight after ACTION_DOWN.
                if (state == IDLE) startPull(content, dy);
                // Half the drag, clamped so that a pull-down never moves the child up and a
                // pull-up never moves it down.
                if (state == PULL_DOWN) content.setTranslationY(Math.max(0, dy / 2));
                else if (state == PULL_UP) content.setTranslationY(Math.min(0, dy / 2));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Measured from the child's offset rather than the finger, so a 200px drag counts
                // as 100px.
                float pulled = Math.abs(content.getTranslationY());
                if (state == PULL_DOWN && pulled >= triggerDistance) {
                    state = REFRESHING;
                    content.setTranslationY(triggerDistance);
                    if (listener != null) listener.onRefresh(this);
                } else if (state == PULL_UP && enableLoadmore && pulled >= triggerDistance) {
                    state = LOADING;
                    content.setTranslationY(-triggerDistance);
                    if (listener != null) listener.onLoadMore(this);
                } else if (state == PULL_DOWN || state == PULL_UP) {
                    // A short pull snaps straight back to 0, with no animation.
                    reset();
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }
}
