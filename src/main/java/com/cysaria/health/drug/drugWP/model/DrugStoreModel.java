/*
 * Empty BaseModel subclass that gives DrugStorePresenter a concrete model type to create.
 */
package com.cysaria.health.drug.drugWP.model;

import com.cysaria.health.common.mvp.BaseModel;

public class DrugStoreModel extends BaseModel {
}
