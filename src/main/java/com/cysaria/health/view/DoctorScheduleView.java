package com.cysaria.health.view;

import com.cysaria.health.common.entity.user.Doctor;
import com.cysaria.health.common.mvp.BaseView;
import com.cysaria.ksoap.client.health.entity.PageUserEvaluation;

/**
 * Doctor detail screen: the doctor, a page of their comments (PageUserEvaluation) and their
 * comment, consultation and reward counts.
 */
public interface DoctorScheduleView extends BaseView {
    void onConcernUpdated();

    void showConnectFailure();

    void showFailure();

    void showEmpty();

    void resetCounts();

    void showDoctor(Doctor doctor);

    void showComments(PageUserEvaluation page);

    void showCounts(String json);
}
