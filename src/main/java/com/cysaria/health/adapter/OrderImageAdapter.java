/*
 * Displays order images in a RecyclerView, where each entry is a path appended to
 * Constants.imageUrl and loaded with a loading placeholder. Row taps report the adapter position
 * to an optional OnItemClickListener.
 */
package com.cysaria.health.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cysaria.health.R;
import com.cysaria.health.common.utils.Constants;
import com.cysaria.health.common.utils.ImageLoader;
import com.cysaria.health.common.widget.imageview.RatioImageView;

import java.util.List;

public class OrderImageAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Entries are suffixes joined to Constants.imageUrl, not complete addresses.
     */
    private List<String> images;
    private LayoutInflater inflater;
    private OnItemClickListener listener;

    public OrderImageAdapter(Context context, List<String> images) {
        this.context = context;
        this.images = images;
        this.inflater = LayoutInflater.from(context);
    }

    public ImageViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.order_item_view, null);
        ImageViewHolder holder = new ImageViewHolder(view);
        return holder;
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Builds the full URL by prefixing Constants.imageUrl to the stored entry. The loading
     * drawable is fetched on each bind and passed to ImageLoader along with the size 150.
     */
    public void bindViewHolder(final ImageViewHolder holder, int position) {

        String file=Constants.imageUrl+images.get(position);
        Drawable placeholder=context.getResources().getDrawable(R.drawable.ic_picture_loading);
        ImageLoader.loadImageWithSizeAndPlaceholder(context,file,holder.imageView,150,placeholder);

    }

    @Override
    public int getItemCount() {
        return images.size();
    }


    public interface OnItemClickListener {
        void onItemClick(int position);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((ImageViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createHolder(viewGroup, i);
    }

    /**
     * Caches the RatioImageView and makes the whole item clickable.
     */
    public class ImageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        RatioImageView imageView;

        public ImageViewHolder(View itemView) {
            super(itemView);
            imageView = (RatioImageView) itemView.findViewById(R.id.iv_photo);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Taps are dropped while no listener is set.
            if (listener != null) {
                listener.onItemClick(getPosition());
            }
        }
    }


}
