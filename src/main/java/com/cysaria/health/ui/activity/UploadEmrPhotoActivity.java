/*
 * Handles the screen for uploading medical-record photos. The user picks a patient, enters a
 * record name and description, and collects photos from the gallery or camera into selectedPhotos,
 * which PhotoGridAdapter displays and UploadPresenter uploads. Acting as UploadView, the activity
 * lets the presenter pull the name, description, patient and photo count through getters, and it
 * handles the presenter's show* callbacks on the UI thread. Photos return through onActivityResult
 * under request codes 12 (gallery) and 10 (camera). The camera's target path survives activity
 * recreation through the saved instance state. After a successful upload, the cache directory is
 * deleted and result 10000 is returned.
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.cysaria.health.R;
import com.cysaria.health.adapter.PhotoGridAdapter;
import com.cysaria.health.app.App;
import com.cysaria.health.common.entity.user.Patient;
import com.cysaria.health.common.mvp.BasePresenter;
import com.cysaria.health.common.permission.PermissionCallback;
import com.cysaria.health.common.ui.activities.BaseActivity;
import com.cysaria.health.common.utils.AppPathManager;
import com.cysaria.health.common.utils.Constants;
import com.cysaria.health.common.utils.ToastUtil;
import com.cysaria.health.common.widget.dialog.LoadingDialog;
import com.cysaria.health.common.widget.dialog.TwoButtonDialog;
import com.cysaria.health.dao.PatientService;
import com.cysaria.health.libs.image.AppCacheDir;
import com.cysaria.health.presenter2.UploadPresenter;
import com.cysaria.health.mvp.view.UploadView;
import com.cysaria.health.widget.LayoutManage;
import com.cysaria.health.widget.popupmenu.PatientPickerDialog;
import com.cysaria.telegramgallery.GalleryActivity;
import com.cysaria.telegramgallery.GalleryConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 上传病历界面
 */
public class UploadEmrPhotoActivity extends BaseActivity implements DialogInterface.OnDismissListener, View.OnClickListener, PhotoGridAdapter.OnItemClickListener, UploadView {
    /**
     * Built over selectedPhotos with a limit argument of 6; every change to the list is followed
     * by notifyDataSetChanged.
     */
    private PhotoGridAdapter photoAdapter;
    /**
     * Loaded once in initViews and offered as the choices in the patient picker.
     */
    List<Patient> patients;
    private EditText diseaseEdit;
    private EditText describeEdit;
    /**
     * Local file paths of chosen photos; the list is also handed to ShowPictureActivity and to the
     * presenter's upload.
     */
    private ArrayList<String> selectedPhotos = new ArrayList<>();
    private Button takePhotoButton;
    private Button completeButton;
    private TextView patientNameText;
    private RelativeLayout selectLayout;
    /**
     * Where the camera app is told to write; restored in onCreate so the camera result can still
     * be found after recreation.
     */
    private File cameraFile;
    private LoadingDialog loadingDialog;
    /**
     * Patient the record is uploaded for; set from the intent, the logged-in user or the picker.
     */
    private Patient patient;

