/*
 * Ties a presenter's lifetime to the fragment lifecycle. Subclasses supply the presenter through
 * createPresenter, which onCreate calls once. A non-null presenter is attached with the fragment
 * itself as its view, resumed in onResume, paused in onStop and detached in onDestroy. The class
 * also caches the input method service and a LocalBroadcastManager created on first use.
 */
package com.cysaria.health.common.ui.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.inputmethod.InputMethodManager;

import com.cysaria.health.common.R;
import com.cysaria.health.common.mvp.BasePresenter;
import com.cysaria.health.common.mvp.BaseView;
import com.cysaria.health.common.utils.ToastUtil;

public abstract class BaseFragment<V extends BaseView, P extends BasePresenter> extends Fragment {

    /**
     * 创建presenter
     */
    protected abstract P createPresenter();

    private InputMethodManager inputMethodManager;
    public P presenter;
    private LocalBroadcastManager localBroadcastManager;

    public void showLoading() {
        ToastUtil.showToast(getActivity(), getString(R.string.network_error));
    }

    public LocalBroadcastManager getLocalBroadcastManager() {
        // Created on first use from getContext(), so call it only while the fragment is attached.
        if (localBroadcastManager == null) {
            localBroadcastManager = LocalBroadcastManager.getInstance(getContext());
        }
        return localBroadcastManager;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inputMethodManager = (InputMethodManager) getActivity().getSystemService(getActivity().INPUT_METHOD_SERVICE);
        presenter = createPresenter();
        if (null != presenter) {
            // The cast requires any subclass that returns a presenter to implement BaseView, or a
            // ClassCastException is thrown here.
            presenter.attachView((BaseView) this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != presenter) {
            presenter.detachView();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (null != presenter) {
            presenter.onResume();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (null != presenter) {
            // Pausing is tied to onStop rather than onPause, so the presenter stays active between
            // the two.
            presenter.onPause();
        }
    }
}
