/*
 * Shows the diagnosis result for one consultation, passed in as a parcelable ConsultationMessage
 * under "consultation". The doctor and patient names are filled from that message at once, and
 * MessageSendPresenter is then asked to load the result. The presenter answers through the
 * OrderView callbacks. showOrder fills the diagnosis, the diagnosis time and a prescription
 * summary decoded from JSON, and tapping that summary opens the medication guide of the first
 * drug.
 */
package com.cysaria.health.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;
import com.cysaria.health.R;
import com.cysaria.health.common.mvp.BasePresenter;
import com.cysaria.health.common.entity.message.ConsultationMessage;
import com.cysaria.health.common.ui.activities.BaseActivity;
import com.cysaria.health.presenter2.MessageSendPresenter;
import com.cysaria.health.view.OrderView;
import com.cysaria.health.drug.common.entity.Medication;
import com.cysaria.ksoap.client.health.entity.ConsultationRequestSnapshot;

import java.util.List;

/**
 * 查看结果
 */
public class ConsultationResultActivity extends BaseActivity implements OrderView {

    private TextView patientText;

    private TextView doctorText;

    private TextView resultText;

    private TextView timeText;

    private NestedScrollView scrollView;

    private RelativeLayout loadingLayout;

    /**
     * Comes from the intent; it supplies the names shown at once and is passed whole to the
     * presenter.
     */
    private ConsultationMessage consultation;

    /**
     * initViews reads the extra and finds the views. showBasicInfo and loadResult
     * both depend on that, so it runs first.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consultation_snapshot);
        initViews();
        showBasicInfo();
        loadResult();

    }

    private void initViews() {

        // A missing message or empty process id calls finish(), but onCreate continues.
        // showBasicInfo skips a null message, while loadResult still passes it to the presenter.
        consultation = getIntent().getParcelableExtra("consultation");

        if (consultation == null || TextUtils.isEmpty(consultation.getConsultationProcessID())) {
            finish();
        }
        patientText = (TextView) findViewById(R.id.tv_patient);

        doctorText = (TextView) findViewById(R.id.tv_doctor);

        resultText = (TextView) findViewById(R.id.tv_result_content);

        timeText = (TextView) findViewById(R.id.tv_result_time);

        scrollView = (NestedScrollView) findViewById(R.id.sl_order_detail);

        loadingLayout = (RelativeLayout) findViewById(R.id.rl_loading);
    }

    @SuppressLint("SetTextI18n")
    private void showBasicInfo() {
        if (consultation != null) {
            doctorText.setText(consultation.getDoctorName());
            patientText.setText("咨询人：" + consultation.getPatientName());
        }
    }

    /**
     * order is dereferenced without a null check. An empty diagnosis leaves the text unchanged, so
     * a showNoResult placeholder stays visible.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void showOrder(ConsultationRequestSnapshot order) {

        if (!TextUtils.isEmpty(order.getDiagnosis())) {
            resultText.setText(order.getDiagnosis());
        }

        // The time is prefixed with 诊断时间：, and if formatting yields an empty string, only the
        // label is shown.
        if (order.getCreateTime() != null && !TextUtils.isEmpty(order.getCreateTime().toString())) {
            String s = com.cysaria.health.common.utils.date.DateUtils.formatDate(order.getCreateTime().toString());
            if (!TextUtils.isEmpty(s)) {
                timeText.setText("诊断时间：" + s);
            } else {
                timeText.setText("诊断时间：");
            }
        }

        // The prescription row is made visible before parsing, so the failure text appears inside
        // it. The JSON is read as a List of Medication through a TypeToken, and the raw List needs
        // a cast per element. Only the first drug is named, followed by 等药品. Tapping logs the
        // "my_medical_guide" analytics event and opens MedicationGuideDetailActivity with that
        // drug's guide id and action 1. Any exception while parsing or binding shows 获取药品失败.
        if (!TextUtils.isEmpty(order.getPrescription())) {
            try {
                findViewById(R.id.rl_prescription).setVisibility(View.VISIBLE);
                Gson gson = new Gson();
                final List medications = gson.fromJson(order.getPrescription(), new TypeToken<List<Medication>>() {
                }.getType());

                if (medications != null && medications.size() > 0) {
                    ((TextView) findViewById(R.id.tv_medication_ext)).setText(((Medication)medications.get(0)).getDrugName() + " 等药品");
                    findViewById(R.id.rl_prescription).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MobclickAgent.onEvent(ConsultationResultActivity.this, "my_medical_guide");
                            startActivity(new Intent(ConsultationResultActivity.this, MedicationGuideDetailActivity.class).putExtra("MedicationGuide",
                                    ((Medication)medications.get(0)).getMedicationGuideID()).putExtra("action", 1));
                        }
                    });
                } else {
                    ((TextView) findViewById(R.id.tv_medication_ext)).setText("获取药品失败");
                }
            } catch (Exception e) {
                ((TextView) findViewById(R.id.tv_medication_ext)).setText("获取药品失败");
                e.printStackTrace();
            }
        } else {
            // With no prescription, the whole prescription preview block is hidden.
            findViewById(R.id.ll_preview_prescription_detail).setVisibility(View.GONE);
        }

    }


    @Override
    public void showLoading() {

    }

    @Override
    public void markAsRead() {
        getLocalBroadcastManager().sendBroadcast(new Intent("make_unread_as_read"));
    }

    /**
     * Shows the loading layout and hides the content; showError reverses both.
     */
    @Override
    public void hideLoading() {
        loadingLayout.setVisibility(View.VISIBLE);
        scrollView.setVisibility(View.GONE);
    }

    @Override
    public void showError() {
        loadingLayout.setVisibility(View.GONE);
        scrollView.setVisibility(View.VISIBLE);
    }

    /**
     * Puts the no-conclusion placeholder in the result text.
     */
    @Override
    public void showNoResult() {
        resultText.setText("暂未有诊断结论");
    }

    /**
     * Routes through newPresenter, and loadResult casts the presenter to MessageSendPresenter.
     */
    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    protected MessageSendPresenter newPresenter() {
        return new MessageSendPresenter();
    }

    private void loadResult() {
        ((MessageSendPresenter) presenter).loadResult(consultation);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
