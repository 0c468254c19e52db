/*
 * Every callback takes untyped items, so an implementer must know which type each menu column
 * passes in.
 */
package com.cysaria.health.adapter.callback;

/**
 * 筛选菜单各列的选择回调：就诊人、医生（id, 名字）、咨询类型、咨询进度
 */
public interface ActionListener {

    void onItemSelected(Object item);

    void onItemChanged(Object item, Object item2);

    void onItemDeleted(Object item);

    void onItemEdited(Object item);
}
