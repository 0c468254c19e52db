/*
 * A RelativeLayout that fills itself with the item_pickphoto_view layout when built, through
 * whichever of its three constructors is used.
 */
package com.cysaria.health.common.widget.imageview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.cysaria.health.common.R;

public class ThumbPhotoView extends RelativeLayout {
    public ThumbPhotoView(Context context) {
        super(context);
        inflateContent(context);
    }

    public ThumbPhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateContent(context);
    }

    public ThumbPhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateContent(context);
    }

    private void inflateContent(Context context) {
        // Passing this as the root adds the inflated views as children of this layout rather than
        // building a separate tree.
        inflate(context, R.layout.item_pickphoto_view, this);

    }
}
