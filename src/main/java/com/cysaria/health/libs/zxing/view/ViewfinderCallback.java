/*
 * Forwards each possible result point that the ZXing decoder reports straight into the given
 * ViewfinderView, which draws it on its next frame.
 */
package com.cysaria.health.libs.zxing.view;

import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;

public final class ViewfinderCallback implements ResultPointCallback {
    private final ViewfinderView view;

    public ViewfinderCallback(ViewfinderView view) {
        this.view = view;
    }

    @Override
    public void foundPossibleResultPoint(ResultPoint point) {
        view.addPossibleResultPoint(point);
    }
}
