/*
 * An ImageView whose height is set to its offered width divided by a ratio, which comes from the
 * ratio XML attribute or from setRatio; a ratio of 0 leaves measuring entirely to ImageView.
 */
package com.cysaria.health.common.widget.imageview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.cysaria.health.common.R;

public class RatioImageView extends ImageView {

    /**
     * Width-to-height ratio, where 0 means no forced height; only the two-argument constructor
     * reads it from XML.
     */
    private float ratio = 0.0F;

    public RatioImageView(Context context) {
        super(context);
    }

    public RatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RatioImageView);
        ratio = a.getFloat(R.styleable.RatioImageView_ratio, 0.0F);
        a.recycle();
    }

    public RatioImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int measuredWidth = MeasureSpec.getSize(widthMeasureSpec);

        if(ratio != 0.0F) {
            // Example: a width of 600 with ratio 1.5 gives an exact height of 400, and the int
            // cast truncates any fraction.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec((int)((float)measuredWidth / ratio), MeasureSpec.EXACTLY);
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Used from the next onMeasure call onward.
     */
    public void setRatio(float ratio){
        this.ratio = ratio;
    }
}
