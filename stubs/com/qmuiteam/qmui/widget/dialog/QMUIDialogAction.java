// Stand-in for QMUI Android 1.x QMUIDialogAction: only its click listener, called with the dialog and
// the index of the action clicked.
package com.qmuiteam.qmui.widget.dialog;

public class QMUIDialogAction {

    public interface ActionListener {
        void onClick(QMUIDialog dialog, int index);
    }
}
