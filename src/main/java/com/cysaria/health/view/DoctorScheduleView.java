package com.cysaria.health.view;

import com.cysaria.health.common.entity.user.Doctor;
import com.cysaria.health.common.mvp.BaseView;
import com.cysaria.ksoap.client.health.entity.PageUserEvaluation;

/**
 * Slots are PageUserEvaluation items shown one at a time; the doctor and a message have their own
 * callbacks.
 */
public interface DoctorScheduleView extends BaseView {
    void onConcernUpdated();

    void showConnectFailure();

    void showFailure();

    void showEmpty();

    void finishView();

    void showScheduleDoctor(Doctor doctor);

    void showScheduleSlot(PageUserEvaluation item);

    void showScheduleMessage(String message);
}
