/*
 * Loads a doctor and then that doctor's evaluation page into a DoctorScheduleView, fetches the
 * doctor's count text separately, and syncs an edited doctor back through DoctorRepo. The
 * evaluation page is requested only from the doctor-success path, so a failed doctor load never
 * asks for comments. Each callback checks the view for null before touching it, which keeps late
 * replies from reaching a detached view.
 */
package com.cysaria.health.presenter2;

import com.cysaria.health.common.callback2.ObjectCallback;
import com.cysaria.health.common.callback2.SimpleCallback;
import com.cysaria.health.common.entity.user.Doctor;
import com.cysaria.health.common.mvp.BasePresenter;
import com.cysaria.health.presenter.DoctorRepo;
import com.cysaria.health.view.DoctorScheduleView;
import com.cysaria.ksoap.client.health.entity.PageUserEvaluation;

/**
 * 加载医生信息及其评价分页
 */

public class DoctorInfoPresenter extends BasePresenter<DoctorScheduleView, DoctorRepo> {

    /**
     * Fetches the evaluation page for the given doctor id. onComplete and onFail both end on
     * showEmpty, so the view shows the empty state whenever either of those callbacks fires, not
     * only on error.
     */
    private void loadComments(String doctorId) {
        getModel().loadDoctorPage(doctorId, new ObjectCallback<PageUserEvaluation>() {
            @Override
            public void onSuccess(PageUserEvaluation pageUserEvaluation) {
                super.onSuccess(pageUserEvaluation);
                if (getView() != null) {
                    getView().showError();
                    getView().showComments(pageUserEvaluation);
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                if (getView() != null) {
                    getView().showError();
                    getView().showEmpty();
                }
            }

            @Override
            public void onFail(Throwable error) {
                super.onFail(error);
                if (getView() != null) {
                    getView().showError();
                    getView().showEmpty();
                }
            }
        });
    }

    @Override
    protected DoctorRepo createModel() {
        return newModel();
    }

    /**
     * doctorId is final because the anonymous callback captures it to start loadComments after the
     * doctor arrives.
     */
    public void loadDoctor(final String doctorId) {

        if (getView() != null) {
            getView().hideLoading();
        }

        //加载医生信息
        getModel().loadDoctor(doctorId, new ObjectCallback<Doctor>() {
            @Override
            public void onSuccess(Doctor doctor) {
                super.onSuccess(doctor);
                if (getView() != null) {
                    getView().showDoctor(doctor);

                    // Sits inside the null check, so the comment request depends on both a
                    // successful doctor load and an attached view.
                    loadComments(doctorId);

                }
            }

            // A doctor failure shows the connection-failure state and skips the comment request
            // entirely.
            @Override
            public void onFail(Throwable error) {
                super.onFail(error);
                if (getView() != null) {
                    getView().showError();
                    getView().showConnectFailure();
                }
            }
        });

    }

    /**
     * No loading state is shown first. Both onComplete and onFail end with resetCounts, and only
     * onSuccess passes the returned text to the view.
     */
    public void loadDoctorCounts(String doctorId) {
        getModel().loadDoctorCounts(doctorId, new ObjectCallback<String>() {
            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                if (getView() != null) {
                    getView().showCounts(s);
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                if (getView() != null) {
                    getView().resetCounts();
                }
            }

            @Override
            public void onFail(Throwable error) {
                super.onFail(error);
                if (getView() != null) {
                    getView().resetCounts();
                }
            }
        });

    }

    /**
     * Sends the given doctor to syncDoctorUser. Completion calls onConcernUpdated and failure
     * calls showFailure, each after showError. No loading state is shown before the request.
     */
    public void updateDoctor(Doctor doctor) {
        getModel().syncDoctorUser(doctor, new SimpleCallback() {
            @Override
            public void onComplete() {
                super.onComplete();
                if (getView() != null) {
                    getView().showError();
                    getView().onConcernUpdated();
                }
            }

            @Override
            public void onFail(Throwable error) {
                super.onFail(error);
                if (getView() != null) {
                    getView().showError();
                    getView().showFailure();
                }
            }
        });
    }

    protected DoctorRepo newModel() {
        return new DoctorRepo();
    }
}
