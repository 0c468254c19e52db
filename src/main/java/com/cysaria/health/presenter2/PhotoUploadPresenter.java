package com.cysaria.health.presenter2;

import android.app.Activity;
import android.text.TextUtils;

import com.cysaria.health.common.callback2.ObjectCallback;
import com.cysaria.health.common.entity.user.Doctor;
import com.cysaria.health.common.entity.user.Patient;
import com.cysaria.health.common.mvp.BasePresenter;
import com.cysaria.health.libs.image.AppCacheDir;
import com.cysaria.health.presenter.ConsultationSubmitter;
import com.cysaria.health.view.DoctorProfileView;
import com.cysaria.ksoap.client.health.entity.ConsultationCatalog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 处理并上传图片后提交问诊
 */

public class PhotoUploadPresenter extends BasePresenter<DoctorProfileView, ConsultationSubmitter> {

    /**
     * Collects URLs across uploads and is kept between calls until clearUploads runs; if it is not
     * cleared, a later submission also counts earlier URLs.
     */
    private List<String> uploadedUrls = new ArrayList<>();

    /**
     * Index of the next attachment to process; startUpload resets it to 0.
     */
    private int uploadIndex = 0;

    @Override
    protected ConsultationSubmitter createModel() {
        return newModel();
    }


    /**
     * 逐张处理图片，然后上传
     */

    public void startUpload(Activity activity, Patient patient, List<String> attachments, ConsultationCatalog catalog) {
        if (getView() != null) {
            getView().hideLoading();
            // setSubmitClickable(false) here is set back to true only from the upload-failure and
            // submit callbacks.
            getView().setSubmitClickable(false);
        }
        uploadIndex = 0;
        uploadNext(activity, patient, attachments, catalog);
    }

    /**
     * 处理下一张图片并上传
     */
    private void uploadNext(final Activity activity, final Patient patient, final List<String> attachments, final ConsultationCatalog catalog) {
        // Recursion stops once uploadIndex reaches the list size. An empty list starts nothing, so
        // nothing is submitted.
        final int count = attachments.size();
        if (uploadIndex < count) {
            AppCacheDir.with(activity).load(attachments.get(uploadIndex)).execute(new AppCacheDir.UploadCallback() {
                @Override
                public void onSuccess(File file) {

                    // The index advances and the next image starts processing before this file's
                    // upload begins, so later processing runs alongside earlier uploads.
                    if (getView() != null && uploadIndex < count) {
                        uploadIndex++;
                        uploadNext(activity, patient, attachments, catalog);

                        uploadImage(patient, catalog, getView().getDiseaseTitle(), getView().getDiseaseDescription(), file);

                    }
                }

                // A processing failure stops the chain; later images are neither processed nor
                // uploaded.
                @Override
                public void onError(Throwable error) {
                    if (getView() != null) {
                        getView().showUploadFailed();
                    }

                    error.printStackTrace();
                }
            });
        }
    }

    /**
     * 上传图片
     */

    public void uploadImage(final Patient patient, final ConsultationCatalog catalog, final String title, final String description, File file) {
        getModel().uploadAttachment(file, new ObjectCallback<String>() {
            @Override
            public void onSuccess(String url) {
                super.onSuccess(url);
                // Submission fires only when the number of collected URLs equals getPhotoCount()
                // from the view. For example, with 3 expected, the third success submits. A failed
                // upload adds no URL, so that round never reaches the count.
                uploadedUrls.add(url);

                //全部图片上传完成后提交
                if (getView() != null && uploadedUrls.size() == getView().getPhotoCount()) {

                    submitRecord(patient, title, description, uploadedUrls, catalog, getView().getDoctor());

                }
            }

            @Override
            public void onFail(Throwable error) {
                super.onFail(error);
                if (getView() != null) {
                    getView().showError();
                    getView().setSubmitClickable(true);
                    getView().showUploadFailed();
                }
            }
        });
    }

    //将问诊信息提交到服务器
    public void submitRecord(Patient patient, String title, String description, final List<String> attachmentUrls, ConsultationCatalog catalog, Doctor doctor) {
        // Either outcome calls setSubmitClickable(true), undoing the false set in startUpload.
        getModel().submitConsultation(title, description, patient, attachmentUrls, catalog, doctor, new ObjectCallback<String>() {
            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);

                if (getView() != null) {
                    getView().showError();
                    getView().setSubmitClickable(true);
                    getView().onConsultationCreated(s);
                }
            }

            @Override
            public void onFail(Throwable error) {
                super.onFail(error);
                if (getView() != null) {
                    getView().showError();
                    getView().setSubmitClickable(true);
                    getView().showUploadFailed();
                }
            }
        });
    }

    protected ConsultationSubmitter newModel() {
        return new ConsultationSubmitter();
    }

    /**
     * Needs a view, since getView() is not checked for null here. showPatientEmpty runs only
     * when hasPatient() is false, and the result is read again for the return value.
     */
    public boolean ensureReady() {
        if (!getView().hasPatient()) {
            getView().showPatientEmpty();
        }
        return getView().hasPatient();
    }

    /**
     * Needs a view. An empty or null title calls showTitleEmpty and returns false.
     */
    public boolean hasFirstValue() {
        if (TextUtils.isEmpty(getView().getDiseaseTitle())) {
            getView().showTitleEmpty();
            return false;
        } else {
            return true;
        }
    }

    /**
     * Needs a view. An empty or null description calls showDescriptionEmpty and returns false.
     */
    public boolean hasSecondValue() {
        if (TextUtils.isEmpty(getView().getDiseaseDescription())) {
            getView().showDescriptionEmpty();
            return false;
        } else {
            return true;
        }
    }

    //需要清除，否则会重复
    public void clearUploads() {
        // Null and empty lists are left untouched.
        if (uploadedUrls != null && uploadedUrls.size() > 0) {
            uploadedUrls.clear();

        }
    }

}
