package com.cysaria.health.address.listener;

/**
 * Implemented by screens that can show a "no data" state.
 */
public interface AddressCallback {
    void showNoData();
}
