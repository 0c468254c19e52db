package com.cysaria.health.view;

/**
 * Not a BaseView itself; ConsultationRoomView and UpdateView mix it in alongside BaseView.
 */
public interface ProgressView {

    void hideKeyboard();
}
