/*
 * Lets an item get and store the initial letter that it is sorted by.
 */
package com.cysaria.health.common.entity.user;

/**
 * 可按首字母排序的名字
 */
public interface InitialLetterName {

    String getInitialLetter();

    void setInitialLetter(String value);
}
