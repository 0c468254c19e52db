/*
 * Shows a laboratory picker inside the ll_content container. When a laboratory is picked, it is
 * turned into JSON and FindDoctorActivity is opened with it under the "laboratory" extra. No
 * presenter is used, and area picks are ignored. onCreate must inflate the layout before
 * initPickerView looks up the container, and the picker must exist before setupPickerListener
 * attaches to it.
 */
package com.cysaria.health.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.LinearLayout;

import com.cysaria.health.R;
import com.cysaria.health.bean.SerialiseHelper;
import com.cysaria.health.common.listener.PickerListener;
import com.cysaria.health.common.mvp.BasePresenter;
import com.cysaria.health.common.ui.activities.BaseActivity;
import com.cysaria.health.common.widget.pickerview.laboratory.Laboratory;
import com.cysaria.health.common.widget.pickerview.laboratory.LaboratoryPickerView;

public class LaboratorySelectActivity extends BaseActivity {

    /**
     * Created in code rather than inflated from XML, and added to ll_content.
     */
    private LaboratoryPickerView pickerView;

    private void initPickerView() {
        LinearLayout contentView = (LinearLayout) findViewById(R.id.ll_content);
        pickerView = new LaboratoryPickerView(this, true);
        contentView.addView(pickerView);
    }

    private void setupPickerListener() {
        pickerView.setPickerItemListener(new PickerListener() {
            @Override
            public void onAreaPicker(Object object) {
                // do nothing
            }

            @Override
            public void onLaboratoryPicker(Object object) {
                // The picked object is cast straight to Laboratory, so the picker must pass a
                // Laboratory to this callback.
                Laboratory laboratory = (Laboratory) object;
                Intent intent = new Intent(LaboratorySelectActivity.this,
                        FindDoctorActivity.class);
                // Sent as a JSON string made by SerialiseHelper, so FindDoctorActivity must read
                // it back with the matching parser.
                intent.putExtra("laboratory", SerialiseHelper.toJson(laboratory));
                startActivity(intent);
            }

        });
    }

    @Override
    protected BasePresenter createPresenter() {
        // Returns null because this screen uses no presenter.
        return null;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_laboratory_select);
        initPickerView();
        setupPickerListener();
    }

}
