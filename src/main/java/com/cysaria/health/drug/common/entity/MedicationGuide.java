/*
 * Converts between the server's drug template (a UserGoodsTemplate header plus a TemplateGoodsInfo
 * list, bundled as GoodsTemplateDetail) and a local medication guide that can also pass between
 * Android components as a Parcelable. Building from a template copies the header fields, then
 * parses the header's attach JSON for the prescription flag, expiry and medication list, and
 * finally lets a non-empty goods list replace that medication list. Going back,
 * transformToGoodsTemplateDetail rebuilds the header and goods list and writes a condensed
 * MedicationGuideLittle JSON into attach, so both directions depend on the same JSON field names.
 * A smaller JSON form for sharing is produced separately.
 */
package com.cysaria.health.drug.common.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.cysaria.health.common.utils.NullSafe;
import com.cysaria.ksoap.client.health.entity.GoodsTemplateDetail;
import com.cysaria.ksoap.client.health.entity.TemplateGoodsInfo;
import com.cysaria.ksoap.client.health.entity.UserGoodsTemplate;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MedicationGuide implements Parcelable{
    public static final String TAG = "MedicationGuide";
    public static final String ID = "MedicationGuideID";
    public static final String SHARE_FOR_NO = "SHARE_NO";
    public static final String SHARE_FOR_ALL = "SHARE_ALL";

    private String id;
    private String userID;
    /**
     * Read from the attach JSON when building from a template; when sending, the value written to
     * attach is recomputed from the medication list rather than copied as is.
     */
    private boolean isPrescription;
    private String prescriptionPicture;
    /**
     * Kept as a raw long and only carried through the attach JSON and the parcel; nothing here
     * interprets it.
     */
    private long prescriptionExpiryDate;
    private String templateType;
    private String shareFor;
    /**
     * setupBaseInfo parses the template's attach string but does not store it here, so only
     * setAttach and the parcel fill this field.
     */
    private String attach;
    private String title;
    private String mark;
    private int state;
    private Date createTime;
    private Date updateTime;
    /**
     * May be null; every reader in this class checks for null or empty before iterating, and
     * writeTypedList accepts a null list.
     */
    private List<Medication> medicationList;
    /**
     * Filled by transformToShareMedicationGuide from the first medication's picture; otherwise it
     * is set only through its setter or the parcel.
     */
    private String medicationPicture;

    public MedicationGuide() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, so a change on one side must be
     * mirrored on the other or every later field shifts. createTime and updateTime are not
     * carried, so an unparceled copy has them null.
     */
    protected MedicationGuide(Parcel in) {
        id = in.readString();
        userID = in.readString();
        isPrescription = in.readByte() == 1;
        prescriptionPicture = in.readString();
        prescriptionExpiryDate = in.readLong();
        templateType = in.readString();
        shareFor = in.readString();
        attach = in.readString();
        title = in.readString();
        mark = in.readString();
        state = in.readInt();
        medicationList = in.createTypedArrayList(Medication.CREATOR);
        medicationPicture = in.readString();
    }

    public static final Creator<MedicationGuide> CREATOR = new Creator<MedicationGuide>() {
        @Override
        public MedicationGuide createFromParcel(Parcel in) {
            return new MedicationGuide(in);
        }

        @Override
        public MedicationGuide[] newArray(int size) {
            return new MedicationGuide[size];
        }
    };

    public String getAttach() {
        return attach;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public String getId() {
        return id;
    }

    public String getMark() {
        return mark;
    }

    public List<Medication> getMedicationList() {
        return medicationList;
    }

    public String getMedicationPicture() {
        return medicationPicture;
    }

    public long getPrescriptionExpiryDate() {
        return prescriptionExpiryDate;
    }

    public String getPrescriptionPicture() {
        return prescriptionPicture;
    }

    public String getShareFor() {
        return shareFor;
    }

    public int getState() {
        return state;
    }

    public String getTemplateType() {
        return templateType;
    }

    public String getTitle() {
        return title;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public String getUserID() {
        return userID;
    }

    public boolean isPrescription() {
        return isPrescription;
    }

    public void setAttach(String attach) {
        this.attach = attach;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public void setMedicationList(List<Medication> medicationList) {
        this.medicationList = medicationList;
    }

    public void setMedicationPicture(String medicationPicture) {
        this.medicationPicture = medicationPicture;
    }

    public void setPrescription(boolean prescription) {
        isPrescription = prescription;
    }

    public void setPrescriptionExpiryDate(long prescriptionExpiryDate) {
        this.prescriptionExpiryDate = prescriptionExpiryDate;
    }

    public void setPrescriptionPicture(String prescriptionPicture) {
        this.prescriptionPicture = prescriptionPicture;
    }

    public void setShareFor(String shareFor) {
        this.shareFor = shareFor;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setTemplateType(String templateType) {
        this.templateType = templateType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    @Override
    public String toString() {
        return "MedicationGuide{" +
                "id='" + id + '\'' +
                ", userID='" + userID + '\'' +
                ", isPrescription=" + isPrescription +
                ", prescriptionPicture='" + prescriptionPicture + '\'' +
                ", prescriptionExpiryDate=" + prescriptionExpiryDate +
                ", templateType='" + templateType + '\'' +
                ", shareFor='" + shareFor + '\'' +
                ", attach='" + attach + '\'' +
                ", title='" + title + '\'' +
                ", mark='" + mark + '\'' +
                ", state=" + state +
                ", createTime=" + createTime +
                ", updateTime=" + updateTime +
                ", medicationList=" + medicationList +
                ", medicationPicture='" + medicationPicture + '\'' +
                '}';
    }

    public MedicationGuide(UserGoodsTemplate userGoodsTemplate) {
        setupBaseInfo(userGoodsTemplate);
    }

    public MedicationGuide(GoodsTemplateDetail goodsTemplateDetail) {
        // Base info goes first because parsing attach may set medicationList;
        // setupMedicationListData then overwrites it only when the goods list is non-empty, so the
        // goods list wins and the attach copy is the fallback.
        UserGoodsTemplate userGoodsTemplate = goodsTemplateDetail.getUserGoodsTemplate();
        List<TemplateGoodsInfo> goodsInfoList = goodsTemplateDetail.getGoodsInfoList();
        setupBaseInfo(userGoodsTemplate);
        setupMedicationListData(goodsInfoList);
    }

    /**
     * Builds the server form: the template type is always sent as goods_drug whatever templateType
     * holds, mark becomes the description and the prescription picture becomes the attachment id.
     * With a null or empty medication list the goods list is left unset rather than set to an
     * empty list.
     */
    public GoodsTemplateDetail transformToGoodsTemplateDetail(){
        GoodsTemplateDetail goodsTemplateDetail = new GoodsTemplateDetail();
        UserGoodsTemplate userGoodsTemplate = new UserGoodsTemplate();
        userGoodsTemplate.setId(id);
        userGoodsTemplate.setUserId(userID);
        userGoodsTemplate.setTemplateType("goods_drug");
        userGoodsTemplate.setShareFor(shareFor);
        userGoodsTemplate.setTitle(title);
        userGoodsTemplate.setTemplateDesc(mark);
        userGoodsTemplate.setAttachmentId(prescriptionPicture);
        if (medicationList != null && medicationList.size() > 0){
            List<TemplateGoodsInfo> goodsInfoList = new ArrayList<>();
            for (Medication m : medicationList) {
                //将Medication转换为TemplateGoodsInfo
                goodsInfoList.add(m.transformToTemplateGoodsInfo());
            }
            goodsTemplateDetail.setGoodsInfoList(goodsInfoList);
        }
        // The attach JSON is built from the current fields, so its medication list matches the
        // goods list assembled above.
        String medicationGuideAttachData = setMedicationGuideAttachData();
        userGoodsTemplate.setAttach(medicationGuideAttachData);
        goodsTemplateDetail.setUserGoodsTemplate(userGoodsTemplate);
        return goodsTemplateDetail;
    }

    /**
     * Produces a compact JSON for sharing with only id, title, at most the first 50 chars of mark
     * and the first medication's picture; Gson skips null fields by default but still writes
     * primitives such as state as zero. Example: an 80-char mark is cut to its first 50.
     */
    public String transformToShareMedicationGuide(){
        MedicationGuide medicationGuide = new MedicationGuide();
        medicationGuide.setId(id);
        medicationGuide.setTitle(title);
        if (!TextUtils.isEmpty(mark)){
            String m = mark.length() > 50 ? mark.substring(0,50) : mark;
            medicationGuide.setMark(m);
        }
        if (medicationList != null && medicationList.size() > 0){
            medicationGuide.setMedicationPicture(medicationList.get(0).getDrugPicture());
        }
        return new Gson().toJson(medicationGuide);
    }

    /**
     * A null template leaves every field at its default. The attach string is parsed last so that
     * its prescription flag, expiry and medication list fill fields the header does not carry.
     */
    private void setupBaseInfo(UserGoodsTemplate userGoodsTemplate){
        if (userGoodsTemplate != null) {
            this.id = userGoodsTemplate.getId();
            this.userID = userGoodsTemplate.getUserId();
            this.templateType = userGoodsTemplate.getTemplateType();
            this.shareFor = userGoodsTemplate.getShareFor();
            this.title = userGoodsTemplate.getTitle();
            this.mark = userGoodsTemplate.getTemplateDesc();
            this.prescriptionPicture = userGoodsTemplate.getAttachmentId();
            this.state = NullSafe.intOrZero(userGoodsTemplate.getState());
            this.createTime = userGoodsTemplate.getCreateTime();
            this.updateTime = userGoodsTemplate.getUpdateTime();
            String attach = userGoodsTemplate.getAttach();
            if (!TextUtils.isEmpty(attach)) {
                getMedicationGuideAttachData(attach);
            }
        }
    }

    private void setupMedicationListData(List<TemplateGoodsInfo> goodsInfoList){
        if (goodsInfoList != null && goodsInfoList.size() > 0){
            medicationList = new ArrayList<>();
            for (TemplateGoodsInfo info : goodsInfoList) {
                Medication medication = new Medication(info);
                medicationList.add(medication);
            }
        }
    }

    /**
     * Gson maps JSON keys onto this class's fields by name, so the keys written by
     * setMedicationGuideAttachData land on the same-named fields here. Only the flag, expiry and
     * list are copied, so the prescription picture keeps the header's attachment id. Malformed
     * JSON is swallowed and the fields keep their earlier values.
     */
    private void getMedicationGuideAttachData(String attach){
        try {
            MedicationGuide medicationGuide = new Gson().fromJson(attach, this.getClass());
            if (medicationGuide != null){
                this.isPrescription = medicationGuide.isPrescription();
                this.prescriptionExpiryDate = medicationGuide.getPrescriptionExpiryDate();
                this.medicationList = medicationGuide.getMedicationList();
            }
        } catch (Exception e) {
            return;
        }
    }

    /**
     * The flag starts from the guide's own value, is raised to true if any medication is a
     * prescription drug, and is forced to false when the list is null or empty. Example: guide
     * false with medications [non-prescription, prescription] gives true; guide true with no
     * medications gives false; guide true with only non-prescription medications stays true.
     */
    private String setMedicationGuideAttachData(){
        MedicationGuideLittle newMedication = new MedicationGuideLittle();
        newMedication.setPrescription(isPrescription);
        newMedication.setPrescriptionPicture(prescriptionPicture);
        newMedication.setPrescriptionExpiryDate(prescriptionExpiryDate);
        if (medicationList != null && medicationList.size() > 0){
            List<MedicationLittle> medicationLittleList = new ArrayList<>();
            for (Medication medication : medicationList) {
                if (medication.isPrescription()){
                    newMedication.setPrescription(true);
                }
                MedicationLittle medicationLittle = new MedicationLittle();
                medicationLittle.setDrugName(medication.getDrugName());
                medicationLittle.setDrugPicture(medication.getDrugPicture());
                medicationLittle.setPrescription(medication.isPrescription());
                medicationLittleList.add(medicationLittle);
            }
            newMedication.setMedicationList(medicationLittleList);
        } else {
            newMedication.setPrescription(false);
        }
        return new Gson().toJson(newMedication);
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(userID);
        dest.writeByte((byte) (isPrescription ? 1 : 0));
        dest.writeString(prescriptionPicture);
        dest.writeLong(prescriptionExpiryDate);
        dest.writeString(templateType);
        dest.writeString(shareFor);
        dest.writeString(attach);
        dest.writeString(title);
        dest.writeString(mark);
        dest.writeInt(state);
        dest.writeTypedList(medicationList);
        dest.writeString(medicationPicture);
    }
}
