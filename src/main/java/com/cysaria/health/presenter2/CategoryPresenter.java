package com.cysaria.health.presenter2;

import com.cysaria.health.common.callback2.ObjectCallback;
import com.cysaria.health.common.callback2.SimpleCallback;
import com.cysaria.health.common.entity.user.Doctor;
import com.cysaria.health.common.mvp.BasePresenter;
import com.cysaria.health.presenter.DoctorRepository;
import com.cysaria.health.view.DoctorListView;
import com.cysaria.ksoap.client.health.entity.ConsultationVo;

import java.util.List;

/**
 * Presenter that loads a consultation's detail, its doctor and its photo URLs for a
 * DoctorListView.
 */
public class CategoryPresenter extends BasePresenter<DoctorListView,DoctorRepository> {

    /**
     * 根据问诊申请id加载图片列表
     */
    private void loadPhotos(String requestId) {

        // Runs only after the detail has loaded. It receives the id read from the returned detail,
        // not the id the caller passed to loadDetail.
        getModel().loadPhotoUrls(requestId, new ObjectCallback<List<String>>() {
            @Override
            public void onSuccess(List<String> strings) {
                super.onSuccess(strings);
                if(getView()!=null){
                    getView().showError();
                    getView().showPhotos(strings);
                }
            }

            @Override
            public void onFail(Throwable error) {
                super.onFail(error);
                if(getView()!=null){
                    getView().showError();
                    getView().showNoPhotos();
                }
            }
        });
    }

    @Override
    protected DoctorRepository createModel() {
        return newModel();
    }

    /**
     * Two callbacks are passed: the first receives the consultation detail, the second the doctor.
     * Both failures show the same detail-failure state. Because the photo list is requested only
     * from the detail success path, it is never loaded when the detail fails.
     */
    public  void loadDetail(String consultationId){
        if(getView()!=null){
            getView().hideLoading();
        }

        //加载问诊详情和医生信息
        getModel().loadDoctorDetail(consultationId, new ObjectCallback<ConsultationVo>(){
            @Override
            public void onSuccess(ConsultationVo consultationVo) {
                super.onSuccess(consultationVo);
                // consultationVo.getConsultationRequest() must be non-null here, or the follow-up
                // call throws.
                if(getView()!=null){
                    getView().showConsultation(consultationVo);
                    getView().markAsRead();

                    //详情加载成功后，加载图片列表
                    loadPhotos(consultationVo.getConsultationRequest().getId());
                }

            }

            @Override
            public void onFail(Throwable error) {
                super.onFail(error);
                if(getView()!=null){
                    getView().showError();
                    getView().showLoadFailed();
                }
            }
        }, new ObjectCallback<Doctor>(){

            @Override
            public void onSuccess(Doctor doctor) {
                super.onSuccess(doctor);
                if(getView()!=null){
                    getView().showDoctor(doctor);
                }
            }

            @Override
            public void onFail(Throwable error) {
                super.onFail(error);
                if(getView()!=null){
                    getView().showError();
                    getView().showLoadFailed();
                }
            }
        });
    }

    /**
     * Neither outcome reloads any data; the view only shows the deleted message on success or the
     * delete-failed message on failure.
     */
    public void deleteConsultation(String processId){
        if(getView()!=null){
            getView().hideLoading();
        }

        getModel().deleteConsultation(processId, new SimpleCallback(){
            @Override
            public void onComplete() {
                super.onComplete();
                if(getView()!=null){
                    getView().showError();
                    getView().showDeleted();
                }
            }

            @Override
            public void onFail(Throwable error) {
                super.onFail(error);
                if(getView()!=null){
                    getView().showError();
                    getView().showDeleteFailed();
                }
            }
        });
    }

    /**
     * Hook for the model instance; createModel only delegates here.
     */
    protected DoctorRepository newModel(){
        return new DoctorRepository();
    }
}
