/*
 * Contract for a doctor's order screen: the Doctor and a list of UserAllInfo items, with a
 * content-layout call and a connection-failure state.
 */
package com.cysaria.health.view;

import com.cysaria.health.common.entity.user.Doctor;
import com.cysaria.health.common.mvp.BaseView;
import com.cysaria.ksoap.client.health.entity.UserAllInfo;

import java.util.List;

public interface DoctorOrderView extends BaseView {
    void showConnectFailure();

    void showContentLayout();

    void showOrderDoctor(Doctor doctor);

    void showOrderItems(List<UserAllInfo> userAllInfos);
}
