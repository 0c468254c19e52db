/*
 * A quantity stepper that inflates a layout holding a text and remove/add buttons and registers
 * itself as their click listener. It keeps the count in currentQuantity, which starts at 1, with 1
 * as the floor. Clicks change the count and notify an optional Callback, while setCurrentQuantity
 * changes it without notifying.
 */
package com.cysaria.health.drug.common.widget.buttons;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysaria.health.drug.R;

public class QuantityBtn extends LinearLayout implements View.OnClickListener {
    private TextView quantityText;
    private View removeBtn;
    private View addBtn;

    private Callback callback;
    private int currentQuantity;
    private int minQuantity;

    public QuantityBtn(Context context) {
        this(context, null);
    }

    public QuantityBtn(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QuantityBtn(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Both start at 1, and nothing here changes minQuantity afterwards.
        minQuantity = currentQuantity = 1;

        // Inflating with this as root attaches the children here, so findViews can look them up
        // immediately.
        LayoutInflater
                .from(context)
                .inflate(R.layout.widget_quantity, this);

        findViews();
        bindListeners();
    }

    private void findViews() {
        this.quantityText = (TextView) findViewById(R.id.tv_quantity);
        this.removeBtn = findViewById(R.id.btn_remove);
        this.addBtn = findViewById(R.id.btn_add);
    }

    private void bindListeners() {
        removeBtn.setOnClickListener(this);
        addBtn.setOnClickListener(this);
    }

    public int getCurrentQuantity() {
        return currentQuantity;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        // Add has no upper bound. Remove is ignored while the count equals minQuantity, so at 1 a
        // remove click leaves it at 1.
        if (id == R.id.btn_add) {
            currentQuantity++;
            quantityText.setText(String.valueOf(currentQuantity));
        } else if (id == R.id.btn_remove && currentQuantity != minQuantity) {
            currentQuantity--;
            quantityText.setText(String.valueOf(currentQuantity));
        }

        // This fires on every click of either button, even when remove changed nothing.
        if (callback != null) {
            callback.onQuantityChanged(currentQuantity);
        }
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void setCurrentQuantity(int quantity) {
        // Zero maps to 1; any other value, negatives included, is kept as given, and no callback
        // is made.
        currentQuantity = quantity == 0 ? 1 : quantity;
        quantityText.setText(String.valueOf(currentQuantity));
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);

        // Guards against the buttons not having been looked up yet.
        if (removeBtn != null && addBtn != null) {
            removeBtn.setEnabled(enabled);
            addBtn.setEnabled(enabled);
        }
    }

    public interface Callback {
        void onQuantityChanged(int quantity);
    }
}
