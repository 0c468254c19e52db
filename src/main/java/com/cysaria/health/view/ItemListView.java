/*
 * Contract for a list of HumanEmrData items, with a call made when loading starts.
 */
package com.cysaria.health.view;

import com.cysaria.health.common.mvp.BaseView;
import com.cysaria.ksoap.client.health.entity.HumanEmrData;

import java.util.List;

public interface ItemListView extends BaseView {
    void onLoadStart();

    void showItems(List<HumanEmrData> humanEmrData);
}
