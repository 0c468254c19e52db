/*
 * Base popup that shows a RecyclerView at the bottom of the screen over a half-transparent
 * backdrop. Subclasses in this package call a constructor, which inflates the layout and finds the
 * list. They then supply the adapter, layout manager and optional decoration through
 * setAdapterAndLayout. A click on the root view dismisses the popup, and toggle shows or hides it.
 */
package com.cysaria.health.widget.popup;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.cysaria.health.R;

/**
 * Popup showing a list at the bottom of the screen; tapping outside the list dismisses it.
 */
public class BottomListPopup extends PopupWindow {

    private RecyclerView recyclerView;

    Activity activity;

    /**
     * The default form fills the whole screen with the standard list layout, so the backdrop
     * covers everything around the list.
     */
    BottomListPopup(Activity activity) {
        this(activity, R.layout.pop_list_data_bottom,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

    }

    /**
     * Any layout passed here must contain a view with the id recyclerView, because
     * setAdapterAndLayout uses that list without a null check.
     */
    BottomListPopup(Activity activity, int layout, int width, int height) {
        setup(activity, layout, width, height);
    }

    private void setup(Activity activity, int layout, int width, int height) {
        this.activity = activity;
        LayoutInflater inflater = (LayoutInflater) activity
                .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        View menuView = inflater.inflate(layout, null);
        this.setContentView(menuView);

        this.setWidth(width);
        this.setHeight(height);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.update();
        this.setBackgroundDrawable(new ColorDrawable(activity
                .getResources().getColor(R.color.transparent_half)));
        // Clicks on the root view, which is the backdrop around the list, close the popup.
        menuView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        bindViews(menuView);
    }

    private void bindViews(View menuView) {
        recyclerView = (RecyclerView) menuView.findViewById(R.id.recyclerView);
    }

    /**
     * Sets the layout manager before the adapter. A null decoration is skipped, and each call adds
     * its decoration again, stacking another one on the list.
     */
    protected void setAdapterAndLayout(RecyclerView.Adapter adapter,
                                       RecyclerView.LayoutManager manager,
                                       RecyclerView.ItemDecoration itemDecoration) {
        recyclerView.setLayoutManager(manager);

        recyclerView.setAdapter(adapter);
        if (itemDecoration != null) {
            recyclerView.addItemDecoration(itemDecoration);
        }
    }


    public void toggle(View anchorView) {
        if (!isShowing()) {
            showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
        } else {
            this.dismiss();
        }
    }
}
