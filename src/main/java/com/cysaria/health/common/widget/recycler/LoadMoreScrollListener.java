/*
 * Calls onLoadMore when scrolling comes to rest with the list's last position on screen.
 * Subclasses override the empty onLoadMore hook to fetch the next page.
 */
package com.cysaria.health.common.widget.recycler;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

public class LoadMoreScrollListener extends RecyclerView.OnScrollListener {

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // The cast needs a LinearLayoutManager or a subclass such as GridLayoutManager; any other
        // manager throws ClassCastException.
        int lastVisibleItem = ((LinearLayoutManager)layoutManager).findLastVisibleItemPosition();
        int visibleItemCount = layoutManager.getChildCount();
        int totalItemCount = layoutManager.getItemCount();

        // 0: scroll state idle
        if (visibleItemCount > 0 && newState == 0
                && lastVisibleItem >= totalItemCount - 1) {
            // Fires only when the scroll has settled, items are shown and the last position is
            // visible: with 20 items, a last visible position of 19 fires and 18 does not.
            onLoadMore();
        }
    }

    public void onLoadMore() {}
}
