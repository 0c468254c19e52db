/*
 * Shows the about_me string resource, rendered from HTML, on a plain text screen.
 */
package com.cysaria.health.ui.activity;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import com.cysaria.health.R;
import com.cysaria.health.common.mvp.BasePresenter;
import com.cysaria.health.common.ui.activities.BaseActivity;
import com.cysaria.health.presenter2.PatientListPresenter;

public class TextActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text);
        TextView tvIntro = (TextView) findViewById(R.id.tv_intro);
        tvIntro.setText(Html.fromHtml(getString(R.string.about_me)));
    }

    public PatientListPresenter createTextPresenter() {
        return null;
    }

    /**
     * Returns null through createTextPresenter, so this screen runs without a presenter.
     */
    @Override
    public BasePresenter createPresenter() {
        return createTextPresenter();
    }

}
