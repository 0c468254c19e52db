/*
 * Draws a row of five TextView items inflated from a layout and keeps exactly one of them
 * highlighted, starting with the first. Each constructor inflates the layout, caches the five
 * views and wires their clicks. A click resets every item to the default look, highlights the
 * clicked one and reports its zero-based index to the optional PickerEvents listener.
 */
package com.cysaria.health.widget.linearlayout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysaria.health.R;
import com.cysaria.health.common.listener.PickerEvents;

/**
 * 水平的线性布局
 */

public class HorizontalLinearLayout extends LinearLayout {
    /**
     * Filled by initTextView once the layout is inflated, and read by setDefaultColor and
     * setBackground; they stay null until then.
     */
    private TextView textView1;
    private TextView textView2;
    private TextView textView3;
    private TextView textView4;
    private TextView textView5;
    /**
     * Optional; it stays null until setOnItemPickerListener is called, so each click handler
     * checks it before calling.
     */
    private PickerEvents pickerListener;

    public HorizontalLinearLayout(Context context) {
        this(context, null);
    }

    public HorizontalLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The other two constructors delegate here, so every instance has its children inflated and
     * wired before the constructor returns.
     */
    public HorizontalLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout(context);
    }

    /**
     * 初始化Text View
     */
    private void initTextView(){
        // These lookups find views only because initLayout has already inflated the layout into
        // this view.
        textView1 = (TextView) findViewById(R.id.tv_1);
        textView2 = (TextView) findViewById(R.id.tv_2);
        textView3 = (TextView) findViewById(R.id.tv_3);
        textView4 = (TextView) findViewById(R.id.tv_4);
        textView5 = (TextView) findViewById(R.id.tv_5);
        // Selects the first item at start-up without notifying any listener; the listener cannot
        // be set before the constructor ends.
        setBackground(0);
    }

    private void initLayout(Context context) {
        // Passing this as the root attaches the inflated children directly to this layout.
        LayoutInflater.from(context).inflate(R.layout.linearlayout_status_item, this);
        // Must follow the inflate, since initTextView looks up the children and setBackground uses
        // the cached fields.
        initTextView();
        initEvent();
    }

    /***
     * 初始化事件
     */
    private void initEvent() {
        // The handlers look the views up by id again rather than using the cached fields; tv_1 to
        // tv_5 map to indexes 0 to 4.
        findViewById(R.id.tv_1).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Highlighting happens before the listener is told. A click on an item that is
                // already selected still notifies the listener.
                setBackground(0);
                if (pickerListener != null) {
                    pickerListener.onPicker(0);
                }
            }
        });
        findViewById(R.id.tv_2).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setBackground(1);
                if (pickerListener != null) {
                    pickerListener.onPicker(1);
                }
            }
        });
        findViewById(R.id.tv_3).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setBackground(2);
                if (pickerListener != null) {
                    pickerListener.onPicker(2);
                }
            }
        });
        findViewById(R.id.tv_4).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setBackground(3);
                if (pickerListener != null) {
                    pickerListener.onPicker(3);
                }
            }
        });
        findViewById(R.id.tv_5).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setBackground(4);
                if (pickerListener != null) {
                    pickerListener.onPicker(4);
                }
            }
        });
    }

    /**
     * Applies the unselected look to all five items, so a later highlight leaves only one item
     * selected.
     */
    private void setDefaultColor() {
        textView1.setTextColor(Color.parseColor("#454545"));
        textView2.setTextColor(Color.parseColor("#454545"));
        textView3.setTextColor(Color.parseColor("#454545"));
        textView4.setTextColor(Color.parseColor("#454545"));
        textView5.setTextColor(Color.parseColor("#454545"));
        textView1.setBackgroundResource(R.drawable.circle_shape);
        textView2.setBackgroundResource(R.drawable.circle_shape);
        textView3.setBackgroundResource(R.drawable.circle_shape);
        textView4.setBackgroundResource(R.drawable.circle_shape);
        textView5.setBackgroundResource(R.drawable.circle_shape);

    }

    /**
     * This private overload takes an item index and is separate from View.setBackground(Drawable).
     * For example, index 2 resets all items, then gives textView3 white text and the selected
     * drawable; an index outside 0 to 4 leaves every item unselected.
     */
    private void setBackground(int index) {
        setDefaultColor();
        switch (index) {
            case 0:
                textView1.setTextColor(Color.parseColor("#ffffff"));
                textView1.setBackgroundResource(R.drawable.circle_shape_select);
                break;
            case 1:
                textView2.setTextColor(Color.parseColor("#ffffff"));
                textView2.setBackgroundResource(R.drawable.circle_shape_select);
                break;
            case 2:
                textView3.setTextColor(Color.parseColor("#ffffff"));
                textView3.setBackgroundResource(R.drawable.circle_shape_select);
                break;
            case 3:
                textView4.setTextColor(Color.parseColor("#ffffff"));
                textView4.setBackgroundResource(R.drawable.circle_shape_select);
                break;
            case 4:
                textView5.setTextColor(Color.parseColor("#ffffff"));
                textView5.setBackgroundResource(R.drawable.circle_shape_select);
                break;

        }
    }

    /**
     * Replaces any earlier listener; passing null stops notifications.
     */
    public void setOnItemPickerListener(PickerEvents listener) {
        this.pickerListener = listener;
    }


}
