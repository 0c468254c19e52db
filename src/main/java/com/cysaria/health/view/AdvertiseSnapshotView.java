/*
 * Contract for a screen that shows an advertised Snapshot and an AdvertiseResponse, with its own
 * loading indicator, a failure state and a call that hides the advertise.
 */
package com.cysaria.health.view;

import com.cysaria.health.bean.Snapshot;
import com.cysaria.health.common.mvp.BaseView;
import com.cysaria.health.retrofit.response.AdvertiseResponse;

public interface AdvertiseSnapshotView extends BaseView {
    void showSnapshotFailed();

    void showAdvertiseSnapshot(Snapshot advertise);

    void showSnapshotLoading();

    void hideSnapshotLoading();

    void showAdvertiseResponse(AdvertiseResponse advertiseResponse);

    void hideAdvertise();
}
