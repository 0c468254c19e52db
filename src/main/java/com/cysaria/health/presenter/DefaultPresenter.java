package com.cysaria.health.presenter;

import com.cysaria.health.common.mvp.BaseModel;

/**
 * Adds no members to BaseModel.
 */
public class DefaultPresenter extends BaseModel {
}
