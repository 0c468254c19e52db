/*
 * Shows Medication entries as order-list rows with a picture, name, price and quantity label. Taps
 * on the picture are reported through a PickerEvents listener. The showQuantity flag is fixed at
 * construction and decides in bindItem whether the quantity label is filled. Images load through
 * the holder's loadImage, which shows a loading placeholder first.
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
import com.cysaria.health.common.listener.PickerEvents;
import com.cysaria.health.common.utils.ImageLoader;
import com.cysaria.health.drug.common.entity.Medication;
import com.cysaria.health.drug.drug160.retrofit.api.Drug160ApiService;

import java.util.List;

public class MedicationListAdapter extends RecyclerView.Adapter {
    private LayoutInflater inflater;
    private Context context;
    private List<Medication> medications;
    private boolean showQuantity;

    public MedicationListAdapter(Context context, List<Medication> medications
            , boolean showQuantity) {
        this.context = context;
        this.medications = medications;
        inflater = LayoutInflater.from(context);
        this.showQuantity = showQuantity;
    }

    public OrderHolder createHolder(ViewGroup parent, int viewType) {
        return new OrderHolder(inflater.inflate(R.layout.row_drug_orderlist_item, parent, false));
    }

    public void bindItem(OrderHolder holder, int position) {
        Medication medication = medications.get(position);
        if (!TextUtils.isEmpty(medication.getDrugName())) {
            holder.nameText.setText(medication.getDrugName());
        } else {
            // A null or empty name shows fixed fallback text instead.
            holder.nameText.setText("药品名");
        }
        // Only a positive price is formatted, with the currency sign before the number and the
        // unit text after it; zero or less shows fallback text.
        if (medication.getDrugPrice() > 0) {
            holder.priceText.setText("￥" + medication.getDrugPrice() + "元");
        } else {
            holder.priceText.setText("价格");
        }
        // With no picture path nothing is loaded, so the image view keeps whatever it showed
        // before. Relative paths get the Drug160 API base prepended, while paths starting with
        // "http" are used directly.
        if (!TextUtils.isEmpty(medication.getDrugPicture())) {
            if (medication.getDrugPicture().startsWith("http")) {
                holder.loadImage(holder.pictureImage, medication.getDrugPicture());
            } else {
                String url = Drug160ApiService.BASE_URL + medication.getDrugPicture();
                holder.loadImage(holder.pictureImage, url);
            }
        }
        // the count label is only filled when the flag is not set
        if(medication.getQuantity() > 0 && !showQuantity){
            holder.countText.setText("x" + medication.getQuantity());
        }
    }

    @Override
    public int getItemCount() {
        return medications == null? 0:medications.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((OrderHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public class OrderHolder extends RecyclerView.ViewHolder {
        private ImageView pictureImage;
        private TextView nameText, countText, priceText;

        public OrderHolder(View itemView) {
            super(itemView);
            pictureImage = (ImageView) itemView.findViewById(R.id.img_pic);
            nameText = (TextView) itemView.findViewById(R.id.tv_name);
            countText = (TextView) itemView.findViewById(R.id.tv_count);
            priceText = (TextView) itemView.findViewById(R.id.tv_price);
            // Only the picture is clickable. The listener receives the Medication at the holder's
            // current adapter position, through the single-argument onPicker.
            pictureImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(pickerListener != null){
                        Medication medication = medications.get(getAdapterPosition());
                        pickerListener.onPicker(medication);
                    }
                }
            });
        }

        private void loadImage(ImageView imageView, String url) {
            ImageLoader.loadImageWithPlaceholder(context, url, imageView, 0.1f
                    , context.getResources().getDrawable(R.drawable.ic_picture_loading));
        }
    }

    private PickerEvents pickerListener;

    public void setItemPickerListener(PickerEvents listener){
        this.pickerListener = listener;
    }
}
