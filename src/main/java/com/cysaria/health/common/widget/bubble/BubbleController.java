/*
 * Works out which side a bubble's arrow should point to and draws the bubble as the background of
 * its host view. Styling comes from XML attributes in init or from the BubbleStyle setters, which
 * only store values; nothing is redrawn until refresh runs updateBubble. updateBubble resolves the
 * anchor (held weakly, and found by id through the host's ancestors when needed) and compares
 * screen rectangles to pick the arrow side when the direction is Auto. It then adds the arrow
 * height to the host's padding on that side and rebuilds the BubbleDrawable. A layout listener on
 * the anchor calls refresh, so the arrow follows the anchor when it moves or resizes.
 */
package com.cysaria.health.common.widget.bubble;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import com.cysaria.health.common.R;
import com.cysaria.health.data.DisplayUtils;

import java.lang.ref.WeakReference;

class BubbleController implements BubbleStyle {

    /**
     * The host view the bubble is drawn behind; anchor lookup starts from it, and padding updates
     * are posted to its message queue.
     */
    private View arrowDirection;
    /**
     * Same object as the host view, used through BubbleContainer so the real padding can be read
     * and set apart from the arrow offsets.
     */
    private BubbleContainer container;
    private BubbleDrawable drawable = new BubbleDrawable();

    /**
     * The direction as configured, possibly Auto; currentDirection holds the side used by the last
     * update and is reset from this value on every update.
     */
    private BubbleStyle.ArrowDirection configuredDirection = ArrowDirection.Auto;
    private BubbleStyle.ArrowDirection currentDirection = ArrowDirection.None;
    private BubbleStyle.ArrowPosPolicy arrowPosPolicy = ArrowPosPolicy.TargetCenter;

    /**
     * Held weakly so the bubble does not keep the anchor view reachable; getAnchor returns null
     * once the anchor is collected or unbound.
     */
    private WeakReference<View> anchorRef = null;
    /**
     * Zero means no anchor id; otherwise updateBubble uses it to find and bind the anchor whenever
     * none is currently bound.
     */
    private int anchorId = 0;

    private float arrowHeight = 0.0f;
    private float arrowWidth = 0.0f;
    private float arrowPosDelta = 0.0f;

    private float cornerTopLeft = 0.0f;
    private float cornerTopRight = 0.0f;
    private float cornerBottomLeft = 0.0f;
    private float cornerBottomRight = 0.0f;

    /**
     * Extra padding currently added on each side for the arrow; at most one is non-zero, and the
     * getInnerPadding methods subtract them again.
     */
    private int offsetLeft = 0;
    private int offsetTop = 0;
    private int offsetRight = 0;
    private int offsetBottom = 0;

    private int fillColor = 0xCC000000;
    private int borderColor = 0xFFFFFFFF;
    private float borderWidth = 0.0f;
    private float fillPadding = 0.0f;

