/*
 * Draws the tracking history of an order as a vertical timeline, one row per transport record.
 * bindViewHolder first sets the timeline decoration by position, then TransportViewHolder.bind
 * fills in the time and remark text. The first record is styled differently from the rest.
 */
package com.cysaria.health.drug.drug160.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cysaria.health.drug.R;
import com.cysaria.health.drug.drug160.entity.transport.DrugOrderTransportItemDetail;

import java.util.List;

public class DrugOrderTransportAdapter extends RecyclerView.Adapter {

    private LayoutInflater inflater;
    /**
     * May be null, which getItemCount reports as zero rows.
     */
    private List<DrugOrderTransportItemDetail> items;

    public DrugOrderTransportAdapter(Context context, List<DrugOrderTransportItemDetail> items) {
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public TransportViewHolder createTransportViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.row_drug_order_transport_detail, parent, false);
        return new TransportViewHolder(itemView);
    }

    /**
     * Row 0 hides its top connector because nothing lies above it, and it uses the first-dot
     * drawable and its own packed color value; every other row sets the opposite values. Both
     * branches set all four properties because holders are recycled between positions.
     */
    public void bindViewHolder(TransportViewHolder holder, int position) {

        // 第一条记录隐藏顶部连线并使用醒目的颜色
        if (position == 0) {
            holder.topLine.setVisibility(View.INVISIBLE);
            holder.acceptTime.setTextColor(-12237499);
            holder.acceptStation.setTextColor(-12237499);
            holder.dot.setBackgroundResource(R.drawable.timeline_dot_first);
        } else {
            holder.topLine.setVisibility(View.VISIBLE);
            holder.acceptTime.setTextColor(-8882056);
            holder.acceptStation.setTextColor(-8882056);
            holder.dot.setBackgroundResource(R.drawable.timeline_dot_normal);
        }
        // Text is bound after the styling, read from the same list by position.
        DrugOrderTransportItemDetail detail = items.get(position);
        holder.bind(detail);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TransportViewHolder viewHolder = (TransportViewHolder) holder;
        bindViewHolder(viewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        viewHolder = createTransportViewHolder(parent, viewType);
        return viewHolder;
    }

    public class TransportViewHolder extends RecyclerView.ViewHolder {

        private TextView acceptTime;
        private TextView acceptStation;
        private TextView topLine;
        private TextView dot;

        /**
         * Views are looked up once per holder; topLine and dot are TextViews used only for their
         * visibility and background.
         */
        public TransportViewHolder(View itemView) {
            super(itemView);
            acceptTime = (TextView) itemView.findViewById(R.id.tvAcceptTime);
            acceptStation = (TextView) itemView.findViewById(R.id.tvAcceptStation);
            topLine = (TextView) itemView.findViewById(R.id.tvTopLine);
            dot = (TextView) itemView.findViewById(R.id.tvDot);
        }

        /**
         * Time and station text come straight from the record's datetime and remark fields.
         */
        void bind(DrugOrderTransportItemDetail detail) {
            acceptTime.setText(detail.getDatetime());
            acceptStation.setText(detail.getRemark());
        }
    }
}
