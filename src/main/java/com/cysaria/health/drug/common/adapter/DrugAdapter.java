/*
 * Lists drugs in a LoadMoreAdapter and adds a footer row whose view type reflects the load-more
 * state. getItemViewType picks a footer type only for the last position. onCreateViewHolder turns
 * each type into a drug row or a footer holder, and onBindViewHolder fills drug rows from the
 * shared list. The drug row layout depends on the application's AppProvider mode, and row taps go
 * to the PickerEvents listener.
 */
package com.cysaria.health.drug.common.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cysaria.health.common.app.GlobalApplication;
import com.cysaria.health.common.listener.PickerEvents;
import com.cysaria.health.common.utils.ImageSaver;
import com.cysaria.health.common.widget.recycler.LoadMoreAdapter;
import com.cysaria.health.drug.R;
import com.cysaria.health.drug.common.AppProvider;
import com.cysaria.health.drug.common.entity.Drug;

import java.util.List;

public class DrugAdapter extends LoadMoreAdapter<Drug> {
    private Context context;
    /**
     * This is the same list handed to the base class; rows read it directly by position.
     */
    private List<Drug> drugs;
    private LayoutInflater inflater;
    private PickerEvents pickerListener;

    public DrugAdapter(Context context, List<Drug> list) {
        super(context, list);
        this.context = context;
        this.drugs = list;
        this.inflater = LayoutInflater.from(context);
    }

    // footer view types: 44 pull to load more, 45 loading, 46 no more data
    @Override
    public int getItemViewType(int position) {
        // Only the last position can be a footer, and its flags are checked in order: a failed
        // load wins over no more data, which wins over a visible footer. E.g. the last position
        // with loadFailed false and noMore true gives 46; with none of the flags set it stays a
        // drug row of type 0.
        if (isLastItem(position)) {
            if (loadFailed) {
                return 45;
            } else if (noMore) {
                return 46;
            } else if (footerVisible) {
                return 44;
            }
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Footer holders get no data, but the entry animation runs for every holder.
        if (holder instanceof DrugViewHolder) {
            Drug drug = drugs.get(position);
            bindDrug((DrugViewHolder) holder, drug);
        }
        startItemAnimation(holder, position, R.anim.anim_bottom_in);
    }


    /**
     * Prices get a "¥ " prefix. The original price block appears only when that price is non-zero,
     * e.g. 12.5 shows "¥ 12.5" while 0 hides the block.
     */
    private void bindDrug(DrugViewHolder holder, Drug drug) {
        holder.nameText.setText(drug.getGoods_name());
        String priceText = "¥ " + drug.getWp_price();
        holder.priceText.setText(priceText);
        double oriPrice = drug.getOriginal_price();
        if (oriPrice != 0) {
            holder.originalPriceText.setText("¥ " + oriPrice);
            holder.originalPriceLayout.setVisibility(View.VISIBLE);
        } else {
            holder.originalPriceLayout.setVisibility(View.GONE);
        }
        String img = drug.getOriginal_img();
        // A null or empty image path shows a fixed drawable instead of starting an image load.
        if (TextUtils.isEmpty(img)) {
            holder.imageView.setImageDrawable(ContextCompat.getDrawable(context,
                    R.drawable.img_default_chat));
        } else {
            ImageSaver.getInstance().displayImageWithSize(context, holder.imageView, img,
                    R.drawable.img_default_square);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        int layoutId;
        switch (viewType) {
            case 0:
                // Mode 102 from the application gives the vertical row. Any other mode, or an
                // application that is not an AppProvider, reaches the horizontal layout below.
                if (GlobalApplication.getInstance() instanceof AppProvider) {
                    if (((AppProvider) GlobalApplication.getInstance()).getMode() == 102) {
                        layoutId = R.layout.row_drug_item_vertical;
                        View view = inflater.inflate(layoutId, parent, false);
                        viewHolder = new DrugViewHolder(view);
                        break;
                    }
                }
                layoutId = R.layout.row_drug_item_horizontal;
                viewHolder = new DrugViewHolder(inflater.inflate(layoutId, parent, false));
                break;
            // Footer types 44, 45 and 46 each get their own layout but share FooterViewHolder.
            case 44:
                layoutId = R.layout.view_footer_pull_to_load_more;
                View footerView = inflateItemView(parent, layoutId);
                viewHolder = new FooterViewHolder(footerView);
                break;
            case 45:
                layoutId = R.layout.view_footer_loading;
                View failView = inflateItemView(parent, layoutId);
                viewHolder = new FooterViewHolder(failView);
                break;
            case 46:
                layoutId = R.layout.view_footer_has_no_more_data;
                View noMoreView = inflateItemView(parent, layoutId);
                viewHolder = new FooterViewHolder(noMoreView);
                break;
        }
        return viewHolder;
    }

    /**
     * Only one listener is held; a later call replaces it, and null turns tap handling off.
     */
    public void setItemPickerListener(PickerEvents eventDeal) {
        this.pickerListener = eventDeal;
    }

    public class DrugViewHolder extends RecyclerView.ViewHolder {

        private TextView nameText;
        private TextView priceText;
        private TextView originalPriceText;
        private View originalPriceLayout;
        private ImageView imageView;

        public DrugViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.img_pic);
            nameText = (TextView) itemView.findViewById(R.id.tv_name);
            priceText = (TextView) itemView.findViewById(R.id.tv_price);
            originalPriceLayout = itemView.findViewById(R.id.layout_original_price);
            originalPriceText = (TextView) itemView.findViewById(R.id.tv_original_price);
            // setFlags replaces the paint's flags with strike-through plus anti-aliasing, so the
            // original price is drawn crossed out.
            originalPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            originalPriceText.getPaint().setAntiAlias(true);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, so the drug passed on is the row's
                    // current item.
                    if (pickerListener != null) {
                        Drug drug = drugs.get(getAdapterPosition());
                        pickerListener.onPicker(drug);
                    }
                }
            });
        }

    }
}
