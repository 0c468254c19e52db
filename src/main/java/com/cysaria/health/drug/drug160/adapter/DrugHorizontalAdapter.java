/*
 * Binds a list of Medication entries to horizontal item rows, each showing a picture, name, price
 * and quantity. RecyclerView calls onCreateViewHolder to inflate a row and cache its child views
 * in a HorizontalViewHolder, then calls onBindViewHolder to fill that cached row for one list
 * position.
 */
package com.cysaria.health.drug.drug160.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cysaria.health.common.utils.ImageSaver;
import com.cysaria.health.drug.R;
import com.cysaria.health.drug.common.entity.Medication;

import java.util.List;

public class DrugHorizontalAdapter extends RecyclerView.Adapter<DrugHorizontalAdapter.HorizontalViewHolder> {

    /**
     * Kept so onBindViewHolder can look up the fallback drawable and pass a Context to ImageSaver.
     */
    private Context context;
    private List<Medication> medications;
    private LayoutInflater inflater;

    public DrugHorizontalAdapter(Context context, List<Medication> medications) {
        this.context = context;
        this.medications = medications;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public HorizontalViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HorizontalViewHolder(inflater.inflate(R.layout.row_drug_item_horizontal, parent, false));
    }

    @Override
    public void onBindViewHolder(HorizontalViewHolder holder, int position) {
        // The position comes from RecyclerView and is always below getItemCount, so it is a valid
        // index into the list.
        Medication medication = medications.get(position);
        holder.nameView.setText(medication.getDrugName());
        // Whatever getDrugPrice returns is placed between a leading currency sign and a trailing
        // 元.
        holder.priceView.setText("\u00a5" + medication.getDrugPrice() + "元");
        // Made visible on each bind, so a recycled row always shows its quantity block.
        holder.quantityLayout.setVisibility(View.VISIBLE);
        holder.quantityView.setText(String.valueOf(medication.getQuantity()));
        String url = medication.getDrugPicture();
        // A null or empty URL gets the local img_default_chat drawable with no loading; any other
        // URL is handed to ImageSaver together with img_default_square.
        if (TextUtils.isEmpty(url)) {
            holder.pictureView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.img_default_chat));
        } else {
            ImageSaver.getInstance().displayImageWithSize(context, holder.pictureView, url, R.drawable.img_default_square);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so onBindViewHolder is never reached and never
        // dereferences it.
        return medications == null ? 0 : medications.size();
    }

    /**
     * Looks up each child view once, when the row is created, so binding does not search the view
     * tree again.
     */
    public class HorizontalViewHolder extends RecyclerView.ViewHolder {
        private ImageView pictureView;
        private TextView nameView;
        private TextView priceView;
        private View quantityLayout;
        private TextView quantityView;

        public HorizontalViewHolder(View view) {
            super(view);
            pictureView = (ImageView) view.findViewById(R.id.img_pic);
            nameView = (TextView) view.findViewById(R.id.tv_name);
            priceView = (TextView) view.findViewById(R.id.tv_price);
            quantityLayout = view.findViewById(R.id.layout_quantity);
            quantityView = (TextView) view.findViewById(R.id.tv_quantity);
        }
    }
}
