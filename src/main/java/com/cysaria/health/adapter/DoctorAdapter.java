/*
 * Shows a list of Doctor entries as rows of row_myfamily_doctor with name, post, hospital,
 * department and a rounded avatar. Missing text falls back to placeholder words, and a missing
 * avatar falls back to a default picture chosen by gender. Each row registers itself for clicks
 * and long clicks and forwards the row position to an optional DoctorClickListener given through
 * setListener. RecyclerView's create and bind callbacks delegate to createHolder and bindHolder.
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.cysaria.health.R;
import com.cysaria.health.common.entity.user.Doctor;
import com.cysaria.health.common.utils.ImageLoader;
import com.cysaria.health.widget.imageview.RoundCornerTransform;

import java.util.List;

public class DoctorAdapter extends RecyclerView.Adapter {

	private Context context;
	private LayoutInflater inflater;
	private List<Doctor> doctors;
    /**
     * Stays null until setListener is called; the holder checks it before every callback, so taps
     * are ignored without one.
     */
    private DoctorClickListener listener;

	public DoctorAdapter(Context context, List<Doctor> doctors) {
		super();
		this.context = context;
		this.doctors = doctors;
		this.inflater = LayoutInflater.from(context);
	}
	
	public DoctorHolder createHolder(ViewGroup parent, int viewType) {
		
		// Inflating with a null root means the row XML's root layout params are not resolved
		// against the RecyclerView parent.
		return new DoctorHolder(inflater.inflate(R.layout.row_myfamily_doctor, null));
	}

    public void setListener(DoctorClickListener listener){
        this.listener = listener;
    }

	public void bindHolder(DoctorHolder holder, int position) {
		
		Doctor doctor = doctors.get(position);

		// 姓名
		if (!TextUtils.isEmpty(doctor.getRealName())) {
			holder.name.setText(doctor.getRealName());
		} else {
			holder.name.setText("医生");
		}

		// 职位
		if (!TextUtils.isEmpty(doctor.getPost())) {
			holder.post.setText(doctor.getPost());
		} else {
			holder.post.setText("职位");
		}

		// 医院
		if (!TextUtils.isEmpty(doctor.getHospitalName())) {
			holder.hospital.setText(doctor.getHospitalName());
		} else {
			holder.hospital.setText("医院");
		}

		// 科室
		if (doctor.getLaboratory() != null) {
			// The department name is taken from the Laboratory object whenever one is present,
			// even if that name is itself empty.
			holder.laboratory.setText(doctor.getLaboratory().getName());
		} else {
			holder.laboratory.setText("科室");
		}
		// 头像
		if (!TextUtils.isEmpty(doctor.getAvatar())) {
            // A true gender picks the male default picture and false the female one; this resource
            // is handed to the loader together with the avatar URL.
            int src = doctor.getGender() ? R.drawable.icon_doctor_default_avatar_male : R.drawable.icon_doctor_default_avatar_female;
            ImageLoader.loadRoundedImage( context, doctor.getAvatar(), holder.photo, 15, 0.3F, src);
		} else {
			int doctorImgRes = doctor.getGender() ? R.drawable.icon_doctor_default_avatar_male : R.drawable.icon_doctor_default_avatar_female;
			// Without an avatar URL, Glide loads the default drawable with the same
			// RoundCornerTransform(15), so it matches the rounded shape of loaded avatars.
			Glide.with(context).load(doctorImgRes).apply(new RequestOptions().transform(new RoundCornerTransform(15))).into(holder.photo);
		}
	}

	@Override
	public int getItemCount() {
		
		return doctors.size();
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		
		bindHolder((DoctorHolder) holder, position);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		
		return createHolder(parent, viewType);
	}

    /**
     * Registers itself as both click and long-click listener on the whole row view.
     */
    public class DoctorHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

		private ImageView photo;
		private TextView name;
		private TextView post;
		private TextView hospital;
		private TextView laboratory;

		public DoctorHolder(View itemView) {
			super(itemView);
			photo = (ImageView) itemView.findViewById(R.id.iv_doctor_photo);
			name = (TextView) itemView.findViewById(R.id.tv_doctor_name);
			post = (TextView) itemView.findViewById(R.id.tv_doctor_post);
			hospital = (TextView) itemView.findViewById(R.id.tv_doctor_hospital);
			laboratory = (TextView) itemView.findViewById(R.id.tv_doctor_laborary);

            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
		}

        @Override
        public void onClick(View v) {
            // Reports the holder's current position, which the caller uses as an index into the
            // doctors list.
            if(listener != null)
                listener.onItemClick(getPosition());
        }

        @Override
        public boolean onLongClick(View v) {
            // Returns true only when a listener took the event; with no listener the long press is
            // reported as unhandled.
            boolean handled = false;
            if(listener != null){
                listener.onItemLongClick(getPosition());
                handled = true;
            }
            return handled;
        }
    }

    /**
     * Callback for row taps and long presses, each identified by its position in the adapter.
     */
    public interface DoctorClickListener {
        void onItemClick(int position);
        void onItemLongClick(int position);
    }
}
