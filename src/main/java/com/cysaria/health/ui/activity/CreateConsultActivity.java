/*
 * Lets the user fill in a consultation request for one doctor and submit it. onCreate parses the
 * doctor from a JSON intent extra; initViews then picks the catalog entry matching the "catalog"
 * extra, and bindData fills the form. Photos picked from the gallery or taken with the camera
 * collect in selectedPhotos, which the PhotoGridAdapter displays and onActivityResult appends to.
 * The complete button has the PhotoUploadPresenter run its checks and then either upload the
 * photos or submit the record directly. The presenter answers through the DoctorProfileView
 * callbacks, and onConsultationCreated moves on to PreparePayActivity.
 */
package com.cysaria.health.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.umeng.analytics.MobclickAgent;
import com.cysaria.health.R;
import com.cysaria.health.adapter.PhotoGridAdapter;
import com.cysaria.health.app.App;
import com.cysaria.health.bean.SerialiseHelper;
import com.cysaria.health.bean.consultation.ConsultationType;
import com.cysaria.health.common.entity.user.Doctor;
import com.cysaria.health.common.entity.user.Patient;
import com.cysaria.health.common.mvp.BasePresenter;
import com.cysaria.health.common.permission.PermissionCallback;
import com.cysaria.health.common.ui.activities.BaseActivity;
import com.cysaria.health.common.utils.AppPathManager;
import com.cysaria.health.common.utils.Constants;
import com.cysaria.health.common.utils.ImageLoader;
import com.cysaria.health.common.utils.ToastUtil;
import com.cysaria.health.common.widget.dialog.LoadingDialog;
import com.cysaria.health.common.widget.dialog.TwoButtonDialog;
import com.cysaria.health.dao.PatientService;
import com.cysaria.health.libs.image.AppCacheDir;
import com.cysaria.health.presenter2.PhotoUploadPresenter;
import com.cysaria.health.view.DoctorProfileView;
import com.cysaria.health.widget.LayoutManage;
import com.cysaria.health.widget.popupmenu.PatientPickerDialog;
import com.cysaria.ksoap.client.health.entity.ConsultationCatalog;
import com.cysaria.telegramgallery.GalleryActivity;
import com.cysaria.telegramgallery.GalleryConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 创建(购买)咨询界面
 */
public class CreateConsultActivity extends BaseActivity implements DialogInterface.OnDismissListener, View.OnClickListener, PhotoGridAdapter.OnItemClickListener, DoctorProfileView {

    private RelativeLayout patientSelectLayout;

    private PhotoGridAdapter photoAdapter;
    private RecyclerView photoRecyclerView;

    private EditText diseaseEdit;
    private EditText diseaseDescribeEdit;

    private ImageView doctorPictureView;
    private TextView careerText, personText, doctorNameText, hospitalOfficeText, consultTypeText, costText;

    private Button completeButton;
    private Button takePhotoButton;
    private TextView patientAnchorText;
    /**
     * Starts as the stored patient whose id equals the logged-in user id, and is replaced by the
     * picker's choice; hasPatient reports false while it is null.
     */
    private Patient selectedPatient;
    private Doctor doctor;
    /**
     * Set in initViews to the doctor's catalog entry whose consultation type equals the "catalog"
     * extra; bindData and both submit paths read it.
     */
    private ConsultationCatalog consultationCatalog;
    private LoadingDialog loadingDialog;
    private String catalogName;
    private List<Patient> patients;
    /**
     * Local image paths chosen so far. The same list is handed to photoAdapter and to
     * ShowPictureActivity, and each change here is followed by notifyDataSetChanged.
     */
    private ArrayList<String> selectedPhotos = new ArrayList<>();
    /**
     * File the camera is told to write into; onActivityResult adds its path when request code 10
     * returns.
     */
    private File cameraFile;

