/*
 * A row inflated from a layout that holds a name label, a value EditText, an edit icon and a word
 * beside the icon. The constructor reads name, value, editable and hint from XML, then it must
 * inflate, find the children, wire the clicks and fill the text, in that order. The value starts
 * locked. Tapping the icon unlocks it with focus and a keyboard, and tapping again locks it and
 * hides the keyboard. getFieldValue reads back the trimmed text.
 */
package com.cysaria.health.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysaria.health.R;
import com.cysaria.health.common.utils.NullSafe;

public class FieldView extends LinearLayout {
    private String name;
    private String value;
    private boolean editable;
    private String hint;

    private TextView nameView;
    private EditText valueView;
    private ImageView editIcon;
    private TextView editText;

    public FieldView(Context context) {
        this(context, null);
    }

    public FieldView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FieldView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // attachToRoot is true, so the inflated children become children of this LinearLayout and
        // the findViewById calls in initViews find them.
        LayoutInflater.from(context).inflate(R.layout.layout_field_view, this, true);

        // Without attrs, name, value and hint stay null and editable stays false. fillViews then
        // passes null text, which a TextView shows as empty.
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs,
                    R.styleable.FieldView);
            name = NullSafe.stringOrEmpty(a.getString(0));
            value = NullSafe.stringOrEmpty(a.getString(1));
            editable = a.getBoolean(2, false);
            hint = a.getString(3);
            a.recycle();
        }

        initViews();

        setupEditClick();

        fillViews();
    }


    public void initViews() {
        nameView = (TextView) findViewById(R.id.tv_field_name);
        valueView = (EditText) findViewById(R.id.tv_field_value);
        // The value starts read-only. The icon's click handler uses isFocusable() as its edit-mode
        // flag.
        valueView.setFocusable(false);
        valueView.setFocusableInTouchMode(false);
        editIcon = (ImageView) findViewById(R.id.iv_edit);
        editText = (TextView) findViewById(R.id.tv_edit);

        // The icon and its word are shown only for an editable field, and the hint is applied only
        // when it is also non-empty.
        if (editable) {
            editIcon.setVisibility(VISIBLE);
            editText.setVisibility(VISIBLE);
            if (!TextUtils.isEmpty(hint)) {
                valueView.setHint(hint);
            }
        }
    }

    public void setupEditClick() {
        // The word beside the icon taps the icon, so a listener set on the icon later still runs.
        editText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                editIcon.performClick();
            }
        });
        editIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // An unfocusable value means the field is locked, so this branch unlocks it.
                // Focusability has to be restored before requestFocus, because a view that can't
                // take focus ignores the request.
                if (!valueView.isFocusable()) {
                    // 设置可以获取焦点
                    valueView.setFocusableInTouchMode(true);
                    valueView.setFocusable(true);
                    valueView.requestFocus();
                    // 将光标置于Edittext末尾
                    valueView.setSelection(valueView.getText().toString().length());
                    editIcon.setImageResource(R.drawable.ic_field_edit_done);
                    //弹出输入法
                    InputMethodManager inputMethodManager
                            = (InputMethodManager) valueView.getContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.showSoftInput(valueView, InputMethodManager.SHOW_FORCED);
                } else {
                    // Locks the field again: it drops focusability, switches back to the pencil
                    // icon and hides the keyboard through the field's window token.
                    valueView.setFocusable(false);
                    valueView.setFocusableInTouchMode(false);
                    editIcon.setImageResource(R.drawable.ic_field_edit);
                    //隐藏输入法
                    InputMethodManager inputMethodManager
                            = (InputMethodManager) valueView.getContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(valueView.getWindowToken(), 0);
                }
            }
        });
    }

    public void fillViews() {
        nameView.setText(name);
        valueView.setText(value);
    }

    public String getFieldValue() {
        // Surrounding whitespace is removed, so " 12 " comes back as "12".
        return valueView.getText().toString().trim();
    }

    /**
     * Only the icon and its word change here. The editable field is left as it was, so setValueHint still
     * follows the XML attribute.
     */
    public void setEditable(boolean editable) {
        if (editable) {
            editIcon.setVisibility(VISIBLE);
            editText.setVisibility(VISIBLE);
        } else {
            editIcon.setVisibility(GONE);
            editText.setVisibility(GONE);
        }
    }

    public void setFieldName(CharSequence name) {
        if (nameView != null) {
            nameView.setText(name);
        }
    }

    public void setFieldValue(CharSequence value) {
        // Only the EditText changes. The value field keeps the XML value, so a later fillViews
        // call would put it back.
        if (valueView != null) {
            valueView.setText(value);
        }
    }

    public void setOnEditViewClickListener(View.OnClickListener l) {
        // This replaces the built-in toggle, so icon taps stop unlocking the field; the word
        // beside the icon still forwards its taps to this listener.
        editIcon.setOnClickListener(l);
    }

    public void setValueHint(CharSequence hint) {
        if (editable) {
            valueView.setHint(hint);
        }
    }
}
