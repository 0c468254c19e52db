/*
 * Shows a draft prescription built from intent extras: creation and expiry dates, patient details,
 * the medication list, a picture and the logged-in user as doctor. onCreate binds the views, and
 * if any of the four required extras is missing it finishes and skips everything else. The title
 * bar's right button hands the scroll container and the data to
 * MedicationGuidePresenter.saveGuide. The presenter answers through StringCallback: onGuideCreated
 * returns the resulting string to the caller as "MedicationGuide" and closes, while onFailure only
 * shows a toast.
 */
package com.cysaria.health.drug.drug160.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cysaria.health.common.app.GlobalApplication;
import com.cysaria.health.common.entity.user.User;
import com.cysaria.health.common.mvp.BasePresenter;
import com.cysaria.health.common.ui.activities.BaseActivity;
import com.cysaria.health.common.utils.AgeUtils;
import com.cysaria.health.common.utils.ImageSaver;
import com.cysaria.health.common.utils.ToastUtil;
import com.cysaria.health.common.utils.date.DateUtils;
import com.cysaria.health.common.widget.bar.NormalTitleBar;
import com.cysaria.health.common.widget.dialog.LoadingDialog;
import com.cysaria.health.drug.R;
import com.cysaria.health.drug.common.entity.MedicationGuide;
import com.cysaria.health.drug.drug160.presenter.MedicationGuidePresenter;
import com.cysaria.health.drug.drug160.mvp.view.StringCallback;
import com.cysaria.health.drug.drug160.adapter.PrescriptionAdapter;
import com.cysaria.health.drug.drug160.entity.drug.ExpiryDate;

import java.util.Date;

public class EditPrescriptionActivity extends BaseActivity implements StringCallback {
    private NormalTitleBar titleBar;
    private NestedScrollView scrollContainer;
    private TextView createTimeView;
    private TextView expiryDateView;
    private TextView patientNameView;
    private TextView patientGenderView;
    private TextView patientAgeView;
    private RecyclerView medicationRecycler;
    private TextView doctorNameView;
    private ImageView pictureView;
    private String filePath;
    private MedicationGuide medicationGuide;
    private User patient;
    private ExpiryDate expiryDate;
    private LoadingDialog loadingDialog;

    private void initViews() {
        titleBar = (NormalTitleBar) findViewById(R.id.titleBar);
        scrollContainer = (NestedScrollView) findViewById(R.id.layout_container);
        createTimeView = (TextView) findViewById(R.id.tv_create_time);
        expiryDateView = (TextView) findViewById(R.id.tv_expiry_date);
        patientNameView = (TextView) findViewById(R.id.tv_patient_name);
        patientGenderView = (TextView) findViewById(R.id.tv_patient_gender);
        patientAgeView = (TextView) findViewById(R.id.tv_patient_age);
        medicationRecycler = (RecyclerView) findViewById(R.id.recyclerView);
        doctorNameView = (TextView) findViewById(R.id.tv_doctor_name);
        pictureView = (ImageView) findViewById(R.id.img_pic);
    }

    /**
     * Returns false after calling finish() when an extra is missing. finish() does not stop
     * onCreate, so the caller must return on false to avoid null fields in initData.
     */
    private boolean readIntentData() {
        boolean enable = true;

        Intent intent = getIntent();
        filePath = intent.getStringExtra("filePath");
        medicationGuide = intent.getParcelableExtra("MedicationGuide");
        patient = intent.getParcelableExtra("User");
        expiryDate = intent.getParcelableExtra("ExpiryDate");

        if (filePath == null || medicationGuide == null || patient == null || expiryDate == null) {
            finish();
            enable = false;
        }
        return enable;
    }

    private void initData() {
        initDates();
        initPatientInfo();
        initMedicationList();
        loadPicture();

        // The doctor name is the current login user's nickname, not a value from the intent.
        doctorNameView.setText(GlobalApplication.getInstance().getLoginUser().getNickName());
    }

    private void loadPicture() {
        if (!TextUtils.isEmpty(filePath)) {
            ImageSaver.getInstance().displayImage(this, pictureView, filePath);
        }
    }

    private void initMedicationList() {
        PrescriptionAdapter medicationAdapter = new PrescriptionAdapter(this, medicationGuide.getMedicationList());
        medicationRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        medicationRecycler.setAdapter(medicationAdapter);
        medicationRecycler.setNestedScrollingEnabled(false);
    }

    private void initDates() {
        long now = System.currentTimeMillis();
        // The expiry is now plus the expiry day count in milliseconds. For example, 7 days adds 7
        // × 86,400,000 = 604,800,000 ms. Both dates are formatted as yyyy-MM-dd.
        long expire = now + expiryDate.getExpiryDate() * 24 * 3600 * 1000;

        String createTime = DateUtils.format(new Date(now), "yyyy-MM-dd");
        // This local String shadows the expiryDate field for the rest of the method.
        String expiryDate = DateUtils.format(new Date(expire), "yyyy-MM-dd");

        createTimeView.setText(createTime);
        expiryDateView.setText(expiryDate);
    }

    private void initPatientInfo() {
        if (patient != null) {
            patientNameView.setText(patient.getNickName());
            // A true gender flag shows the male string; false shows the female string.
            patientGenderView.setText(patient.getGender() ? getString(R.string.gender_man) :
                    getString(R.string.gender_woman));
            String age = AgeUtils.calculateAge(patient.getBirthday());
            patientAgeView.setText(age);
        }
    }

    private void initListeners() {
        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MedicationGuidePresenter) presenter).saveGuide(scrollContainer, patient.getId(), medicationGuide,
                        expiryDate, filePath);
            }
        });
    }

    @Override
    public void showLoading() {
        // The dialog is created once and reused on later saves. hideLoading does nothing if it was
        // never shown.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this, getString(R.string.loading), false);
        }
        loadingDialog.show();
    }

    @Override
    public void onGuideCreated(String url) {
        // The result carries the string from the presenter under the same "MedicationGuide" key
        // this screen reads its guide from.
        setResult(RESULT_OK, new Intent().putExtra("MedicationGuide", url));
        finish();
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onFailure() {
        // On failure the screen stays open so the user can press save again.
        ToastUtil.showToast(this, getString(R.string.create_shared_medication_guide_failure));
    }

    @Override
    protected BasePresenter createPresenter() {
        return createGuidePresenter();
    }

    /**
     * Protected factory; the click handler casts the presenter to MedicationGuidePresenter.
     */
    protected MedicationGuidePresenter createGuidePresenter() {
        return new MedicationGuidePresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_prescription);

        initViews();
        if (!readIntentData()) {
            return;
        }
        initData();
        initListeners();
    }

    @Override
    public void showError() {
    }
}
