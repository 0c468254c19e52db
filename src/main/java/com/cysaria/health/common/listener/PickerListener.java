/*
 * Callback pair for laboratory-match and area selections, each passing an untyped object.
 */
package com.cysaria.health.common.listener;

public interface PickerListener {
    //检验匹配检查
    void onLaboratoryPicker(Object object);

    //地区选择
    void onAreaPicker(Object object);
}
