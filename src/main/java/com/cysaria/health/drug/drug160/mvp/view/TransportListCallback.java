package com.cysaria.health.drug.drug160.mvp.view;

import com.cysaria.health.common.mvp.BaseView;
import com.cysaria.health.common.mvp.view.LoadStateView;
import com.cysaria.health.common.callback3.ProgressCallback;
import com.cysaria.health.drug.common.entity.Drug;
import com.cysaria.ksoap.client.health.entity.TagGoods;

import java.util.List;

/**
 * Drug store home: receives the home tags and their drugs separately, with a load error for each,
 * alongside progress and load-state reporting.
 */
public interface TransportListCallback extends BaseView, LoadStateView, ProgressCallback {
    void setTags(List<TagGoods> tags);

    void setDrugs(List<Drug> drugs);

    void showTagLoadError();

    void showDrugLoadError();

    void onFailure();

    void onNoNetwork();
}
