/*
 * Binds a list of Doctor entries into RecyclerView rows showing name, post, hospital, description
 * and a rounded avatar. onCreateViewHolder and onBindViewHolder hand off to the typed createHolder
 * and bindViewHolder. Each holder looks up its views once and forwards row taps to whatever
 * listener setListener supplied. The adapter keeps the caller's list reference, so counts and
 * binding follow changes to that list once the adapter is notified.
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

public class DoctorAdapter2 extends RecyclerView.Adapter {

    private Context context;
    /**
     * Stored by reference; positions index straight into the caller's list.
     */
    private List<Doctor> doctors;
    private LayoutInflater inflater;
    private OnItemClickListener listener;

    public DoctorAdapter2(Context context, List<Doctor> doctors) {
        this.context = context;
        this.doctors = doctors;
        this.inflater = LayoutInflater.from(context);
    }

    public DoctorViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.row_my_doctor, null);
        DoctorViewHolder holder = new DoctorViewHolder(view);
        return holder;
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Every text field is written on each bind, even as an empty string, because holders are
     * recycled and would otherwise keep the previous doctor's text.
     */
    public void bindViewHolder(final DoctorViewHolder holder, int position) {
        Doctor doctor = doctors.get(position);
        String name = doctor.getRealName();
        String avatar = doctor.getAvatar();
        boolean sex = doctor.getGender();
        if (!TextUtils.isEmpty(name)) {
            holder.nameView.setText(name);
        } else {
            holder.nameView.setText("");
        }

        if (!TextUtils.isEmpty(doctor.getPost())) {
            holder.careerView.setText(doctor.getPost());
        } else {
            holder.careerView.setText("");
        }

        if (!TextUtils.isEmpty(doctor.getHospitalName())) {
            holder.hospitalView.setText(doctor.getHospitalName());
        } else {
            holder.hospitalView.setText("");
        }

        // An empty description shows fixed placeholder text instead of an empty string.
        if (!TextUtils.isEmpty(doctor.getDescription())) {
            holder.techView.setText(doctor.getDescription());
        } else {
            holder.techView.setText("简介：待完善");
        }

        // The gender flag picks the default avatar: true selects the male drawable, false the
        // female one. With a URL, ImageLoader receives that drawable together with the URL.
        // Without one, Glide loads the drawable itself. Both paths pass 15 to their rounding step,
        // so default and loaded avatars match.
        if (!TextUtils.isEmpty(avatar)) {
            int drawableId = sex ? R.drawable.icon_doctor_default_avatar_male : R.drawable.icon_doctor_default_avatar_female;
            ImageLoader.loadRoundedImage(context, avatar, holder.photoView, 15, 0.3f, drawableId);
        } else {
            int drawableId = sex ? R.drawable.icon_doctor_default_avatar_male :
                    R.drawable.icon_doctor_default_avatar_female;
            Glide.with(context)
                    .load(drawableId)
                    .apply(new RequestOptions().transform(new RoundCornerTransform(15)))
                    .into(holder.photoView);
        }

    }

    @Override
    public int getItemCount() {
        return doctors.size();
    }

    /**
     * Receives the adapter position of the tapped row.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((DoctorViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createHolder(viewGroup, i);
    }

    /**
     * Caches the row's views once per inflated layout, so binding avoids repeated findViewById
     * lookups.
     */
    public class DoctorViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView nameView;
        private TextView techView;
        private TextView hospitalView;
        private TextView careerView;
        private ImageView photoView;

        public DoctorViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.tv_name);
            techView = (TextView) itemView.findViewById(R.id.tv_tech);
            careerView = (TextView) itemView.findViewById(R.id.tv_carceer);
            hospitalView = (TextView) itemView.findViewById(R.id.tv_hospital);
            photoView = (ImageView) itemView.findViewById(R.id.img_photo);
            // The whole row is the click target, and the holder itself handles the tap.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            v.getId();
            // Taps before setListener is called are ignored.
            if (listener != null) {
                listener.onItemClick(getPosition());
            }
        }
    }

}
