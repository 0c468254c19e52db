/*
 * Builds a doctor profile from a UserAllInfo server record. The constructor puts personal data
 * into the inherited User fields and doctor-only data into the fields here. Laboratory codes and
 * province, city and town ids are resolved through the shared RegionRepository instance. Ability
 * types are flattened to a list of names. The avatar URL is built from the doctor's own id instead
 * of the generic image base. All other members are plain accessors over these fields.
 */
package com.cysaria.health.common.entity.user;

import android.os.Parcelable;
import android.text.TextUtils;

import com.cysaria.health.common.db.assets.RegionRepository;
import com.cysaria.health.common.entity.District;
import com.cysaria.health.common.utils.AttachmentUtil;
import com.cysaria.health.common.widget.pickerview.area.Area;
import com.cysaria.health.common.widget.pickerview.laboratory.Laboratory;
import com.cysaria.ksoap.client.health.entity.AbilityType;
import com.cysaria.ksoap.client.health.entity.UserAllInfo;
import com.cysaria.ksoap.client.health.entity.ConsultationCatalog;

import java.util.ArrayList;
import java.util.List;

public class Doctor extends User implements Parcelable {
    private String post;
    private Laboratory laboratory;
    private String hospitalName;
    private List<String> skills;
    private District district;
    private String description;
    private Float avgScore;
    private List<ConsultationCatalog> consultationCatalogList;

    public Doctor() {
        super();
    }

    public Doctor(UserAllInfo info) {
        super();
        // With a null info nothing is set, so every getter returns null and the gender flag stays
        // false.
        if (info != null) {
            id = info.getId();
            // Gender is true when the sex string is null or empty, or equals the one literal
            // checked here; any other value gives false.
            gender = TextUtils.isEmpty(info.getSex()) || info.getSex().equals("男");
            avatar = info.getHeadImgId();
            realName = info.getRealName();
            post = info.getPositionalTitles();
            laboratory = RegionRepository.getInstance().findLaboratoryByCode(info.getMainLaboratory());
            hospitalName = info.getUserHospitalName();
            // An empty list, not null, is stored when the record has no ability types, so
            // getSkills on a doctor built this way can be iterated without a null check.
            List<String> skillsList = new ArrayList<>();
            if (info.getAbilityTypeList() != null && info.getAbilityTypeList().size() > 0) {
                for (AbilityType type : info.getAbilityTypeList()) {
                    skillsList.add(type.getName());
                }
            }
            skills = skillsList;
            // Each lookup result goes straight into District as returned, with no check here for
            // an unknown id.
            Area province = RegionRepository.getInstance().findAreaById(info.getProvince());
            Area city = RegionRepository.getInstance().findAreaById(info.getCity());
            Area town = RegionRepository.getInstance().findAreaById(info.getTown());
            district = new District(province, city, town);
            description = info.getContentSummary();
            avgScore = info.getAvgScore();
            consultationCatalogList = info.getConsultationCatalogList();
        }
    }

    @Override
    public String getAvatar() {
        // A null or empty avatar id gives null; otherwise the id is appended to a header URL
        // prefix derived from this doctor's id, where User uses the shared image base.
        return TextUtils.isEmpty(avatar) ? null : AttachmentUtil.getHeaderUrl(this.id) + avatar;
    }

    public Float getAvgScore() {
        return avgScore;
    }

    public List<ConsultationCatalog> getConsultationCatalogList() {
        return consultationCatalogList;
    }

    public String getDescription() {
        return description;
    }

    public District getDistrict() {
        return district;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public Laboratory getLaboratory() {
        return laboratory;
    }

    /**
     * Doctor declares no phone or realName field of its own, so these overrides read and write the
     * inherited User fields.
     */
    @Override
    public String getPhone() {
        return phone;
    }

    public String getPost() {
        return post;
    }

    @Override
    public String getRealName() {
        return realName;
    }

    public List<String> getSkills() {
        return skills;
    }

    public void setAvgScore(Float avgScore) {
        this.avgScore = avgScore;
    }

    public void setConsultationCatalogList(List<ConsultationCatalog> consultationCatalogList) {
        this.consultationCatalogList = consultationCatalogList;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDistrict(District district) {
        this.district = district;
    }

    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }

    public void setLaboratory(Laboratory laboratory) {
        this.laboratory = laboratory;
    }

    @Override
    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPost(String post) {
        this.post = post;
    }

    @Override
    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setSkills(List<String> skills) {
        this.skills = skills;
    }
}
