/*
 * Single-field editor opened for a result, configured by a "title" extra of the form "code,label".
 * The label becomes the title, and the code picks the input type, a length limit and the extra key
 * for the returned text: 1 phone, 2 idcard, 3 mail, 4 realname. An optional "extra_data_content"
 * prefills the field. The complete row always returns RESULT_OK and finishes.
 */
package com.cysaria.health.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysaria.health.R;
import com.cysaria.health.common.mvp.BasePresenter;
import com.cysaria.health.common.ui.activities.BaseActivity;

public class EditUserInfoActivity extends BaseActivity {

    private EditText contentEdit;

    private TextView titleView;
    private RelativeLayout completeLayout;

    private String getInputText() {
        return contentEdit.getText().toString().trim();
    }

    private void setupViews() {
        // Expected as "code,label", for example "1,填写手机号", where the number before the comma is
        // read with Integer.parseInt.
        final String str = getIntent().getStringExtra("title");
        String content = getIntent().getStringExtra("extra_data_content");
        completeLayout = (RelativeLayout) findViewById(R.id.rl_complete);
        completeLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent i = new Intent();
                // With empty input or no title the intent carries no extra, so callers must treat
                // a missing value as "unchanged".
                if (!TextUtils.isEmpty(getInputText()) && !TextUtils.isEmpty(str)) {
                    // Code 2 returns the text under "idcard", code 4 under "realname", and unknown
                    // codes return no extra.
                    switch (Integer.parseInt(str.split(",")[0])) {
                        case 1:
                            i.putExtra("phone", getInputText());
                            break;
                        case 2:
                            i.putExtra("idcard", getInputText());
                            break;
                        case 3:
                            i.putExtra("mail", getInputText());
                            break;
                        case 4:
                            i.putExtra("realname", getInputText());
                            break;
                        default:
                            break;
                    }
                }
                setResult(RESULT_OK, i);
                finish();
            }
        });
        contentEdit = (EditText) findViewById(R.id.et_content);
        contentEdit.setSingleLine(true);
        if (!TextUtils.isEmpty(content)) {
            contentEdit.setText(content);
            // Places the cursor after the prefilled text.
            contentEdit.setSelection(content.length());
        }
        titleView = (TextView) findViewById(R.id.tv_title);
        if (!TextUtils.isEmpty(str)) {
            String[] temp = str.split(",");
            titleView.setText(temp[1]);
            // Maximum lengths: 11 characters for phone, 18 for ID card and real name, 30 for mail;
            // phone also switches to the phone keypad.
            switch (Integer.parseInt(temp[0])) {
                case 1:
                    contentEdit.setInputType(InputType.TYPE_CLASS_PHONE);
                    InputFilter[] phoneFilters = { new InputFilter.LengthFilter(11) };
                    contentEdit.setFilters(phoneFilters);
                    break;
                case 2:
                    contentEdit.setInputType(InputType.TYPE_CLASS_TEXT);
                    InputFilter[] idCardFilters = { new InputFilter.LengthFilter(18) };
                    contentEdit.setFilters(idCardFilters);
                    break;
                case 3:
                    contentEdit.setInputType(InputType.TYPE_CLASS_TEXT);
                    InputFilter[] mailFilters = { new InputFilter.LengthFilter(30) };
                    contentEdit.setFilters(mailFilters);
                    break;
                case 4:
                    contentEdit.setInputType(InputType.TYPE_CLASS_TEXT);
                    InputFilter[] realNameFilters = { new InputFilter.LengthFilter(18) };
                    contentEdit.setFilters(realNameFilters);
                    break;
            }
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_userinfo_edit);
        setupViews();
    }
}
