/*
 * Listener with a no-data success signal and an integer-coded failure signal.
 */
package com.cysaria.health.common.callback2;

public interface Callback {

    void onSuccess();

    void onFailure(int error);

}
