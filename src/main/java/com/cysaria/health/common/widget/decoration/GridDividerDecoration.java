/*
 * A GridSpacingDecoration fixed at 1px gaps in a light grey.
 */
package com.cysaria.health.common.widget.decoration;

import android.content.Context;

/**
 * 网格各格之间 1px 的分割线
 */
public class GridDividerDecoration extends GridSpacingDecoration {

    public GridDividerDecoration(Context context) {
        super(1, 0xFFE7E7E7);
    }
}
