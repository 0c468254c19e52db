package com.cysaria.health.common.mvp.presenter;

import com.cysaria.health.common.mvp.BaseModel;
import com.cysaria.health.common.mvp.BaseView;
import com.cysaria.health.common.utils.NetworkUtils;

public abstract class BasePresenter<V extends BaseView, M extends BaseModel> {
    protected V view;
    /**
     * This runs before any subclass constructor body, so subclass fields are still unset when
     * createModel is called.
     */
    protected M model = createModel();

    public BasePresenter() {
        if (model != null) {
            // This replaces the container the model constructor already made.
            model.initDisposables();
        }
    }

    protected abstract M createModel();

    public void attachView(V attachedView) {
        this.view = attachedView;
    }

    public void detachView() {
        view = null;

        // After destroy the model has no container, so it must not start new work.
        if (model != null) {
            model.destroy();
        }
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
