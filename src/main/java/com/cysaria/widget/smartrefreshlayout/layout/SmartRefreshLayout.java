/*
 * Decides, once the finger passes touch slop, whether a vertical drag belongs to the child or to
 * the layout. onInterceptTouchEvent takes the gesture only when the child cannot scroll further in
 * the drag's direction; onTouchEvent then moves the child by half the finger distance. A release
 * past triggerDistance enters Refreshing or Loading and calls the listener. In those two states
 * the layout neither intercepts nor starts a new pull, and the child stays offset until the owner
 * calls finishRefresh or finishLoadmore, which return the layout to None. Only child 0 is moved.
 */
package com.cysaria.widget.smartrefreshlayout.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.cysaria.widget.smartrefreshlayout.layout.api.RefreshLayout;
import com.cysaria.widget.smartrefreshlayout.layout.constant.RefreshState;
import com.cysaria.widget.smartrefreshlayout.layout.listener.OnRefreshLoadmoreListener;

/**
 * Wraps one scrolling child. Pulling it down at its top starts a refresh, pulling it up at its end
 * loads more; the listener is called and the owner tells the layout when the load has finished.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private final int touchSlop;
    /**
     * This is 60dp in pixels: at density 3 it is 180 pixels, and because the child moves half the
     * finger distance, the finger must travel 360.
     */
    private final int triggerDistance;
    /**
     * Set on every ACTION_DOWN, by whichever handler receives it; all pull distances are measured
     * from it.
     */
    private float downY;
    private RefreshState state = RefreshState.None;
    private boolean enableRefresh = true;
    private boolean enableLoadmore = true;
    /**
     * While set, a pull-up never starts, whatever enableLoadmore says.
     */
    private boolean loadmoreFinished;
    private OnRefreshLoadmoreListener listener;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = (int) (60 * getResources().getDisplayMetrics().density);
    }

    public void setOnRefreshLoadmoreListener(OnRefreshLoadmoreListener listener) {
        this.listener = listener;
    }

    public void setEnableRefresh(boolean enable) {
        enableRefresh = enable;
    }

    public void setEnableLoadmore(boolean enable) {
        enableLoadmore = enable;
    }

    @Override
    public void setLoadmoreFinished(boolean finished) {
        loadmoreFinished = finished;
    }

    public RefreshState getState() {
        return state;
    }

    @Override
    public void finishRefresh() {
        // A call in any other state is ignored, so finishing twice, or after a reset, does
        // nothing.
        if (state == RefreshState.Refreshing) reset();
    }

    @Override
    public void finishLoadmore() {
        if (state == RefreshState.Loading) reset();
    }

    /** The flag tells whether the load succeeded; either way the footer closes. */
    public void finishLoadmore(boolean success) {
        finishLoadmore();
    }

    private void reset() {
        // Returns the child to its resting offset without calling the listener.
        state = RefreshState.None;
        View content = getContent();
        if (content != null) content.setTranslationY(0);
    }

    private View getContent() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View content = getContent();
        // During a load the child keeps its touches, so the list can still scroll.
        if (content == null || state == RefreshState.Refreshing || state == RefreshState.Loading) {
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // Returning true takes the rest of the gesture from the child, and onTouchEvent gets
            // the following moves.
            return startPull(content, ev.getY() - downY);
        }
        return false;
    }

    private boolean startPull(View content, float dy) {
        // A pull-down needs the child at its top (canScrollVertically(-1) false) and dy above the
        // slop; with a slop of 8 pixels, 9 pixels starts it.
        if (dy > touchSlop && enableRefresh && !content.canScrollVertically(-1)) {
            state = RefreshState.PullDownToRefresh;
            return true;
        }
        // A negative dy is an upward drag, which needs the child at its end.
        if (-dy > touchSlop && enableLoadmore && !loadmoreFinished && !content.canScrollVertically(1)) {
            state = RefreshState.PullToUpLoad;
            return true;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View content = getContent();
        // Without a child the event goes to FrameLayout's own handling.
        if (content == null) return super.onTouchEvent(ev);
        // Computed before ACTION_DOWN resets downY; the down branch does not use it.
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Reached when no child took the down event; returning true keeps the following
                // events coming here.
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Covers gestures that reached here without being intercepted, where the pull
                // direction is still undecided.
                if (state == RefreshState.None) startPull(content, dy);
                if (state == RefreshState.PullDownToRefresh) {
                    // max stops a pull-down from moving the child above its resting place when the
                    // finger returns past the start; min does the same for a pull-up.
                    content.setTranslationY(Math.max(0, dy / 2));
                } else if (state == RefreshState.PullToUpLoad) {
                    content.setTranslationY(Math.min(0, dy / 2));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The decision uses the child's offset, which is half the drag, not the finger
                // distance.
                float pulled = Math.abs(content.getTranslationY());
                if (state == RefreshState.PullDownToRefresh && pulled >= triggerDistance) {
                    state = RefreshState.Refreshing;
                    // Holds the child at exactly the trigger distance while the load runs.
                    content.setTranslationY(triggerDistance);
                    if (listener != null) listener.onRefresh(this);
                } else if (state == RefreshState.PullToUpLoad && pulled >= triggerDistance) {
                    state = RefreshState.Loading;
                    content.setTranslationY(-triggerDistance);
                    if (listener != null) listener.onLoadmore(this);
                } else if (state != RefreshState.Refreshing && state != RefreshState.Loading) {
                    reset();
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }
}
