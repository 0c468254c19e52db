package com.cysaria.health.view;

import com.cysaria.health.common.mvp.BaseView;
import com.cysaria.health.common.callback3.ProgressCallback;
import com.cysaria.ksoap.client.health.entity.PageUserEvaluation;

/**
 * The schedule arrives as a PageUserEvaluation, and progress is reported through ProgressCallback.
 */
public interface ScheduleView extends BaseView, ProgressCallback {
    void showError21();

    void showSchedule(PageUserEvaluation pageUserEvaluation);
}
