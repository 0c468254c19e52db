/*
 * RecyclerView adapter for a fixed two-row menu of text labels. Each row is inflated from a
 * centred-text layout and shows one label. A click on a row is mapped by its position to
 * onRecognize or onSave on the MenuActionListener.
 */
package com.cysaria.health.widget.popup.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cysaria.health.R;

/**
 * Adapter for {@link com.cysaria.health.widget.popup.BottomListPopup}
 */
public class QrMenuAdapter extends RecyclerView.Adapter {

    private LayoutInflater inflater;

    private String[] items;

    private MenuActionListener listener;

    public QrMenuAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        Resources resources = context.getResources();

        // Label order matters, because the click handler maps position 0 to onRecognize and
        // position 1 to onSave.
        items = new String[]{"识别图中二维码","保存到本地"};

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }


    /**
     * viewType is ignored, since every row uses the same layout.
     */
    public ItemHolder createItemHolder(ViewGroup parent, int viewType) {
        return new ItemHolder(inflater.inflate(R.layout.row_black_and_center_text_view, parent, false));
    }
    public void setListener(MenuActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemHolder((ItemHolder) holder, position);
    }

    public void bindItemHolder(ItemHolder holder, int position) {
        holder.label.setText(items[position]);
    }

    @Override
    public int getItemCount() {
        // Returns two here, because the constructor always sets the array; the null check would
        // give 0 otherwise.
        return items == null ? 0 : items.length;
    }

    class ItemHolder extends RecyclerView.ViewHolder {

        private TextView label;

        public ItemHolder(View itemView) {
            super(itemView);
            label = (TextView) itemView.findViewById(R.id.tv_name);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // Uses the row's current adapter position. Any value other than 0 or 1,
                        // such as NO_POSITION while the row is being removed, matches no case and
                        // is ignored.
                        switch (getAdapterPosition()) {
                            case 0:
                                listener.onRecognize();
                                break;
                            case 1:
                                listener.onSave();
                                break;
                        }
                    }
                }
            });
        }
    }

    public interface MenuActionListener {
        void onSave();

        void onRecognize();
    }
}
