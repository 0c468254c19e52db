package com.cysaria.health.common.mvp;

/**
 * Every presenter's view type must implement this contract.
 */
public interface BaseView {

    void showLoading();

    void hideLoading();

    void showError();
}
