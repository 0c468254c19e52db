/*
 * Holds a static helper that reads pointer indexes out of MotionEvent action values.
 */
package com.cysaria.health.common.widget.photoview;

import android.view.MotionEvent;

class Compat {

    /** The index of the pointer an ACTION_POINTER_DOWN/UP action is about. */
    static int getPointerIndex(int action) {
        // Pointer 1 going down is action 0x0105, and masking and shifting by 8 gives index 1.
        return (action & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
    }
}
