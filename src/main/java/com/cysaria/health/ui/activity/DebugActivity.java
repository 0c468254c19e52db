/*
 * Shows the debug layout after setting the shared AppStateManager state to 2 ahead of the base
 * onCreate, and creates no presenter.
 */
package com.cysaria.health.ui.activity;

import android.os.Bundle;

import com.cysaria.health.R;
import com.cysaria.health.common.app.AppStateManager;
import com.cysaria.health.common.mvp.BasePresenter;
import com.cysaria.health.common.ui.activities.BaseActivity;

public class DebugActivity extends BaseActivity {


    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppStateManager.getInstance().setState(2);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_debug);
    }
}
