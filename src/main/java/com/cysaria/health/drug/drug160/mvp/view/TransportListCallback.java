package com.cysaria.health.drug.drug160.mvp.view;

import com.cysaria.health.common.mvp.BaseView;
import com.cysaria.health.common.mvp.view.LoadStateView;
import com.cysaria.health.common.callback3.ProgressCallback;
import com.cysaria.health.drug.common.entity.Drug;
import com.cysaria.ksoap.client.health.entity.TagGoods;

import java.util.List;

/**
 * Receives transport tags and drugs separately; onLoadStart and onLoadEnd bracket a load,
 * alongside progress and load-state reporting.
 */
public interface TransportListCallback extends BaseView, LoadStateView, ProgressCallback {
    void setTransports(List<TagGoods> transports);

    void setDrugs(List<Drug> drugs);

    void onLoadStart();

    void onLoadEnd();

    void onFailure();

    void onNoNetwork();
}
