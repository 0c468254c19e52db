// Stand-in for PageIndicatorView (com.rd.pageindicatorview, JCenter only): one dot per page of a
// ViewPager, the selected page's dot filled.
package com.rd.pageindicatorview;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

public class PageIndicatorView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int count;
    private int selection;

    public PageIndicatorView(Context context) {
        this(context, null);
    }

    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPager(final ViewPager pager) {
        if (pager.getAdapter() != null) {
            count = pager.getAdapter().getCount();
            pager.getAdapter().registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    count = pager.getAdapter().getCount();
                    invalidate();
                }
            });
        }
        selection = pager.getCurrentItem();
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selection = position;
                invalidate();
            }
        });
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = getHeight() / 4f;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == selection ? Color.WHITE : Color.GRAY);
            // Dots here are always white and gray and switch without animation, unlike the
            // library, whose colours and selection animation can be set.
            canvas.drawCircle(getWidth() / 2f + (i - (count - 1) / 2f) * r * 4, getHeight() / 2f, r, paint);
        }
    }
}
