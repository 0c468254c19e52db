/*
 * Callbacks for a completed pull-down or pull-up. Each receives the layout, so the receiver can
 * finish that pull later.
 */
package com.cysaria.health.widget.tkrefreshlayout;

public interface RefreshListener {

    void onRefresh(TwinklingRefreshLayout refreshLayout);

    void onLoadMore(TwinklingRefreshLayout refreshLayout);
}
