/*
 * Draws the scanning overlay over the camera preview: a mask around the framing rectangle taken
 * from CameraManager, L-shaped corner marks, a scan-line bitmap that moves down the frame and
 * wraps, and dots for candidate result points. The layout attributes are also written into
 * CameraManager's static frame sizes, so the overlay's XML sets the size of the region the camera
 * side uses. Points arrive through addPossibleResultPoint and are consumed by onDraw. onDraw
 * re-schedules itself every 100 ms over the frame area until a result bitmap is shown.
 */
package com.cysaria.health.libs.zxing.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.google.zxing.ResultPoint;
import com.cysaria.health.R;
import com.cysaria.health.data.DisplayUtils;
import com.cysaria.health.libs.zxing.camera.CameraManager;

import java.util.Collection;
import java.util.HashSet;

/**
 * 二维码扫描框的界面效果布局，通过绘制方式
 * 1.绘制四个角效果
 * 2.绘制扫描线动画
 * 3.绘制透明区域，透视效果
 */
public final class ViewfinderView extends View {
    /**
     * Shared by all draw helpers; each one sets its own color and style before drawing, because
     * the previous step leaves its settings on the paint.
     */
    private final Paint paint;
    /**
     * 扫描区域外阴影颜色
     */
    private final int maskColor;
    /**
     * 运动扫描线
     */
    private Bitmap scanLightBitmap;
    /**
     * 运动扫描线
     */
    private int scanLineTop;
    /**
     * 运动扫描线
     */
    private int scanLineSpeed;//扫描线运动速度

    private Bitmap resultBitmap;
    private final int resultColor;//扫描结果颜色

    private final int possibleResultColor;
    /**
     * Points collected since the last onDraw; onDraw replaces this set with a fresh one before
     * drawing the old one, so points added during a draw land in the new set.
     */
    private Collection<ResultPoint> possibleResultPoints;
    /**
     * Points drawn in the previous frame, kept for one more frame as smaller dots; null when the
     * previous frame had none.
     */
    private Collection<ResultPoint> lastPossibleResultPoints;
    private boolean drawResultPoints;//是否展示特征点

    private int cornerColor;//边角颜色
    private int cornerLength;//边角长度
    private int cornerThickness; //边角粗细

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Initialize these once for performance rather than calling them every time in onDraw().
        paint = new Paint();
        Resources resources = getResources();
        maskColor = resources.getColor(R.color.viewfinder_mask);
        resultColor = resources.getColor(R.color.result_view);
        possibleResultColor = resources.getColor(R.color.possible_result_points);
        possibleResultPoints = new HashSet<>(5);

