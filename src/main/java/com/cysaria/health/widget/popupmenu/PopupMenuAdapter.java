/*
 * Adapter for the picker popup, with one text row per item. A Patient shows its real name and a
 * String shows as it is, with two specific words given their own colors. Tapping a row dismisses
 * the owning dialog and then calls the listener. Items of any other type are bound with no text
 * and no click handler.
 */
package com.cysaria.health.widget.popupmenu;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cysaria.health.R;
import com.cysaria.health.common.entity.user.Patient;

import java.util.List;

public class PopupMenuAdapter<T> extends RecyclerView.Adapter {

    private Context context;
    private List<T> items;
    private PatientPickerDialog dialog;
    /**
     * Picks the full-width or the normal row layout for every holder.
     */
    private boolean fullList = false;
    private PatientPickerDialog.OnOptionSelectedListener listener;

    public PopupMenuAdapter(Context context, PatientPickerDialog dialog, List<T> items, boolean fullList) {
        this.context = context;
        this.dialog = dialog;
        this.items = items;
        this.fullList = fullList;
    }

    public void setItems(List<T> items) {
        // Replaces the list reference and redraws every row.
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // This cast holds because createItemHolder returns only MenuItemViewHolder.
        bindItem((MenuItemViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    public void setOnMenuItemClickListener(PatientPickerDialog.OnOptionSelectedListener listener) {
        this.listener = listener;
    }

    public MenuItemViewHolder createItemHolder(final ViewGroup parent, int viewType) {

        // full-width or normal item layout, as chosen in the constructor
        View itemView = fullList ? LayoutInflater.from(context).inflate(R.layout.trm_item_popup_menu_full_list, null) :
                LayoutInflater.from(context).inflate(R.layout.trm_item_popup_menu_list, null);

        // Both layouts are inflated with a null parent, so the root's layout_ attributes in the
        // item XML aren't applied against the RecyclerView.
        MenuItemViewHolder holder = new MenuItemViewHolder(itemView);

        return holder;
    }

    /**
     * Shows a {@link Patient} by its real name and a String as it is; a click dismisses the menu
     * and passes the item to the listener.
     */
    public void bindItem(final MenuItemViewHolder item, final int index) {
        if (items.get(index) instanceof Patient) {
            final Patient patient = (Patient) items.get(index);
            item.label.setText(patient.getRealName());
            item.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener set, a tap does nothing and the popup stays open; otherwise
                    // the popup closes before the listener runs.
                    if (listener != null) {
                        dialog.dismiss();
                        listener.onOptionSelected(patient);
                    }
                }
            });

        } else if (items.get(index) instanceof String) {
            final String text = (String) items.get(index);
            item.label.setText(text);
            // Only these two exact strings get a fixed text color; any other string keeps whatever
            // color the label already has.
            if (text.equals("删除")) {
                item.label.setTextColor(Color.parseColor("#FF4040"));
            }
            if (text.equals("保存")) {
                item.label.setTextColor(Color.parseColor("#ff6111"));
            }
            item.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Works like the Patient branch, but passes the String itself as the selected
                    // option.
                    if (listener != null) {
                        dialog.dismiss();
                        listener.onOptionSelected(text);
                    }
                }
            });
        }
    }


    public class MenuItemViewHolder extends RecyclerView.ViewHolder {
        ViewGroup container;
        TextView label;

        MenuItemViewHolder(final View itemView) {
            super(itemView);
            // The inflated root is cast to a ViewGroup, so both item layouts must have a ViewGroup
            // root that holds a trm_menu_item_text TextView.
            container = (ViewGroup) itemView;
            label = (TextView) itemView.findViewById(R.id.trm_menu_item_text);
        }
    }
}
