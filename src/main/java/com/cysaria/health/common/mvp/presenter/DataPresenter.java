/*
 * Presenter that instantiates a DataModel subclass reflectively from a Class and relays its
 * ListCallback events to the attached view, cast to DataCallback. The relayed events are progress,
 * the loaded list, finish and error. loadData hands the model a fresh callback on every call.
 */
package com.cysaria.health.common.mvp.presenter;

import com.cysaria.health.common.callback3.DataCallback;
import com.cysaria.health.common.mvp.BasePresenter;
import com.cysaria.health.common.mvp.model.DataModel;
import com.cysaria.health.common.callback2.ListCallback;

import java.util.List;
import java.util.Map;

public class DataPresenter<D, M extends DataModel<D>> extends BasePresenter {

    private Class<M> modelClass;

    public DataPresenter(Class<M> loaderClass) {
        this.modelClass = loaderClass;
        //父类构造时 modelClass 尚未赋值，此处补建
        if (model == null) {
            model = createDataModel();
            model.initDisposables();
        }
    }

    @Override
    protected M createModel() {
        return createDataModel();
    }

    public void loadData(int pageSize, Map<String, Object> filters) {
        ((DataModel) model).loadData(pageSize, filters, new ListCallback<D>() {
            @Override
            public void onProgress(int progress, int total) {
                // Each relay checks view first, so events that arrive after detachView are
                // dropped.
                if (view != null) {
                    ((DataCallback) view).onProgress(progress, total);
                }
            }

            @Override
            public void onLoaded(List<D> result) {
                super.onLoaded(result);    //dismissLoading
                if (view != null) {
                    ((DataCallback) view).onSuccess(result);
                }
            }

            @Override
            public void onComplete() {
                if (view != null) {
                    ((DataCallback) view).onFinish();
                }
            }

            @Override
            public void onFail(Throwable throwable) {
                // super runs ErrorHandler first, so re-login or update checks start before the
                // view is told of the error.
                super.onFail(throwable);
                if (view != null) {
                    ((DataCallback) view).onError(throwable);
                }
            }
        });
    }

    protected M createDataModel() {
        M modelInstance = null;
        try {
            // newInstance needs an accessible no-argument constructor. With a null class, or after
            // any reflective exception (which is printed), this returns null.
            modelInstance = modelClass != null ? modelClass.newInstance() : null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return modelInstance;
    }
}
