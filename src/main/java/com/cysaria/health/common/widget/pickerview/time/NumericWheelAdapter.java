/*
 * Maps a wheel index to the text of minValue plus that index.
 */
package com.cysaria.health.common.widget.pickerview.time;

/** The whole numbers minValue..maxValue as wheel items. */
public class NumericWheelAdapter {

    private final int minValue;
    private final int maxValue;

    public NumericWheelAdapter(int minValue, int maxValue) {
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    int getItemsCount() {
        // The range is inclusive, so 1 to 31 gives 31 items and equal bounds give one.
        return maxValue - minValue + 1;
    }

    String getItem(int index) {
        return String.valueOf(minValue + index);
    }
}
