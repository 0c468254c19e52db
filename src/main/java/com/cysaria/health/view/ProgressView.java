package com.cysaria.health.view;

/**
 * Not a BaseView itself; mvp.view.RegisterView and UpdateView mix it in alongside BaseView.
 */
public interface ProgressView {

    void hideKeyboard();
}
