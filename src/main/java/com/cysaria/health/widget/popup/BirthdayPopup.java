/*
 * Full-width popup at the bottom of the screen that holds a wheel date picker starting at the
 * current date. toggle shows or hides it. Tapping the complete button reads the picker into a
 * TimeInfo, hands it to the OnTimeSelectListener if one is set, and closes the popup.
 */
package com.cysaria.health.widget.popup;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.cysaria.health.R;
import com.cysaria.health.common.entity.TimeInfo;
import com.cysaria.health.widget.timepickerview.ScreenInfo;
import com.cysaria.health.widget.timepickerview.WheelTime;

import java.util.Calendar;

/**
 * Bottom popup with a date picker, initialised to today.
 */
public class BirthdayPopup extends PopupWindow implements View.OnClickListener {

    private WheelTime picker;
    private OnTimeSelectListener listener;

    public BirthdayPopup(Activity activity) {
        init(activity);
    }

    private void init(Activity activity) {
        LayoutInflater inflater = (LayoutInflater) activity
                .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        View menuView = inflater.inflate(R.layout.pop_select_birthday, null);
        this.setContentView(menuView);

        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Being focusable and outside-touchable, together with the background drawable set below,
        // lets a touch outside the popup dismiss it.
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.update();
        this.setBackgroundDrawable(new ColorDrawable(0x00000000));

        setupPicker(activity, menuView);

        menuView.findViewById(R.id.btn_complete).setOnClickListener(this);

    }

    private void setupPicker(Activity activity, View menuView) {
        ScreenInfo config = new ScreenInfo(activity);
        picker = new WheelTime(menuView, false);

        // The picker gets the screen height from ScreenInfo before its values are set.
        picker.screenHeight = config.getHeight();

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based (January is 0) and is passed to setPicker unchanged.
        int month = calendar.get(Calendar.MONTH);
        int date = calendar.get(Calendar.DATE);

        picker.setPicker(year, month, date);
    }

    /**
     * Shows the popup at the bottom of the anchor view's window with no offset.
     */
    public void toggle(View anchorView) {
        if (!isShowing()) {
            showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
        } else {
            this.dismiss();
        }
    }

    public void setListener(OnTimeSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Every click dismisses the popup, whichever view it comes from; only the complete button,
     * with a listener set, reports a value.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_complete:
                if (listener != null) {
                    TimeInfo info = picker.getTime();
                    listener.onTimeSelected(info);
                }
                break;
            default:
                break;
        }
        dismiss();
    }

    public interface OnTimeSelectListener {
        void onTimeSelected(TimeInfo info);
    }
}
