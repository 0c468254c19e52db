/*
 * A drop-down list in a PopupWindow, shown below an anchor view. The constructor inflates a
 * vertical RecyclerView and an adapter that shares the items list, and addItems appends to that
 * list. The PopupWindow is built on the first show and reused after that. When dimming is on, the
 * activity window's alpha animates down on show and back up on dismiss. The selection listener is
 * passed to the adapter, which dismisses the popup before calling it.
 */
package com.cysaria.health.widget.popupmenu;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.cysaria.health.R;
import com.cysaria.health.common.widget.decoration.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class PatientPickerDialog<T> {
    private List<T> items;
    private boolean fullWidth;
    private int animationStyle;
    private PopupMenuAdapter adapter;
    private RecyclerView recyclerView;
    private View contentView;
    private Activity activity;

    private PopupWindow popupWindow;

    /**
     * WRAP_CONTENT by default. A full-width popup ignores popupWidth and uses the display width.
     */
    private int popupHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int popupWidth = ViewGroup.LayoutParams.WRAP_CONTENT;

    private boolean dimBackground = false;
    private boolean animationEnabled = true;
    /**
     * Window alpha while dimmed: 0.75 leaves the activity 75% opaque.
     */
    private float dimAlpha = 0.75f;

    public PatientPickerDialog(Activity activity, boolean fullWidth) {
        this.activity = activity;
        initViews(fullWidth);
    }

    private void animateAlpha(float start, float end, int duration) {
        // The same window attributes object is changed and written back on every frame, moving
        // alpha from start to end over the given milliseconds.
        final WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        ValueAnimator animator = ValueAnimator.ofFloat(start, end);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                params.alpha = (Float) animation.getAnimatedValue();
                activity.getWindow().setAttributes(params);
            }
        });
        animator.start();
    }

    private void initViews(boolean fullWidth) {
        this.fullWidth = fullWidth;
        contentView = LayoutInflater.from(activity).inflate(R.layout.trm_popup_menu, null);
        recyclerView = (RecyclerView) contentView.findViewById(R.id.trm_recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        recyclerView.addItemDecoration(new SpaceItemDecoration(3));

        items = new ArrayList<>();
        // The adapter holds this same list object, so appended items reach it without copying.
        adapter = new PopupMenuAdapter<>(activity, this, items, this.fullWidth);
    }

    private PopupWindow createPopupWindow() {
        popupWindow = new PopupWindow(activity);
        popupWindow.setContentView(contentView);
        if (fullWidth) {
            WindowManager wm = (WindowManager) activity.getSystemService(activity.WINDOW_SERVICE);
            // Full width is the default display's width in pixels.
            popupWindow.setWidth(wm.getDefaultDisplay().getWidth());
        } else {
            popupWindow.setWidth(popupWidth);
        }
        popupWindow.setHeight(popupHeight);
        if (animationEnabled) {
            // A style of zero or less falls back to R.style.anim_style.
            popupWindow.setAnimationStyle(animationStyle <= 0 ? R.style.anim_style : animationStyle);
        }
        // Focusable and outside-touchable, together with a non-null background, let a tap outside
        // or the back key dismiss the popup.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (dimBackground) {
                    // Restores full opacity over 300ms, while showing dims over 240ms.
                    animateAlpha(dimAlpha, 1.0f, 300);
                }
            }
        });
        // The only change notification for the list is sent here, on the first show; items added
        // later are appended without one.
        adapter.setItems(items);
        recyclerView.setAdapter(adapter);
        return popupWindow;
    }

    public PatientPickerDialog<T> show(View anchorView) {
        show(anchorView, 0, 0);
        return this;
    }

    public PatientPickerDialog<T> show(View anchorView, int x, int y) {
        if (popupWindow == null) {
            // Width, height and animation settings are fixed when the window is first built.
            createPopupWindow();
        }
        // A call while the popup is already showing does nothing, so the dim animation doesn't
        // start twice.
        if (!popupWindow.isShowing()) {
            popupWindow.showAsDropDown(anchorView, x, y);
            if (dimBackground) {
                animateAlpha(1.0f, dimAlpha, 240);
            }
        }
        return this;
    }

    public PatientPickerDialog<T> setOnOptionSelectedListener(OnOptionSelectedListener listener) {
        adapter.setOnMenuItemClickListener(listener);
        return this;
    }

    public PatientPickerDialog<T> addItems(List<? extends T> items) {
        // Duplicates are kept, and each entry becomes its own row.
        this.items.addAll(items);
        return this;
    }

    public void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    public interface OnOptionSelectedListener {
        /**
         * The chosen item is passed as an Object, either a Patient or a String as the adapter
         * binds them.
         */
        void onOptionSelected(Object selectedOption);
    }
}
