/*
 * Callback that OffLineReceiver invokes when an update-version broadcast arrives.
 */
package com.cysaria.health.receiver;

public interface UpdateListener {
    public void onUpdateRequired();
}
