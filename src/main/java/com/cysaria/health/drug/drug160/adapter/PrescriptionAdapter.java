/*
 * Shows a numbered prescription list with one row per Medication: the name, then the route, dosage
 * and frequency. Each of the three detail lines has its own helper. A helper hides its TextView
 * when the value is null or the enum's "none" constant, and shows it with text from Medication's
 * transform methods otherwise. Resources are fetched once in the constructor and used by every
 * bind.
 */
package com.cysaria.health.drug.drug160.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cysaria.health.drug.R;
import com.cysaria.health.drug.common.entity.Medication;

import java.util.List;

public class PrescriptionAdapter extends RecyclerView.Adapter<PrescriptionAdapter.PrescriptionViewHolder> {

    private List<Medication> medications;
    /**
     * Passed to Medication's transform methods, which build the text for the route, dosage and
     * frequency.
     */
    private Resources resources;
    private LayoutInflater inflater;

    public PrescriptionAdapter(Context context, List<Medication> medications) {
        this.medications = medications;
        this.resources = context.getResources();
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public PrescriptionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PrescriptionViewHolder(inflater.inflate(R.layout.row_prescription_medication, parent, false));
    }

    @Override
    public void onBindViewHolder(PrescriptionViewHolder holder, int position) {
        Medication medication = medications.get(position);
        // Numbering starts at one, so position 0 is shown as "1. " followed by the drug name.
        holder.nameView.setText((position + 1) + ". " + medication.getDrugName());
        setAdministrationRoute(holder.routeView, medication);
        setDosage(holder.dosageView, medication);
        setFrequency(holder.frequencyView, medication);
    }

    @Override
    public int getItemCount() {
        return medications == null ? 0 : medications.size();
    }

    /**
     * The else branch sets VISIBLE on purpose, because a recycled row may still be GONE from an
     * earlier item that had no route.
     */
    private void setAdministrationRoute(TextView textView, Medication medication) {
        Medication.AdministrationRoute administrationRoute = medication.getAdministrationRoute();
        if (administrationRoute == null || administrationRoute == Medication.AdministrationRoute.None) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(medication.transformAdministrationRouteToString(resources));
        }
    }

    /**
     * The dosage is read in every case but only shown when a unit is set; a dosage of 2 gives "2 "
     * followed by the unit text.
     */
    private void setDosage(TextView textView, Medication medication) {
        Medication.DosageUnit dosageUnit = medication.getDosageUnit();
        int dosage = medication.getDosage();
        // This enum's empty value is the lowercase constant none, unlike the None constants
        // checked in the other two helpers.
        if (dosageUnit == null || dosageUnit == Medication.DosageUnit.none) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(dosage + " " + medication.transformDosageUnitToString(resources));
        }
    }

    /**
     * Works like the other two helpers: null or None hides the view, and any other value shows the
     * transformed frequency text.
     */
    private void setFrequency(TextView textView, Medication medication) {
        Medication.FrequencyUnit frequencyUnit = medication.getFrequencyUnit();
        if (frequencyUnit == null || frequencyUnit == Medication.FrequencyUnit.None) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(medication.transformFrequencyUnitToString(resources));
        }
    }

    /**
     * Caches the four TextViews once per inflated row so binding needs no further lookups.
     */
    class PrescriptionViewHolder extends RecyclerView.ViewHolder {
        private TextView nameView;
        private TextView routeView;
        private TextView dosageView;
        private TextView frequencyView;

        public PrescriptionViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.tv_medication_name);
            routeView = (TextView) itemView.findViewById(R.id.tv_administrationRoute);
            dosageView = (TextView) itemView.findViewById(R.id.tv_dosage);
            frequencyView = (TextView) itemView.findViewById(R.id.tv_frequency);
        }
    }
}
