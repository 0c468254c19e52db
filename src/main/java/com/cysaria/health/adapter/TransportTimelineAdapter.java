/*
 * Renders shipment tracking entries as a vertical timeline, one row per
 * DrugOrderTransportItemDetail showing its time and remark. Position 0 is drawn as the head of the
 * timeline, with no line above it, a 15dp dot and its own text color. Every other row shows the
 * connecting line, an 8dp dot and a second color. The holder's bind fills in the text, and
 * onBindViewHolder then applies the position-based styling.
 */
package com.cysaria.health.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cysaria.health.R;
import com.cysaria.health.data.DisplayUtils;
import com.cysaria.health.drug.drug160.entity.transport.DrugOrderTransportItemDetail;

import java.util.ArrayList;
import java.util.List;

public class TransportTimelineAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<DrugOrderTransportItemDetail> items = new ArrayList<>();
    private LayoutInflater inflater;


    public TransportTimelineAdapter(Context context, List<DrugOrderTransportItemDetail> items) {
        inflater = LayoutInflater.from(context);
        this.items = items;
    }

    public TransportViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.row_item_transport, parent, false);
        return new TransportViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Both branches set every styled property because holders move between positions; a holder
        // that first drew row 0 would otherwise keep its large dot on a later row.
        TransportViewHolder holder= (TransportViewHolder) viewHolder;
        holder.bind(items.get(position));

        //第一行文本为绿色并使用大圆点，其余行为灰色
        if (position == 0) {
            // INVISIBLE rather than GONE keeps the line's layout space in the first row.
            holder.topLineView.setVisibility(View.INVISIBLE);
            holder.timeView.setTextColor(0xff3cb371);
            holder.stationView.setTextColor(0xff3cb371);
            // dpToPx converts to pixels because layout params take pixel sizes.
            holder.setViewSize(holder.dotView, DisplayUtils.dpToPx(15), DisplayUtils.dpToPx(15));
            holder.dotView.setBackgroundResource(R.drawable.timelline_dot_first);
        } else {
            holder.topLineView.setVisibility(View.VISIBLE);
            holder.timeView.setTextColor(0xff787878);
            holder.stationView.setTextColor(0xff787878);
            holder.setViewSize(holder.dotView, DisplayUtils.dpToPx(8), DisplayUtils.dpToPx(8));
            holder.dotView.setBackgroundResource(R.drawable.timelline_dot_normal);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createHolder(viewGroup, i);
    }

    public class TransportViewHolder extends RecyclerView.ViewHolder {
        private TextView timeView;
        private TextView stationView;
        private TextView topLineView;
        private TextView dotView;

        public TransportViewHolder(View view) {
            super(view);
            timeView = (TextView) view.findViewById(R.id.tvAcceptTime);
            stationView = (TextView) view.findViewById(R.id.tvAcceptStation);
            topLineView = (TextView) view.findViewById(R.id.tvTopLine);
            dotView = (TextView) view.findViewById(R.id.tvDot);
        }

        /**
         * Edits the existing layout params in place and sets them back, so the view requests a new
         * layout at the new size. This relies on the view already having params, which it gets
         * from being inflated with a parent.
         */
        private void setViewSize(TextView view, int width, int height) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = height;
            view.setLayoutParams(layoutParams);
        }

        /**
         * Only the text is set here; styling depends on position and is applied by the adapter.
         */
        public void bind(DrugOrderTransportItemDetail transport) {
            //设置时间
            timeView.setText(transport.getDatetime());
            //设置文字
            stationView.setText(transport.getRemark());
        }

    }


}
