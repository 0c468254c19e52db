/*
 * Prepares local images one at a time through AppCacheDir, uploads each through ReportModel, then
 * submits a report that references the uploaded server paths. startUpload resets the index and
 * calls uploadNext. Each prepared file both starts preparation of the next image and starts its
 * own uploadFile call. Each returned path joins the shared uploadedUrls list, and when its size
 * equals the view's photo count, uploadRecords submits the report.
 */
package com.cysaria.health.presenter2;

import android.app.Activity;
import android.text.TextUtils;

import com.cysaria.health.common.entity.user.Patient;
import com.cysaria.health.common.mvp.BaseModel;
import com.cysaria.health.common.mvp.BasePresenter;
import com.cysaria.health.common.callback2.ObjectCallback;
import com.cysaria.health.common.callback2.SimpleCallback;
import com.cysaria.health.libs.image.AppCacheDir;
import com.cysaria.health.mvp.model.ReportModel;
import com.cysaria.health.mvp.view.UploadView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class UploadPresenter extends BasePresenter {
    /**
     * Index into imagePaths of the image being prepared. It is reset by startUpload and advanced
     * only in the preparation success callback.
     */
    private int uploadIndex = 0;
    /**
     * Server paths returned so far. startUpload does not clear this list, so clearUploadedFiles
     * must run before a new batch or old paths would count toward the photo total.
     */
    private List<String> uploadedUrls = new ArrayList<>();

    private void uploadRecords(Patient patient, String title, String content, List<String> uploadedUrls) {
        ((ReportModel) model).submitReport(title, content, patient, uploadedUrls, new SimpleCallback() {
            @Override
            public void onComplete() {
                super.onComplete();
                if (view != null) {
                    ((UploadView) view).hideLoading();
                    ((UploadView) view).setSubmitClickable(true);
                    ((UploadView) view).showUploadSuccess();
                }
            }

            @Override
            public void onFail(Throwable e) {
                super.onFail(e);
                if (view != null) {
                    ((UploadView) view).hideLoading();
                    ((UploadView) view).setSubmitClickable(true);
                    ((UploadView) view).showUploadFailed();
                }
            }
        });
    }

    // 逐个处理图片，每处理完一张再处理下一张并上传当前这张
    private void uploadNext(final Activity activity, final Patient patient, final List<String> imagePaths) {
        final int total = imagePaths.size();
        // When uploadIndex reaches the list size nothing starts, which ends the chain. An empty
        // list therefore starts nothing and submits no report.
        if (uploadIndex < total) {
            String absolutePath = imagePaths.get(uploadIndex);
            AppCacheDir.with(activity).load(absolutePath).execute(new AppCacheDir.UploadCallback() {
                @Override
                public void onSuccess(File file) {
                    if (view != null && uploadIndex < total) {
                        // The index is advanced before the recursive call so the next step reads
                        // the following path. With three paths, preparing path 0 sets the index to
                        // 1, starts path 1, then uploads file 0.
                        uploadIndex++;
                        uploadNext(activity, patient, imagePaths);
                        uploadFile(patient, ((UploadView) view).getRecordName(),
                                ((UploadView) view).getDescription(), file);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    e.printStackTrace();
                    // A preparation error stops the chain because uploadNext is not called again,
                    // so later images are neither prepared nor uploaded.
                    if (view != null) {
                        ((UploadView) view).setSubmitClickable(true);
                        ((UploadView) view).showUploadFailed();
                    }
                }
            });
        }
    }

    public void startUpload(final Activity activity, final Patient patient, final List<String> imagePaths) {
        if (view != null) {
            ((UploadView) view).showLoading();
        }

        uploadIndex = 0;
        uploadNext(activity, patient, imagePaths);
    }

    /**
     * Runs once per prepared image and disables submit. Submit is re-enabled only by an upload
     * failure or by the report submission callbacks.
     */
    public void uploadFile(final Patient patient, final String title, final String content, File imageFile) {
        if (view != null) {
            ((UploadView) view).setSubmitClickable(false);
        }

        ((ReportModel) model).uploadFile(imageFile, new ObjectCallback<String>() {
            @Override
            public void onSuccess(String serverPath) {
                super.onSuccess(serverPath);
                if (view != null) {
                    uploadedUrls.add(serverPath);

                    // 所有图片都上传完成后再提交
                    if (uploadedUrls.size() == ((UploadView) view).getPhotoCount()) {
                        uploadRecords(patient, title, content, uploadedUrls);
                    }
                }
            }

            @Override
            public void onFail(Throwable e) {
                super.onFail(e);
                if (view != null) {
                    ((UploadView) view).hideLoading();
                    ((UploadView) view).setSubmitClickable(true);
                    ((UploadView) view).showUploadFailed();
                }
            }
        });
    }

    public void clearUploadedFiles() {
        // Only the path list is emptied; uploadIndex is left alone because startUpload resets it.
        if (uploadedUrls != null && uploadedUrls.size() > 0) {
            uploadedUrls.clear();
        }
    }

    /**
     * Returns hasPatient() and shows the patient-empty message when it is false.
     */
    public boolean checkFileCount() {
        boolean isValid = ((UploadView) view).hasPatient();
        if (!isValid) {
            ((UploadView) view).showPatientEmpty();
        }
        return ((UploadView) view).hasPatient();
    }

    /**
     * A null or empty record name shows the empty-name message and returns false.
     */
    public boolean validateTitle() {
        boolean isValid = true;
        String title = ((UploadView) view).getRecordName();
        if (TextUtils.isEmpty(title)) {
            ((UploadView) view).showRecordNameEmpty();
            isValid = false;
        }
        return isValid;
    }

    /**
     * This is the same count uploadFile waits for before submitting the report.
     */
    public int getFileCount() {
        int count = ((UploadView) view).getPhotoCount();
        return count;
    }

    @Override
    protected BaseModel createModel() {
        return newModel();
    }

    protected ReportModel newModel() {
        return new ReportModel();
    }
}
