/*
 * Shows SnapshotType names in a RecyclerView and reports row taps by adapter position to an
 * optional OnItemClickListener.
 */
package com.cysaria.health.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cysaria.health.R;
import com.cysaria.ksoap.client.health.entity.SnapshotType;

import java.util.List;

public class SnapshotTypeAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<SnapshotType> types;
    private LayoutInflater inflater;
    private OnItemClickListener listener;

    public SnapshotTypeAdapter(Context context, List<SnapshotType> types) {
        this.context = context;
        this.types = types;
        this.inflater = LayoutInflater.from(context);
    }

    public TypeViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.row_snapshottype_info, null);
        TypeViewHolder holder = new TypeViewHolder(view);
        return holder;
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Only a non-empty name is written; an empty name leaves the view's current text unchanged.
     */
    public void bindViewHolder(final TypeViewHolder holder, int position) {
        SnapshotType snapshotType = types.get(position);
        if (!TextUtils.isEmpty(snapshotType.getName())) {
            holder.nameView.setText(snapshotType.getName());
        }
    }

    @Override
    public int getItemCount() {
        return types.size();
    }


    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((TypeViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createHolder(viewGroup, i);
    }

    /**
     * Caches the name view and makes the whole row clickable.
     */
    public class TypeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView nameView;

        public TypeViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.tv_name);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Taps are ignored until setListener supplies a listener.
            if (listener != null) {
                listener.onItemClick(getPosition());
            }
        }
    }

}
