/*
 * An ImageView that sizes itself from the screen's pixel dimensions, not from its parent. The
 * width and height are each one screen side times its own weight, and the cornerstone attribute
 * picks that side. Both XML constructors read the weights and side, with defaults of 1.0, 1.0 and
 * the screen width. The plain constructor sets the same defaults.
 */
package com.cysaria.health.common.widget.imageview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import com.cysaria.health.common.R;

public class ResizeImageView extends ImageView {

    /**
     * Multipliers applied to the chosen screen side; the 1.0 defaults give a square as wide as the
     * screen.
     */
    private float widthWeight;
    private float heightWeight;
    /**
     * Selects the screen side: 0 uses widthPixels and 1 uses heightPixels, while any other value
     * passes the parent's specs through unchanged.
     */
    private int cornerstone;
    public ResizeImageView(Context context) {
        super(context);
        widthWeight = 1.0f;
        heightWeight = 1.0f;
        cornerstone = 0;
    }

    public ResizeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ResizeImageView);
        widthWeight = a.getFloat(R.styleable.ResizeImageView_widthWeightFloat, 1.0f);
        heightWeight = a.getFloat(R.styleable.ResizeImageView_heightWeightFloat, 1.0f);
        cornerstone = a.getInt(R.styleable.ResizeImageView_cornerstone, 0);
        a.recycle();
    }

    public ResizeImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ResizeImageView);
        widthWeight = a.getFloat(R.styleable.ResizeImageView_widthWeightFloat, 1.0f);
        heightWeight = a.getFloat(R.styleable.ResizeImageView_heightWeightFloat, 1.0f);
        cornerstone = a.getInt(R.styleable.ResizeImageView_cornerstone, 0);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Sizes come from the whole display, so the parent's constraints, padding and margins play
        // no part in cases 0 and 1.
        DisplayMetrics displayMetrics = getContext().getResources().getDisplayMetrics();
        switch (cornerstone) {
            case 0://以宽度位基准
                // Example: on a 1080-pixel-wide screen with weights 1.0 and 0.5, the view is 1080
                // by 540; Math.round rounds each product to the nearest pixel.
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(Math.round(displayMetrics.widthPixels * widthWeight), MeasureSpec.EXACTLY);
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(Math.round(displayMetrics.widthPixels * heightWeight), MeasureSpec.EXACTLY);
                break;
            case 1://以高度为基准
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(Math.round(displayMetrics.heightPixels * widthWeight), MeasureSpec.EXACTLY);
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(Math.round(displayMetrics.heightPixels * heightWeight), MeasureSpec.EXACTLY);
                break;
        }
        setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
    }
}
