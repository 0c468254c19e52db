/*
 * Shows a list of named items as a picker, and tapping an item reports it to the PickerListener.
 * In single-choice mode, a parallel list of booleans tracks the selected row. Selected rows get
 * the highlight text color on a white background; other rows get black text on gray. The checked
 * list stays empty until initChecked fills it. Until then, taps change no selection and no row is
 * highlighted.
 */
package com.cysaria.health.common.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cysaria.health.common.R;
import com.cysaria.health.common.entity.TvItemInfo;
import com.cysaria.health.common.listener.PickerListener;

import java.util.ArrayList;
import java.util.List;

/**
 *  科室选择公共adapter
 */
public class ItemPickerAdapter extends RecyclerView.Adapter {

    private Context context;

    private LayoutInflater inflater;

    private int layoutId;

    private List<TvItemInfo> items;

    private PickerListener listener;

    /**
     * Indexed like items. Once filled, its size must be at least the item count, or bindItem
     * throws for positions past its end.
     */
    private List<Boolean> checked = new ArrayList<>();

    private boolean singleChoice;

    public ItemPickerAdapter(Context context, List<TvItemInfo> items, int layoutId, boolean singleChoice) {
        this.context = context;
        this.items = items;
        this.layoutId = layoutId;
        inflater = LayoutInflater.from(context);
        this.singleChoice = singleChoice;
    }

    public ItemViewHolder createItemHolder(ViewGroup viewGroup, int viewType) {
        return new ItemViewHolder(inflater.inflate(layoutId, viewGroup, false));
    }

    /**
     * Appends rather than resets, so calling it twice doubles the list. With size 3 it yields
     * false, true, false, which marks the second row as the initial selection.
     */
    public void initChecked(int size) {
        for (int i = 0; i < size; i++) {
            if (i == 1) {
                checked.add(true);
            } else {
                checked.add(false);
            }
        }
    }

    public void bindItem(ItemViewHolder holder, final int position) {
        final TvItemInfo item = items.get(position);
        holder.nameView.setText(item.getName());
        if (singleChoice) {
            if (checked.size() > 0 && checked.get(position)) {
                holder.nameView.setTextColor(Color.parseColor("#ff6111"));
                holder.rootView.setBackgroundColor(context.getResources().getColor((R.color.white)));
            } else {
                holder.nameView.setTextColor(Color.parseColor("#000000"));
                holder.rootView.setBackgroundColor(context.getResources().getColor((R.color.gray_e7e7e7)));
            }
        }
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != listener) {
                    // Clears every flag and sets only the tapped position, then redraws all rows
                    // so the old highlight disappears.
                    if (singleChoice && checked.size() > 0) {
                        for (int i = 0; i < checked.size(); i++) {
                            checked.set(i, false);
                        }
                        checked.set(position, true);
                        notifyDataSetChanged();
                    }
                    // When no listener is set, a tap does nothing, not even a selection change.
                    listener.onLaboratoryPicker(item);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ItemViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    public void setItemPickerListen(PickerListener listener) {
        this.listener = listener;
    }

    public class ItemViewHolder extends  RecyclerView.ViewHolder {
        private View rootView;
        private TextView nameView;

        public ItemViewHolder(View view) {
            super(view);
            rootView = view.findViewById(R.id.root_layout);
            nameView = (TextView) view.findViewById(R.id.tv_name);
        }
    }
}
