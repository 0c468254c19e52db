/*
 * Contract for any item that exposes a name callers can both read and replace.
 */
package com.cysaria.health.bean;

public interface TvItemInfo {

    public String getName();
    public void setName(String name);
}
