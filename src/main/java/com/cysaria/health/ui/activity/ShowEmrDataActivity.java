/*
 * Shows one medical record, passed as JSON in the emrdata extra, together with the patient found
 * by the record's humanId. initViews parses and checks the record and sets up a four-column photo
 * grid. bindData fills the text views, and loadPhotos asks KeywordSearchPresenter for image URLs
 * using the record's attachment id. The URLs come back through showStrings, which saves them under
 * that id with ValueListService and refills the list the adapter shows. Tapping a photo opens
 * ShowPictureActivity at that position.
 */
package com.cysaria.health.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cysaria.health.R;
import com.cysaria.health.dao.PatientService;
import com.cysaria.health.dao.ValueListService;
import com.cysaria.health.adapter.OrderImageAdapter;
import com.cysaria.health.bean.SerialiseHelper;
import com.cysaria.health.common.mvp.BasePresenter;
import com.cysaria.health.common.entity.user.Patient;
import com.cysaria.health.common.ui.activities.BaseActivity;
import com.cysaria.health.common.utils.date.DateUtils;
import com.cysaria.health.common.utils.ToastUtil;
import com.cysaria.health.presenter2.KeywordSearchPresenter;
import com.cysaria.health.view.StringListView;
import com.cysaria.health.data.CommonUtils;
import com.cysaria.health.widget.LayoutManage;
import com.cysaria.ksoap.client.health.entity.HumanEmrData;

import java.util.ArrayList;
import java.util.List;

/**
 * 展示病例资料
 */

public class ShowEmrDataActivity extends BaseActivity implements OrderImageAdapter.OnItemClickListener, StringListView {


    private TextView nameView;
    private TextView ageView;
    private TextView diseaseView;
    private TextView describeView;
    private TextView orderTimeView;
    private TextView sexView;


    private OrderImageAdapter photoAdapter;
    /**
     * The same list instance is given to the adapter, so showStrings refills it in place instead
     * of replacing it.
     */
    private ArrayList<String> photoUrls = new ArrayList<>();

    /**
     * 病例详情资料
     */
    private HumanEmrData emrDataInfo;
    private Patient patient;
    /**
     * The record's attachment id. It is used to request the image URLs and as the key under which
     * they are saved.
     */
    private String emrData;


    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    protected KeywordSearchPresenter newPresenter() {
        return new KeywordSearchPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_emrdata);
        initViews();
        // initViews has finished the screen when the record could not be read.
        if (isFinishing()) {
            return;
        }
        bindData();
        loadPhotos();
    }

    /**
     * 展示视图
     */
    private void initViews() {
        String emrDataJson = getIntent().getStringExtra("emrdata");
        emrDataInfo = SerialiseHelper.getHumanEmrDataInfo(emrDataJson);
        // The record is accepted only when the extra is non-empty, parses to an object and has an
        // id. A missing humanId leaves patient null.
        if (!TextUtils.isEmpty(emrDataJson) && emrDataInfo!=null && !TextUtils.isEmpty(emrDataInfo.getId())) {
            this.emrData = emrDataInfo.getAttachmentId();
            if (!TextUtils.isEmpty(emrDataInfo.getHumanId())) {
                patient = new PatientService().getPatientById(emrDataInfo.getHumanId());
            }
        } else {
            // finish does not return early, so the views below are still set up before onCreate
            // checks isFinishing.
            finish();
        }
        RecyclerView orderImages = (RecyclerView) findViewById(R.id.lv_gallery);
        LayoutManage layoutManage = new LayoutManage(getApplicationContext(), 4);
        orderImages.setLayoutManager(layoutManage);
        orderImages.setNestedScrollingEnabled(false);

        nameView = (TextView) findViewById(R.id.tv_patient_name);
        sexView = (TextView) findViewById(R.id.tv_patient_sex);
        ageView = (TextView) findViewById(R.id.tv_patient_age);
        diseaseView = (TextView) findViewById(R.id.tv_disease);
        describeView = (TextView) findViewById(R.id.tv_describe_content);
        orderTimeView = (TextView) findViewById(R.id.tv_order_time);
        photoAdapter = new OrderImageAdapter(this, photoUrls);
        photoAdapter.setListener(this);
        orderImages.setAdapter(photoAdapter);
    }


    /**
     * 绑定数据
     */
    private void bindData() {
        // With no stored patient, only the name is set, to a generic label; the sex and age views
        // keep their layout text.
        if (patient == null || TextUtils.isEmpty(patient.getId())) {
            nameView.setText("亲友");
        } else {
            int ageInt = CommonUtils.getAge(patient.getBirthday());
            String ageStr = String.valueOf(ageInt);
            // Sex code 1 shows male; every other value shows female.
            String sex = patient.getSex() == 1 ? "男" : "女";
            nameView.setText(patient.getRealName());
            sexView.setText(sex);
            ageView.setText(ageStr);
        }

        // Each field is set only when it is non-empty; otherwise the layout default stays.
        if (!TextUtils.isEmpty(emrDataInfo.getTitle())) {
            diseaseView.setText(emrDataInfo.getTitle());
        }

        if (!TextUtils.isEmpty(emrDataInfo.getDescription())) {
            describeView.setText(emrDataInfo.getDescription());
        }
        if (!TextUtils.isEmpty(emrDataInfo.getDataSrcTime())) {
            orderTimeView.setText(DateUtils.formatDate(emrDataInfo.getDataSrcTime()));

        }
    }

    /**
     * 加载图片
     */
    private void loadPhotos() {

        ((KeywordSearchPresenter) presenter).loadImageUrls(emrData);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears Glide's in-memory image cache on exit, freeing the photos decoded for the grid.
        Glide.get((Context) this).clearMemory();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onItemClick(int position) {
        // Passes the full URL list and the tapped index, so the viewer opens on that photo.
        if (photoUrls != null) {
            Intent intent = new Intent(ShowEmrDataActivity.this, ShowPictureActivity.class);
            intent.putStringArrayListExtra("photosUrl", photoUrls);
            intent.putExtra("position", position);
            intent.putExtra("isShowPopupWindow", true);
            startActivity(intent);
        }
    }

    @Override
    public void showStrings(List<String> data) {
        // The URLs are saved under the attachment id before they are displayed.
        new ValueListService().saveValues(emrData, data);

        // The list is cleared, refilled and then the adapter is notified, so the grid shows the
        // new set.
        if (photoUrls.size() > 0) {
            photoUrls.clear();
        }
        photoUrls.addAll(data);

        photoAdapter.notifyDataSetChanged();
    }

    @Override
    public void showError() {

    }

    @Override
    public void showLoadFailed() {
        ToastUtil.showToast(this, "加载失败，请检查网络");
    }
}
