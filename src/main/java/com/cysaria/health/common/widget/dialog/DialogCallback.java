/*
 * Base callback with empty hooks, so subclasses override only those they need.
 */
package com.cysaria.health.common.widget.dialog;

public  class DialogCallback {
    public void onConfirm() {}
    public void onCancel() {}
    public void onDismiss() {}
}
