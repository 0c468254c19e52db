/*
 * Calls a listener makes on the layout it was handed, to end a load or to stop further load-more
 * pulls.
 */
package com.cysaria.widget.smartrefreshlayout.layout.api;

/**
 * What a refresh or load-more listener is handed: the layout it must tell when the load is done.
 */
public interface RefreshLayout {

    void finishRefresh();

    void finishLoadmore();

    void setLoadmoreFinished(boolean finished);
}
