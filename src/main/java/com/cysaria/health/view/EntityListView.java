/*
 * Contract for a list of SnapshotType entries, with a call that falls back to the default types.
 */
package com.cysaria.health.view;

import com.cysaria.health.common.mvp.BaseView;
import com.cysaria.ksoap.client.health.entity.SnapshotType;

import java.util.List;

public interface EntityListView extends BaseView {
    void showDefaultTypes();

    void showEntities(List<SnapshotType> types);
}
