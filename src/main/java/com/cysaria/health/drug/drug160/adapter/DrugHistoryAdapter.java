/*
 * Shows the drug search history as rows with an image, a name and a price. Tapping a row opens the
 * drug detail screen for that drug, carrying the action code and the drug id, and waits for a
 * result under the request code given at construction. The delete button removes the drug from the
 * stored search history and from the shown list, then animates that row out. Both handlers read
 * the row's current adapter position and ignore clicks on rows that are no longer bound.
 */
package com.cysaria.health.drug.drug160.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cysaria.health.common.utils.ImageSaver;
import com.cysaria.health.drug.R;
import com.cysaria.health.drug.common.cache.MedicationCache;
import com.cysaria.health.drug.common.entity.Drug;
import com.cysaria.health.drug.drug160.ui.activity.DrugDetailActivity;

import java.util.List;

public class DrugHistoryAdapter extends RecyclerView.Adapter {
    private LayoutInflater inflater;
    private List<Drug> drugs;
    private Activity activity;
    /**
     * Passed unchanged to the detail screen as the "action" extra. This adapter does not interpret
     * it.
     */
    private int action;
    /**
     * Request code for startActivityForResult, so the calling activity can tell this result apart
     * from others when it comes back.
     */
    private int requestCode;

    public DrugHistoryAdapter(Activity activity, List<Drug> drugs, int action, int requestCode) {
        this.activity = activity;
        this.drugs = drugs;
        inflater = LayoutInflater.from(activity);
        this.action = action;
        this.requestCode = requestCode;
    }

    public DrugHistoryViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.row_drug_history, parent, false);
        return new DrugHistoryViewHolder(view);
    }

    public void bindViewHolder(DrugHistoryViewHolder holder, int position) {
        Drug drug = drugs.get(position);
        holder.nameText.setText(drug.getGoods_name());
        // The price is shown as raw text after a yuan sign, so 12.5 gives "¥12.5". No formatting
        // or rounding is applied.
        String price = "¥" + drug.getWp_price();
        holder.priceText.setText(price);
        ImageSaver.getInstance().displayImageWithSize(activity, holder.imageView,
                drug.getOriginal_img(), R.drawable.img_default_square);
    }

    @Override
    public int getItemCount() {
        return drugs == null ? 0 : drugs.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((DrugHistoryViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public class DrugHistoryViewHolder extends RecyclerView.ViewHolder {

        private ImageView imageView;
        private TextView nameText;
        private TextView priceText;
        private View deleteButton;

        public DrugHistoryViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.img_pic);
            nameText = (TextView) itemView.findViewById(R.id.tv_name);
            priceText = (TextView) itemView.findViewById(R.id.tv_price);
            deleteButton = itemView.findViewById(R.id.btn_delete);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    // NO_POSITION occurs while the row is being removed or the data is being
                    // rebound, and indexing the list with it would throw.
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    String drugId = drugs.get(position).getGoods_id();
                    activity.startActivityForResult(
                            new Intent(activity, DrugDetailActivity.class)
                                    .putExtra("action", action)
                                    .putExtra("DrugID", drugId), requestCode);
                }
            });

            deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // The id is read before the list removal. In the other order, the position
                    // would point at the next drug or past the end. The list must be mutable for
                    // the removal to work.
                    MedicationCache.removeSearchHistory(activity, drugs.get(position).getGoods_id());
                    drugs.remove(position);
                    // A single-item removal notice keeps the positions of later rows in step
                    // without rebinding the whole list.
                    notifyItemRemoved(position);
                }
            });
        }
    }
}
