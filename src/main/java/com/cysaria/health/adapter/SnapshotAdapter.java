/*
 * Displays Snapshot records as rows with a local hospital, a remote hospital, a shortened update
 * time and a diagnosis result. bindItem fills every text view on each bind, writing empty or
 * fallback text when a value is missing so that recycled rows do not keep old content. Row taps
 * and long presses go to two separate optional listeners, each given the holder's position.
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
import com.cysaria.health.bean.Snapshot;

import java.util.List;

public class SnapshotAdapter extends RecyclerView.Adapter {
    private List<Snapshot> snapshots;
    private LayoutInflater inflater;
    private Context context;

    public SnapshotAdapter(Context context, List<Snapshot> snapshots) {
        this.context = context;
        this.snapshots = snapshots;
        inflater = LayoutInflater.from(context);
    }

    public SnapshotHolder createHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the root's layout params from the XML are not applied
        // and the RecyclerView supplies its default params instead.
        return new SnapshotHolder(inflater.inflate(R.layout.row_type_snapshot, null));
    }

    public void bindItem(SnapshotHolder holder, int position) {
        Snapshot snapshot = snapshots.get(position);
        String updateTime = snapshot.getUpdateTimeStr();
        // Missing hospital names are written as empty text rather than skipped, which clears the
        // value left by a previous binding.
        if(!TextUtils.isEmpty(snapshot.getLocalHospitalName())){
            holder.localHospitalText.setText(snapshot.getLocalHospitalName());
        }else{
            holder.localHospitalText.setText("");
        }
        if(!TextUtils.isEmpty(snapshot.getRemoteHospitalName())){
            holder.remoteHospitalText.setText(snapshot.getRemoteHospitalName());
        }else{
            holder.remoteHospitalText.setText("");
        }

        if(TextUtils.isEmpty(updateTime)){
            holder.timeText.setText("时间");
        }else {
            // Only the text before the first space is kept, so a date part followed by a space and
            // a clock part shows just the date part; after the trim, a string without spaces is
            // shown whole.
            String[] times = updateTime.trim().split(" ");
            holder.timeText.setText(times[0]);
        }

        // The result is trimmed before display; a missing result shows fixed fallback text.
        if(!TextUtils.isEmpty(snapshot.getDiagnosisResult())){
            holder.resultText.setText(snapshot.getDiagnosisResult().trim());
        }else {
            holder.resultText.setText("暂未有诊断结果");
        }
    }

    @Override
    public int getItemCount() {
        return snapshots.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((SnapshotHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public class SnapshotHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        private TextView localHospitalText, timeText, resultText, remoteHospitalText;

        public SnapshotHolder(View itemView) {
            super(itemView);
            localHospitalText = (TextView) itemView.findViewById(R.id.tv_name_or_hospital);
            timeText = (TextView) itemView.findViewById(R.id.tv_time);
            resultText = (TextView) itemView.findViewById(R.id.tv_result);
            remoteHospitalText = (TextView) itemView.findViewById(R.id.tv_remote_hospital);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if(listener != null){
                listener.onItemClick(getPosition());
            }
        }

        @Override
        public boolean onLongClick(View v) {
            // The long press uses a listener separate from the click listener and is consumed only
            // when that listener is set.
            if(longClickListener != null){
                longClickListener.onItemLongClick(getPosition());
                return true;
            }
            return false;
        }
    }

    private OnItemClickListener listener;
    private OnItemLongClickListener longClickListener;

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener){
        this.longClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface OnItemLongClickListener{
        void onItemLongClick(int position);
    }
}
