package com.cysaria.health.view;

import com.cysaria.health.common.mvp.BaseView;
import com.cysaria.ksoap.client.health.entity.ConsultationRequestComment;
import com.cysaria.ksoap.client.health.entity.PageConsultationComment;

/**
 * Despite the name, items are PageConsultationComment and detail is a ConsultationRequestComment.
 * Items can be shown and removed one at a time.
 */
public interface SettingsView extends BaseView {
    void showLoadError();

    void removeSettingItem(PageConsultationComment comment);

    void setSettingVisible(boolean isVisible);

    void showSettingDetail(ConsultationRequestComment detailComment);

    void setSettingEnabled(boolean isEnabled);

    void showSettingItem(PageConsultationComment comment);

    void showSettingTitle(String title);

    void showPhotoFailure();

    void showSettingsEmpty();

    void showSettingsLoading();
}
