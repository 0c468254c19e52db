/*
 * Loads one page of doctor evaluations through PrescriptionRepository into a ScheduleView. On
 * success it sets the page index and shows the page; on completion or failure it shows the
 * no-comments state. Each view call first checks that a view exists.
 */
package com.cysaria.health.presenter2;

import com.cysaria.health.common.callback2.ObjectCallback;
import com.cysaria.health.common.mvp.BasePresenter;
import com.cysaria.health.presenter.PrescriptionRepository;
import com.cysaria.health.view.ScheduleView;
import com.cysaria.ksoap.client.health.entity.PageUserEvaluation;

/**
 * 按页加载评价记录
 */
public class RecordDetailPresenter extends BasePresenter<ScheduleView, PrescriptionRepository> {
    @Override
    protected PrescriptionRepository createModel() {
        return newModel();
    }

    /**
     * The page argument is captured for setPageIndex on success; the second argument passed to it is
     * always 1.
     */
    public  void loadReviews(String doctorId,final int page ){

        // hideLoading is called only when a view is present, but the request below is sent either
        // way.
        if(getView()!=null){
            getView().hideLoading();
        }

        getModel().loadReviews(doctorId, page, new ObjectCallback<PageUserEvaluation>(){

            @Override
            public void onSuccess(PageUserEvaluation pageUserEvaluation) {
                super.onSuccess(pageUserEvaluation);
                if(getView()!=null){
                    getView().showError();
                    getView().setPageIndex(page,1);
                    getView().showSchedule(pageUserEvaluation);
                }
            }

            // onComplete and onFail make the same two view calls: showError, then showNoComments.
            @Override
            public void onComplete() {
                super.onComplete();
                if(getView()!=null){
                    getView().showError();
                    getView().showNoComments();
                }
            }

            @Override
            public void onFail(Throwable error) {
                super.onFail(error);
                if(getView()!=null){
                    getView().showError();
                    getView().showNoComments();
                }
            }
        });

    }

    /**
     * Supplies a new PrescriptionRepository for createModel, so a subclass can substitute its own.
     */
    protected PrescriptionRepository newModel(){
        return new PrescriptionRepository();
    }

}
