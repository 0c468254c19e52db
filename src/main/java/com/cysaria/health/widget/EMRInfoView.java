/*
 * A TextView that shows an optional label from XML ahead of its text, with ": " appended to the
 * label. Each setText call rebuilds the string as label plus text and colors only the text part
 * with the label color.
 */
package com.cysaria.health.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import com.cysaria.health.R;
import com.cysaria.health.common.utils.NullSafe;

public class EMRInfoView extends TextView {
    private String label = "";
    private int labelColor;

    public EMRInfoView(Context context) {
        this(context, null);
    }

    public EMRInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EMRInfoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        final TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.EMRInfoView);
        // A missing label becomes an empty string, which turns the label off; a missing color
        // falls back to tv_gray_light.
        label = NullSafe.stringOrEmpty(a.getString(0));
        labelColor = a.getColor(1, getResources()
                .getColor(R.color.tv_gray_light));
        a.recycle();

        if (!TextUtils.isEmpty(label)) {
            label += ": ";
            // This calls super.setText directly, so the view starts by showing only the label and
            // its separator.
            super.setText(label);
        }
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (TextUtils.isEmpty(label)) {
            super.setText(text, type);
        } else {
            SpannableString spannable = new SpannableString(label + text);
            // The span starts at label.length(), which includes ": ". For "Age: " plus "42",
            // indexes 5 to 7 take labelColor and the label keeps the normal text color.
            spannable.setSpan(new ForegroundColorSpan(labelColor), label.length(),
                    spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            super.setText(spannable, type);
        }
    }
}
