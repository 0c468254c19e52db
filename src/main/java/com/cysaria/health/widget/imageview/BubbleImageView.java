/*
 * Shows an image cropped to fill its bounds and clipped to a rounded rectangle with 8dp corners.
 * The clip path is rebuilt from the current width and height on every draw, so it follows any
 * resize.
 */
package com.cysaria.health.widget.imageview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 聊天气泡中的图片：按圆角矩形裁剪显示
 */
public class BubbleImageView extends ImageView {

    private final Path clipPath = new Path();
    /**
     * Corner radius in pixels, fixed at construction as 8dp times the display density, e.g. 16px
     * at density 2.
     */
    private final float radius;

    public BubbleImageView(Context context) {
        this(context, null);
    }

    public BubbleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_CROP);
        radius = 8 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Reset first, otherwise each draw would add another rectangle to the old path.
        clipPath.reset();
        clipPath.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), radius, radius, Path.Direction.CW);
        // The clip must be applied before super.onDraw, or the drawable would be painted with
        // square corners.
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
    }
}
