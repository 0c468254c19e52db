// Stand-in for SmartCamera's MaskView: the frame drawn over the camera preview, with an optional scan
// line.
package me.pqpo.smartcameralib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class MaskView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int maskWidth, maskHeight, offsetX, offsetY, radius;
    private boolean showScanLine;

    public MaskView(Context context) {
        this(context, null);
    }

    public MaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
    }

    public void setMaskLineColor(int color) {
        paint.setColor(color);
    }

    public void setMaskLineWidth(int width) {
        paint.setStrokeWidth(width);
    }

    public void setMaskRadius(int radius) {
        this.radius = radius;
    }

    public void setMaskSize(int width, int height) {
        maskWidth = width;
        maskHeight = height;
        invalidate();
    }

    public void setMaskOffset(int x, int y) {
        offsetX = x;
        offsetY = y;
        invalidate();
    }

    public void setShowScanLine(boolean show) {
        showScanLine = show;
        invalidate();
    }

    /**
     * Gradient, speed and spread are ignored here; the scan line is a still line across the middle
     * of the mask, where SmartCamera animates a gradient line moving over it.
     */
    public void setScanLineGradient(int startColor, int endColor) {
    }

    public void setScanSpeed(int speed) {
    }

    public void setScanGradientSpread(int spread) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = (getWidth() - maskWidth) / 2f + offsetX;
        float top = (getHeight() - maskHeight) / 2f + offsetY;
        canvas.drawRoundRect(left, top, left + maskWidth, top + maskHeight, radius, radius, paint);
        if (showScanLine) {
            canvas.drawLine(left, top + maskHeight / 2f, left + maskWidth, top + maskHeight / 2f, paint);
        }
    }
}
