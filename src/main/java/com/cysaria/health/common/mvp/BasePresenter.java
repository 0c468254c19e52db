/*
 * Generic MVP presenter base that holds a view and a model and forwards lifecycle calls to the
 * model. onResume maps to onStart, onPause to onStop and onDestroy to clear, while detachView
 * drops the view and destroys the model.
 */
package com.cysaria.health.common.mvp;

import com.cysaria.health.common.utils.NetworkUtils;

public abstract class BasePresenter<V, M extends BaseModel> {
    protected V view;
    /**
     * Field initializers run before any subclass constructor body, so createModel cannot yet see
     * subclass fields. mModel is assigned once here, so a later reassignment of model does not
     * update it.
     */
    protected M model = (M) createModel();
    // Older presenters read the same view and model under these names.
    protected V mView;
    protected M mModel = model;

    public BasePresenter() {
        if (model != null) {
            model.initDisposables();
        }
    }

    protected abstract BaseModel createModel();

    public void attachView(V attachedView) {
        this.view = attachedView;
        this.mView = attachedView;
    }

    public void detachView() {
        view = null;
        mView = null;

        if (model != null) {
            model.destroy();
        }
    }

    public V getView() {
        return view;
    }

    public M getModel() {
        return model;
    }

    public void onResume() {
        if (model != null) {
            model.onStart();
        }
    }

    public void onPause() {
        if (model != null) {
            model.onStop();
        }
    }

    public void onDestroy() {
        if (model != null) {
            model.clear();
        }
    }

    protected boolean isNetworkAvailable() {
        return NetworkUtils.isNetworkConnected();
    }

}
