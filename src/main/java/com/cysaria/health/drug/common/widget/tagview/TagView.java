/*
 * Builds a rounded, outlined text chip whose click and long click report its position and attached
 * data back to one listener. Padding and corner radius are scaled by screen density, and the
 * outline is drawn in the view's current text color.
 */
package com.cysaria.health.drug.common.widget.tagview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

/** One tag: its text, its position in the container and the data it stands for. */
public class TagView extends TextView {

    public TagView(Context context, String text, final int position, final Object data,
                   final OnTagClickListener listener) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        // pad is 4dp in pixels. At a density of 3 it is 12px, which gives 36px side padding, 12px
        // top and bottom padding and a 36px corner radius.
        int pad = (int) (4 * density);
        setText(text);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        setPadding(3 * pad, pad, 3 * pad, pad);
        GradientDrawable outline = new GradientDrawable();
        outline.setCornerRadius(3 * pad);
        // The color is read once, here, so a later setTextColor leaves the outline color as it
        // was.
        outline.setStroke((int) density, getCurrentTextColor());
        setBackground(outline);
        // Without a listener the tag gets no click handlers at all.
        if (listener == null) return;
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click fires both callbacks, the position-only one first.
                listener.onTagClick(position);
                listener.onTagClickWithData(position, data);
            }
        });
        setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                listener.onTagLongClick(position, data);
                return true;
            }
        });
    }

    public interface OnTagClickListener {
        void onTagClick(int position);

        void onTagClickWithData(int position, Object tag);

        void onTagLongClick(int position, Object tag);
    }
}
