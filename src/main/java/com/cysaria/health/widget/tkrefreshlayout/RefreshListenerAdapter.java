/*
 * Lets a caller override just one callback. A pull whose callback is left empty stays refreshing
 * or loading until the owner calls the matching finish method elsewhere.
 */
package com.cysaria.health.widget.tkrefreshlayout;

/** A RefreshListener whose callbacks do nothing until overridden. */
public abstract class RefreshListenerAdapter implements RefreshListener {

    @Override
    public void onRefresh(TwinklingRefreshLayout refreshLayout) {
    }

    @Override
    public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
    }
}
