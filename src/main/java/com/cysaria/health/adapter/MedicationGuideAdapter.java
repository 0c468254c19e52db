/*
 * Lists MedicationGuide entries, each row showing a title, a creation date, an optional mark and
 * an expiry indicator. bindItem sets the title and date, then bindStatus decides which optional
 * labels are visible. GuideHolder sends both taps and long presses to one PickerEvents listener
 * with the guide and its position, and ignores rows that have no valid position.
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
import com.cysaria.health.bean.shopping.MedicationGuide;
import com.cysaria.health.common.listener.PickerEvents;
import com.cysaria.health.common.utils.date.DateUtils;

import java.util.List;

public class MedicationGuideAdapter extends RecyclerView.Adapter {
    private LayoutInflater inflater;
    private List<MedicationGuide> guides;

    public MedicationGuideAdapter(Context context, List<MedicationGuide> guides) {
        this.guides = guides;
        inflater = LayoutInflater.from(context);
    }

    private void bindStatus(GuideHolder holder, MedicationGuide guide) {
        String mark = guide.getMark();
        // A null or empty mark hides the label entirely, so recycled rows never show a stale mark.
        if (TextUtils.isEmpty(mark)) {
            holder.markText.setVisibility(View.GONE);
        } else {
            holder.markText.setVisibility(View.VISIBLE);
            holder.markText.setText(mark);
        }
        // An expiry of zero or less means there is no expiry and hides the indicator. Otherwise
        // the indicator shows once the current time passes the expiry: with an expiry of 1000, a
        // current time of 2000 shows it and 900 hides it.
        if (guide.getPrescriptionExpiryDate() > 0) {
            if (System.currentTimeMillis() > guide.getPrescriptionExpiryDate()) {
                holder.failedText.setVisibility(View.VISIBLE);
            } else {
                holder.failedText.setVisibility(View.GONE);
            }
        } else {
            holder.failedText.setVisibility(View.GONE);
        }
    }

    public GuideHolder createHolder(ViewGroup parent, int viewType) {
        return new GuideHolder(inflater.inflate(R.layout.row_medication_guide, parent, false));
    }

    public void bindItem(GuideHolder holder, int position) {
        MedicationGuide guide = guides.get(position);
        if (!TextUtils.isEmpty(guide.getTitle())) {
            holder.titleText.setText(guide.getTitle());
        } else {
            // A missing title shows fixed fallback text, so a recycled row does not keep an old
            // title.
            holder.titleText.setText("无标题");
        }
        // DateUtils.formatDate formats the creation time as a date only.
        holder.timeText.setText(DateUtils.formatDate(guide.getCreateTime()));
        bindStatus(holder, guide);
    }

    @Override
    public int getItemCount() {
        return guides == null ? 0 : guides.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((GuideHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    class GuideHolder extends RecyclerView.ViewHolder {
        private TextView failedText, titleText, timeText, markText;

        public GuideHolder(View itemView) {
            super(itemView);
            failedText = (TextView) itemView.findViewById(R.id.tv_failed);
            titleText = (TextView) itemView.findViewById(R.id.tv_title);
            timeText = (TextView) itemView.findViewById(R.id.tv_time);
            markText = (TextView) itemView.findViewById(R.id.tv_mark);
            setClickListeners(itemView);
        }

        private void setClickListeners(View v) {
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (pickerListener != null) {
                        int position = getAdapterPosition();
                        if (position == RecyclerView.NO_POSITION) {
                            return;
                        }
                        pickerListener.onPicker(guides.get(position), position);
                    }
                }
            });

            v.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if(pickerListener != null){
                        int position = getAdapterPosition();
                        if (position == RecyclerView.NO_POSITION) {
                            return false;
                        }
                        pickerListener.onLongPicker(guides.get(position), position);
                    }
                    // Always returns false, so the long press is reported as not consumed, even
                    // after the listener has been called.
                    return false;
                }
            });
        }
    }

    private PickerEvents pickerListener;

    public void setOnItemPickerListener(PickerEvents listener) {
        this.pickerListener = listener;
    }
}