        scanLightBitmap = BitmapFactory.decodeResource(resources, R.drawable.scan_light);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        // 下标对应 innerrect 样式中属性的顺序
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.innerrect);
        //扫描框中的宽高，正方形取一个就够了
        float size = typedArray.getDimension(2, -1.0f);
        // -1 marks the attribute as absent, so the square size in CameraManager is left untouched
        // unless the layout sets it.
        if (size != -1) {
            CameraManager.frameSize = (int) size;//扫码框正方形
        }
        // Width and height default to two-thirds of DisplayUtils.widthDp scaled by screen density,
        // e.g. 360 dp at density 3 gives 240 dp, or 720 px; getDimension returns the default
        // unchanged, so the default is already in pixels.
        CameraManager.frameWidth = (int) typedArray.getDimension(0,
                (DisplayUtils.widthDp / 3 * 2) * context.getResources().getDisplayMetrics().density);
        CameraManager.frameHeight = (int) typedArray.getDimension(1,
                (DisplayUtils.widthDp / 3 * 2) * context.getResources().getDisplayMetrics().density);

        cornerColor = typedArray.getColor(3,
                Color.parseColor("#efeff5"));
        // These defaults are raw pixel values: each corner arm is 35 px long and 5 px thick.
        cornerLength = (int) typedArray.getDimension(4, 35.0f);
        cornerThickness = (int) typedArray.getDimension(5, 5.0f);
        Drawable drawable = typedArray.getDrawable(6);
        if (drawable != null) {

        }
        scanLightBitmap = BitmapFactory.decodeResource(getResources(), typedArray.getResourceId(6, R.drawable.scan_light));
        scanLineSpeed = typedArray.getInt(7, 10);

        drawResultPoints = typedArray.getBoolean(8, true);

        // Recycled only after every index has been read; the array must not be used afterwards.
        typedArray.recycle();
    }

    /**
     * 绘制动态扫描线
     *
     * @param canvas
     * @param frame
     */
    private void drawScanLine(Canvas canvas, Rect frame) {
        int scanLineWidth = 30;
        // Zero means the line has not been placed yet, so it starts at the frame top.
        if (scanLineTop == 0) {
            scanLineTop = frame.top;
        }
        // Wraps once the 30 px band would pass the bottom. For a frame from 200 to 600 at speed
        // 10, the line is drawn at 210, 220 and so on up to 570, then restarts at 200.
        if (scanLineTop >= frame.bottom - scanLineWidth) {
            scanLineTop = frame.top;
        } else {
            scanLineTop += scanLineSpeed;
        }

        Rect scanRect = new Rect(frame.left, scanLineTop, frame.right, scanLineTop + scanLineWidth);
        // A null source rect stretches the whole bitmap to fill the band across the frame width.
        canvas.drawBitmap(scanLightBitmap, null, scanRect, paint);
    }

    /**
     * 绘制取景框边角
     *
     * @param canvas
     * @param frame
     */
    private void drawCornerFrame(Canvas canvas, Rect frame) {
        //绘制四个角
        paint.setColor(cornerColor);
        // Each corner is made of two filled bars that share the corner point: one is
        // cornerThickness wide and cornerLength tall, the other cornerLength wide and
        // cornerThickness tall, and together they form an L.
        paint.setStyle(Paint.Style.FILL);
        //左上角
        canvas.drawRect(frame.left, frame.top, frame.left + cornerThickness, frame.top + cornerLength, paint);
        canvas.drawRect(frame.left, frame.top, frame.left + cornerLength, frame.top + cornerThickness, paint);
        //右上角
        canvas.drawRect(frame.right - cornerThickness, frame.top, frame.right, frame.top + cornerLength, paint);
        canvas.drawRect(frame.right - cornerLength, frame.top, frame.right, frame.top + cornerThickness, paint);
        //左下
        canvas.drawRect(frame.left, frame.bottom - cornerLength, frame.left + cornerThickness, frame.bottom, paint);
        canvas.drawRect(frame.left, frame.bottom - cornerThickness, frame.left + cornerLength, frame.bottom, paint);
        //右下
        canvas.drawRect(frame.right - cornerThickness, frame.bottom - cornerLength, frame.right, frame.bottom, paint);
        canvas.drawRect(frame.right - cornerLength, frame.bottom - cornerThickness, frame.right, frame.bottom, paint);
    }

    /**
     * Clearing the bitmap puts onDraw back into scanning mode; invalidate() requests a redraw so
     * the change shows at once.
     */
    public void clearResultBitmap() {
        resultBitmap = null;
        invalidate();
    }

    public void addPossibleResultPoint(ResultPoint point) {
        possibleResultPoints.add(point);
    }

    @Override
    public void onDraw(Canvas canvas) {
        Rect frame = CameraManager.get().getFramingRect();
        // Without a framing rect nothing is drawn and no redraw is scheduled, so the animation
        // stays stopped until something else invalidates the view.
        if (frame == null) {
            return;
        }
        int width = canvas.getWidth();
        int height = canvas.getHeight();

        // Draw the exterior (i.e. outside the framing rect) darkened
        paint.setColor(resultBitmap != null ? resultColor : maskColor);
        // Four bands cover everything outside the frame, and the +1 offsets leave the frame's
        // right and bottom edge pixels unmasked. For a frame (100,200,500,600) the bands are: the
        // rows above 200, the columns left of 100, the columns from 501 on, and the rows from 601
        // on.
        canvas.drawRect(0, 0, width, frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom + 1, paint);
        canvas.drawRect(frame.right + 1, frame.top, width, frame.bottom + 1, paint);
        canvas.drawRect(0, frame.bottom + 1, width, height, paint);

        // Once a result bitmap is set, the bands use resultColor and no further redraw is posted,
        // so the scan line and points freeze.
        if (resultBitmap != null) {
            // Draw the opaque result bitmap over the scanning rectangle
            paint.setAlpha(255);
            canvas.drawBitmap(resultBitmap, frame.left, frame.top, paint);
        } else {
            // Scanning mode draws the corners, the moving line and the candidate points, then
            // schedules the next frame 100 ms later for the frame area only.
            drawCornerFrame(canvas, frame);
            drawScanLine(canvas, frame);
            Collection<ResultPoint> currentPossible = possibleResultPoints;
            Collection<ResultPoint> currentLast = lastPossibleResultPoints;
            if (currentPossible.isEmpty()) {
                lastPossibleResultPoints = null;
            } else {
                // The sets are swapped before drawing: the fresh set collects new points, and the
                // drawn set becomes the previous frame's points.
                possibleResultPoints = new HashSet<>(5);
                lastPossibleResultPoints = currentPossible;
                paint.setAlpha(255);
                paint.setColor(possibleResultColor);
                if (drawResultPoints) {
                    for (ResultPoint point : currentPossible) {
                        canvas.drawCircle(frame.left + point.getX(), frame.top + point.getY(), 6.0f, paint);
                    }
                }
            }
            // The previous frame's points are drawn with a 3 px radius, against 6 px for current
            // ones, so each point shows for two frames, smaller in the second.
            if (currentLast != null) {
                paint.setAlpha(127);
                paint.setColor(possibleResultColor);
                if (drawResultPoints) {
                    for (ResultPoint point : currentLast) {
                        canvas.drawCircle(frame.left + point.getX(), frame.top + point.getY(), 3.0f, paint);
                    }
                }
            }

            // Only redraw the viewfinder rectangle
            postInvalidateDelayed(100L, frame.left, frame.top, frame.right, frame.bottom);
        }
    }
}
