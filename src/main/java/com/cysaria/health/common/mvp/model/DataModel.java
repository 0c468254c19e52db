/*
 * Paged data source contract: loadData takes a page size and a filter map and reports through a
 * ListCallback.
 */
package com.cysaria.health.common.mvp.model;

import com.cysaria.health.common.mvp.BaseModel;
import com.cysaria.health.common.callback2.ListCallback;

import java.util.Map;

public abstract class DataModel<D> extends BaseModel {

    public abstract void loadData(int pageSize, Map<String, Object> filters, ListCallback<D> observer);
}
