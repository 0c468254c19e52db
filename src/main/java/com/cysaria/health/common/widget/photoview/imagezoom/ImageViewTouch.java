/*
 * A plain ImageView subclass that adds no behaviour, with the two constructors used by code and by
 * layout inflation.
 */
package com.cysaria.health.common.widget.photoview.imagezoom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** The image view a PhotoViewHelper zooms. */
public class ImageViewTouch extends ImageView {

    public ImageViewTouch(Context context) {
        super(context);
    }

    public ImageViewTouch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
