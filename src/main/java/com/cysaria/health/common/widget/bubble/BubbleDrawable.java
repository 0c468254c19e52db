/*
 * Draws a bubble from values pushed in by the setters, but new values take effect only when
 * build() turns them into two paths. The border path sits half the border width in from the edge,
 * and the fill path sits the border width plus fillPadding in. buildShape shrinks the box on the
 * arrow's side by arrowHeight, rounds its corners, then unions a triangle placed by the position
 * policy. draw() reuses one Paint for both passes, so the fill pass must reset the style and
 * colour that the stroke pass left.
 */
package com.cysaria.health.common.widget.bubble;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * A rounded box with an arrow on one side, outlined by a border and filled inside it (fillPadding
 * leaves a clear gap between the two). Set its values, then build() makes the shapes.
 */
class BubbleDrawable extends Drawable {

    /**
     * These are the full bounds in pixels, including the strip the arrow takes.
     */
    private int width, height;
    private float cornerTopLeft, cornerTopRight, cornerBottomRight, cornerBottomLeft;
    private int fillColor, borderColor;
    private float borderWidth, fillPadding;
    private BubbleStyle.ArrowDirection arrowDirection = BubbleStyle.ArrowDirection.None;
    private BubbleStyle.ArrowPosPolicy arrowPosPolicy = BubbleStyle.ArrowPosPolicy.TargetCenter;
    /**
     * This is the signed pixel distance from the bubble's centre to the anchor's centre, and it is
     * read only under the TargetCenter policy.
     */
    private int arrowOffsetX, arrowOffsetY;
    private float arrowPosDelta, arrowHeight, arrowWidth;

    private final Path borderPath = new Path();
    private final Path fillPath = new Path();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    void setBubbleSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    void setCornerRadii(float topLeft, float topRight, float bottomRight, float bottomLeft) {
        cornerTopLeft = topLeft;
        cornerTopRight = topRight;
        cornerBottomRight = bottomRight;
        cornerBottomLeft = bottomLeft;
    }

    void setFillColor(int color) {
        fillColor = color;
    }

    void setBorderColor(int color) {
        borderColor = color;
    }

    void setBorderWidth(float width) {
        borderWidth = width;
    }

    void setFillPadding(float padding) {
        fillPadding = padding;
    }

    void setArrowDirection(BubbleStyle.ArrowDirection direction) {
        arrowDirection = direction;
    }

    void setArrowPosPolicy(BubbleStyle.ArrowPosPolicy policy) {
        arrowPosPolicy = policy;
    }

    /** How far the anchor's centre lies from the bubble's centre. */
    void setArrowOffset(int dx, int dy) {
        arrowOffsetX = dx;
        arrowOffsetY = dy;
    }

    void setArrowPosDelta(float delta) {
        arrowPosDelta = delta;
    }

    void setArrowHeight(float height) {
        arrowHeight = height;
    }

    void setArrowWidth(float width) {
        arrowWidth = width;
    }

    void build() {
        // Insetting by half the border width keeps the stroke, which straddles the path, inside
        // the bounds.
        buildShape(borderPath, borderWidth / 2);
        // The fill starts where the border's inner edge ends, plus fillPadding; a border of 2 and
        // a padding of 1 put the fill 3px in.
        buildShape(fillPath, borderWidth + fillPadding);
        invalidateSelf();
    }

    private void buildShape(Path path, float inset) {
        path.reset();
        // Auto is treated like None here, so a direction not yet resolved draws a plain rounded
        // box.
        boolean hasArrow = arrowDirection != BubbleStyle.ArrowDirection.None
                && arrowDirection != BubbleStyle.ArrowDirection.Auto;
        RectF box = new RectF(0, 0, width, height);
        if (hasArrow) {
            switch (arrowDirection) {
                case Left: box.left += arrowHeight; break;
                case Up: box.top += arrowHeight; break;
                case Right: box.right -= arrowHeight; break;
                // The default branch covers Down.
                default: box.bottom -= arrowHeight; break;
            }
        }
        box.inset(inset, inset);
        // Radii go in (x, y) pairs clockwise from the top-left corner, and each pair repeats one
        // value, so every corner is circular.
        path.addRoundRect(box, new float[]{cornerTopLeft, cornerTopLeft, cornerTopRight, cornerTopRight,
                cornerBottomRight, cornerBottomRight, cornerBottomLeft, cornerBottomLeft}, Path.Direction.CW);
        if (!hasArrow) return;

        boolean horizontalEdge = arrowDirection == BubbleStyle.ArrowDirection.Up
                || arrowDirection == BubbleStyle.ArrowDirection.Down;
        float begin = horizontalEdge ? box.left : box.top;
        float end = horizontalEdge ? box.right : box.bottom;
        float half = arrowWidth / 2;
        float center;
        switch (arrowPosPolicy) {
            case SelfBegin: center = begin + half + arrowPosDelta; break;
            case SelfEnd: center = end - half - arrowPosDelta; break;
            case SelfCenter: center = (begin + end) / 2 + arrowPosDelta; break;
            // TargetCenter moves the centre by the anchor offset along the edge's axis; on an edge
            // from 0 to 200 with an offset of 30 and a delta of 0, the centre is 130.
            default: center = (begin + end) / 2 + (horizontalEdge ? arrowOffsetX : arrowOffsetY) + arrowPosDelta;
        }
        // The clamp keeps the whole base on the edge; with begin 0, end 200 and width 40, a centre
        // of 190 becomes 180.
        center = Math.max(begin + half, Math.min(end - half, center));
        // The tip is measured from the inset box edge. For Up with arrowHeight 10 and inset 1, the
        // edge is at y 11 and the tip at y 2.
        float tip = arrowHeight - inset;

        Path arrow = new Path();
        switch (arrowDirection) {
            case Up:
                arrow.moveTo(center - half, box.top);
                arrow.lineTo(center, box.top - tip);
                arrow.lineTo(center + half, box.top);
                break;
            case Down:
                arrow.moveTo(center - half, box.bottom);
                arrow.lineTo(center, box.bottom + tip);
                arrow.lineTo(center + half, box.bottom);
                break;
            case Left:
                arrow.moveTo(box.left, center - half);
                arrow.lineTo(box.left - tip, center);
                arrow.lineTo(box.left, center + half);
                break;
            default:
                arrow.moveTo(box.right, center - half);
                arrow.lineTo(box.right + tip, center);
                arrow.lineTo(box.right, center + half);
        }
        arrow.close();
        // Union merges the triangle into the rounded box, so the stroke follows one outline and no
        // base line crosses the arrow.
        path.op(arrow, Path.Op.UNION);
    }

    @Override
    public void draw(Canvas canvas) {
        // The stroke is skipped when there is no border, but the fill is always drawn.
        if (borderWidth > 0) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(borderWidth);
            paint.setColor(borderColor);
            canvas.drawPath(borderPath, paint);
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(fillColor);
        canvas.drawPath(fillPath, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Reported as translucent because the corners and the area beside the arrow stay clear.
        return PixelFormat.TRANSLUCENT;
    }
}
