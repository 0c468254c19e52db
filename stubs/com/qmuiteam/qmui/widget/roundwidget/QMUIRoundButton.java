// Stand-in for QMUI Android 1.x QMUIRoundButton: a plain Button (the app only casts to it).
package com.qmuiteam.qmui.widget.roundwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * No rounded background or border is drawn here, unlike QMUI's round button.
 */
public class QMUIRoundButton extends Button {

    public QMUIRoundButton(Context context) {
        super(context);
    }

    public QMUIRoundButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
