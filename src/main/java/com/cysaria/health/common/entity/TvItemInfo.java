/*
 * Contract for items that expose a readable and writable name; Hospital implements it.
 */
package com.cysaria.health.common.entity;

/**
 * 带有名称的条目必须具有的属性
 */
public interface TvItemInfo {
    String getName();

    void setName(String name);
}
