/*
 * Lists Patient entries in a RecyclerView, showing each name and marking the entry whose id
 * matches the logged-in user held by App. The login info is read on every bind, so the mark
 * follows the current login whenever rows are rebound. Row taps report the position to an optional
 * listener.
 */
package com.cysaria.health.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cysaria.health.R;
import com.cysaria.health.app.App;
import com.cysaria.health.common.entity.user.Patient;

import java.util.List;

public class PatientAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<Patient> patients;
    private LayoutInflater inflater;
    private OnItemClickListener listener;

    public PatientAdapter(Context context, List<Patient> patients) {
        this.context = context;
        this.patients = patients;
        this.inflater = LayoutInflater.from(context);
    }

    public PatientViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.row_user_person, null);
        PatientViewHolder holder = new PatientViewHolder(view);
        return holder;
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * The name is cleared when empty, because a recycled holder would otherwise show an earlier
     * patient's name.
     */
    public void bindViewHolder(final PatientViewHolder holder, int position) {
        Patient patient = patients.get(position);
        String name = patient.getRealName();
        if (TextUtils.isEmpty(name)) {
            holder.nameView.setText("");
        } else {
            holder.nameView.setText(name);
        }

        // The comparison calls equals on the patient id, so each patient needs a non-null id and
        // App must hold login info when binding runs. INVISIBLE, unlike GONE, keeps the mark's
        // layout space in rows without it.
        if (patient.getId().equals(App.getInstance().getLoginInfo().getUserId())) {
            holder.defaultView.setVisibility(View.VISIBLE);
        } else {
            holder.defaultView.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    public int getItemCount() {
        return patients.size();
    }


    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((PatientViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createHolder(viewGroup, i);
    }

    /**
     * Holds the name and mark views; the whole row is the click target.
     */
    public class PatientViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView nameView;
        private TextView defaultView ;

        public PatientViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.tv_name);
            defaultView = (TextView) itemView.findViewById(R.id.tv_default);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onItemClick(getPosition());
            }
        }
    }

}
