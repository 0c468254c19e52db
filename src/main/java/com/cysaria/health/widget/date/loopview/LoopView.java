/*
 * Adapts the shared WheelView to a plain list of strings: the wheel reads the count and labels
 * through getItemCount and getLabel, and reports drag and settle through onDragging and onSettled,
 * which forward to the two optional listeners. Both constructors switch the wheel to cyclic mode,
 * so scrolling past the last item wraps to the first.
 */
package com.cysaria.health.widget.date.loopview;

import android.content.Context;
import android.util.AttributeSet;

import com.cysaria.health.common.widget.pickerview.time.WheelView;

import java.util.ArrayList;
import java.util.List;

/**
 * A looping wheel of strings. While a drag moves it the loop listener hears onChanging; when the
 * finger leaves, the selected-item listener gets the index that stopped in the middle.
 */
public class LoopView extends WheelView {

    private List<String> items = new ArrayList<>();
    private OnLoopItemSelectedListener listener;
    private OnLoopListener loopListener;

    public LoopView(Context context) {
        this(context, null);
    }

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setCyclic(true);
    }

    public void setItems(List<String> items) {
        this.items = items;
        clampCurrentItem();
    }

    /** Shows item position in the middle without telling the listener. */
    public void setInitPosition(int position) {
        setCurrentItem(position);
    }

    /** Text size in sp. */
    public void setTextSize(int size) {
        // TEXT_SIZE holds pixels: for example 16 sp at a scaledDensity of 3.0 gives 48 px;
        // requestLayout makes the wheel measure again with the new size.
        TEXT_SIZE = (int) (size * getResources().getDisplayMetrics().scaledDensity);
        requestLayout();
    }

    public void setListener(OnLoopItemSelectedListener listener) {
        this.listener = listener;
    }

    public void setOnLoopListener(OnLoopListener loopListener) {
        this.loopListener = loopListener;
    }

    @Override
    protected int getItemCount() {
        return items.size();
    }

    @Override
    protected String getLabel(int index) {
        // There is no bounds check, so index must be below getItemCount().
        return items.get(index);
    }

    @Override
    protected void onDragging() {
        if (loopListener != null) loopListener.onChanging();
    }

    @Override
    protected void onSettled() {
        if (listener != null) listener.onItemSelected(getCurrentItem());
    }

    public interface OnLoopListener {
        void onChanging();
    }
}
