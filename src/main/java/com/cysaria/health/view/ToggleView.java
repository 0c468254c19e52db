/*
 * Contract for a screen that reports save and photo-upload outcomes, ID card and email errors, and
 * a toggled state.
 */
package com.cysaria.health.view;

import com.cysaria.health.common.mvp.BaseView;

public interface ToggleView extends BaseView {
    void onSaveSuccess();

    void onSaveFailed();

    void onPhotoUploaded();

    void onPhotoUploadFailed();

    void showIdCardError();

    void showEmailError();

    void setToggled(boolean isFavorite);
}
