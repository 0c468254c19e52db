/*
 * Binds Medication entries to rows showing a picture, name, quantity, frequency, dosage with its
 * unit, administration route and a sold-out overlay. bindItem fills the common fields, then calls
 * bindDosageUnit and bindRoute, which show or hide their text view depending on whether the value
 * is set. Each MedicationHolder reports row taps through the shared pickerListener with the
 * Medication and its position. The adapter reads the list it was given on every bind and every
 * click, so changes to that list and the adapter's notifications must be kept in step.
 */
package com.cysaria.health.adapter;

import android.content.Context;
import android.content.res.Resources;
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

public class MedicationAdapter extends RecyclerView.Adapter {
    private LayoutInflater inflater;
    private List<Medication> medications;
    /**
     * Cached from the context so that bindDosageUnit can resolve unit strings without fetching the
     * resources again for each row.
     */
    private Resources resources;
    private Context context;

    public MedicationAdapter(Context context, List<Medication> medications) {
        this.context = context;
        this.medications = medications;
        inflater = LayoutInflater.from(context);
        resources = context.getResources();
    }

    class MedicationHolder extends RecyclerView.ViewHolder {
        private View soldOutView, contentLayout;
        private ImageView pictureImage;
        private TextView nameText, quantityText, frequencyText, dosageText, dosageUnitText
                , routeText;

        public MedicationHolder(View itemView) {
            super(itemView);
            contentLayout = itemView.findViewById(R.id.ll_content);
            soldOutView = itemView.findViewById(R.id.rl_sell_out);
            // once laid out, let the sold-out overlay cover the whole content
            soldOutView.post(new Runnable() {
                @Override
                public void run() {
                    // Runs once per holder, when the queued runnable executes; the height is read
                    // at that moment, and later bindings do not update it.
                    int height = contentLayout.getMeasuredHeight();
                    soldOutView.setMinimumHeight(height);
                }
            });
            pictureImage = (ImageView)itemView.findViewById(R.id.img_pic);
            nameText = (TextView)itemView.findViewById(R.id.tv_medication_name);
            quantityText = (TextView)itemView.findViewById(R.id.tv_quantity);
            frequencyText = (TextView)itemView.findViewById(R.id.tv_frequency);
            dosageText = (TextView)itemView.findViewById(R.id.tv_dosage);
            dosageUnitText = (TextView)itemView.findViewById(R.id.tv_dosage_unit);
            routeText = (TextView)itemView.findViewById(R.id.tv_administrationRoute);
            setClickListeners(itemView);
        }

        private void setClickListeners(View v) {
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(pickerListener != null){
                        int position = getAdapterPosition();
                        // A holder at NO_POSITION, e.g. one removed while an update is pending,
                        // has no item to report, so the tap is ignored.
                        if (position == RecyclerView.NO_POSITION) {
                            return;
                        }
                        pickerListener.onPicker(medications.get(position), position);
                    }
                }
            });
        }
    }

    private void bindDosageUnit(MedicationHolder holder, Medication medication) {
        Medication.DosageUnit dosageUnit = medication.getDosageUnit();
        // A null unit hides the label. The none value keeps the label visible but empty. Any other
        // unit not matched here leaves the previous text in place.
        if (dosageUnit == null) {
            holder.dosageUnitText.setVisibility(View.GONE);
        } else {
            holder.dosageUnitText.setVisibility(View.VISIBLE);
            switch (dosageUnit) {
                case mg:
                    holder.dosageUnitText.setText(resources.getString(R.string.dosage_unit_mg));
                    break;
                case ml:
                    holder.dosageUnitText.setText(resources.getString(R.string.dosage_unit_ml));
                    break;
                case g:
                    holder.dosageUnitText.setText(resources.getString(R.string.dosage_unit_g));
                    break;
                case ug:
                    holder.dosageUnitText.setText(resources.getString(R.string.dosage_unit_ug));
                    break;
                case none:
                    holder.dosageUnitText.setText("");
                    break;
                default:
                    break;
            }
        }
    }

    private void bindRoute(MedicationHolder holder, Medication medication) {
        // The route label is hidden when no route is set; otherwise Medication formats the route
        // using the app resources.
        if (medication.getAdministrationRoute() == null) {
            holder.routeText.setVisibility(View.GONE);
        } else {
            holder.routeText.setVisibility(View.VISIBLE);
            holder.routeText.setText(medication
                    .transformAdministrationRouteToString(context.getResources()));
        }
    }

    public MedicationHolder createHolder(ViewGroup parent, int viewType) {
        return new MedicationHolder(inflater.inflate(R.layout.row_medication
                , parent, false));
    }

    public void bindItem(MedicationHolder holder, int position) {
        Medication medication = medications.get(position);
        if(medication.isAvailable()){
            // INVISIBLE hides the overlay for available items while keeping its space in the
            // layout, unlike GONE.
            holder.soldOutView.setVisibility(View.INVISIBLE);
        }else {
            holder.soldOutView.setVisibility(View.VISIBLE);
        }
        if(!TextUtils.isEmpty(medication.getDrugName())){
            holder.nameText.setText(medication.getDrugName());
        }else {
            holder.nameText.setText("无");
        }
        // The quantity is always shown as a number, zero included.
        holder.quantityText.setText(String.valueOf(medication.getQuantity()));
        holder.frequencyText.setText(medication
                .transformFrequencyUnitToString(context.getResources()));
        // A dosage of 0 is treated as not set and shows fallback text; any other value is shown as
        // its number.
        holder.dosageText.setText(medication.getDosage() == 0 ? "无"
                :String.valueOf(medication.getDosage()));
        // Picture paths starting with "http" are used as given; any other path is appended to the
        // Drug160 API base, e.g. "img/a.png" becomes BASE_URL followed by "img/a.png".
        String url = medication.getDrugPicture().startsWith("http") ? medication.getDrugPicture()
                : Drug160ApiService.BASE_URL + medication.getDrugPicture();
        ImageLoader.loadImageWithPlaceholder(context, url, holder.pictureImage, 0.1f
                , context.getResources().getDrawable(R.drawable.ic_picture_loading));
        bindDosageUnit(holder, medication);
        bindRoute(holder, medication);
    }

    @Override
    public int getItemCount() {
        return medications == null ? 0 : medications.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((MedicationHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }
    private PickerEvents pickerListener;
    public void setOnItemPickerListener(PickerEvents listener){
        this.pickerListener = listener;
    }
}
