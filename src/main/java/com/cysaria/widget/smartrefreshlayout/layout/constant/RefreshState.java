/*
 * None at rest, the two Pull states during a drag, Refreshing and Loading after release.
 */
package com.cysaria.widget.smartrefreshlayout.layout.constant;

public enum RefreshState {
    None, PullDownToRefresh, PullToUpLoad, Refreshing, Loading
}
