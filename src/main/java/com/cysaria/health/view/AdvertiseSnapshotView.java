package com.cysaria.health.view;

import com.cysaria.health.bean.Snapshot;
import com.cysaria.health.common.mvp.BaseView;
import com.cysaria.health.retrofit.response.AdvertiseResponse;

/**
 * An advertise comes either as a Snapshot or as an AdvertiseResponse; hideAdvertise is separate
 * from hiding loading.
 */
public interface AdvertiseSnapshotView extends BaseView {
    void showError28();

    void showAdvertiseSnapshot(Snapshot advertise);

    void showLoading18();

    void hideLoading10();

    void showAdvertiseResponse(AdvertiseResponse advertiseResponse);

    void hideAdvertise();
}
