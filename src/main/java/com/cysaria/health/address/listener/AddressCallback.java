package com.cysaria.health.address.listener;

/**
 * The owner of an address flow implements this to react to login state.
 */
public interface AddressCallback {
    void handleLoginState();
}
