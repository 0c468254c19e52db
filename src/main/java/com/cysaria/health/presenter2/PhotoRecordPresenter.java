/*
 * Submits a consultation comment, either text-only or with one photo, and loads comment pages into
 * a SettingsView through MessageService. submit builds the record and appends it to the view at
 * once. A photo first goes through AppCacheDir, then uploadFile, whose returned path becomes the
 * attachment id before saveRecord sends the record. A text-only record goes straight to
 * saveRecord. A saved photo record triggers a reload of page 1 through loadRecordPage.
 */
package com.cysaria.health.presenter2;

import android.app.Activity;
import android.text.TextUtils;

import com.cysaria.health.common.callback2.ObjectCallback;
import com.cysaria.health.common.mvp.BasePresenter;
import com.cysaria.health.libs.image.AppCacheDir;
import com.cysaria.health.presenter.MessageService;
import com.cysaria.health.view.SettingsView;
import com.cysaria.ksoap.client.health.entity.ConsultationRequestComment;
import com.cysaria.ksoap.client.health.entity.PageConsultationComment;

import java.io.File;
import java.util.Date;
import java.util.List;

/**
 * 提交问诊评论（文字或图片），并加载评论分页
 */

public class PhotoRecordPresenter extends BasePresenter<SettingsView,MessageService> {


    /**
     * 构建聊天消息
     */
    private ConsultationRequestComment buildRecord(String consultationId,String text,List<String>attachments){
        // The attachments argument is not read here; the attachment id is set later in savePhoto.
        ConsultationRequestComment record=new ConsultationRequestComment();
        record.setCreateTime(new Date());
        // Content is left unset for null or empty text, so a photo-only comment carries no text.
        if(!TextUtils.isEmpty(text)){
            record.setCommentContent(text);
        }
        record.setConsultationRequestId(consultationId);

        return record;
    }

    private void uploadPhotosAndSave(Activity activity,final ConsultationRequestComment record, final String text, final List<String>attachments){

        // Only the first path, attachments.get(0), is processed and any further entries are
        // ignored. submit calls this only when the list has at least one element.
        AppCacheDir.with(activity).load(attachments.get(0)).execute(new AppCacheDir.UploadCallback() {
            @Override
            public void onSuccess(File file) {
                // savePhoto runs only while a view is attached; otherwise the processed file is
                // not uploaded.
                if(getView()!=null){
                    savePhoto(record,text,file);
                }
            }

            @Override
            public void onError(Throwable error) {
                // A processing error shows the photo-failure state when a view exists, and prints
                // the stack trace either way.
                if(getView()!=null){
                    getView().showError();
                    getView().showPhotoFailure();
                }
                error.printStackTrace();
            }
        });
    }

    /**
     * 保存记录内容
     */
    private void saveRecord(ConsultationRequestComment record, String text) {
        // Both outcomes call setSendEnabled(true) again, undoing the disable in submit. A
        // record with an attachment id reloads page 1 with append false and reports "photo" as
        // the sent content. A text-only record reports its own text.
        getModel().checkSendStatus(record,new MessageService.ResultCallback() {
            @Override
            public void onSuccess() {
                if(getView()!=null){
                    getView().showError();
                    getView().setSendEnabled(true);
                    // The attachment id marks a photo record here. Only savePhoto sets it, so
                    // text-only records take the else branch.
                    if(!TextUtils.isEmpty(record.getAttachmentId())){
                        loadRecordPage(record.getConsultationRequestId(),1,false);
                        getView().onMessageSent("photo");
                    }else{
                        getView().onMessageSent(text);
                    }
                }
            }

            @Override
            public void onFailure() {
                if(getView()!=null){
                    getView().showError();
                    getView().setSendEnabled(true);
                    getView().onSendFailed();
                }
            }
        });
    }

    /**
     * 上传图片
     */
    private void savePhoto(ConsultationRequestComment record, String text, File attachment) {
        // onEmpty re-enables sending and shows the photo failure. onSuccess stores the returned
        // path as the attachment id and hands the record to saveRecord, but only while a view
        // exists.
        getModel().uploadFile(attachment, new MessageService.UploadCallback() {
            @Override
            public void onEmpty() {
                if(getView()!=null){
                    getView().showError();
                    getView().setSendEnabled(true);
                    getView().showPhotoFailure();
                }
            }

            @Override
            public void onSuccess(String path) {
                if(getView()!=null){
                    // The record changed here is the same object that submit already appended to
                    // the view.
                    record.setAttachmentId(path);
                    saveRecord(record,text);
                }
            }
        });

    }

    @Override
    protected MessageService createModel() {
        return newModel();
    }

    /**
     * Does nothing at all when no view exists. After this, setSendEnabled(true) is called only
     * from the savePhoto and saveRecord callbacks.
     */
    public void submit(Activity activity,String consultationId,String text,List<String>attachments){
        if(getView()!=null){
            getView().setSendEnabled(false);
            // A null list and an empty list both take the text-only branch. For example, one
            // selected photo sets busy to true and goes through uploadPhotosAndSave, while zero
            // photos set busy to false and call saveRecord directly.
            if(attachments!=null&&attachments.size()>0){
                getView().setBusy(true);
                getView().hideLoading();
                ConsultationRequestComment record=buildRecord(consultationId,text,attachments);
                // The record is shown before any network call, so the view displays it even if the
                // send later fails.
                getView().appendMessage(record);
                uploadPhotosAndSave(activity,record,text,attachments);
            }else{
                getView().setBusy(false);
                getView().hideLoading();
                ConsultationRequestComment record=buildRecord(consultationId,text,attachments);
                getView().appendMessage(record);
                saveRecord(record,text);
            }
        }
    }
    /**
     * 加载分页记录
     */

    public void loadRecordPage(String consultationId,int page,final boolean append){
        // The page number is passed through unchanged. On success, append true calls
        // appendPage and false calls showPage. saveRecord always asks for page 1
        // with append false.
        if(getView()!=null){
            getView().hideLoading();
        }

        // Both outcomes call markAsRead, so the view marks the messages read whether or not the
        // page arrives.
        getModel().loadMessages(consultationId, page, new ObjectCallback<PageConsultationComment>(){
            @Override
            public void onSuccess(PageConsultationComment pageConsultationComment) {
                super.onSuccess(pageConsultationComment);
                if(getView()!=null){
                    getView().showError();
                    getView().markAsRead();
                    if(append){
                        getView().appendPage(pageConsultationComment);
                    }else{
                        getView().showPage(pageConsultationComment);
                    }
                }
            }

            @Override
            public void onFail(Throwable error) {
                super.onFail(error);
                if(getView()!=null){
                    getView().showError();
                    getView().markAsRead();
                    getView().showLoadError();
                }
            }
        });
    }

    protected MessageService newModel(){
        return new MessageService();
    }
}
