/*
 * Called on a release past the trigger distance; the layout stays loading until it is told to
 * finish.
 */
package com.cysaria.widget.smartrefreshlayout.layout.listener;

import com.cysaria.widget.smartrefreshlayout.layout.api.RefreshLayout;

public interface OnRefreshLoadmoreListener {

    void onRefresh(RefreshLayout layout);

    void onLoadmore(RefreshLayout layout);
}
