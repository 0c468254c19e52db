/*
 * Adds nothing to the common ImageViewTouch: both constructors only pass through, so the view can
 * be named from code or XML under this package.
 */
package com.cysaria.health.libs.imagezoom;

import android.content.Context;
import android.util.AttributeSet;

/** The same zoomable image view as common.widget.photoview.imagezoom's, under this package. */
public class ImageViewTouch extends com.cysaria.health.common.widget.photoview.imagezoom.ImageViewTouch {

    public ImageViewTouch(Context context) {
        super(context);
    }

    public ImageViewTouch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
