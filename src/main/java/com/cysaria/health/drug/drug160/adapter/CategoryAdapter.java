/*
 * Shows first-level drug categories as a single-select list in a RecyclerView. Each row shows a
 * category name. The row at selectedPosition is drawn in light blue on white, and every other row
 * in gray. When a picker listener is set, a click on a row moves the selection there, hands that
 * category to the listener and rebinds every row so the highlight follows it. The public create
 * and bind methods do the work, and the RecyclerView overrides just delegate to them.
 */
package com.cysaria.health.drug.drug160.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cysaria.health.common.listener.PickerEvents;
import com.cysaria.health.drug.R;
import com.cysaria.health.drug.drug160.entity.category.DrugFirstCategory;

import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter {
    private LayoutInflater inflater;
    private List<DrugFirstCategory> categories;

    /**
     * Starts at 0, so the first category is highlighted before any click. It is an adapter index,
     * not a category id.
     */
    private int selectedPosition = 0;
    private Resources resources;

    public CategoryAdapter(Context context, List<DrugFirstCategory> categories) {
        this.categories = categories;
        inflater = LayoutInflater.from(context);
        resources = context.getResources();
    }

    public CategoryViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.row_gray_and_center_with_divide_text_view,
                parent, false);
        return new CategoryViewHolder(view);
    }

    /**
     * Runs for every row on each rebind, so both branches set text and background colours. Setting
     * only the selected colours would leave recycled rows showing a stale highlight.
     */
    public void bindViewHolder(CategoryViewHolder holder, int position) {
        DrugFirstCategory category = categories.get(position);
        holder.nameText.setText(category.getName());
        if (position == selectedPosition) {
            holder.nameText.setTextColor(resources.getColor(android.R.color.holo_blue_light));
            holder.nameText.setBackgroundColor(resources.getColor(android.R.color.white));
        } else {
            holder.nameText.setTextColor(resources.getColor(R.color.tv_gray_normal));
            holder.nameText.setBackgroundColor(resources.getColor(R.color.bg_normal_gray));
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be built before the categories arrive.
        return categories == null ? 0 : categories.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((CategoryViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    private PickerEvents pickerListener;

    public void setItemPickerListen(PickerEvents pickerListener) {
        this.pickerListener = pickerListener;
    }

    public class CategoryViewHolder extends RecyclerView.ViewHolder {

        private TextView nameText;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.tv_name);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a listener the click is ignored entirely and the highlight does not
                    // move.
                    if (pickerListener != null) {
                        int position = getAdapterPosition();
                        if (position == RecyclerView.NO_POSITION) {
                            return;
                        }
                        selectedPosition = position;
                        pickerListener.onPicker(categories.get(selectedPosition));
                        // Rebinds all rows because both the previously selected row and the new
                        // one must change colour.
                        notifyDataSetChanged();
                    }
                }
            });
        }
    }
}
