/*
 * Hosts an area picker view in a full-width popup and hands the caller's callback to that picker.
 * Both show methods toggle, so a second call while the popup is visible dismisses it.
 */
package com.cysaria.health.common.widget.pickerview.area;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.cysaria.health.common.R;

public class AreaPickerPopupWindow extends PopupWindow {
    private AreaPickerView mAreaPickerView;

    public AreaPickerPopupWindow(Context context, AreaPickerView.CallBack callBack) {
        initPopupWindow(context, callBack);
    }

    private void initPopupWindow(Context mContext, AreaPickerView.CallBack callBack) {
        LayoutInflater mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = mInflater.inflate(R.layout.pop_area_picker, null);
        setContentView(contentView);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // Being focusable and outside-touchable together lets a tap outside the content dismiss
        // the popup.
        setFocusable(true);
        setOutsideTouchable(true);
        update();
        setBackgroundDrawable(new ColorDrawable(mContext.getResources().getColor(R.color.transparent_half)));
        setupViews(contentView, callBack);
    }

    private void setupViews(View view, AreaPickerView.CallBack callBack) {
        // The picker keeps the callback and calls it when confirm is pressed with a province and
        // city chosen.
        mAreaPickerView = (AreaPickerView) view.findViewById(R.id.areaPickerView);
        mAreaPickerView.setCallBack(callBack);
    }

    /**
     * Opens below parentView when hidden and dismisses otherwise, so one button can both open and
     * close it.
     */
    public void showPopupWindowAsDropDown(View parentView) {
        if (!isShowing()) {
            showAsDropDown(parentView);
        } else {
            dismiss();
        }
    }

    /**
     * Same toggle, but pinned to the bottom of the window that anchor belongs to.
     */
    public void showPopupWindowAtBottom(View anchor) {
        if (!isShowing()) {
            showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
        } else {
            dismiss();
        }
    }

}