    private void initViews() {
        String personId = getIntent().getStringExtra("personid");
        RecyclerView gallery = (RecyclerView) findViewById(R.id.lv_gallery);
        diseaseEdit = (EditText) findViewById(R.id.et_disease);
        describeEdit = ((EditText) findViewById(R.id.et_disease_describe));
        patientNameText = (TextView) findViewById(R.id.tv_person);
        selectLayout = (RelativeLayout) findViewById(R.id.rl_select);
        selectLayout.setOnClickListener(this);
        PatientService patientService = new PatientService();
        patients = patientService.getPatients();
        takePhotoButton = (Button) findViewById(R.id.bt_ct_photo);
        completeButton = (Button) findViewById(R.id.bt_complete);
        photoAdapter = new PhotoGridAdapter(this, selectedPhotos, 6);
        photoAdapter.setListener(this);

        completeButton.setOnClickListener(this);
        takePhotoButton.setOnClickListener(this);

        gallery.setLayoutManager(new com.cysaria.health.widget.LayoutManage(getApplicationContext(), 4));
        gallery.setNestedScrollingEnabled(false);

        photoAdapter.setOnDeleteClickListener(new PhotoGridAdapter.OnDeleteListener() {
            @Override
            public void onDelete(int position) {
                for (String s : selectedPhotos) {
                    try {
                        if (s.equals(selectedPhotos.get(position)))
                            selectedPhotos.iterator().remove();
                    } catch (IndexOutOfBoundsException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        gallery.setAdapter(photoAdapter);

        // A "personid" extra takes precedence; only when it yields no patient is the logged-in
        // user's id looked up instead.
        if (!TextUtils.isEmpty(personId)) {
            patient = new PatientService().getPatientById(personId);
        }
        // patient can still be null here; hasPatient then reports false.
        if (patient == null) {
            patient = new PatientService().getPatientById(App.getInstance().getLoginInfo().getUserId());
        }

    }

    /**
     * The selected object is cast to Patient and its real name shown; the picker is anchored to
     * the select row.
     */
    private void showPatientPicker() {
        new PatientPickerDialog<>(this, true)
                .addItems(patients)
                .setOnOptionSelectedListener(new PatientPickerDialog.OnOptionSelectedListener() {
                    @Override
                    public void onOptionSelected(Object data) {
                        patient = (Patient) data;
                        patientNameText.setText(patient.getRealName());
                    }
                })
                .show(selectLayout);
    }

    private void clearCache() {
        // Deletes the whole cache directory, which also holds camera photos; it is called only
        // after a successful upload.
        File cacheDir = AppCacheDir.getCacheDirectory(getApplicationContext());
        if (cacheDir.exists()) {
            AppPathManager.deleteRecursively(cacheDir);
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        // One LoadingDialog is created and reused; its dismiss listener is this activity, so
        // dismissing it runs onDismiss.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this, getString(R.string.loading), false);
            loadingDialog.setOnDismissListener(this);
        }
        loadingDialog.show();
    }

    @Override
    public void onItemClick(int pos) {
        // A position equal to the photo count, one past the last photo, opens the source dialog.
        // With 3 photos, positions 0–2 open the viewer at that photo and position 3 asks for a new
        // one.
        if (pos == selectedPhotos.size()) {
            showPhotoSourceDialog();
        } else {
            Intent intent = new Intent(this, ShowPictureActivity.class);
            intent.putStringArrayListExtra("photosUrl", selectedPhotos);
            intent.putExtra("position", pos);
            intent.putExtra("isShowPopupWindow", true);
            startActivity(intent);
        }
    }

    @Override
    public void setSubmitClickable(boolean clickable) {
        completeButton.setClickable(clickable);
    }

    @Override
    public void showError() {
        // Only dismisses the loading dialog; through onDismiss this re-enables submit.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loadingDialog != null)
                    loadingDialog.dismiss();
            }
        });
    }

    @Override
    public void showUploadSuccess() {
        // The cache is cleared and result 10000 set before finish so the caller sees the outcome.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtil.showToast(getApplicationContext(), "病历上传成功");
                clearCache();
                setResult(10000);
                finish();
            }
        });
    }

    @Override
    protected BasePresenter createPresenter() {
        // Routed through the protected createUploadPresenter so a subclass can supply a different
        // presenter.
        return createUploadPresenter();
    }

    @Override
    public void showUploadFailed() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtil.showToast(getApplicationContext(), "网络不稳定，病历资料上传失败");
            }
        });

    }

    @Override
    public String getRecordName() {
        return diseaseEdit.getText().toString().trim();
    }

    @Override
    public String getDescription() {
        return describeEdit.getText().toString().trim();
    }

    @Override
    public boolean hasPatient() {
        return patient != null;
    }

    @Override
    public int getPhotoCount() {
        // A null or empty list both count as zero photos.
        if (selectedPhotos == null || selectedPhotos.size() == 0)
            return 0;
        else
            return selectedPhotos.size();
    }

    @Override
    public void showPatientEmpty() {
        ToastUtil.showToast(getApplicationContext(), "就诊人信息不能为空");
    }

    @Override
    public void showRecordNameEmpty() {
        ToastUtil.showToast(getApplicationContext(), "病历名称不能为空");
    }

    protected UploadPresenter createUploadPresenter() {
        return new UploadPresenter();
    }

    public void showPhotoSourceDialog() {
        new TwoButtonDialog(this,
                "选择本地图片",
                "拍照上传",
                true)
                .setListener(new TwoButtonDialog.ButtonListener() {
                    @Override
                    public void onFirstClick() {
                        // The gallery needs READ_EXTERNAL_STORAGE; the camera below needs CAMERA
                        // and WRITE_EXTERNAL_STORAGE. Each passes the message shown when
                        // permission is refused.
                        requestPermission(new PermissionCallback() {
                            @Override
                            public void onGranted() {
                                // The pick limit is six minus photos already chosen, e.g. 4 chosen
                                // allows 2 more; only JPEG files are listed.
                                GalleryConfig config = new GalleryConfig.Build()
                                        .limitPickPhoto(6 - selectedPhotos.size())
                                        .singlePhoto(false)
                                        .hintOfPick("最多选择6张相片")
                                        .filterMimeTypes(new String[]{"image/jpeg"})
                                        .build();
                                GalleryActivity.openActivity(UploadEmrPhotoActivity.this, 12, config);
                            }
                        }, "选择本地图片需要储存空间权限", Manifest.permission.READ_EXTERNAL_STORAGE);
                    }

                    @Override
                    public void onSecondClick() {
                        requestPermission(new PermissionCallback() {
                            @Override
                            public void onGranted() {
                                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                // Names the file by the current time in milliseconds inside the
                                // cache directory. The camera reaches it through a FileProvider
                                // URI that carries write permission.
                                cameraFile = new File(AppCacheDir.getCacheDirectory(getApplicationContext()), System.currentTimeMillis() + ".jpg");
                                if (cameraFile.getParent() == null)
                                    cameraFile.mkdirs();
                                intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(getApplicationContext(), Constants.FILE_PROVIDER_AUTHORITY, cameraFile));
                                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                                startActivityForResult(intent, 10);
                            }
                        }, "拍照上传需要相机、储存空间权限", Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    }
                }).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results with RESULT_OK are handled; a cancelled gallery or camera leaves the list
        // unchanged.
        if (12 == requestCode && resultCode == RESULT_OK) {
            int beforeSize = selectedPhotos.size();
            ArrayList<String> addPhotos = data.getStringArrayListExtra("PHOTOS");
            for (String photo : addPhotos) {
                if (!selectedPhotos.contains(photo))
                    selectedPhotos.add(photo);
            }
            // Duplicates are detected by size: 2 photos before, 3 picked with 1 already present
            // gives 4, which is less than 5, so the toast appears.
            if (selectedPhotos.size() < beforeSize + addPhotos.size()) {
                Toast.makeText(getApplicationContext(), "已过滤重复挑选的图片", Toast.LENGTH_SHORT).show();
            }
            photoAdapter.notifyDataSetChanged();
        } else if (10 == requestCode && resultCode == RESULT_OK) {
            // The path is added only if the camera actually wrote the file.
            if (cameraFile.exists()) {
                selectedPhotos.add(cameraFile.getAbsolutePath());
                photoAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_complete:
                // The upload starts only when the presenter's count check and title validation
                // pass and its file count is non-zero. The previously uploaded file list is
                // cleared first.
                if (((UploadPresenter) presenter).checkFileCount()) {
                    if (((UploadPresenter) presenter).validateTitle()) {
                        if (((UploadPresenter) presenter).getFileCount() != 0) {
                            ((UploadPresenter) presenter).clearUploadedFiles();
                            ((UploadPresenter) presenter).startUpload(this, patient, selectedPhotos);
                        }
                    }
                }
                break;
            case R.id.rl_select:
                showPatientPicker();
                break;
            case R.id.bt_ct_photo:
                startActivity(new Intent(this, CTIntroActivity.class));
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_emr);
        // Restores the camera target so a result arriving after recreation can be matched to its
        // file.
        if (savedInstanceState != null && savedInstanceState.getString("cameraFile") != null)
            cameraFile = new File(savedInstanceState.getString("cameraFile"));
        // Called before initViews, and so before any dialog button can call requestPermission.
        createPermissionRequest();
        initViews();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the camera target path so onCreate can restore it.
        if (cameraFile != null)
            outState.putString("cameraFile", cameraFile.getAbsolutePath());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears Glide's memory cache, then dismisses any dialog still showing.
        Glide.get((Context) this).clearMemory();
        if (loadingDialog != null)
            loadingDialog.dismiss();
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // Dismissing the loading dialog re-enables submit and calls the presenter's onDestroy.
        setSubmitClickable(true);
        ((UploadPresenter) presenter).onDestroy();
    }
}
