/*
 * Replaces the layout's children with one small TextView per string, each drawn inside a rounded
 * 1dp outline in its own text color, and leaves their placement in rows to AutoNewlineLayout.
 */
package com.cysaria.health.widget.tagView;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.cysaria.health.widget.AutoNewlineLayout;

import java.util.List;

/** Shows each string as an outlined tag, wrapping to new rows as needed. */
public class TagContainerLayout extends AutoNewlineLayout {

    public TagContainerLayout(Context context) {
        super(context);
    }

    public TagContainerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTags(List<String> tags) {
        // A second call replaces the tags rather than appending to them; an empty list leaves the
        // container empty.
        removeAllViews();
        // 4dp base unit: each tag gets 8dp horizontal and 4dp vertical padding and a 4dp corner
        // radius.
        int pad = (int) dpToPx(4);
        for (String tag : tags) {
            TextView view = new TextView(getContext());
            view.setText(tag);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            view.setPadding(2 * pad, pad, 2 * pad, pad);
            // Each tag gets a new drawable, so changing one tag's outline cannot affect the
            // others.
            GradientDrawable outline = new GradientDrawable();
            outline.setCornerRadius(pad);
            // The stroke takes the text color the view has at this point, so outline and text
            // match.
            outline.setStroke((int) dpToPx(1), view.getCurrentTextColor());
            view.setBackground(outline);
            addView(view);
        }
    }
}
