/*
 * Draws labels from a NumericWheelAdapter around currentItem and turns finger movement into item
 * steps. onTouchEvent adds the drag to offset. Whenever offset passes half an item height, the
 * wheel steps through setCurrentItem, which wraps or clamps the index and tells the listeners, and
 * then a full item height is taken back off offset so the text slides smoothly. On release, offset
 * returns to 0. onDragging and onSettled are hooks for subclasses.
 */
package com.cysaria.health.common.widget.pickerview.time;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel showing five items, the current one in the middle. Dragging moves the current
 * item one step per item height (wrapping round when cyclic); each change is reported to the
 * changing listeners.
 */
public class WheelView extends View {

    private static final int VISIBLE_ITEMS = 5;

    /** Text size in pixels; 0 or less uses 16sp. */
    public int TEXT_SIZE;

    private NumericWheelAdapter adapter;
    private boolean cyclic;
    private int currentItem;
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float lastY;
    /**
     * The pixels the labels are shifted by the drag in progress; it stays within half an item
     * height while steps remain.
     */
    private float offset;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setAdapter(NumericWheelAdapter adapter) {
        this.adapter = adapter;
        // Keeps the current index valid for the new item count and remeasures, without notifying
        // listeners.
        clampCurrentItem();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        int count = getItemCount();
        if (count == 0) return;
        // In cyclic mode the double modulo turns -1 with 12 items into 11; otherwise the index is
        // clamped to 0..count-1.
        index = cyclic ? ((index % count) + count) % count : Math.max(0, Math.min(count - 1, index));
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            for (OnWheelChangedListener listener : changingListeners) {
                listener.onChanged(this, old, index);
            }
        }
        // The wheel redraws even when the index did not change.
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    /** Keeps the current item inside the items after they changed, e.g. day 31 becomes 28. */
    protected void clampCurrentItem() {
        int count = getItemCount();
        // Index 30 with 28 items becomes 27, and an empty adapter gives 0; listeners are not told.
        if (currentItem >= count) currentItem = Math.max(0, count - 1);
        requestLayout();
        invalidate();
    }

    protected int getItemCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    protected String getLabel(int index) {
        // An adapter is required here; onDraw calls this only when getItemCount is above 0.
        return adapter.getItem(index);
    }

    /** Called while a drag moves the wheel. */
    protected void onDragging() {
    }

    /** Called when the finger leaves the wheel. */
    protected void onSettled() {
    }

    private float textSize() {
        return TEXT_SIZE > 0 ? TEXT_SIZE
                : TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics());
    }

    private int itemHeight() {
        // The row height is twice the text size; 16sp at density 3 is 48px text in 96px rows, so
        // five rows ask for 480px.
        return (int) (textSize() * 2);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = resolveSize(itemHeight() * VISIBLE_ITEMS, heightMeasureSpec);
        // resolveSize uses these desired sizes unless the parent's spec is exact or smaller.
        int width = resolveSize((int) (textSize() * 4), widthMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getItemCount();
        if (count == 0) return;
        int itemHeight = itemHeight();
        float centerY = getHeight() / 2f;
        paint.setTextSize(textSize());
        // With five visible items, k runs from -3 to 3, giving one extra row on each side so that
        // text sliding in during a drag is already drawn.
        for (int k = -VISIBLE_ITEMS / 2 - 1; k <= VISIBLE_ITEMS / 2 + 1; k++) {
            int index = currentItem + k;
            // A wheel that is not cyclic leaves blank rows past either end.
            if (cyclic) index = ((index % count) + count) % count;
            else if (index < 0 || index >= count) continue;
            paint.setColor(k == 0 ? Color.BLACK : Color.GRAY);
            // Subtracting half of descent plus ascent centres the glyphs vertically on the row's
            // middle.
            float y = centerY + k * itemHeight + offset - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(getLabel(index), getWidth() / 2f, y, paint);
        }
        paint.setColor(Color.LTGRAY);
        // The two lines frame the selected middle row.
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, paint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int itemHeight = itemHeight();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                // Stops scrolling parents from taking over the vertical drag.
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                offset += event.getY() - lastY;
                lastY = event.getY();
                // Each loop pass moves one item, so a move of three item heights steps three
                // times. A wheel that is not cyclic stops at its ends, and the excess stays in
                // offset.
                while (offset > itemHeight / 2f && (cyclic || currentItem > 0)) {
                    offset -= itemHeight;
                    // Dragging down brings earlier items into the middle, so the index decreases.
                    setCurrentItem(currentItem - 1);
                }
                while (offset < -itemHeight / 2f && (cyclic || currentItem < getItemCount() - 1)) {
                    offset += itemHeight;
                    setCurrentItem(currentItem + 1);
                }
                onDragging();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Dropping the leftover partial shift returns the current item to the middle row.
                offset = 0;
                onSettled();
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }
}
