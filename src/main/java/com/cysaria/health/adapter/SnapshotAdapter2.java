/*
 * Lists Snapshot records in a RecyclerView with local and remote hospital names, a time field and
 * the diagnosis result. A record without an update time shows a fixed unfinished label in one
 * color. Other records show the part of the time before the first space, in another color. Row
 * taps report the position to an optional listener.
 */
package com.cysaria.health.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cysaria.health.R;
import com.cysaria.health.bean.Snapshot;

import java.util.List;

public class SnapshotAdapter2 extends RecyclerView.Adapter {

    private Context context;
    private List<Snapshot> snapshots;
    private LayoutInflater inflater;
    private OnItemClickListener listener;

    public SnapshotAdapter2(Context context, List<Snapshot> snapshots) {
        this.context = context;
        this.snapshots = snapshots;
        this.inflater = LayoutInflater.from(context);
    }

    public SnapshotViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.row_type_snapshot, null);
        SnapshotViewHolder holder = new SnapshotViewHolder(view);
        return holder;
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Every field and color is written on each bind, because holders are recycled and would
     * otherwise keep an earlier record's values.
     */
    public void bindViewHolder(final SnapshotViewHolder holder, int position) {
        Snapshot snapshot = snapshots.get(position);
        String createTime = snapshot.getUpdateTimeStr();

        if (!TextUtils.isEmpty(snapshot.getLocalHospitalName())) {
            holder.localHospitalView.setText(snapshot.getLocalHospitalName());
        } else {
            holder.localHospitalView.setText("");
        }

        if (!TextUtils.isEmpty(snapshot.getRemoteHospitalName())) {
            holder.remoteHospitalView.setText(snapshot.getRemoteHospitalName());
        } else {
            holder.remoteHospitalView.setText("");
        }

        // Trimming and then splitting on a single space keeps only the first token. For a value "A
        // B" the view shows "A", and a value with no space is shown whole.
        if (TextUtils.isEmpty(createTime)) {
            holder.timeView.setText("未完成");
            holder.timeView.setTextColor(Color.parseColor("#ff6111"));
        } else {
            String[] time = createTime.trim().split(" ");
            holder.timeView.setText(time[0]);
            holder.timeView.setTextColor(Color.parseColor("#787878"));
        }

        // The result is trimmed before display; when it is empty, a fixed fallback message appears
        // instead.
        if (!TextUtils.isEmpty(snapshot.getDiagnosisResult())) {
            holder.resultView.setText(snapshot.getDiagnosisResult().trim());
        } else {
            holder.resultView.setText("暂未有诊断结果");
        }
    }

    @Override
    public int getItemCount() {
        return snapshots.size();
    }


    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((SnapshotViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createHolder(viewGroup, i);
    }

    /**
     * localHospitalView is bound to the tv_name_or_hospital view, and the whole row is the click
     * target.
     */
    public class SnapshotViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView timeView;
        private TextView resultView;
        private TextView localHospitalView;
        private TextView remoteHospitalView;

        public SnapshotViewHolder(View itemView) {
            super(itemView);
            localHospitalView = (TextView) itemView.findViewById(R.id.tv_name_or_hospital);
            timeView = (TextView) itemView.findViewById(R.id.tv_time);
            resultView = (TextView) itemView.findViewById(R.id.tv_result);
            remoteHospitalView = (TextView) itemView.findViewById(R.id.tv_remote_hospital);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onItemClick(getPosition());
            }
        }
    }

}
