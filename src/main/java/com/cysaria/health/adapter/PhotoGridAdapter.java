/*
 * Drives a photo picker grid. Local photo paths fill the first cells, and while there are fewer
 * than maxCount photos, one extra cell acts as the add cell. Each photo cell has a delete control
 * that removes the path from the shared list, refreshes the grid and then passes the removed
 * position to OnDeleteListener. Row taps, including on the add cell, go to OnItemClickListener
 * with the adapter position.
 */
package com.cysaria.health.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cysaria.health.R;
import com.cysaria.health.common.utils.ImageLoader;
import com.cysaria.health.common.widget.imageview.RatioImageView;

import java.util.List;

public class PhotoGridAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Shared with the caller; delete removes entries from this list directly.
     */
    private List<String> photos;
    private LayoutInflater inflater;
    private OnItemClickListener listener;
    private OnDeleteListener deleteListener;
    /**
     * Upper bound on photos; once it is reached, the add cell disappears.
     */
    private int maxCount;

    public PhotoGridAdapter(Context context, List<String> photos, int count) {
        this.context = context;
        this.photos = photos;
        this.maxCount = count;
        this.inflater = LayoutInflater.from(context);
    }

    public PhotoViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_photo_view, null);
        PhotoViewHolder holder = new PhotoViewHolder(view);
        return holder;
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void bindViewHolder(final PhotoViewHolder holder, int position) {
        if (position < maxCount) {
            // A position equal to the photo count is the extra add cell, which exists only while
            // photos.size() is below maxCount. Example: maxCount 3 with 2 photos gives 3 items,
            // where positions 0 and 1 are photos and position 2 is the add cell.
            if (position == photos.size()) {
                holder.addView.setVisibility(View.VISIBLE);
                holder.photoView.setVisibility(View.GONE);
                holder.deleteView.setVisibility(View.GONE);
            } else {
                holder.addView.setVisibility(View.GONE);
                holder.photoView.setVisibility(View.VISIBLE);
                holder.deleteView.setVisibility(View.VISIBLE);

                String file="file://"+photos.get(position);
                Drawable placeholder=context.getResources().getDrawable(R.drawable.ic_picture_loading);
                ImageLoader.loadImageWithSizeAndPlaceholder(context,file,holder.photoView,150,placeholder);
                // Each bind creates a new listener that captures this position. After a delete,
                // the full refresh rebinds the cells, so the captured positions match the list
                // again.
                holder.deleteView.setOnClickListener(new DeleteClickListener(position));
            }
        }
    }

    @Override
    public int getItemCount() {
        // With 3 photos and maxCount 3 this returns 3, with no add cell. With 0 photos it returns
        // 1, just the add cell.
        return photos.size() < maxCount ? photos.size() + 1 : photos.size();
    }


    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface OnDeleteListener {
        void onDelete(int position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((PhotoViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createHolder(viewGroup, i);
    }

    public class PhotoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        RatioImageView photoView;
        TextView deleteView;
        TextView addView;

        public PhotoViewHolder(View itemView) {
            super(itemView);
            photoView = (RatioImageView) itemView.findViewById(R.id.iv_photo);
            deleteView = (TextView) itemView.findViewById(R.id.iv_delete);
            addView = (TextView) itemView.findViewById(R.id.iv_add);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onItemClick(getPosition());
            }
        }
    }

    public void setOnDeleteClickListener(OnDeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    /**
     * Ties a delete action to the position captured at bind time.
     */
    private class DeleteClickListener implements View.OnClickListener {
        private int position;

        public DeleteClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // Removes first, refreshes, then reports the old index to the caller; any exception
            // along the way is printed and dropped.
            try {
                photos.remove(position);
                notifyDataSetChanged();
                deleteListener.onDelete(position);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
