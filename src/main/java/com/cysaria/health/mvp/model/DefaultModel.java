/*
 * Supplies a BaseModel subclass that adds no members of its own.
 */
package com.cysaria.health.mvp.model;

import com.cysaria.health.common.mvp.BaseModel;

public class DefaultModel extends BaseModel {
}
