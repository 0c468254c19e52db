/*
 * Paints a coupon-style background behind a LinearLayout's children. A left rounded panel covers
 * 70% of the width and a right one covers the rest. Two columns of dots run down the divider and
 * down the right edge. Colors, dot count and dot radius come from styled attributes, and the size
 * is cached in onSizeChanged. dispatchDraw reads that cached size to paint everything before the
 * children.
 */
package com.cysaria.health.widget.couponview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.cysaria.health.R;
import com.cysaria.health.data.DisplayUtils;

public class CouponBgView extends LinearLayout {
	int width,height,dotCount,dotRadius,leftBgColor,rightBgColor,dotColor;
    private int mSpacing;

    public CouponBgView(Context context) {
        this(context, null);
    }

    public CouponBgView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CouponBgView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs);
    }

	/**
	 * Reads CouponStyle values by index 0 to 4, defaulting to 8 dots, a radius of pxToDp(10) and
	 * gray colors. With a null AttributeSet every field keeps Java's zero, so dotCount is 0 and no
	 * dots are drawn.
	 */
	private void initAttributes(Context context, AttributeSet attrs) {

        // Attribute initialization
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CouponStyle);
            try {
                dotCount = typedArray.getInteger(0, 8);
                dotRadius = typedArray.getInteger(1, DisplayUtils.pxToDp(10));
                leftBgColor = typedArray.getColor(2,
                		getResources().getColor(R.color.bg_normal_gray));
                rightBgColor = typedArray.getColor(3,
                		getResources().getColor(R.color.bg_normal_gray));
                dotColor = typedArray.getColor(4,
                		getResources().getColor(R.color.bg_normal_gray));
                
            } finally {
                if (typedArray != null) {
                    typedArray.recycle();
                }
            }
        }

        // Clears the skip-draw flag LinearLayout sets by default, so this view is treated as one
        // that draws its own content.
        setWillNotDraw(false);
    }
	
	 /**
	  * Each dot takes 2 * dotRadius and is preceded by one mSpacing gap. With radius 5 and spacing
	  * 10, dot 0 is centered at 5 + 0 + 10 = 15 and dot 1 at 5 + 10 + 20 = 35.
	  */
	 private int dotCenterY(int i) {
	        return dotRadius + i * 2 * dotRadius + (i + 1) * mSpacing;
	    }

    /**
     * 画优惠券
     * 
     * @param canvas
     */
    private void drawCoupon(Canvas canvas) {
    	Paint leftPaint = new Paint();
    	leftPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
    	leftPaint.setStyle(Paint.Style.FILL);//充满
    	leftPaint.setColor(leftBgColor);// 填充颜色
    	RectF area1 = new RectF(); 
    	area1.left = 0;
    	area1.bottom = height;
    	// Integer arithmetic: a width of 300 puts the divider at 210.
    	area1.right = width*7/10;
    	area1.top = 0;
    	canvas.drawRoundRect(area1, 10, 10, leftPaint);
    	
    	Paint rightPaint = new Paint();
    	rightPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
    	rightPaint.setStyle(Paint.Style.FILL);//充满
    	rightPaint.setColor(rightBgColor);// 填充颜色
    	RectF area2 = new RectF(); 
    	// The right panel starts 2 px past the left one, leaving a gap whose middle (width*7/10+1)
    	// is where the divider dots are centered.
    	area2.left = width*7/10+2;
    	area2.bottom = height;
    	area2.right = width;
    	area2.top = 0;
    	canvas.drawRoundRect(area2, 10, 10, rightPaint);

    	// 初始化中间虚线画笔对象
        Paint mSquarePaint = new Paint();
        mSquarePaint.setStyle(Paint.Style.FILL);// 利用FILL会有宽度
        mSquarePaint.setColor(dotColor);
        mSquarePaint.setAntiAlias(false);
        // Must be computed before the loop because dotCenterY reads mSpacing. With height 200,
        // radius 5 and 8 dots it is (200 - 80) / 9 = 13 after integer division. It goes negative
        // when the dots are taller than the view.
        mSpacing = (height - 2 * dotRadius * dotCount) / (dotCount + 1);
        for (int i = 0; i < dotCount; i++) {
        	canvas.drawCircle(width*7/10+1, dotCenterY(i), dotRadius, mSquarePaint);
        	// Centered exactly on the right edge, so only the left half of each circle lies inside
        	// the view.
        	canvas.drawCircle(width, dotCenterY(i), dotRadius, mSquarePaint);
        }
		
	}

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The background is drawn before super so the children paint on top of it.
        drawCoupon(canvas);
        super.dispatchDraw(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Cached for drawCoupon, which has no other source for the view's size.
        width = w;
        height = h;
    }
	
	public void setmLeftBgColor(int leftBgColor) {
		this.leftBgColor = leftBgColor;
		// Triggers a redraw so the new left color appears.
		invalidate();
	}
		
}
