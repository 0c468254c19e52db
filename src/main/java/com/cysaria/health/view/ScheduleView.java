package com.cysaria.health.view;

import com.cysaria.health.common.mvp.BaseView;
import com.cysaria.ksoap.client.health.entity.PageUserEvaluation;

/**
 * The schedule arrives as a PageUserEvaluation, and the page reached is reported through
 * setPageIndex.
 */
public interface ScheduleView extends BaseView {
    void showNoComments();

    void setPageIndex(int currentPage, int rowCount);

    void showSchedule(PageUserEvaluation pageUserEvaluation);
}
