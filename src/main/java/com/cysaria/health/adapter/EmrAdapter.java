/*
 * Lists HumanEmrData records as row_emr_item rows with title, description and date, putting
 * placeholder text in any empty field. The record's time text is parsed with DateUtils.parseDate
 * and shown again through DateUtils.formatDate. A tap anywhere on a row passes that row's position
 * to an optional EmrClickListener registered with setListener.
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
import com.cysaria.health.common.utils.date.DateUtils;
import com.cysaria.ksoap.client.health.entity.HumanEmrData;

import java.util.Date;
import java.util.List;

public class EmrAdapter extends RecyclerView.Adapter {

	private Context context;
	private LayoutInflater inflater;
	private List<HumanEmrData> records;

	private EmrClickListener listener;

	public EmrAdapter(Context context, List<HumanEmrData> records) {

		this.context = context;
		this.records = records;
		this.inflater = LayoutInflater.from(context);
	}


	public EmrHolder createHolder(ViewGroup parent, int viewType) {

		// A null root leaves the row's root layout params unresolved against the RecyclerView
		// parent.
		return new EmrHolder(inflater.inflate(R.layout.row_emr_item, null));
	}


	public void setListener(EmrClickListener listener){
		this.listener = listener;
	}


	public void bindHolder(EmrHolder holder, int position) {

		HumanEmrData evaluation = records.get(position);

		// 标题
		if (!TextUtils.isEmpty(evaluation.getTitle())) {
			holder.title.setText(evaluation.getTitle());
		} else {
			holder.title.setText("标题");
		}

		// 描述
		if (!TextUtils.isEmpty(evaluation.getDescription())) {
			holder.description.setText(evaluation.getDescription());
		} else {
			holder.description.setText("无描述");
		}

		// 时间
		if (!TextUtils.isEmpty(evaluation.getDataSrcTime())) {
			// The source time arrives as a string, so it is turned into a Date first and then
			// formatted for display.
			Date date = DateUtils.parseDate(evaluation.getDataSrcTime());
			holder.time.setText(DateUtils.formatDate(date));
		} else {
			// The placeholder also overwrites any date left in a recycled holder.
			holder.time.setText("时间");
		}
	}


	@Override
	public int getItemCount() {

		return records.size();
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

		bindHolder((EmrHolder) holder, position);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

		return createHolder(parent, viewType);
	}

	/**
	 * Receives the position of the tapped record row.
	 */
	public interface EmrClickListener{
		void onItemClick(int position);
	}


	public class EmrHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

		private TextView title;

		private TextView description;

		private TextView time;

		public EmrHolder(View itemView) {
			super(itemView);

			title = (TextView) itemView.findViewById(R.id.tv_emr_name);
			description = (TextView) itemView.findViewById(R.id.tv_emr_desc);
			time = (TextView) itemView.findViewById(R.id.tv_emr_time);

			// The click listener sits on the whole row, so taps on any child view that does not
			// consume them reach onClick.
			itemView.setOnClickListener(this);
		}

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.tv_emr_name:
					break;
			}
			// Whatever view was tapped, only the row position is forwarded, and only when a
			// listener is set.
			if(listener != null){
				listener.onItemClick(getPosition());
			}
		}
	}
}
