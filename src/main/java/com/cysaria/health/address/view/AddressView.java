package com.cysaria.health.address.view;

import com.cysaria.health.common.mvp.BaseView;
import com.cysaria.ksoap.client.health.entity.HospitalInfo;

/**
 * Screen that shows one HospitalInfo address, with its own loading, empty and error states.
 */
public interface AddressView extends BaseView {
    void showAddress(HospitalInfo hospitalInfo);

    void showLoading2();

    void hideLoading2();

    void showEmpty();

    void showError2();

    void refresh();
}
