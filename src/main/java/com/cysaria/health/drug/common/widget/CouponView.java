/*
 * Draws a coupon-shaped background behind the layout's children: a rounded left panel over 70% of
 * the width, a rounded right panel after a 2px gap, and a column of circles on the divider and on
 * the right edge. Count, radius and colors are read once at construction. onSizeChanged records
 * the size that dispatchDraw later draws with, and drawCoupon must set gap before circleY reads
 * it.
 */
package com.cysaria.health.drug.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.cysaria.health.data.DisplayUtils;
import com.cysaria.health.drug.R;

public class CouponView extends LinearLayout {
    /**
     * This is a color resource id, not a color; it is resolved through ContextCompat whenever an
     * attribute is absent.
     */
    static final int grayBgColor = R.color.bg_normal_gray;
    int leftRectColor;
    int rightRectColor;
    int circleColor;
    int radius;
    int couponCount;

    private int gap;
    int height;
    int width;

    public CouponView(Context context) {
        this(context, null);
    }

    public CouponView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CouponView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        readAttributes(context, attrs);
    }

    /**
     * Returns the centre y of circle i, so that couponCount circles of diameter 2*radius have
     * equal gaps above, between and below them. With height 200, radius 10 and 8 circles, gap is
     * 40/9 = 4, so circle 0 is at 4 + 10 = 14 and circle 7 is at 32 + 150 = 182.
     */
    private int circleY(int i) {
        /*
        gap = (height - 2 * radius * number) / (number + 1);

        for i in range(number) {
            y = gap * (i + 1)  + (radius * (2 * i + 1))
        }
         */

        return (gap

                /* y = gap * (i + 1)
                 * i start from 0
                 */
                * (i + 1)
                + (radius

                /* y = y + radius * (2 * i + 1)
                 * i start from 0
                 */
                * (2 * i + 1) ));
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        // Without attributes nothing is read, so count, radius and colors stay 0: no circles are
        // drawn and the panels are transparent.
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CouponView);

            try {
                couponCount = a.getInteger(R.styleable.CouponView_couponView_count,
                        8);

                // The attribute is taken as a plain pixel integer, while the default converts 10dp
                // to pixels.
                radius = a.getInteger(R.styleable.CouponView_couponView_radius,
                        DisplayUtils.dpToPx(10));

                leftRectColor = a.getColor(R.styleable.CouponView_couponView_left_rect_color,
                        ContextCompat.getColor(context, grayBgColor));

                rightRectColor = a.getColor(R.styleable.CouponView_couponView_right_rect_color,
                        ContextCompat.getColor(context, grayBgColor));

                circleColor = a.getColor(R.styleable.CouponView_couponView_circle_color,
                        ContextCompat.getColor(context, grayBgColor));
            } finally {
                if (a != null)
                    a.recycle();
            }
        }

        // Clears the flag ViewGroups set by default to skip their own drawing; this runs whether
        // or not attributes were given.
        setWillNotDraw(false);
    }

    private void drawCoupon(Canvas canvas) {
        // Left rect
        Paint paint1 = new Paint();
        paint1.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint1.setStyle(Paint.Style.FILL);
        paint1.setColor(leftRectColor);
        RectF rect1 = new RectF();
        rect1.left = 0;
        rect1.bottom = height;
        // This is integer arithmetic: with width 300 the left panel spans 0 to 210, the right one
        // starts at 212, and the divider circles are centred at 211.
        rect1.right = width * 7 / 10;
        rect1.top = 0;
        canvas.drawRoundRect(rect1, 10, 10, paint1);

        // Right rect
        Paint paint2 = new Paint();
        paint2.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint2.setStyle(Paint.Style.FILL);
        paint2.setColor(rightRectColor);
        RectF rect2 = new RectF();
        rect2.left = width * 7 / 10 + 2;
        rect2.bottom = height;
        rect2.right = width;
        rect2.top = 0;
        canvas.drawRoundRect(rect2, 10, 10, paint2);

        Paint paint3 = new Paint();
        paint3.setStyle(Paint.Style.FILL);
        paint3.setColor(circleColor);
        paint3.setAntiAlias(false);

        // Integer division truncates, so leftover pixels end up below the last circle.
        gap = (height - 2 * radius * couponCount) / (couponCount + 1);

        // Notch circles along the divider between both rects and along the right edge
        for (int i = 0; i < couponCount; i++) {
            canvas.drawCircle(width * 7 /10 + 1, circleY(i), radius, paint3);
            // Centred on the right edge, half of each circle lies beyond the view.
            canvas.drawCircle(width, circleY(i), radius, paint3);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Drawing before super places the coupon shape beneath the child views.
        drawCoupon(canvas);
        super.dispatchDraw(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Both values stay 0 until the first layout.
        width = w;
        height = h;
    }

    public void setLeftBgColor(int color) {
        leftRectColor = color;
        invalidate();
    }
}
