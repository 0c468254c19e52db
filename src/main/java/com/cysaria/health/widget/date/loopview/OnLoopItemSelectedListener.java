/*
 * Callback that LoopView invokes with the settled item's index into its list.
 */
package com.cysaria.health.widget.date.loopview;

public interface OnLoopItemSelectedListener {

    void onItemSelected(int index);
}
