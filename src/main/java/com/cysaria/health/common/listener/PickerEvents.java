/*
 * Adapter-style listener whose callbacks all have empty bodies, so a subclass overrides only the
 * events it needs. onPicker and onLongPicker are overloaded by item, item with position, or an int
 * state.
 */
package com.cysaria.health.common.listener;

public class PickerEvents<T> {
    public void onEditPicker(Object obj, int position) {
    }

    public void onMedicationGuidePicker(String key) {
    }

    public void onInternalChanged() {
    }

    public void onPicker(T obj) {
    }

    public void onPicker(T obj, int position) {
    }

    public void onPicker(int state) {

    }

    public void onLongPicker(Object obj) {
    }

    public void onLongPicker(Object obj, int position) {
    }

    public void onLongPicker(int state) {
    }

    public void onItemDeleted(Object source, int position) {

    }

    public void onHideKeyboard() {

    }
}
