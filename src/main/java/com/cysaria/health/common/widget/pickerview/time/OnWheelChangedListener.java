/*
 * Told a WheelView's old and new item indexes whenever its current item changes.
 */
package com.cysaria.health.common.widget.pickerview.time;

public interface OnWheelChangedListener {

    void onChanged(WheelView wheel, int oldValue, int newValue);
}