    /**
     * Registered on the anchor by bindAnchor, so any change to the anchor's layout redraws the
     * bubble and re-aims the arrow.
     */
    private View.OnLayoutChangeListener layoutListener = new View.OnLayoutChangeListener() {

        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft,
                        int oldTop, int oldRight, int oldBottom) {
            refresh();
        }
    };

    /**
     * Picks the arrow side from two screen rectangles, where centerDistance is bubble center minus
     * anchor center. Example: bubble (0,0,100,50) and anchor (40,80,60,100) have centers (50,25)
     * and (50,90); the x distance 0 is under 50+10, and the y distance -65 gives Down.
     */
    private static ArrowDirection computeArrowDirection(Rect bubble, Rect anchor) {

        // Overlapping rectangles get None, as do anchors placed diagonally, where neither
        // projection overlaps.
        if (!bubble.intersects(anchor.left, anchor.top, anchor.right, anchor.bottom)) {
            Point centerDistance =
                            new Point(bubble.centerX() - anchor.centerX(), bubble.centerY()
                                            - anchor.centerY());

            // The horizontal projections overlap, so the anchor lies straight above or below the
            // bubble.
            if (Math.abs(centerDistance.x) < (bubble.width() / 2 + anchor.width() / 2)) {
                if (centerDistance.y < 0) {
                    // When the anchor is below bubble
                    return ArrowDirection.Down;
                }

                if (centerDistance.y > 0) {
                    // When the anchor is above bubble
                    return ArrowDirection.Up;
                }
            } else if (Math.abs(centerDistance.y) < (bubble.height() / 2 + anchor.height() / 2)) {

                if (centerDistance.x < 0) {
                    // When the anchor is right to bubble
                    return ArrowDirection.Right;
                }

                if (centerDistance.x > 0) {
                    // When the anchor is left to bubble
                    return ArrowDirection.Left;
                }
            }
        }

        return ArrowDirection.None;
    }

    /**
     * Moves the layout listener from the old anchor to the new one, so only one anchor ever
     * triggers refresh; passing null just unbinds.
     */
    private void bindAnchor(View anchor) {

        if (anchorRef != null) {
            View pivot = anchorRef.get();
            if (pivot != null) {
                pivot.removeOnLayoutChangeListener(layoutListener);
            }
        }

        anchorRef = anchor != null ? new WeakReference<View>(anchor) : null;

        if (anchor != null) {
            anchor.addOnLayoutChangeListener(layoutListener);
        }
    }

    /**
     * Searches outward: each ancestor of the host, nearest first, is asked for the id, so a match
     * in a closer subtree wins. It stops with null at the first parent that is not a View.
     */
    private View findAnchorById(int id) {
        if (id != 0) {
            View view = arrowDirection;
            while (true) {

                if (view.getParent() instanceof View) {

                    view = (View) view.getParent();
                    View anchor = view.findViewById(id);

                    if (anchor != null) {
                        return anchor;
                    }

                } else {
                    break;
                }
            }
        }

        return null;
    }

    /**
     * Returns the configured direction, so Auto is reported even while the arrow is drawn on a
     * resolved side.
     */
    public ArrowDirection getArrowDirection() {
        return this.configuredDirection;
    }

    public void setArrowHeight(float arrowHeight) {
        this.arrowHeight = arrowHeight;
    }

    public void setCornerRadii(float radiusTopLeft, float radiusTopRight, float radiusBottomRight,
                    float radiusBottomLeft) {

        this.cornerTopLeft = radiusTopLeft;
        this.cornerTopRight = radiusTopRight;
        this.cornerBottomRight = radiusBottomRight;
        this.cornerBottomLeft = radiusBottomLeft;
    }

    /**
     * Unbinding drops the old anchor so that the next updateBubble looks up the new id.
     */
    @Override
    public void setAnchorId(int id) {
        this.anchorId = id;
        this.bindAnchor(null);
    }

    /**
     * Sets the host's real padding to the caller's padding plus the arrow height on the current
     * arrow side. Example: padding 8 on every side with an arrow height of 6 pointing Up gives a
     * real top padding of 14, and getInnerPaddingTop later returns 14 - 6 = 8.
     */
    public void applyPadding(int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {
        if (container != null) {

            // For Android 4.1 or lower
            if (Build.VERSION.SDK_INT <= 16) {

                // If View.recomputePadding is among the first seven frames of the current call
                // stack, the given values are applied unchanged, without arrow offsets or posting.
                StackTraceElement[] traces = new Throwable().getStackTrace();
                for (int i = 0; i < 7; i++) {
                    if (traces[i].getClassName().equals(View.class.getName())
                                    && traces[i].getMethodName().equals("recomputePadding")) {
                        container.setSuperPadding(paddingLeft, paddingTop, paddingRight,
                                        paddingBottom);
                        return;
                    }
                }
            }

            // Offsets are rebuilt from zero on each call, so a previous arrow side leaves no
            // padding behind; the compound assignments truncate the float arrow height to int.
            offsetLeft = offsetTop = offsetRight = offsetBottom = 0;

            switch (currentDirection) {
                case Left:
                    offsetLeft += arrowHeight;
                    break;
                case Up:
                    offsetTop += arrowHeight;
                    break;
                case Right:
                    offsetRight += arrowHeight;
                    break;
                case Down:
                    offsetBottom += arrowHeight;
                    break;
                default:
                    break;
            }

            final int newLeft = paddingLeft + offsetLeft;
            final int newTop = paddingTop + offsetTop;
            final int newRight = paddingRight + offsetRight;
            final int newBottom = paddingBottom + offsetBottom;

            // Posting only when a value differs avoids queueing a redundant padding change on
            // every refresh.
            if (newLeft != container.getSuperPaddingLeft()
                            || newTop != container.getSuperPaddingTop()
                            || newRight != container.getSuperPaddingRight()
                            || newBottom != container.getSuperPaddingBottom()) {

                // Deferred through the host's message queue, so the padding is set after the
                // current call returns, for example after the layout pass that triggered refresh.
                arrowDirection.post(new Runnable() {

                    @Override
                    public void run() {
                        container.setSuperPadding(newLeft, newTop, newRight, newBottom);
                    }
                });

            }
        }
    }

    /**
     * Resolves the arrow side and offset for a bubble of the given size and applies the padding;
     * soft decides whether the drawable is also rebuilt and set as the background.
     */
    void updateBubble(int width, int height, boolean soft) {

        View anchor = this.getAnchor();

        // Lazily resolves and binds an anchor known only by id, such as one read from the
        // bb_arrowTo attribute.
        if (anchor == null && this.anchorId != 0) {
            anchor = this.findAnchorById(anchorId);
            this.bindAnchor(anchor);
        }

        int dx = 0;
        int dy = 0;

        // Starting from the configured value each time lets Auto be recomputed as positions
        // change.
        currentDirection = configuredDirection;

        // Without an anchor the arrow offset stays 0,0 and the direction stays as configured, so
        // Auto adds no padding in applyPadding.
        if (anchor != null) {

            anchor.getLocationOnScreen(location);
            anchorRect.set(location[0], location[1], location[0] + anchor.getWidth(),
                            location[1] + anchor.getHeight());

            // Compute arrow direction when it is set to Auto.
            // As well as computing arrow offset
            arrowDirection.getLocationOnScreen(location);
            // Uses the passed width and height rather than the host's current size, with the
            // host's screen position as the top-left corner.
            bubbleRect
                            .set(location[0], location[1], location[0] + width, location[1] + height);

            if (currentDirection == ArrowDirection.Auto) {
                currentDirection = computeArrowDirection(bubbleRect, anchorRect);
            }

            // Anchor center minus bubble center, handed to the drawable as the arrow offset.
            dx = anchorRect.centerX() - bubbleRect.centerX();
            dy = anchorRect.centerY() - bubbleRect.centerY();
        }

        applyPadding(arrowDirection.getPaddingLeft(), arrowDirection.getPaddingTop(),
                        arrowDirection.getPaddingRight(), arrowDirection.getPaddingBottom());

        if (soft) {
            // Every stored style value is pushed to the drawable before build, so setter changes
            // take effect here on the next refresh.
            drawable.setBubbleSize(width, height);
            drawable.setCornerRadii(cornerTopLeft, cornerTopRight, cornerBottomRight,
                            cornerBottomLeft);
            drawable.setFillColor(fillColor);
            drawable.setBorderWidth(borderWidth);
            drawable.setFillPadding(fillPadding);
            drawable.setBorderColor(borderColor);
            drawable.setArrowDirection(currentDirection);
            drawable.setArrowPosPolicy(arrowPosPolicy);
            drawable.setArrowOffset(dx, dy);
            drawable.setArrowPosDelta(arrowPosDelta);
            drawable.setArrowHeight(arrowHeight);
            drawable.setArrowWidth(arrowWidth);

            drawable.build();

            // setBackground exists only from JELLY_BEAN on; older versions use
            // setBackgroundDrawable.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                arrowDirection.setBackground(drawable);
            } else {
                arrowDirection.setBackgroundDrawable(drawable);
            }
        }
    }

    /**
     * Keeps the id in step with the view, so the anchor can be found again by id after the weak
     * reference is cleared.
     */
    public void setAnchor(View anchor) {
        this.anchorId = anchor != null ? anchor.getId() : 0;
        this.bindAnchor(anchor);
    }

    /**
     * The layout must implement BubbleContainer, because it is cast unconditionally. Without attrs
     * every field keeps its declared default, including an arrow height of 0.
     */
    void init(View layout, Context context, AttributeSet attrs) {
        arrowDirection = layout;
        container = (BubbleContainer) layout;

        if (attrs != null) {
            TypedArray a =
                            context.obtainStyledAttributes(attrs,
                                            R.styleable.BubbleStyle);

            configuredDirection = ArrowDirection.valueOf(a
                            .getInt(com.cysaria.health.common.R.styleable.BubbleStyle_bb_arrowDirection,
                                            ArrowDirection.Auto.getValue()));

            arrowHeight = a.getDimension(
                            com.cysaria.health.common.R.styleable.BubbleStyle_bb_arrowHeight,
                            DisplayUtils.dpToPx(6));
            arrowWidth = a.getDimension(
                            com.cysaria.health.common.R.styleable.BubbleStyle_bb_arrowWidth,
                            DisplayUtils.dpToPx(10));

            arrowPosPolicy = ArrowPosPolicy.valueOf(a
                            .getInt(com.cysaria.health.common.R.styleable.BubbleStyle_bb_arrowPosPolicy,
                                            ArrowPosPolicy.TargetCenter.getValue()));

            arrowPosDelta = a
                            .getDimension(
                                            com.cysaria.health.common.R.styleable.BubbleStyle_bb_arrowPosDelta,
                                            0);

            anchorId = a.getResourceId(com.cysaria.health.common.R.styleable.BubbleStyle_bb_arrowTo, 0);

            float cornerRadius =
                            a.getDimension(R.styleable.BubbleStyle_bb_cornerRadius,
                                            DisplayUtils.dpToPx(4));
            // bb_cornerRadius seeds all four corners, and each specific corner attribute can
            // override it.
            cornerBottomRight = cornerBottomLeft = cornerTopRight = cornerTopLeft = cornerRadius;

            cornerTopLeft = a.getDimension(
                            R.styleable.BubbleStyle_bb_cornerTopLeftRadius,
                            cornerTopLeft);
            // The other corners fall back to the already resolved top-left radius, not to
            // bb_cornerRadius. Example: bb_cornerRadius 4dp with only bb_cornerTopLeftRadius 8dp
            // gives 8dp on all four corners.
            cornerTopRight = a.getDimension(
                            R.styleable.BubbleStyle_bb_cornerTopRightRadius,
                            cornerTopLeft);
            cornerBottomLeft = a.getDimension(
                            R.styleable.BubbleStyle_bb_cornerBottomLeftRadius,
                            cornerTopLeft);
            cornerBottomRight = a.getDimension(
                            R.styleable.BubbleStyle_bb_cornerBottomRightRadius,
                            cornerTopLeft);

            fillColor = a.getColor(R.styleable.BubbleStyle_bb_fillColor, 0xCC000000);
            fillPadding =
                            a.getDimension(R.styleable.BubbleStyle_bb_fillPadding, 0.0f);

            borderColor = a.getColor(R.styleable.BubbleStyle_bb_borderColor, 0xFFFFFFFF);
            borderWidth = a.getDimension(R.styleable.BubbleStyle_bb_borderWidth, 0.0f);

            a.recycle();
        }

        // Run with soft false at construction, so only padding is applied; the background is first
        // built by refresh.
        this.updateBubble(arrowDirection.getWidth(), arrowDirection.getHeight(), false);

    }

    @Override
    public void setArrowDirection(ArrowDirection direction) {
        this.configuredDirection = direction;
    }

    @Override
    public void setArrowPosPolicy(ArrowPosPolicy policy) {
        this.arrowPosPolicy = policy;
    }

    @Override
    public float getArrowHeight() {
        return arrowHeight;
    }

    @Override
    public void setFillColor(int fillColor) {
        this.fillColor = fillColor;
    }

    @Override
    public float getArrowWidth() {
        return this.arrowWidth;
    }

    @Override
    public void setArrowWidth(float width) {
        this.arrowWidth = width;
    }

    @Override
    public void setArrowPosDelta(float delta) {
        this.arrowPosDelta = delta;
    }

    @Override
    public void setBorderColor(int color) {
        this.borderColor = color;
    }

    @Override
    public ArrowPosPolicy getArrowPosPolicy() {
        return this.arrowPosPolicy;
    }

    @Override
    public void setBorderWidth(float width) {
        this.borderWidth = width;
    }

    @Override
    public float getArrowPosDelta() {
        return this.arrowPosDelta;
    }

    @Override
    public void setFillPadding(float padding) {
        this.fillPadding = padding;
    }

    @Override
    public View getAnchor() {
        return anchorRef != null ? anchorRef.get() : null;
    }

    @Override
    public void setCornerRadius(float radius) {
        setCornerRadii(radius, radius, radius, radius);
    }

    @Override
    public int getFillColor() {
        return fillColor;
    }

    @Override
    public int getBorderColor() {
        return borderColor;
    }

    @Override
    public float getBorderWidth() {
        return borderWidth;
    }

    @Override
    public float getFillPadding() {
        return fillPadding;
    }

    @Override
    public float getCornerTopLeftRadius() {
        return cornerTopLeft;
    }

    @Override
    public float getCornerTopRightRadius() {
        return cornerTopRight;
    }

    @Override
    public float getCornerBottomLeftRadius() {
        return cornerBottomLeft;
    }

    @Override
    public float getCornerBottomRightRadius() {
        return cornerBottomRight;
    }

    /**
     * Subtracts the arrow offset so callers see the padding they set, not the padding enlarged for
     * the arrow.
     */
    public int getInnerPaddingLeft() {
        return container.getSuperPaddingLeft() - offsetLeft;
    }

    public int getInnerPaddingTop() {
        return container.getSuperPaddingTop() - offsetTop;
    }

    public int getInnerPaddingRight() {
        return container.getSuperPaddingRight() - offsetRight;
    }

    public int getInnerPaddingBottom() {
        return container.getSuperPaddingBottom() - offsetBottom;
    }

    /**
     * Rebuilds the drawable at the host's current size; it is also what the anchor's layout
     * listener calls.
     */
    @Override
    public void refresh() {
        this.updateBubble(arrowDirection.getWidth(), arrowDirection.getHeight(), true);
    }

    /**
     * Scratch buffers reused by every updateBubble call, so no allocation happens during layout.
     */
    private int[] location = new int[2];
    private Rect anchorRect = new Rect();
    private Rect bubbleRect = new Rect();
}
