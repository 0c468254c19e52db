/*
 * Shows a list of Advertise entries as RecyclerView rows, each with a title and an image whose
 * widths are forced to half the screen width, read once at construction. onCreateViewHolder
 * inflates the row and AdHolder wires the item click. onBindViewHolder fills the title and passes
 * the image URL to AdHolder.loadImage. setAds replaces the contents and redraws; because the
 * adapter keeps the list object it was given, it and the caller share one list. Clicks go to an
 * optional OnAdClickListener with the row position.
 */
package com.cysaria.health.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cysaria.health.R;
import com.cysaria.health.common.entity.advertise.Advertise;
import com.cysaria.health.common.utils.ImageLoader;
import com.cysaria.health.common.widget.imageview.RatioImageView;
import com.cysaria.health.data.DisplayUtils;

import java.util.List;

public class AdImageAdapter extends RecyclerView.Adapter<AdImageAdapter.AdHolder> {
    private List<Advertise> ads;
    private LayoutInflater inflater;
    private Context context;
    private int imageWidth;

    public AdImageAdapter(Context context, List<Advertise> ads) {
        this.context = context;
        this.ads = ads;
        inflater = LayoutInflater.from(context);
        // Computed once, e.g. a screenWidth of 1080 gives 540; a later change to
        // DisplayUtils.screenWidth does not reach an adapter that already exists.
        imageWidth = DisplayUtils.screenWidth / 2;
    }

    @Override
    public AdHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AdHolder(inflater.inflate(R.layout.middle_image_ad, null));
    }

    @Override
    public void onBindViewHolder(AdHolder holder, int position) {
        Advertise advertise = ads.get(position);
        // The layout params are changed in place and set back so the width takes effect on every
        // bind, recycled rows included.
        ViewGroup.LayoutParams layoutParams = holder.titleText.getLayoutParams();
        layoutParams.width = imageWidth;
        holder.titleText.setLayoutParams(layoutParams);
        // A null or empty title falls back to fixed text, so a recycled row never keeps an older
        // title.
        if (!TextUtils.isEmpty(advertise.getTitle())) {
            holder.titleText.setText(advertise.getTitle());
        } else {
            holder.titleText.setText("内容");
        }
        holder.loadImage(holder.adImage, advertise.getImgURL());
    }

    @Override
    public int getItemCount() {
        return ads.size();
    }

    /**
     * Clears the list passed to the constructor, so the caller's list changes too; null or empty
     * input leaves the adapter empty, and notifyDataSetChanged redraws every row.
     */
    public void setAds(List<Advertise> entities) {
        ads.clear();
        if (entities != null && entities.size() > 0) {
            ads.addAll(entities);
        }
        notifyDataSetChanged();
    }

    public class AdHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private RatioImageView adImage;
        private TextView titleText;

        public AdHolder(View itemView) {
            super(itemView);
            adImage = (RatioImageView) itemView.findViewById(R.id.image);
            titleText = (TextView) itemView.findViewById(R.id.tv_name);
            itemView.setOnClickListener(this);
        }

        private void loadImage(ImageView imageView, String url) {
            // Sizes adImage rather than the imageView argument; the only caller passes adImage, so
            // both refer to the same view.
            ViewGroup.LayoutParams layoutParams = adImage.getLayoutParams();
            layoutParams.width = imageWidth;
            adImage.setLayoutParams(layoutParams);
            ImageLoader.loadImageWithPlaceholder(context, url, imageView, 0.1f
                    , context.getResources().getDrawable(R.drawable.ic_picture_load_main));
        }

        @Override
        public void onClick(View v) {
            if(listener != null){
                // getAdapterPosition can be RecyclerView.NO_POSITION while an update is pending,
                // and that value is passed to the listener as it is.
                listener.onAdClick(getAdapterPosition());
            }
        }
    }

    private OnAdClickListener listener;

    public void setListener(OnAdClickListener listener){
        this.listener = listener;
    }

    public interface OnAdClickListener{
        void onAdClick(int position);
    }
}
