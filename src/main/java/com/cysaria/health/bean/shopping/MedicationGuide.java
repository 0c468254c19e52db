/*
 * Builds a medication guide from a user goods template, optionally with its list of goods, and
 * passes it between Android components as a Parcelable. Base fields are copied from the template,
 * while the prescription expiry date is parsed from the template's attach JSON. When goods are
 * supplied, each one becomes a Medication, and any prescription medication marks the whole guide
 * as a prescription, which then decides whether the expiry date is parsed. Parcel reading and
 * writing follow one fixed field order.
 */
package com.cysaria.health.bean.shopping;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.cysaria.health.drug.common.entity.Medication;
import com.cysaria.ksoap.client.health.entity.GoodsTemplateDetail;
import com.cysaria.ksoap.client.health.entity.TemplateGoodsInfo;
import com.cysaria.ksoap.client.health.entity.UserGoodsTemplate;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MedicationGuide implements Parcelable {
	public static final String TAG = "MedicationGuide";
	
	public static final Parcelable.Creator<MedicationGuide> CREATOR = new Parcelable.Creator<MedicationGuide>() {
		
		@Override
		public MedicationGuide[] newArray(int size) {
			return new MedicationGuide[size];
		}
		
		@Override
		public MedicationGuide createFromParcel(Parcel source) {
			return new MedicationGuide(source);
		}
	};
	
	public static final String SHARE_FOR_NO = "SHARE_NO";
	public static final String SHARE_FOR_ALL = "SHARE_ALL";
	
	/**
	 * Starts true and changes only through setAvailable; it is not written to the parcel.
	 */
	private boolean available = true;
	
	private String id;
	
	private String userID;
	
	private String templateType;
	
	private String shareFor;
	
	private String attach;
	
	private String title;
	
	private String mark;
	
	private int state;
	
	private Date createTime;
	
	private Date updateTime;
	
	/**
	 * MedicationGuide 含有混配药品
	 */
	private boolean isMixDrug = false;
	/**
	 * MedicationGuide 含有处方
	 */
	private boolean isPrescription = false;
	/**
	 * 处方截止时间, 时间戳
	 */
	private long prescriptionExpiryDate;
	/**
	 * 处方图片
	 */
	private String prescriptionPicture;
	/**
	 * 自制用药指南图片
	 */
	private String medicationPicture;
	
	/**
	 * Null until goods are supplied or setMedicationList is called; an empty goods list also
	 * leaves it null.
	 */
	private List<Medication> medicationList;

	public MedicationGuide() {
		
	}
	
	/**
	 * Always passes true, so the expiry date is read from the template's attach JSON whether or
	 * not the guide has prescription medications.
	 */
	public MedicationGuide(UserGoodsTemplate userGoodsTemplate) {
		setupBaseInfo(userGoodsTemplate,true);
	}
	
	public MedicationGuide(GoodsTemplateDetail userGoodsTemplateDetails) {
		UserGoodsTemplate userGoodsTemplate = userGoodsTemplateDetails.getUserGoodsTemplate();
		// Runs before setupBaseInfo because it sets isPrescription, which is then passed as the
		// flag that decides whether the expiry date is parsed; with no prescription medication the
		// expiry stays 0.
		setupMedicationListData(userGoodsTemplateDetails.getGoodsInfoList());
		setupBaseInfo(userGoodsTemplate,isPrescription);
	}
	
	/**
	 * A null template leaves every field at its default. The template's attachment ID goes into
	 * prescriptionPicture and its description into mark; attach itself is not copied onto this
	 * object.
	 */
	private void setupBaseInfo(UserGoodsTemplate userGoodsTemplate, boolean prescripFlag) {
		if (userGoodsTemplate != null) {
			setId(userGoodsTemplate.getId());
			setUserID(userGoodsTemplate.getUserId());
			setTemplateType(userGoodsTemplate.getTemplateType());
			setShareFor(userGoodsTemplate.getShareFor());
			setTitle(userGoodsTemplate.getTitle());
			setMark(userGoodsTemplate.getTemplateDesc());
			setPrescriptionPicture(userGoodsTemplate.getAttachmentId());
			setState(userGoodsTemplate.getState());
			setCreateTime(userGoodsTemplate.getCreateTime());
			setUpdateTime(userGoodsTemplate.getUpdateTime());
			if (prescripFlag) {
				try {
					// Parses attach as JSON of this same class and keeps only its expiry date, and
					// only when that date is above zero, so a stored 0 leaves the current value.
					// Malformed JSON throws, and the exception is caught and printed, leaving the
					// base info already set.
					MedicationGuide medicationGuide = new Gson().fromJson(userGoodsTemplate.getAttach(), getClass());
					if (medicationGuide != null) {
						if (medicationGuide.getPrescriptionExpiryDate() > 0) {
							prescriptionExpiryDate = medicationGuide.getPrescriptionExpiryDate();
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	private void setupMedicationListData(List<TemplateGoodsInfo> goodsInfoList) {
		// A null or empty list returns without creating medicationList; this method only ever sets
		// isPrescription to true and never clears it.
		if (goodsInfoList != null && goodsInfoList.size() > 0) {
			medicationList = new ArrayList<Medication>();
			Medication medication = null;
			for (TemplateGoodsInfo templateGoodsInfoListItem : goodsInfoList) {
				medication = new Medication(templateGoodsInfoListItem);
				medicationList.add(medication);
				if (medication.isPrescription()) {
					isPrescription = true;
				}
			}
		}
	}

	/**
	 * Reads fields in the same order writeToParcel writes them; createTime, updateTime, available,
	 * isMixDrug and isPrescription are not in the parcel and come back as their defaults.
	 */
	protected MedicationGuide(Parcel in) {
		id = in.readString();
		userID = in.readString();
		templateType = in.readString();
		shareFor = in.readString();
		attach = in.readString();
		title = in.readString();
		mark = in.readString();
		state = in.readInt();
		// Rebuilds each Medication through Medication.CREATOR from the typed list that
		// writeTypedList wrote.
		medicationList = in.createTypedArrayList(Medication.CREATOR);
		medicationPicture = in.readString();
		prescriptionPicture = in.readString();
		prescriptionExpiryDate = in.readLong();
	}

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

	public boolean isAvailable() {
		return available;
	}

	public boolean isMixDrug() {
		return isMixDrug;
	}

	public boolean isPrescription() {
		return isPrescription;
	}

	public void setAttach(String attach) {
		this.attach = attach;
	}

	public void setAvailable(boolean available) {
		this.available = available;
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

	public void setMixDrug(boolean isMixDrug) {
		this.isMixDrug = isMixDrug;
	}

	public void setPrescription(boolean isPrescription) {
		this.isPrescription = isPrescription;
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
	public int describeContents() {
		return 0;
	}

	/**
	 * The write order must match the Parcel constructor; inserting or moving one write shifts
	 * every later read.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(id);
		dest.writeString(userID);
		dest.writeString(templateType);
		dest.writeString(shareFor);
		dest.writeString(attach);
		dest.writeString(title);
		dest.writeString(mark);
		dest.writeInt(state);
		// A null list is written as a marker that createTypedArrayList reads back as null.
		dest.writeTypedList(medicationList);
		dest.writeString(medicationPicture);
		dest.writeString(prescriptionPicture);
		dest.writeLong(prescriptionExpiryDate);
	}

}