    /**
     * Must run after doctor is set, because it walks the doctor's catalog list. If several entries
     * share the requested type, the last one wins.
     */
    private void initViews() {
        catalogName = getIntent().getStringExtra("catalog");
        for (ConsultationCatalog catalog : doctor.getConsultationCatalogList()) {
            if (catalog.getConsultationType().equals(catalogName))
                consultationCatalog = catalog;
        }
        PatientService service = new PatientService();
        patients = service.getPatients();
        selectedPatient = service.getPatientById(App.getInstance().getLoginInfo().getUserId());
        photoRecyclerView = (RecyclerView) findViewById(R.id.lv_gallery);
        LayoutManage layoutManager = new LayoutManage(getApplicationContext(), 4);//每行显示四列
        photoRecyclerView.setLayoutManager(layoutManager);
        photoRecyclerView.setNestedScrollingEnabled(false);
        patientSelectLayout = (RelativeLayout) findViewById(R.id.rl_select);
        diseaseEdit = (EditText) findViewById(R.id.et_disease);
        diseaseDescribeEdit = (EditText) findViewById(R.id.et_disease_describe);
        doctorPictureView = (ImageView) findViewById(R.id.iv_doctor_picture);
        careerText = (TextView) findViewById(R.id.tv_career);
        personText = (TextView) findViewById(R.id.tv_person);
        doctorNameText = (TextView) findViewById(R.id.tv_doctor_name);
        hospitalOfficeText = (TextView) findViewById(R.id.tv_hospital_office);
        consultTypeText = (TextView) findViewById(R.id.tv_consult_type);
        costText = (TextView) findViewById(R.id.tv_cost);
        patientAnchorText = (TextView) findViewById(R.id.tv_person);
        completeButton = (Button) findViewById(R.id.bt_complete);
        takePhotoButton = (Button) findViewById(R.id.bt_ct_photo);
        // The 6 here matches the gallery limit in showPhotoChooser, which allows 6 minus the
        // photos already chosen.
        photoAdapter = new PhotoGridAdapter(this, selectedPhotos, 6);
        photoAdapter.setListener(this);
        //监听事件
        patientSelectLayout.setOnClickListener(this);
        completeButton.setOnClickListener(this);
        takePhotoButton.setOnClickListener(this);
    }

    /**
     * Fills the doctor card, consultation type and price from doctor and consultationCatalog. A
     * negative expense is shown as ￥0, so -1 gives ￥0 while 50 gives ￥50. The patient name is set
     * only when the default patient has a non-empty real name.
     */
    private void bindData() {
        if (selectedPatient != null && !TextUtils.isEmpty(selectedPatient.getRealName())) {
            personText.setText(selectedPatient.getRealName());
        }
        doctorNameText.setText(doctor.getRealName());
        hospitalOfficeText.setText(doctor.getHospitalName());
        careerText.setText(doctor.getPost());
        consultTypeText.setText(new ConsultationType(catalogName).getName());
        if (consultationCatalog.getExpenses() >= 0) {
            costText.setText("￥" + consultationCatalog.getExpenses());
        } else {
            costText.setText("￥0");
        }
        // With an empty avatar URL no load is started, and the image view keeps its layout image.
        if (!TextUtils.isEmpty(doctor.getAvatar())) {
            ImageLoader.loadImageWithPlaceholder(this, doctor.getAvatar(), doctorPictureView, 0.1f, getResources().getDrawable(R.drawable.doctor_default_icon));
        }
        photoAdapter.setOnDeleteClickListener(new PhotoGridAdapter.OnDeleteListener() {
            @Override
            public void onDelete(int position) {
                for (String url : selectedPhotos) {
                    try {
                        if (url.equals(selectedPhotos.get(position)))
                            selectedPhotos.iterator().remove();
                    } catch (IndexOutOfBoundsException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        photoRecyclerView.setAdapter(photoAdapter);
    }

    /**
     * Lists the patients loaded in initViews, anchored to patientAnchorText. The chosen item
     * replaces selectedPatient, which the submit call and PreparePayActivity's patient_id both
     * use.
     */
    private void showPatientPicker() {
        new PatientPickerDialog<>(this, true)
                .addItems(patients)
                .setOnOptionSelectedListener(new PatientPickerDialog.OnOptionSelectedListener() {
                    @Override
                    public void onOptionSelected(Object item) {
                        selectedPatient = (Patient) item;
                        personText.setText(selectedPatient.getRealName());
                    }
                })
                .show(patientAnchorText);
    }

    /**
     * Names the capture file <current millis>.jpg inside the photo cache directory. The URI is
     * passed through FileProvider with a write grant so the camera app can write to it, and
     * request code 10 is matched in onActivityResult.
     */
    private void takePhoto() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        cameraFile = new File(AppCacheDir.getPhotoCacheDir(getApplicationContext()),
                System.currentTimeMillis() + ".jpg");
        if (cameraFile.getParent() == null) {
            cameraFile.mkdirs();
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT,
                FileProvider.getUriForFile(getApplicationContext(), Constants.FILE_PROVIDER_AUTHORITY, cameraFile));
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, 10);
    }

    /**
     * Deletes the whole photo cache directory, including camera captures; only
     * onConsultationCreated calls it, after the consultation exists.
     */
    private void clearPhotoCache() {
        File photoFile = AppCacheDir.getPhotoCacheDir(getApplicationContext());
        if (photoFile.exists()) {
            AppPathManager.deleteRecursively(photoFile);
        }
    }

    @Override
    public void showLoading() {

    }

    /**
     * Creates the loading dialog once, registering this activity as its dismiss listener, and then
     * shows it; dismissing it is what re-enables submit in onDismiss.
     */
    @Override
    public void hideLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this, getString(R.string.completing), false);
            loadingDialog.setOnDismissListener(this);
        }
        loadingDialog.show();
    }

