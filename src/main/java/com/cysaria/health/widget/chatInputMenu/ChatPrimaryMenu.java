/*
 * Text entry bar with a send button and a More button that reports events to the
 * ChatPrimaryMenuListener held by the base class. Send empties the field, passes on its former
 * text and then signals an input click. More signals onMoreClick, and a tap on the field
 * highlights it and signals an input click. The frame around the field switches between its normal
 * and active backgrounds as the field gains or loses focus.
 */
package com.cysaria.health.widget.chatInputMenu;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.cysaria.health.R;

/**
 * menu of send message
 */
public class ChatPrimaryMenu extends ChatPrimaryMenuBase implements View.OnClickListener {
    private EditText editText;
    private RelativeLayout editLayout;
    private View sendButton;
    private Button moreButton;
    public ChatPrimaryMenu(Context context) {
        super(context);
        init(context, null);
    }

    public ChatPrimaryMenu(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChatPrimaryMenu(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }


    /**
     * Every constructor ends here, after the base class has stored the activity and the input
     * method manager.
     */
    private void init(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.widget_chat_primary_menu_change, this);
        editText = (EditText) findViewById(R.id.et_send_message);
        editLayout= (RelativeLayout) findViewById(R.id.rl_edit_layout);
        sendButton = findViewById(R.id.btn_send);
        moreButton = (Button) findViewById(R.id.btn_more);

        // Starts with the normal background. Focus is requested before the focus listener is
        // attached, so that first focus does not switch the frame to active.
        editLayout.setBackgroundResource(R.drawable.bg_input_bar_normal);

        sendButton.setOnClickListener(this);
        moreButton.setOnClickListener(this);
        editText.setOnClickListener(this);
        editText.requestFocus();
        // Keeps the frame background in step with focus after initialisation.
        editText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus) {
                    editLayout.setBackgroundResource(R.drawable.bg_input_bar_active);
                } else {
                    editLayout.setBackgroundResource(R.drawable.bg_input_bar_normal);
                }
            }
        });


        editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

    }

    @Override
    public void reset() {

    }

    @Override
    public EditText getEditText() {
        return editText;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Without a listener nothing happens and the field keeps its text. The text is read before
        // the field is cleared, so the listener still receives it; empty input is passed on
        // unchecked.
        if (id == R.id.btn_send) {
            if (listener != null) {
                String s = editText.getText().toString();
                editText.setText("");
                listener.onSendText(s);
                // Also signals an input click, which in ChatInputMenu closes the extension grid
                // after a send.
                listener.onInputClick();
            }

        } else if (id == R.id.btn_more) {
            editLayout.setVisibility(VISIBLE);

            if (listener != null) {
                listener.onMoreClick();
            }

        }  else if(id == R.id.et_send_message){
            editLayout.setBackgroundResource(R.drawable.bg_input_bar_active);
            if (listener != null) {
                listener.onInputClick();
            }
        }
    }
}
