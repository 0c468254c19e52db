/*
 * Builds the bar in code inside a FrameLayout: the back group pinned to the start, the title
 * centered on the whole bar, and the right group pinned to the end. XML attributes can preset the
 * title, right text and right image, and the setters change them later. Click listeners attach to
 * the left and right groups as a whole rather than to single views.
 */
package com.cysaria.health.common.widget.bar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysaria.health.common.R;

/**
 * 标题栏：左侧返回，居中标题，右侧文字或图片。右侧文字、图片设置后才显示。
 */
public class NormalTitleBar extends FrameLayout {

    private View leftLayout;
    private TextView titleText, rightText;
    private ImageView rightImage;
    private LinearLayout rightLayout;

    public NormalTitleBar(Context context) {
        this(context, null);
    }

    public NormalTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 12dp in pixels, used for the back icon's padding on all sides and for the horizontal
        // padding of both groups; 36px at density 3.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());

        ImageView backImage = new ImageView(context);
        backImage.setImageResource(R.drawable.ic_back_point);
        backImage.setPadding(padding, padding, padding, padding);
        TextView backText = new TextView(context);
        backText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        backText.setText(R.string.back);
        LinearLayout backLayout = new LinearLayout(context);
        backLayout.setGravity(Gravity.CENTER_VERTICAL);
        backLayout.setPadding(0, 0, padding, 0);
        backLayout.addView(backImage);
        backLayout.addView(backText);
        // leftLayout is the whole back group, so visibility and clicks apply to the icon and the
        // text together.
        leftLayout = backLayout;
        addView(leftLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.START | Gravity.CENTER_VERTICAL));

        titleText = new TextView(context);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleText.setTextColor(Color.BLACK);
        titleText.setSingleLine(true);
        // Centered on the whole bar regardless of the widths of the side groups; setSingleLine
        // stops a long title from wrapping.
        addView(titleText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        rightLayout = new LinearLayout(context);
        rightLayout.setGravity(Gravity.CENTER_VERTICAL);
        rightLayout.setPadding(padding, 0, padding, 0);
        rightImage = new ImageView(context);
        // Both right views start GONE, so the right group is empty but still present and clickable
        // until a setter shows one of them.
        rightImage.setVisibility(GONE);
        rightLayout.addView(rightImage);
        rightText = new TextView(context);
        rightText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        rightText.setVisibility(GONE);
        rightLayout.addView(rightText);
        addView(rightLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.END | Gravity.CENTER_VERTICAL));

        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.NormalTitleBar);
            // getString returns null when the attribute is absent, which leaves the title empty.
            titleText.setText(typedArray.getString(R.styleable.NormalTitleBar_normalTitleBarTitle));
            String rightTxt = typedArray.getString(R.styleable.NormalTitleBar_normalTitleBarRightTxt);
            if (rightTxt != null) {
                setRightTxt(rightTxt);
            }
            Drawable rightImg = typedArray.getDrawable(R.styleable.NormalTitleBar_normalTitleBarRightImage);
            if (rightImg != null) {
                setRightImage(rightImg);
            }
            // Returns the TypedArray for reuse, so it must not be read after this.
            typedArray.recycle();
        }
    }

    public void setTitle(String title) {
        titleText.setText(title);
    }

    /**
     * Every call makes the text visible; this class has no method that hides it again.
     */
    public void setRightTxt(String text) {
        rightText.setVisibility(VISIBLE);
        rightText.setText(text);
    }

    public void setRightImage(Drawable drawable) {
        rightImage.setVisibility(VISIBLE);
        rightImage.setImageDrawable(drawable);
    }

    /**
     * Takes View.VISIBLE, INVISIBLE or GONE and applies it to the back icon and text together.
     */
    public void setLeftLayoutVisibility(int visibility) {
        leftLayout.setVisibility(visibility);
    }

    public void setLeftLayoutClickListener(View.OnClickListener listener) {
        leftLayout.setOnClickListener(listener);
    }

    public void setRightLayoutClickListener(View.OnClickListener listener) {
        rightLayout.setOnClickListener(listener);
    }

    /**
     * Returns the whole right group, so callers can change it directly, for example its
     * visibility.
     */
    public View getRightLayout() {
        return rightLayout;
    }
}
