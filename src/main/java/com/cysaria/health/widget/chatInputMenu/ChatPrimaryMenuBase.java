/*
 * Abstract base for the text-entry bar. At construction it stores the activity and the input
 * method manager; it offers keyboard hiding and holds the listener that subclasses notify.
 * Subclasses supply reset and getEditText.
 */
package com.cysaria.health.widget.chatInputMenu;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;

/**
 * base abstract class of menu for send message
 */
public abstract class ChatPrimaryMenuBase extends RelativeLayout {
    protected ChatPrimaryMenuListener listener;

    protected Activity activity;
    protected InputMethodManager inputMethodManager;

    public ChatPrimaryMenuBase(Context context) {
        super(context);
        init(context);
    }

    public ChatPrimaryMenuBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ChatPrimaryMenuBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * The context is cast to Activity, so these views must be created with an Activity context;
     * any other context throws ClassCastException.
     */
    private void init(Context context) {
        activity = (Activity) context;
        inputMethodManager = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /**
     * reset status
     */
    public abstract void reset();

    /**
     * hide keyboard
     */
    public void hideKeyboard() {
        // Skips when the window's soft input mode equals SOFT_INPUT_STATE_HIDDEN. It also does
        // nothing when no view has focus, because the hide request needs the focused view's window
        // token.
        if (activity.getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (activity.getCurrentFocus() != null)
                inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus()
                        .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * get input view
     */
    public abstract EditText getEditText();

    /**
     * set menu listener
     */
    public void setChatPrimaryMenuListener(ChatPrimaryMenuListener listener) {
        this.listener = listener;
    }



    public interface ChatPrimaryMenuListener {
        /**
         * on text sending
         */
        void onSendText(String content);


        /**
         * on more button click
         */
        void onMoreClick();

        /**
         * ChatPrimaryMenu calls this when the text field is tapped and after each send.
         */
        void onInputClick();
    }
}
