/*
 * Static help screen that inflates its layout and sets up the title bar, with no presenter behind
 * it.
 */
package com.cysaria.health.ui.activity;

import android.os.Bundle;

import com.cysaria.health.R;
import com.cysaria.health.common.mvp.BasePresenter;
import com.cysaria.health.common.ui.activities.BaseActivity;

/**
 * 如何拍摄CT片
 */
public class CTIntroActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ct_intro);
        setupTitleBar();
    }

    @Override
    protected BasePresenter createPresenter() {
        // Returns null because this screen loads and submits nothing.
        return null;
    }
}
