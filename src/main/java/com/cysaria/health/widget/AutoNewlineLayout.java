/*
 * Places its children left to right and starts a new row when the next visible child would pass
 * the inner right edge, with horizontal gaps between children and vertical gaps between rows.
 * onMeasure measures every child and then walks the visible ones to add up the row heights and
 * choose a width. onLayout repeats the same walk with the measured sizes to place each child, so
 * both walks must keep the same wrap test for placement to match the measured size. Spacing comes
 * from styled attributes read once in the constructor, falling back to 8dp and 4dp.
 */
package com.cysaria.health.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import com.cysaria.health.R;

public class AutoNewlineLayout extends ViewGroup {
    /**
     * Fallback spacings in pixels for the current display density, used only when the attribute is
     * absent.
     */
    private final float defaultHorizontalSpacing;
    private final float defaultVerticalSpacing;
    /**
     * Whole-pixel spacings. The float from getDimension is truncated, so 4dp at density 2.625
     * gives 10.5, which becomes 10.
     */
    private int horizontalSpacing;
    private int verticalSpacing;

    public AutoNewlineLayout(final Context context) {
        this(context, null);
    }

    public AutoNewlineLayout(final Context context, final AttributeSet attrs) {
        // Inflation from XML comes through here and passes R.attr.tagGroupStyle as the default
        // style attribute.
        this(context, attrs, R.attr.tagGroupStyle);
    }

    public AutoNewlineLayout(final Context context, final AttributeSet attrs,
                             final int defStyle) {
        super(context, attrs, defStyle);

        defaultHorizontalSpacing = dpToPx(8);
        defaultVerticalSpacing = dpToPx(4);

        // Indexes 0 and 1 are the first two entries of the AutoNewlineLayout styleable, read as
        // the horizontal and then the vertical spacing; the finally block recycles the array even
        // if a read throws.
        final TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.AutoNewlineLayout);
        try {
            horizontalSpacing = (int) a.getDimension(0, defaultHorizontalSpacing);
            verticalSpacing = (int) a.getDimension(1, defaultVerticalSpacing);
        } finally {
            a.recycle();
        }
    }

    public float dpToPx(float dp) {
        // Converts using the current display metrics, so 8dp at density 2.0 is 16.0px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getResources().getDisplayMetrics());
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(final AttributeSet attrs) {
        // Children inflated from XML receive this class's LayoutParams.
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected void onLayout(final boolean changed, final int l, final int t,
                            final int r, final int b) {
        // Works in local coordinates: x starts at the left padding, and a child wraps when its
        // right edge would pass width minus right padding.
        final int width = r - l;
        int x = getPaddingLeft();
        final int right = width - getPaddingRight();
        int y = getPaddingTop();
        int maxHeightInRow = 0;

        final int n = getChildCount();
        for (int i = 0; i < n; i++) {
            final View child = getChildAt(i);
            final int childWidth = child.getMeasuredWidth();
            final int childHeight = child.getMeasuredHeight();
            if (child.getVisibility() == GONE) {
                continue;
            }

            // Example with no padding, 300px width, 10px spacing and 100px children: x goes 0,
            // 110, 220, and the third child (220 + 100 > 300) moves to a new row.
            if (x + childWidth > right) {
                x = getPaddingLeft();
                // The new row starts below the tallest child of the finished row plus the vertical
                // spacing.
                y += maxHeightInRow + verticalSpacing;
                maxHeightInRow = 0;
            }

            maxHeightInRow = Math.max(maxHeightInRow, childHeight);
            child.layout(x, y, x + childWidth, y + childHeight);

            // Spacing is added after every child, but the wrap test only checks the child's own
            // right edge, so a trailing gap may run past the edge.
            x += childWidth + horizontalSpacing;
        }
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec,
                             final int heightMeasureSpec) {
        final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        final int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        final int measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
        final int measuredHeight = MeasureSpec.getSize(heightMeasureSpec);

        measureChildren(widthMeasureSpec, heightMeasureSpec);

        // x and y here leave padding out; padding is added once after the loop.
        int x = 0;
        int maxWidth = 0;
        int y = 0;
        int maxHeight = 0;
        int maxHeightInRow = 0;
        int row = 0;

        final int n = getChildCount();
        for (int i = 0; i < n; i++) {
            final View child = getChildAt(i);
            final int childWidth = child.getMeasuredWidth();
            final int childHeight = child.getMeasuredHeight();
            if (child.getVisibility() == GONE) {
                continue;
            }

            // This is the same wrap test as in onLayout, written against the spec size minus both
            // paddings instead of starting x at the left padding.
            if (x + childWidth > measuredWidth - getPaddingLeft() - getPaddingRight()) {
                x = 0;
                y += maxHeightInRow + verticalSpacing;
                maxHeightInRow = 0;
                row++;
            }

            maxHeightInRow = Math.max(maxHeightInRow, childHeight);
            x += childWidth + horizontalSpacing;
        }

        // Example: two rows of 40px children with 10px vertical spacing and no padding give y =
        // 50, then a height of 50 + 40 = 90.
        maxHeight = y + maxHeightInRow + getPaddingTop() + getPaddingBottom();
        // a single row takes only the width it needs; more rows take the full width
        maxWidth = row == 0 ? x + getPaddingLeft() + getPaddingRight()
                : measuredWidth;

        // An EXACTLY spec keeps the parent's size; any other mode uses the computed size as it is.
        setMeasuredDimension(
                widthMode == MeasureSpec.EXACTLY ? measuredWidth : maxWidth,
                heightMode == MeasureSpec.EXACTLY ? measuredHeight : maxHeight);
    }

    /**
     * Fields are written in a fixed order (count, items, selection, label) and read back in that
     * same order. The reader allocates the array from count before readStringArray fills it.
     */
    static class SavedState extends BaseSavedState {
        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(final Parcel source) {
                return new SavedState(source);
            }

            @Override
            public SavedState[] newArray(final int size) {
                return new SavedState[size];
            }
        };
        int count;
        String[] items;
        int selection;
        String label;

        public SavedState(final Parcel source) {
            super(source);
            count = source.readInt();
            items = new String[count];
            source.readStringArray(items);
            selection = source.readInt();
            label = source.readString();
        }

        @Override
        public void writeToParcel(final Parcel dest, final int flags) {
            super.writeToParcel(dest, flags);
            // Count is recomputed from items just before writing, so the reader sizes its array to
            // the written length.
            count = items.length;
            dest.writeInt(count);
            dest.writeStringArray(items);
            dest.writeInt(selection);
            dest.writeString(label);
        }
    }

    /**
     * Adds nothing to the base class; only the width and height from XML are read.
     */
    public static class LayoutParams extends ViewGroup.LayoutParams {
        public LayoutParams(final Context context, final AttributeSet attrs) {
            super(context, attrs);
        }
    }
}
