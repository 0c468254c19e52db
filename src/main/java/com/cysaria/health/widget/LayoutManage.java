/*
 * A GridLayoutManager that, when the adapter has items, sizes the list to the spec's width and the
 * first item's measured height. With no items it measures as the base class does.
 */
package com.cysaria.health.widget;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class LayoutManage extends GridLayoutManager {

    public LayoutManage(Context context, int spanCount) {
        super(context, spanCount);
    }


    // 有数据时以第一个子项的高度作为整体高度
    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        if (state.getItemCount() > 0) {
            View view = recycler.getViewForPosition(0);
            if (view != null) {
                // Zero used space means the child is measured against the full list size. The
                // width is the spec size in any mode, so an AT_MOST spec of 1080 gives 1080.
                measureChild(view, 0, 0);
                int height = view.getMeasuredHeight();
                setMeasuredDimension(View.MeasureSpec.getSize(widthSpec), height);
            }

        } else {
            super.onMeasure(recycler, state, widthSpec, heightSpec);
        }
    }

}
