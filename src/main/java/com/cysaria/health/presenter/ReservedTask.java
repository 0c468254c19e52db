/*
 * Model type that adds nothing to BaseModel beyond inherited state.
 */
package com.cysaria.health.presenter;

import com.cysaria.health.common.mvp.BaseModel;

public class ReservedTask extends BaseModel {
}
