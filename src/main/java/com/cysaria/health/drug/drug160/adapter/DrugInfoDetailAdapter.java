/*
 * Lists a drug's information as name and value pairs in a RecyclerView, one row per
 * DrugInfoDetail. Rows are read-only, with no click handling. The RecyclerView overrides only
 * delegate to the typed create and bind methods.
 */
package com.cysaria.health.drug.drug160.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cysaria.health.drug.R;
import com.cysaria.health.drug.common.entity.DrugInfoDetail;

import java.util.List;

public class DrugInfoDetailAdapter extends RecyclerView.Adapter {
    private List<DrugInfoDetail> details;
    private LayoutInflater inflater;

    public DrugInfoDetailAdapter(Context context, List<DrugInfoDetail> details) {
        this.details = details;
        inflater = LayoutInflater.from(context);
    }

    public DrugInfoDetailViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.row_drug_info_detail, parent, false);
        return new DrugInfoDetailViewHolder(view);
    }

    /**
     * Sets both texts on every bind, so a recycled row never keeps a previous entry's name or
     * value.
     */
    public void bindViewHolder(DrugInfoDetailViewHolder holder, int position) {
        DrugInfoDetail detail = details.get(position);
        holder.nameText.setText(detail.getDetailName());
        holder.detailText.setText(detail.getDetailValue());
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty rather than causing a failure.
        return details == null ? 0 : details.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((DrugInfoDetailViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    /**
     * Package-private, so code outside this package cannot name this type, even though the public
     * createHolder returns it.
     */
    class DrugInfoDetailViewHolder extends RecyclerView.ViewHolder {

        private TextView nameText;
        private TextView detailText;

        public DrugInfoDetailViewHolder(View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.tv_name);
            detailText = (TextView) itemView.findViewById(R.id.tv_detail);
        }
    }
}
