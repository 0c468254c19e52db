// Stand-in for QMUI Android 1.x QMUICommonListItemView: a list row with an icon, a text, a detail text
// and an accessory (none, a chevron or custom views).
package com.qmuiteam.qmui.widget.grouplist;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class QMUICommonListItemView extends LinearLayout {
    public static final int HORIZONTAL = 1;
    public static final int ACCESSORY_TYPE_NONE = 0;
    public static final int ACCESSORY_TYPE_CHEVRON = 1;
    public static final int ACCESSORY_TYPE_CUSTOM = 3;

    private final ImageView imageView;
    private final TextView textView;
    private final TextView detailTextView;
    private final FrameLayout accessoryView;

    public QMUICommonListItemView(Context context) {
        this(context, null);
    }

    public QMUICommonListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        imageView = new ImageView(context);
        textView = new TextView(context);
        detailTextView = new TextView(context);
        accessoryView = new FrameLayout(context);
        addView(imageView);
        addView(textView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(detailTextView);
        addView(accessoryView);
    }

    void setup(Drawable image, CharSequence text, String detailText, int orientation, int accessoryType) {
        imageView.setImageDrawable(image);
        imageView.setVisibility(image == null ? GONE : VISIBLE);
        textView.setText(text);
        setDetailText(detailText);
        setOrientation(orientation == HORIZONTAL ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        setAccessoryType(accessoryType);
    }

    public void setDetailText(CharSequence text) {
        detailTextView.setText(text);
    }

    public void setAccessoryType(int type) {
        accessoryView.removeAllViews();
        // The chevron here is a text character rather than QMUI's chevron image, and type 2, which
        // QMUI shows as a switch, leaves the accessory empty but visible.
        if (type == ACCESSORY_TYPE_CHEVRON) {
            TextView chevron = new TextView(getContext());
            chevron.setText("\u203a");
            accessoryView.addView(chevron);
        }
        accessoryView.setVisibility(type == ACCESSORY_TYPE_NONE ? GONE : VISIBLE);
    }

    public void addAccessoryCustomView(View view) {
        accessoryView.addView(view);
    }
}
