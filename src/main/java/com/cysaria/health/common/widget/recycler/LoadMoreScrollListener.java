package com.cysaria.health.common.widget.recycler;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

public class LoadMoreScrollListener extends RecyclerView.l {

    @Override
    public void a(RecyclerView recyclerView, int newState) {
        super.a(recyclerView, newState);
        RecyclerView.h layoutManager = recyclerView.getLayoutManager();
        // This cast throws ClassCastException unless the RecyclerView uses a LinearLayoutManager.
        int lastVisibleItem = ((LinearLayoutManager)layoutManager).o();
        int visibleItemCount = layoutManager.x();
        int totalItemCount = layoutManager.H();

        // 0: scroll state idle
        if (visibleItemCount > 0 && newState == 0
                && lastVisibleItem >= totalItemCount - 1) {
            onLoadMore();
        }
    }

    public void onLoadMore() {}
}
