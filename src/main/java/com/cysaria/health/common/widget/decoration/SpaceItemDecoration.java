/*
 * Adds a fixed gap below each item except the last; nothing is drawn, so the list's background
 * shows through the gap.
 */
package com.cysaria.health.common.widget.decoration;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表项之间留出的空白（最后一项下方不留）
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    /** @param space 像素 */
    public SpaceItemDecoration(int space) {
        this.space = space;
    }

    /** @param spaceDp dp */
    public SpaceItemDecoration(Context context, int spaceDp) {
        // Rounds dp to pixels; 3dp at density 1.5 is 4.5, plus 0.5 is 5.0, truncated to 5.
        this((int) (spaceDp * context.getResources().getDisplayMetrics().density + 0.5f));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildAdapterPosition(view) < state.getItemCount() - 1) {
            outRect.bottom = space;
        }
    }
}
