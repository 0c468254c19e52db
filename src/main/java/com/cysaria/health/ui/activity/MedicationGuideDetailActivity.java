/*
 * Shows one medication guide, fetched by id, and lets the user order its drugs. onCreate reads the
 * id from the launching Intent, binds the views and connects the drug adapter to the shared
 * medications list, then asks MedicationGuidePresenter to load the guide. The presenter answers
 * through the MedicationGuideView callbacks. showMedicationGuide stores the guide for onClick and
 * fills the list, then lays the screen out in one of three ways: mixed prescription and
 * non-prescription drugs, prescription-only, or plain. The buy button opens a different order
 * screen for each case, and an expired prescription hides the buy bar or is refused with a toast.
 */
package com.cysaria.health.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.cysaria.health.R;
import com.cysaria.health.adapter.MedicationAdapter;
import com.cysaria.health.bean.shopping.MedicationGuide;
import com.cysaria.health.common.listener.PickerEvents;
import com.cysaria.health.common.mvp.BasePresenter;
import com.cysaria.health.common.ui.activities.BaseActivity;
import com.cysaria.health.common.utils.Constants;
import com.cysaria.health.common.utils.ImageLoader;
import com.cysaria.health.common.utils.ToastUtil;
import com.cysaria.health.common.utils.date.DateUtils;
import com.cysaria.health.common.widget.decoration.SpaceItemDecoration;
import com.cysaria.health.common.widget.dialog.LoadingDialog;
import com.cysaria.health.presenter2.MedicationGuidePresenter;
import com.cysaria.health.view.MedicationGuideView;
import com.cysaria.health.drug.common.entity.Medication;
import com.cysaria.health.drug.drug160.ui.activity.CreateMedicationOrderActivity;
import com.cysaria.health.drug.drug160.ui.activity.CreatePrescriptionOrderActivity;
import com.cysaria.health.drug.drug160.ui.activity.DrugDetailActivity;
import com.cysaria.health.drug.drug160.ui.activity.MixDrugOrderActivity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MedicationGuideDetailActivity extends BaseActivity implements View.OnClickListener, MedicationGuideView {

    private RecyclerView recyclerView;

    private MedicationAdapter adapter;

    private RelativeLayout noDataLayout;
    private RelativeLayout bottomLayout;

    private TextView noDataText;
    private TextView outOfDateText;

    private ImageView uploadImage;

    private TextView titleText;
    private TextView buyButton;
    private TextView markText;

    private LoadingDialog loadingDialog;

    /**
     * Read from the "MedicationGuide" Intent extra and passed unchanged to the presenter.
     */
    private String medicationGuideId;

    /**
     * Null until showMedicationGuide runs; both click branches in onClick read it.
     */
    private MedicationGuide medicationGuide;
    /**
     * Shared by reference with MedicationAdapter, so appending here and calling
     * notifyDataSetChanged updates the rows; the mixed and plain order screens receive this same
     * list.
     */
    private List<Medication> medications = new ArrayList();

    private void loadGuide() {
        // Defaults to 1 when the extra is absent, which matches what the list screen sends; the
        // value goes to the presenter as is.
        int action = getIntent().getIntExtra("action", 1);
        ((MedicationGuidePresenter) presenter).loadMedicationGuide(medicationGuideId, action);
    }

    private void initViews() {
        titleText = (TextView) findViewById(R.id.tv_medication_guide_title);
        outOfDateText = (TextView) findViewById(R.id.tv_time_out_of_date);
        uploadImage = (ImageView) findViewById(R.id.iv_upload);
        noDataText = (TextView) findViewById(R.id.tv_nodata);
        noDataLayout = (RelativeLayout) findViewById(R.id.rl_nodata);
        bottomLayout = (RelativeLayout) findViewById(R.id.rl_bottom);
        markText = (TextView) findViewById(R.id.tv_mark);
        buyButton = (TextView) findViewById(R.id.btn_buy);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        // Turning off nested scrolling lets the outer scroll view handle scrolling instead of the
        // RecyclerView.
        recyclerView.setNestedScrollingEnabled(false);
        uploadImage.setOnClickListener(this);
    }

    private void readIntent() {
        medicationGuideId = getIntent().getStringExtra("MedicationGuide");
        // A missing or empty id closes the screen, but finish() does not return from onCreate, so
        // the setup and load calls after readIntent still run.
        if (TextUtils.isEmpty(medicationGuideId)) {
            finish();
        }
    }

    private void initRecyclerView() {
        adapter = new MedicationAdapter(this, medications);
        adapter.setOnItemPickerListener(new PickerEvents() {
            @Override
            public void onPicker(Object object, int position) {
                Medication info = (Medication) object;
                // Opens the drug detail with action 0, unlike the 1 that the list screen sends
                // when it opens this guide.
                startActivity(new Intent(MedicationGuideDetailActivity.this, DrugDetailActivity.class).putExtra("DrugID", info.getDrugID()).putExtra("action", 0));
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new SpaceItemDecoration(this, 5));
    }

    private void initListeners() {
        buyButton.setOnClickListener(this);
    }

    @Override
    public void hideLoading() {
        // Dismisses the loading dialog by delegating to showError, which does nothing else.
        showError();
    }

    @Override
    public void showLoading() {
        // Hides any earlier no-data or error message. The dialog is created on first use and
        // reused after that.
        noDataLayout.setVisibility(View.GONE);
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this, getString(R.string.loading), true);
        }
        loadingDialog.show();
    }

    @Override
    public void showMedicationGuide(MedicationGuide medicationGuide) {
        findViewById(R.id.nestedScrollView).setVisibility(View.VISIBLE);
        this.medicationGuide = medicationGuide;
        titleText.setText(medicationGuide.getTitle());
        markText.setText(medicationGuide.getMark());
        // Appends to the shared list without clearing it first.
        medications.addAll(medicationGuide.getMedicationList());
        adapter.notifyDataSetChanged();
        // An unavailable guide shows the bottom bar with a sold-out label and skips all buy-button
        // setup, so the button keeps the text from its layout.
        if (!this.medicationGuide.isAvailable()) {
            bottomLayout.setVisibility(View.VISIBLE);
            findViewById(R.id.tv_sell_out_status).setVisibility(View.VISIBLE);
        } else {
            if (medicationGuide.isMixDrug()) {
                // 混合用药
                buyButton.setText("分单购买");
                findViewById(R.id.tv_is_prse).setVisibility(View.VISIBLE);
                ((TextView) findViewById(R.id.tv_is_prse)).setText("同时存在处方药和非处方药");
                // An expiry of 0 or less means there is no date, and the method returns before
                // touching bottomLayout. The expiry is in epoch milliseconds: if it is 1000 ms
                // before now, currentTimeMillis is greater, so the expired stamp and toast appear
                // and the buy bar is hidden.
                if (medicationGuide.getPrescriptionExpiryDate() <= 0) return;
                outOfDateText.setText("有效日期截止：" + DateUtils.formatDate(new Date(medicationGuide.getPrescriptionExpiryDate())));
                if (System.currentTimeMillis() > medicationGuide.getPrescriptionExpiryDate()) {
                    findViewById(R.id.iv_out_of_date).setVisibility(View.VISIBLE);
                    ToastUtil.showToastText("该处方已过期");
                    bottomLayout.setVisibility(View.GONE);
                } else {
                    bottomLayout.setVisibility(View.VISIBLE);
                }
            } else if (medicationGuide.isPrescription()) {
                buyButton.setText("立即预定");
                // Prescription-only guides also show the prescription image section. The image is
                // loaded only when a picture path is present, with Constants.imageUrl prefixed.
                findViewById(R.id.rl_show_prse).setVisibility(View.VISIBLE);
                findViewById(R.id.tv_is_prse).setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(medicationGuide.getPrescriptionPicture())) {
                    ImageLoader.loadRoundedImage(this, Constants.imageUrl + medicationGuide.getPrescriptionPicture(), uploadImage, 5, 0.1F, R.drawable.ic_picture_loading);
                }
                // Same expiry rule as the mixed branch: no positive date means an early return, a
                // past date hides the buy bar, and a future date shows it.
                if (medicationGuide.getPrescriptionExpiryDate() <= 0) return;
                outOfDateText.setText("有效日期截止：" + DateUtils.formatDate(new Date(medicationGuide.getPrescriptionExpiryDate())));
                if (System.currentTimeMillis() > medicationGuide.getPrescriptionExpiryDate()) {
                    findViewById(R.id.iv_out_of_date).setVisibility(View.VISIBLE);
                    ToastUtil.showToastText("该处方已过期");
                    bottomLayout.setVisibility(View.GONE);
                } else {
                    bottomLayout.setVisibility(View.VISIBLE);
                }
            }else{
                // Plain guides always show the buy bar, with no expiry check.
                bottomLayout.setVisibility(View.VISIBLE);
                buyButton.setText("立即购买");
            }
        }
    }

    @Override
    public void showError() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showRequestError() {
        noDataLayout.setVisibility(View.VISIBLE);
        noDataText.setText("请求错误，请重试");
    }

    @Override
    protected BasePresenter createPresenter() {
        // newPresenter is a protected hook, but loadGuide and the casts elsewhere need the result
        // to be a MedicationGuidePresenter.
        return newPresenter();
    }

    @Override
    public void showNoData() {
        noDataLayout.setVisibility(View.VISIBLE);
        noDataText.setText("请求不到数据");
    }

    protected MedicationGuidePresenter newPresenter() {
        return new MedicationGuidePresenter();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_buy:
                // Uses the same three-way split as showMedicationGuide. The mixed and prescription
                // branches check expiry again at click time, so a prescription that lapses while
                // the screen is open is refused; an expiry of 0 also fails this check and shows
                // the toast.
                if (medicationGuide.isMixDrug()){
                    if (medicationGuide.getPrescriptionExpiryDate() > System.currentTimeMillis()) {
                        // Sends the prescription picture path together with the shared medications
                        // list.
                        startActivity(new Intent(this, MixDrugOrderActivity.class)
                                .putExtra("prescription_attachment_id", medicationGuide.getPrescriptionPicture())
                                .putParcelableArrayListExtra("medications", (ArrayList) medications));
                    } else {
                        ToastUtil.showToast(MedicationGuideDetailActivity.this, "处方已超出截止期限");
                    }
                }else if (medicationGuide.isPrescription()) {
                    if (medicationGuide.getPrescriptionExpiryDate() > System.currentTimeMillis()) {
                        Intent intent = new Intent(this, CreatePrescriptionOrderActivity.class);
                        intent.putExtra("picture_attachment_id", medicationGuide.getPrescriptionPicture());
                        // This branch sends the guide's own medication list instead of the shared
                        // copy, under a different extra key from the mixed branch.
                        intent.putParcelableArrayListExtra("medication_array", (ArrayList) medicationGuide.getMedicationList());
                        startActivity(intent);
                    } else {
                        ToastUtil.showToast(MedicationGuideDetailActivity.this, "处方已超出截止期限");
                    }
                } else {
                    // The analytics event is recorded only on the plain purchase path.
                    MobclickAgent.onEvent(this, "immediate_buy");
                    Intent intent = new Intent(this, CreateMedicationOrderActivity.class);
                    intent.putParcelableArrayListExtra("Medication", (ArrayList) medications);
                    startActivity(intent);
                }
                break;
            case R.id.iv_upload://显示图片
                // Opens the picture viewer with a one-item list starting at index 0; an empty path
                // shows an "image invalid" toast instead.
                if (!TextUtils.isEmpty(medicationGuide.getPrescriptionPicture())) {
                    Intent intent = new Intent(this, ShowPictureActivity.class);
                    List<String> images = new ArrayList<>();
                    images.add(medicationGuide.getPrescriptionPicture());
                    intent.putStringArrayListExtra("photosUrl", (ArrayList)images);
                    intent.putExtra("position", 0);
                    startActivity(intent);
                }else {
                    ToastUtil.showToast(MedicationGuideDetailActivity.this,"图片已失效");
                }

                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_medication_guide_detail);
        readIntent();
        initViews();
        initRecyclerView();
        initListeners();
        loadGuide();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The dialog may still be showing when the screen closes, so it is dismissed here.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }
}