    /**
     * A position equal to selectedPhotos.size() is the slot after the last photo and opens the
     * chooser. With 2 photos, position 2 adds one, while 0 or 1 opens ShowPictureActivity at that
     * index.
     */
    @Override
    public void onItemClick(int position) {
        if (position == selectedPhotos.size()) {
            showPhotoChooser();
        } else {
            Intent intent = new Intent(this, ShowPictureActivity.class);
            intent.putStringArrayListExtra("photosUrl", selectedPhotos);
            intent.putExtra("position", position);
            intent.putExtra("isShowPopupWindow", true);
            startActivity(intent);
        }
    }

    @Override
    public void onConsultationCreated(final String consultationId) {
        // Broadcasts refrushDoctor, clears the photo cache, logs the analytics event and opens
        // PreparePayActivity with the consultation and patient ids. finish() then removes this
        // form from the back stack.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getLocalBroadcastManager().sendBroadcast(new Intent("refrushDoctor"));
                clearPhotoCache();
                MobclickAgent.onEvent(CreateConsultActivity.this, "submit_advisory_order");
                Intent intent = new Intent(CreateConsultActivity.this, PreparePayActivity.class);
                intent.putExtra("consultation_id", consultationId);
                intent.putExtra("patient_id", selectedPatient.getId());
                startActivity(intent);
                finish();
            }
        });
    }

    @Override
    public void setSubmitClickable(boolean clickable) {
        // onDismiss sets this back to true whenever the loading dialog closes.
        completeButton.setClickable(clickable);
    }

    @Override
    public void showError() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Closing the dialog here also triggers onDismiss, which re-enables submit and
                // calls the presenter's onDestroy.
                if (loadingDialog != null)
                    loadingDialog.dismiss();
            }
        });
    }

    @Override
    public void showUploadFailed() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Reuses showError to close the dialog, then shows the network upload failure
                // toast.
                showError();
                ToastUtil.showToast(CreateConsultActivity.this, "网络异常，上传失败");
            }
        });
    }

    @Override
    protected BasePresenter createPresenter() {
        // Delegates to newPresenter so that a subclass can swap the presenter. onClick and
        // onDismiss cast it to PhotoUploadPresenter, so an override must return that type or a
        // subclass.
        return newPresenter();
    }

    @Override
    public String getDiseaseTitle() {
        // Trimmed, so leading and trailing spaces never reach the presenter; a blank field comes
        // back as "".
        return diseaseEdit.getText().toString().trim();
    }

    @Override
    public String getDiseaseDescription() {
        return diseaseDescribeEdit.getText().toString().trim();
    }

    @Override
    public boolean hasPatient() {
        return selectedPatient != null;
    }

    @Override
    public int getPhotoCount() {
        // Returns 0 for a null or empty list and the list size otherwise.
        if (selectedPhotos == null || selectedPhotos.size() == 0)
            return 0;
        return selectedPhotos.size();
    }

    @Override
    public Doctor getDoctor() {
        return doctor;
    }

    @Override
    public void showPatientEmpty() {
        ToastUtil.showToast(getApplicationContext(), "就诊人信息不能为空");
    }

    @Override
    public void showTitleEmpty() {
        ToastUtil.showToast(getApplicationContext(), "咨询标题不能为空");
    }

    @Override
    public void showDescriptionEmpty() {
        ToastUtil.showToast(getApplicationContext(), "病情描述不能为空");
    }

    protected PhotoUploadPresenter newPresenter() {
        return new PhotoUploadPresenter();
    }

    /**
     * The first button asks for read-storage permission before opening the gallery, and the second
     * asks for camera and write-storage permission before takePhoto. Each action runs only from
     * the granted callback.
     */
    public void showPhotoChooser() {
        new TwoButtonDialog(this, "选择本地图片", "拍照上传", true).setListener(new TwoButtonDialog.ButtonListener() {
            @Override
            public void onFirstClick() {
                requestPermission(new PermissionCallback() {
                            @Override
                            public void onGranted() {
                                // Caps the pick at the free slots: with 4 photos already chosen, 2
                                // more can be picked. Only JPEG files are offered, and request
                                // code 12 comes back to onActivityResult.
                                GalleryConfig galleryConfig = new GalleryConfig.Build()
                                        .limitPickPhoto(6 - selectedPhotos.size())
                                        .singlePhoto(false)
                                        .hintOfPick("不超过6张相片")
                                        .filterMimeTypes(new String[]{"image/jpeg"})
                                        .build();
                                GalleryActivity.openActivity(CreateConsultActivity.this, 12, galleryConfig);
                            }
                        }, "选择本地图片需要访问储存空间权限",
                        android.Manifest.permission.READ_EXTERNAL_STORAGE);
            }

            @Override
            public void onSecondClick() {
                requestPermission(new PermissionCallback() {
                            @Override
                            public void onGranted() {
                                takePhoto();
                            }
                        }, "拍照上传需要手机相机、储存空间权限",
                        Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
        }).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Gallery results are merged, skipping any path already in selectedPhotos.
        if (12 == requestCode && resultCode == RESULT_OK) {
            final int oldSize = selectedPhotos.size();
            final ArrayList<String> selectedPhoto = data.getStringArrayListExtra("PHOTOS");
            for (String item : selectedPhoto) {
                if (!selectedPhotos.contains(item)) {
                    selectedPhotos.add(item);
                }
            }
            // Fewer additions than returned paths means some were duplicates. For example, an old
            // size of 2 plus 3 returned paths, one already present, gives 4 < 5, so the toast
            // shows.
            if (selectedPhotos.size() < oldSize + selectedPhoto.size()) {
                Toast.makeText(getApplicationContext(), "已过滤重复挑选的图片", Toast.LENGTH_LONG).show();
            }
            photoAdapter.notifyDataSetChanged();
        } else if (10 == requestCode && resultCode == RESULT_OK) {
            // If no capture file is recorded, nothing is added and the user is asked to retry.
            if (cameraFile != null) {
                selectedPhotos.add(cameraFile.getAbsolutePath());
                photoAdapter.notifyDataSetChanged();
            } else {
                ToastUtil.showToast(getApplicationContext(), "请重试");
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_complete:
                // The three presenter checks run in order, and the first one that fails stops
                // submission.
                if (!((PhotoUploadPresenter) presenter).ensureReady())
                    break;
                if (!((PhotoUploadPresenter) presenter).hasFirstValue())
                    break;
                if (!((PhotoUploadPresenter) presenter).hasSecondValue())
                    break;
                ((PhotoUploadPresenter) presenter).clearUploads();
                // With photos, the presenter uploads them first. Without photos, the record is
                // submitted directly with the trimmed form text and the empty list.
                if (selectedPhotos.size() > 0)
                    ((PhotoUploadPresenter) presenter).startUpload(CreateConsultActivity.this, selectedPatient, selectedPhotos, consultationCatalog);
                else
                    ((PhotoUploadPresenter) presenter).submitRecord(selectedPatient, getDiseaseTitle(), getDiseaseDescription(), selectedPhotos, consultationCatalog, getDoctor());
                break;
            case R.id.rl_select:
                showPatientPicker();
                break;
            case R.id.bt_ct_photo:
                startActivity(new Intent(this, CTIntroActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The permission request is prepared before showPhotoChooser can call requestPermission.
        createPermissionRequest();
        setContentView(R.layout.activity_buyservice);
        String json = getIntent().getStringExtra("doctor");
        // A missing JSON extra, an unparsable doctor or a doctor without catalog entries each show
        // a toast and go back. In those cases initViews and bindData never run, so the view fields
        // stay null.
        if (TextUtils.isEmpty(json)) {
            ToastUtil.showToastText("获取医生信息错误");
            onBackPressed();
        } else {
            doctor = SerialiseHelper.getDoctorFromJson(json);
            if (doctor != null && doctor.getConsultationCatalogList() != null && doctor.getConsultationCatalogList().size() > 0) {
                initViews();
                bindData();
            } else {
                ToastUtil.showToastText("该医生暂未开通咨询");
                onBackPressed();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Clears Glide's memory cache and dismisses any open loading dialog before the activity's
        // window goes away.
        Glide.get((Context) this).clearMemory();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // Runs on every dismissal of the loading dialog, including the one from onDestroy, and
        // calls the presenter's onDestroy each time.
        setSubmitClickable(true);
        ((PhotoUploadPresenter) presenter).onDestroy();
    }
}
