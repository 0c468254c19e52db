/*
 * Contract for an advertise list: the list itself, a separate int count, and an empty state.
 */
package com.cysaria.health.view;

import com.cysaria.health.common.entity.advertise.Advertise;
import com.cysaria.health.common.mvp.BaseView;

import java.util.List;

public interface AdvertiseView extends BaseView {
    void showAdvertiseCount(int count);
    void showNoData();
    void showAdvertises(List<Advertise> advertises);
}
