/*
 * getItemOffsets reserves space to the right of and below each cell, and onDraw paints those
 * strips in the paint colour beneath the items. Both take the span count from the layout manager,
 * which falls back to 1 for managers that are not grids.
 */
package com.cysaria.health.common.widget.decoration;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 网格各格右侧和下方的间隔，用指定颜色填充（每行最后一格右侧不留）
 */
public class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    private final int spacing;
    private final Paint paint = new Paint();

    public GridSpacingDecoration(int spacing, int color) {
        this.spacing = spacing;
        paint.setColor(color);
    }

    private int getSpanCount(RecyclerView parent) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        // With a span of 1, every position passes the modulo test, so a single column never gets a
        // right gap.
        return manager instanceof GridLayoutManager ? ((GridLayoutManager) manager).getSpanCount() : 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // With a span of 3, positions 2, 5 and 8 end a row and get no right gap; this counts each
        // item as taking one span.
        if ((position + 1) % getSpanCount(parent) != 0) {
            outRect.right = spacing;
        }
        outRect.bottom = spacing;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The right strip runs spacing pixels past the cell's bottom to fill the corner where
            // the gaps meet.
            c.drawRect(child.getRight(), child.getTop(), child.getRight() + spacing, child.getBottom() + spacing, paint);
            c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + spacing, paint);
        }
    }
}
