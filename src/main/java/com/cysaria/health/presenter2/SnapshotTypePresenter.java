/*
 * Loads the snapshot types through SnapshotTypeModel and shows them in an EntityListView. If the
 * request fails, the view shows its default types instead. Loading is shown before the request and
 * hidden in both callbacks.
 */
package com.cysaria.health.presenter2;

import com.cysaria.health.common.mvp.BaseModel;
import com.cysaria.health.common.mvp.BasePresenter;
import com.cysaria.health.common.callback2.ObjectCallback;
import com.cysaria.health.mvp.model.SnapshotTypeModel;
import com.cysaria.health.view.EntityListView;
import com.cysaria.ksoap.client.health.entity.SnapshotType;

import java.util.List;

public class SnapshotTypePresenter extends BasePresenter {
    public void loadSnapshotTypes() {
        if (view != null) {
            ((EntityListView) view).showLoading();
        }

        ((SnapshotTypeModel) model).loadSnapshotTypeList(new ObjectCallback<List<SnapshotType>>() {
            // These callbacks cast and call view without a null check, so the view must still be
            // attached when the list or the failure arrives.
            @Override
            public void onSuccess(List<SnapshotType> snapshotTypeList) {
                super.onSuccess(snapshotTypeList);

                ((EntityListView) view).hideLoading();
                ((EntityListView) view).showEntities(snapshotTypeList);
            }

            @Override
            public void onFail(Throwable e) {
                super.onFail(e);
                ((EntityListView) view).hideLoading();
                ((EntityListView) view).showDefaultTypes();
            }
        });
    }

    @Override
    protected BaseModel createModel() {
        return newModel();
    }

    protected SnapshotTypeModel newModel() {
        return new SnapshotTypeModel();
    }
}
