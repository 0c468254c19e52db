/*
 * show measures the target in window coordinates, grows it by the padding into the hole, places
 * the arrow and tip drawables relative to that hole, then adds a full-window GuideView to the
 * decor view above the activity's content. GuideView paints a single even-odd path made of the
 * window rectangle and the hole, so the dim colour fills everything but the hole. The overlay
 * stays until tapped, and each call to show adds an overlay of its own. The drawables' bounds are
 * set once here, so they do not follow the target if it moves later.
 */
package com.cysaria.health.widget.highlight;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import com.cysaria.health.common.listener.PickerEvents;

/**
 * Dims the whole window except a hole around a target view, with an arrow pointing at the target
 * and a tip picture next to it. A tap anywhere closes the guide and, when more steps follow, calls
 * events.onPicker(0) so the caller can show the next one.
 */
public class HighlightGuide {

    public static final int SHAPE_RECT = 0;
    public static final int SHAPE_OVAL = 1;

    /**
     * @param shape    SHAPE_RECT or SHAPE_OVAL hole
     * @param offsetX  px the arrow and tip move right from the target's centre
     * @param offsetY  px the tip moves down (up if negative) from its place by the arrow
     * @param padding  dp the hole reaches beyond the target
     * @param tipAbove arrow and tip above the target instead of below it
     * @param hasNext  whether closing this guide calls events.onPicker(0)
     */
    public void show(Activity activity, View target, final Drawable tip, final Drawable arrow, final int shape,
                     int offsetX, int offsetY, int padding, boolean tipAbove, final boolean hasNext,
                     final PickerEvents events) {
        // Nothing is shown without an activity and a target; tip and arrow are used without
        // checks, so they must not be null.
        if (activity == null || target == null) return;
        final ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        int[] location = new int[2];
        target.getLocationInWindow(location);
        // padding is in dp: 8 dp at a density of 2.0 gives a 16 px margin on every side of the
        // target.
        int pad = (int) (padding * activity.getResources().getDisplayMetrics().density);
        // getLocationInWindow uses the same coordinates as the full-window overlay, so the hole
        // lines up with the target.
        final RectF hole = new RectF(location[0] - pad, location[1] - pad,
                location[0] + target.getWidth() + pad, location[1] + target.getHeight() + pad);

        // The arrow's left edge, not its centre, starts at the hole's centre plus offsetX.
        int left = (int) hole.centerX() + offsetX;
        int arrowHeight = arrow.getIntrinsicHeight();
        // Above, the arrow's bottom touches the hole's top; below, its top touches the hole's
        // bottom. Example: hole bottom 400 and an arrow 60 tall give the arrow 400 to 460, and the
        // tip then starts at 460 + offsetY.
        int arrowTop = tipAbove ? (int) hole.top - arrowHeight : (int) hole.bottom;
        arrow.setBounds(left, arrowTop, left + arrow.getIntrinsicWidth(), arrowTop + arrowHeight);
        int tipHeight = tip.getIntrinsicHeight();
        int tipTop = (tipAbove ? arrowTop - tipHeight : arrowTop + arrowHeight) + offsetY;
        // The tip is centred on the arrow's left edge but clamped at 0, so it never starts left of
        // the window; its right edge is not clamped.
        int tipLeft = Math.max(0, left - tip.getIntrinsicWidth() / 2);
        tip.setBounds(tipLeft, tipTop, tipLeft + tip.getIntrinsicWidth(), tipTop + tipHeight);

        final View overlay = new GuideView(activity, hole, shape, arrow, tip);
        overlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The overlay is removed before onPicker runs, so the next guide is added to a
                // window without this one.
                decor.removeView(overlay);
                if (hasNext && events != null) events.onPicker(0);
            }
        });
        decor.addView(overlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private static class GuideView extends View {
        private final Path mask = new Path();
        private final Paint paint = new Paint();
        private final RectF hole;
        private final int shape;
        private final Drawable arrow;
        private final Drawable tip;

        GuideView(Context context, RectF hole, int shape, Drawable arrow, Drawable tip) {
            super(context);
            this.hole = hole;
            this.shape = shape;
            this.arrow = arrow;
            this.tip = tip;
            // ARGB black with alpha 0xB0 (176 of 255), so the page shows through dimmed.
            paint.setColor(0xB0000000);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // The path is rebuilt on every draw, so a new view size is picked up.
            mask.reset();
            // With even-odd fill, points inside both the window rectangle and the hole are left
            // unfilled, which cuts the hole out of the dim layer.
            mask.setFillType(Path.FillType.EVEN_ODD);
            mask.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
            if (shape == SHAPE_OVAL) mask.addOval(hole, Path.Direction.CW);
            else mask.addRect(hole, Path.Direction.CW);
            canvas.drawPath(mask, paint);
            // Arrow and tip are drawn after the mask, so they sit above the dim layer.
            arrow.draw(canvas);
            tip.draw(canvas);
        }
    }
}
