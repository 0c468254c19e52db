/*
 * Offsets every item except the last by one pixel below, and paints a divider in that gap across
 * the list's inner width, between its left and right padding.
 */
package com.cysaria.health.common.widget.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 竖直列表项之间 1px 的分割线（最后一项下方没有）
 */
public class LinearDividerDecoration extends RecyclerView.ItemDecoration {

    private static final int DIVIDER_COLOR = 0xFFE7E7E7;

    private final Paint paint = new Paint();
    private final int height = 1;

    public LinearDividerDecoration(Context context) {
        paint.setColor(DIVIDER_COLOR);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // With 3 items, positions 0 and 1 get the gap and position 2 does not; when the count is
        // 0, no valid position gets one.
        if (parent.getChildAdapterPosition(view) < state.getItemCount() - 1) {
            outRect.bottom = height;
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (parent.getChildAdapterPosition(child) < state.getItemCount() - 1) {
                // Drawn in onDraw, so it sits under the items in the gap the offset reserved.
                c.drawRect(left, child.getBottom(), right, child.getBottom() + height, paint);
            }
        }
    }
}
