/*
 * Renders doctor search results as row_find_doctor rows with name, post, a hospital-and-department
 * line, tags of offered consultation types, a rounded avatar and a star rating. Missing text gets
 * placeholder words. A doctor with no catalog list, or with only free or unrecognised types, shows
 * the single tag "待开通". A tap on a row passes its position to an optional FindDoctorClickListener
 * registered with setListener. RecyclerView's create and bind callbacks delegate to createHolder
 * and bindHolder.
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
import com.cysaria.health.bean.consultation.ConsultationType;
import com.cysaria.health.common.entity.user.Doctor;
import com.cysaria.health.common.utils.ImageLoader;
import com.cysaria.health.common.widget.pickerview.laboratory.Laboratory;
import com.cysaria.health.widget.imageview.RoundCornerTransform;
import com.cysaria.health.widget.ratingbar.RatingBar;
import com.cysaria.health.widget.tagView.TagContainerLayout;
import com.cysaria.ksoap.client.health.entity.ConsultationCatalog;

import java.util.ArrayList;
import java.util.List;

/**
 * 医生适配器
 */
public class FindDoctorAdapter extends RecyclerView.Adapter {

    private Context context;
    private LayoutInflater inflater;
    private List<Doctor> doctors;

    /**
     * Null until setListener is called; taps are dropped while it is null.
     */
    private FindDoctorClickListener listener;


    public FindDoctorAdapter(Context context, List<Doctor> doctors) {
        this.context = context;
        this.doctors = doctors;
        this.inflater = LayoutInflater.from(context);
    }

    public FindDoctorHolder createHolder(ViewGroup parent, int viewType) {

        // Passing parent with attachToRoot false applies the parent's layout params without adding
        // the row to it.
        return new FindDoctorHolder(inflater.inflate(R.layout.row_find_doctor, parent, false));
    }

    public void setListener(FindDoctorClickListener listener){
        this.listener = listener;
    }

    public void bindHolder(FindDoctorHolder holder, int position) {
        Doctor doctor = doctors.get(position);
        if (!TextUtils.isEmpty(doctor.getRealName())) {
            holder.name.setText(doctor.getRealName());
        } else {
            holder.name.setText("姓名");
        }
        if (!TextUtils.isEmpty(doctor.getPost())) {
            holder.career.setText(doctor.getPost());
        } else {
            holder.career.setText("职位");
        }

        // Hospital and department share one text view, separated by four spaces; for example, a
        // hospital "A" with no department gives "A    无科室".
        StringBuilder texts = new StringBuilder();
        if (!TextUtils.isEmpty(doctor.getHospitalName())) {
            texts.append(doctor.getHospitalName());
        } else {
            texts.append("无医院");
        }
        texts.append("    ");
        Laboratory laboratory = doctor.getLaboratory();
        // A Laboratory object whose name is empty is treated the same as having no department.
        if (laboratory != null && !TextUtils.isEmpty(laboratory.getName())) {
            texts.append(laboratory.getName());
        } else {
            texts.append("无科室");
        }
        holder.hospital.setText(texts.toString());

        // A fresh tag list is built on every bind and handed to setTags, so tags from a recycled
        // row do not carry over.
        List<String> typeNames = new ArrayList<String>();
        if (doctor.getConsultationCatalogList() != null) {
            for (ConsultationCatalog catalog : doctor.getConsultationCatalogList()) {
                // A catalog is skipped when its wrapped ConsultationType has an empty code or when
                // its type string equals the FREE type's name.
                ConsultationType consultType = new ConsultationType(catalog.getConsultationType());
                if (TextUtils.isEmpty(consultType.getCode())
                        || catalog.getConsultationType().equals(ConsultationType.Type.FREE.toString())) {
                    continue;
                }
                typeNames.add(consultType.getName());
            }
            // For example, a catalog list holding only a FREE entry ends up empty here and is
            // shown as the single tag "待开通".
            if (typeNames.size() == 0) {
                typeNames.add("待开通");
            }
            holder.tagContainer.setTags(typeNames);
        } else {
            // A null catalog list gets the same single placeholder tag.
            typeNames.add("待开通");
            holder.tagContainer.setTags(typeNames);
        }
        // 头像
        if (!TextUtils.isEmpty(doctor.getAvatar())) {
            // With an avatar URL, the male default picture is the resource handed to the loader.
            ImageLoader.loadRoundedImage( context, doctor.getAvatar(), holder.avatar, 15, 0.3F, R.drawable.icon_doctor_default_avatar_male);
        } else {
            // With no avatar URL, the default picture is chosen by gender and rounded with the
            // same corner transform as loaded avatars.
            int doctorImgRes = doctor.getGender() ? R.drawable.icon_doctor_default_avatar_male : R.drawable.icon_doctor_default_avatar_female;
            Glide.with(context).load(doctorImgRes).apply(new RequestOptions().transform(new RoundCornerTransform(15))).into(holder.avatar);
        }
        // 星级评分
        float rating = 5;
        // An average that is null, zero or negative shows 5 stars; for example, 4.2 shows 4.2
        // stars and null shows 5.
        if (doctor.getAvgScore() != null && doctor.getAvgScore() > 0F) {
            rating = doctor.getAvgScore();
            holder.ratingBar.setStar(rating);
        } else {
            holder.ratingBar.setStar(rating);
        }
    }

    @Override
    public int getItemCount() {
        return doctors.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        bindHolder((FindDoctorHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return createHolder(parent, viewType);
    }

    /**
     * 点击接口
     */
    public interface FindDoctorClickListener {
        void onItemClick(int position);
    }

    /**
     * Caches the row's child views and turns a tap on the whole row into a listener call with its
     * position.
     */
    public class FindDoctorHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView name;
        private RatingBar ratingBar;
        private TextView career;
        private TextView hospital;

        private ImageView avatar;
        private TagContainerLayout tagContainer;

        public FindDoctorHolder(View itemView) {
            super(itemView);

            this.name = (TextView) itemView.findViewById(R.id.tv_name);
            this.ratingBar = (RatingBar) itemView.findViewById(R.id.ratingBar);
            this.career = (TextView) itemView.findViewById(R.id.tv_carceer);
            this.hospital = (TextView) itemView.findViewById(R.id.tv_hospital);

            this.avatar = (ImageView) itemView.findViewById(R.id.img_photo);
            this.tagContainer = (TagContainerLayout) itemView.findViewById(R.id.tag_container);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The reported position indexes the doctors list this adapter was built with.
            if(listener != null) listener.onItemClick(getPosition());
        }
    }
}
