/*
 * RecyclerView adapter that shows one row per Advertise. It uses one of two row layouts, picked by
 * the hot flag fixed at construction. onCreateViewHolder and onBindViewHolder only cast and
 * delegate to createHolder and bindHolder. The advertise list passed in is shared with the caller:
 * setAdvertises empties and refills that same list in place. Tapping a row opens
 * HealthWebViewActivity with the row's advertise as JSON in the "share_info" extra.
 */
package com.cysaria.health.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cysaria.health.R;
import com.cysaria.health.bean.SerialiseHelper;
import com.cysaria.health.common.entity.advertise.Advertise;
import com.cysaria.health.common.utils.ImageLoader;
import com.cysaria.health.common.utils.date.DateUtils;
import com.cysaria.health.ui.activity.HealthWebViewActivity;

import java.util.List;

/**
 * AD List
 *
 */
public class AdvertiseListAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * The caller's list, held by reference; setAdvertises calls clear and addAll on it, so it must
     * be a mutable list.
     */
    private List<Advertise> advertises;
    private LayoutInflater inflater;

    /**
     * True selects row_ad_info_hot and false selects row_ad_info. It is set only in the
     * constructor, so every row of one adapter uses the same layout.
     */
    private boolean hot = false;

    public AdvertiseListAdapter(Context context, List<Advertise> advertises, boolean hot) {
        this.context = context;
        this.advertises = advertises;
        this.hot = hot;

        inflater = LayoutInflater.from(context);
    }

    
    public AdViewHolder createHolder(ViewGroup parent, int viewType) {
        // Inflating with a null root means the row root's layout_ attributes are not resolved
        // against the RecyclerView parent.
        return hot ? new AdViewHolder(inflater.inflate(R.layout.row_ad_info_hot, null)) : new AdViewHolder(inflater.inflate(R.layout.row_ad_info, null));
    }

    
    public void bindHolder(AdViewHolder holder, int position) {
        Advertise advertise = advertises.get(position);

        // A null or empty title still sets "" so that a recycled holder does not keep the previous
        // row's title.
        if (!TextUtils.isEmpty(advertise.getTitle())) {
            holder.titleView.setText(advertise.getTitle());
        } else {
            holder.titleView.setText("");
        }

        // An empty description hides the view with GONE so it takes no space, and also clears the
        // stale text.
        if (!TextUtils.isEmpty(advertise.getDescription())) {
            holder.descriptionView.setVisibility(View.VISIBLE);
            holder.descriptionView.setText(advertise.getDescription());
        } else {
            holder.descriptionView.setVisibility(View.GONE);
            holder.descriptionView.setText("");
        }

        // A createTime of zero or less counts as no time, and the view is hidden. The old text is
        // left in place but not visible.
        if (advertise.getCreateTime() > 0) {
            holder.timeView.setVisibility(View.VISIBLE);
            holder.timeView.setText(DateUtils.format(advertise.getCreateTime()));
        } else {
            holder.timeView.setVisibility(View.GONE);
        }

        // Requests a 150 by 150 thumbnail and shows ic_picture_load_main until the image arrives.
        ImageLoader.loadThumbnail(context, advertise.getImgURL(), holder.imageView, 150, 150, R.drawable.ic_picture_load_main);
    }

    public void setAdvertises(List<Advertise> advertises) {
        // Clearing comes before the null check, so passing null leaves the adapter empty rather
        // than unchanged.
        this.advertises.clear();
        if(advertises != null){
            this.advertises.addAll(advertises);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return advertises.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((AdViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        return createHolder(parent, i);
    }


    /**
     * Non-static inner class so the click handler can read the adapter's advertises list.
     */
    public class AdViewHolder extends RecyclerView.ViewHolder {

        private ImageView imageView;
        private TextView titleView;
        private TextView timeView;
        private TextView descriptionView;

        public AdViewHolder(View itemView) {
            super(itemView);

            titleView = (TextView) itemView.findViewById(R.id.tv_type);
            timeView = (TextView) itemView.findViewById(R.id.tv_time);
            descriptionView = (TextView) itemView.findViewById(R.id.tv_describe);
            imageView = (ImageView) itemView.findViewById(R.id.img_ad);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(v.getContext(), HealthWebViewActivity.class);
                    // getAdapterPosition is read at click time, not bind time, so the tap follows
                    // the row's current index after items move.
                    intent.putExtra("share_info", SerialiseHelper.toJson(advertises.get(getAdapterPosition())));
                    v.getContext().startActivity(intent);
                }
            });
        }
    }
}
