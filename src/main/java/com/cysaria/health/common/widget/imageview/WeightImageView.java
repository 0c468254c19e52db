/*
 * An ImageView that sets its size from integer width and height weights plus a base mode. Modes 0
 * to 3 fix one side at the full or half screen width or height and scale the other side by the
 * weights. Modes 4 and 5 use the size the parent offered instead. Any other mode passes the
 * incoming specs through unchanged. Both weights default to 0, and each mode from 0 to 5 divides
 * by one of them, so a zero divisor throws ArithmeticException.
 */
package com.cysaria.health.common.widget.imageview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import com.cysaria.health.common.R;

public class WeightImageView extends ImageView {

    /**
     * Integer weights whose ratio sets the aspect, for example 16 and 9 for a wide image.
     */
    private int widthWeight = 0;

    private int heightWeight = 0;

    /**
     * Measuring mode from 0 to 5, as handled in onMeasure.
     */
    private int base = 0;

    public WeightImageView(Context context) {
        super(context);
    }

    public WeightImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.WeightImageView);
        widthWeight = a.getInt(R.styleable.WeightImageView_widthWeight, 0);
        heightWeight = a.getInt(R.styleable.WeightImageView_heightWeight, 0);
        base = a.getInt(R.styleable.WeightImageView_base, 0);
        a.recycle();
    }

    public WeightImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.WeightImageView);
        widthWeight = a.getInt(R.styleable.WeightImageView_widthWeight, 0);
        heightWeight = a.getInt(R.styleable.WeightImageView_heightWeight, 0);
        base = a.getInt(R.styleable.WeightImageView_base, 0);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        DisplayMetrics displayMetrics = getContext().getResources().getDisplayMetrics();
        switch (base) {
            case 0://以宽度为基础
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(displayMetrics.widthPixels, MeasureSpec.EXACTLY);
                // The integer division happens before the multiply, so the remainder is dropped
                // first: width 1080 with weights 16 and 9 gives 1080 / 16 = 67, then 67 * 9 = 603
                // rather than 607.
                heightMeasureSpec = MeasureSpec.makeMeasureSpec((displayMetrics.widthPixels / widthWeight) * heightWeight, MeasureSpec.EXACTLY);
                break;
            case 1://一半计算
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(displayMetrics.widthPixels / 2, MeasureSpec.EXACTLY);
                // Half-width variant: 1080 / 2 = 540, and with weights 4 and 3 that gives 540 / 4
                // = 135, times 3 = 405.
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(((displayMetrics.widthPixels / 2) / widthWeight) * heightWeight, MeasureSpec.EXACTLY);
                break;
            case 2://以高度为基础
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(displayMetrics.heightPixels, MeasureSpec.EXACTLY);
                // In the height-based modes the roles swap, so heightWeight is the divisor and
                // widthWeight the multiplier.
                widthMeasureSpec = MeasureSpec.makeMeasureSpec((displayMetrics.heightPixels / heightWeight) * widthWeight, MeasureSpec.EXACTLY);
                break;
            case 3://一半计算
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(displayMetrics.heightPixels / 2, MeasureSpec.EXACTLY);
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(((displayMetrics.heightPixels / 2) / heightWeight) * widthWeight, MeasureSpec.EXACTLY);
                break;
            case 4://以宽度为基础
                // Keeps the parent's width spec as it is and derives only the height from its
                // size, whatever the spec's mode.
                int originWidth = MeasureSpec.getSize(widthMeasureSpec);
                heightMeasureSpec = MeasureSpec.makeMeasureSpec((originWidth / widthWeight) * heightWeight, MeasureSpec.EXACTLY);
                break;
            case 5://以高度为基础
                int originHeight = MeasureSpec.getSize(heightMeasureSpec );
                widthMeasureSpec = MeasureSpec.makeMeasureSpec((originHeight / heightWeight) * widthWeight, MeasureSpec.EXACTLY);
                break;
        }
        setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
    }
}
