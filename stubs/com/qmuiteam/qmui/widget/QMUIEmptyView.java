// Stand-in for QMUI Android 1.x QMUIEmptyView: a loading spinner, an optional icon, a title, a detail
// text and a button, shown and hidden on request.
package com.qmuiteam.qmui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class QMUIEmptyView extends FrameLayout {
    private ProgressBar loadingView;
    private ImageView iconView;
    private TextView titleView;
    private TextView detailView;
    private Button button;

    public QMUIEmptyView(Context context) {
        this(context, null);
    }

    public QMUIEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER_HORIZONTAL);
        loadingView = new ProgressBar(context);
        iconView = new ImageView(context);
        titleView = new TextView(context);
        detailView = new TextView(context);
        button = new Button(context);
        box.addView(loadingView);
        box.addView(iconView);
        box.addView(titleView);
        box.addView(detailView);
        box.addView(button);
        addView(box, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        show(false, null, null, null, null);
    }

    public void show(boolean loading) {
        show(loading, null, null, null, null);
    }

    public void show(boolean loading, String titleText, String detailText, String buttonText, OnClickListener onButtonClickListener) {
        show(loading, 0, titleText, detailText, buttonText, onButtonClickListener);
    }

    public void show(boolean loading, int iconRes, String titleText, String detailText, String buttonText, OnClickListener onButtonClickListener) {
        loadingView.setVisibility(loading ? VISIBLE : GONE);
        iconView.setVisibility(iconRes != 0 ? VISIBLE : GONE);
        if (iconRes != 0) {
            iconView.setImageResource(iconRes);
        }
        setText(titleView, titleText);
        setText(detailView, detailText);
        setText(button, buttonText);
        button.setOnClickListener(onButtonClickListener);
        setVisibility(VISIBLE);
    }

    private static void setText(TextView view, String text) {
        view.setText(text);
        view.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }

    public boolean isLoading() {
        return getVisibility() == VISIBLE && loadingView.getVisibility() == VISIBLE;
    }
}
