/*
 * Represents one medication line: drug identity, price, quantity and usage settings. It can be
 * built from a Drug, which supplies identity and price while usage gets defaults. It can also be
 * built from a TemplateGoodsInfo, whose goods detail and goods usage are two separate JSON
 * strings. Each string is parsed by Gson into a temporary Medication, and only the relevant fields
 * are copied. transformToTemplateGoodsInfo reverses that path by serialising two partial
 * Medications back into those strings. The class also travels as a Parcelable, and its three enums
 * are turned into localised text through string resources.
 */
package com.cysaria.health.drug.common.entity;

import android.content.res.Resources;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.cysaria.health.common.utils.NullSafe;
import com.cysaria.health.drug.R;
import com.cysaria.ksoap.client.health.entity.TemplateGoodsInfo;

import java.io.Serializable;

public class Medication implements Parcelable
{
	public final static String TAG = "Medication";

	public static final Parcelable.Creator<Medication> CREATOR = new Creator<Medication>()
	{
		@Override
		public Medication createFromParcel(Parcel source)
		{
			return new Medication(source);
		}

		@Override
		public Medication[] newArray(int size)
		{
			return new Medication[size];
		}
	};

	/**
	 * Copied to and from the id of TemplateGoodsInfo. It stays null when the object is built from
	 * a Drug.
	 */
	private String id;
	private boolean isPrescription;

	/**
	 * Maps to the template id of TemplateGoodsInfo.
	 */
	private String medicationGuideID;
	private String goodsType;
	private String goodsSource;

	private String drugID;
	private String drugName;
	private double drugPrice;
	private String drugPicture;
	private int quantity;
	/**
	 * Set from the TemplateGoodsInfo state and carried in the parcel, but
	 * transformToTemplateGoodsInfo does not write it back.
	 */
	private int status;
	
	private AdministrationRoute administrationRoute;

	private int dosage;
	
	/**
	 * Selection flag that only the parcel keeps. transformToTemplateGoodsInfo never carries its
	 * current value.
	 */
	private boolean isChecked;

	/**
	 * Enum values cross a Parcel as Serializable, and Gson writes them by constant name. Renaming
	 * or removing a constant therefore breaks reading data that is already stored or in transit.
	 */
	public enum AdministrationRoute implements Serializable
	{
		None, PerOS, Spray, EveDrop, HypodermicInjection, IntramuscularInjection, IntravenousInjection

	}

	private DosageUnit dosageUnit;

	public enum DosageUnit implements Serializable
	{
		none, g, mg, ml, ug
	}

	public enum FrequencyUnit implements Serializable
	{
		None, OnceAWeek, OnceInThreeDay, OnceInTwoDay, OnceADay, TwiceTimesADay, ThreeTimesADay;
	}

	private FrequencyUnit frequencyUnit;

	/**
	 * Defaults to true. Like newDrugPrice, it lives only in this object and its parcel, and
	 * neither is copied into TemplateGoodsInfo.
	 */
	private boolean available = true;

	private double newDrugPrice = 0;

	public Medication()
	{

	}

	/**
	 * Reads fields in the same order writeToParcel writes them, including mark between dosage and
	 * status. Booleans travel as a byte, where 1 means true.
	 */
	protected Medication(Parcel in)
	{
		this.id = in.readString();
		this.isPrescription = in.readByte() == 1;
		this.medicationGuideID = in.readString();
		this.goodsType = in.readString();
		this.goodsSource = in.readString();
		this.drugID = in.readString();
		this.drugName = in.readString();
		this.drugPrice = in.readDouble();
		this.drugPicture = in.readString();
		this.quantity = in.readInt();
		this.dosage = in.readInt();
		this.mark = in.readString();
		this.status = in.readInt();
		this.administrationRoute = (AdministrationRoute) in.readSerializable();
		this.dosageUnit = (DosageUnit) in.readSerializable();
		this.frequencyUnit = (FrequencyUnit) in.readSerializable();
		this.available = in.readByte() == 1;
		this.isChecked = in.readByte() == 1;
		this.newDrugPrice = in.readDouble();
	}

	/**
	 * Copies the id fields directly and takes status through NullSafe.intOrZero. It then fills the
	 * drug fields from the goods detail JSON and the usage fields from the goods usage JSON, using
	 * one shared Gson instance.
	 */
	public Medication(TemplateGoodsInfo tgf)
	{
		this.id = tgf.getId();
		this.medicationGuideID = tgf.getTemplateId();
		this.goodsType = tgf.getGoodsType();
		this.goodsSource = tgf.getGoodsSource();
		this.status = NullSafe.intOrZero(tgf.getState());
		Gson gson = new Gson();
		setupDrugInfo(tgf, gson);
		setupUsageInfo(tgf, gson);
	}

	/**
	 * Sets goodsType and goodsSource to fixed constant strings and copies identity and price from
	 * the Drug. Usage gets defaults: quantity at least 1 (goods_num 0 gives 1, 4 gives 4), dosage
	 * 1 mg, taken PerOS once a day. id, medicationGuideID and mark stay null.
	 */
	public Medication(Drug draft)
	{
		this.goodsType = "goods_drug";
		this.goodsSource = "made_160dyf";
		setupDrugInfo(draft);
		setQuantity(draft.getGoods_num() < 1 ? 1 : draft.getGoods_num());
		setDosage(1);
		setDosageUnit(DosageUnit.mg);
		setAdministrationRoute(AdministrationRoute.PerOS);
		setFrequencyUnit(FrequencyUnit.OnceADay);
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	/**
	 * Two medications are equal when their drug IDs match, whatever their quantity, usage or
	 * price.
	 */
	@Override
	public boolean equals(Object o)
	{
		if (o instanceof Medication)
		{
			Medication target = (Medication) o;

			return target.getDrugID().equals(this.drugID);
		}
		return false;
	}

	public AdministrationRoute getAdministrationRoute()
	{
		return administrationRoute;
	}

	public int getDosage()
	{
		return dosage;
	}

	public DosageUnit getDosageUnit()
	{
		return dosageUnit;
	}

	public String getDrugID()
	{
		return drugID;
	}

	public String getDrugName()
	{
		return drugName;
	}

	public String getDrugPicture()
	{
		return drugPicture;
	}

	public double getDrugPrice()
	{
		return drugPrice;
	}

	public FrequencyUnit getFrequencyUnit()
	{
		return frequencyUnit;
	}

	public String getId()
	{
		return id;
	}

	public String getMark()
	{
		return mark;
	}

	public String getMedicationGuideID()
	{
		return medicationGuideID;
	}

	public double getNewDrugPrice()
	{
		return newDrugPrice;
	}

	public int getQuantity()
	{
		return quantity;
	}

	public int getStatus()
	{
		return status;
	}

	public boolean isAvailable()
	{
		return this.available;
	}

	public boolean isChecked()
	{
		return isChecked;
	}

	public boolean isPrescription()
	{
		return isPrescription;
	}

	public void setAdministrationRoute(AdministrationRoute administrationRoute)
	{
		this.administrationRoute = administrationRoute;
	}

	public void setAvailable(boolean available)
	{
		this.available = available;
	}

	public void setChecked(boolean isChecked)
	{
		this.isChecked = isChecked;
	}

	public void setDosage(int dosage)
	{
		this.dosage = dosage;
	}

	public void setDosageUnit(DosageUnit dosageUnit)
	{
		this.dosageUnit = dosageUnit;
	}

	public void setDrugID(String drugID)
	{
		this.drugID = drugID;
	}

	public void setDrugName(String drugName)
	{
		this.drugName = drugName;
	}

	public void setDrugPicture(String drugPicture)
	{
		this.drugPicture = drugPicture;
	}

	public void setDrugPrice(double drugPrice)
	{
		this.drugPrice = drugPrice;
	}

	public void setFrequencyUnit(FrequencyUnit frequencyUnit)
	{
		this.frequencyUnit = frequencyUnit;
	}

	public void setId(String id)
	{
		this.id = id;
	}

	public void setMark(String mark)
	{
		this.mark = mark;
	}

	public void setMedicationGuideID(String medicationGuideID)
	{
		this.medicationGuideID = medicationGuideID;
	}

	public void setNewDrugPrice(double newDrugPrice)
	{
		this.newDrugPrice = newDrugPrice;
	}

	/**
	 * Package-private. It is used when building the partial object that is serialised as the drug
	 * info JSON.
	 */
	void setPrescription(boolean sPrescription)
	{
		isPrescription = sPrescription;
	}

	public void setQuantity(int quantity)
	{
		this.quantity = quantity;
	}

	public void setStatus(int status)
	{
		this.status = status;
	}

	/**
	 * Returns null when no route is set, and otherwise the localised label for the constant. A
	 * constant added to the enum without a case here also yields null.
	 */
	public String transformAdministrationRouteToString(Resources resources)
	{
		String administrationRouteStr = null;
		if (this.administrationRoute != null)
		{
			switch (this.administrationRoute)
			{
			case None : {administrationRouteStr = resources.getString(R.string.administrationRoute_none);; break;}
			case PerOS : {administrationRouteStr = resources.getString(R.string.administrationRoute_perOS);; break;}
			case Spray : {administrationRouteStr = resources.getString(R.string.administrationRoute_spray);; break;}
			case EveDrop : {administrationRouteStr = resources.getString(R.string.administrationRoute_eveDrop);; break;}
			case HypodermicInjection : {administrationRouteStr = resources.getString(R.string.administrationRoute_hypodermicInjection);; break;}
			case IntramuscularInjection : {administrationRouteStr =resources.getString( R.string.administrationRoute_intramuscularInjection);; break;}
			case IntravenousInjection : {administrationRouteStr = resources.getString(R.string.administrationRoute_intravenousInjection);; break;}
			}
		}
		return administrationRouteStr;
	}

	/**
	 * Works like the route mapping: a null unit gives null, and each constant maps to its own
	 * string resource.
	 */
	public String transformDosageUnitToString(Resources resources)
	{
		String dosageUnitStr = null;
		if (this.dosageUnit != null)
		{
			switch (this.dosageUnit)
			{
			case none : {dosageUnitStr = resources.getString(R.string.dosage_unit_none);; break;}
			case g : {dosageUnitStr = resources.getString(R.string.dosage_unit_g);; break;}
			case mg : {dosageUnitStr = resources.getString(R.string.dosage_unit_mg);; break;}
			case ml : {dosageUnitStr = resources.getString(R.string.dosage_unit_ml);; break;}
			case ug : {dosageUnitStr = resources.getString(R.string.dosage_unit_ug);; break;}
			}
		}
		return dosageUnitStr;
	}

	/**
	 * Works like the other mappings. Objects built from TemplateGoodsInfo get None in place of a
	 * missing frequency, so unless it is later set to null they give the None label instead of
	 * null.
	 */
	public String transformFrequencyUnitToString(Resources resources)
	{

		String frequencyUnitStr = null;
		if (this.frequencyUnit != null)
		{
			switch (this.frequencyUnit)
			{
			case None : {frequencyUnitStr = resources.getString(R.string.frequency_unit_none);; break;}
			case OnceAWeek : {frequencyUnitStr = resources.getString(R.string.frequency_unit_once_a_week);; break;}
			case OnceInThreeDay : {frequencyUnitStr = resources.getString(R.string.frequency_unit_once_in_three_day);; break;}
			case OnceInTwoDay : {frequencyUnitStr = resources.getString(R.string.frequency_unit_once_in_two_day);; break;}
			case OnceADay : {frequencyUnitStr = resources.getString(R.string.frequency_unit_once_a_day);; break;}
			case TwiceTimesADay : {frequencyUnitStr = resources.getString(R.string.frequency_unit_twice_times_a_day);; break;}
			case ThreeTimesADay : {frequencyUnitStr = resources.getString(R.string.frequency_unit_three_times_a_day);; break;}
			}
		}
		return frequencyUnitStr;
	}

	/**
	 * Copies the id fields directly. It then packs drug identity into the goods detail JSON and
	 * usage settings into the goods usage JSON, matching what the TemplateGoodsInfo constructor
	 * parses. quantity is also written as the goods number. status, available, isChecked and
	 * newDrugPrice are not carried over.
	 */
	public TemplateGoodsInfo transformToTemplateGoodsInfo()
	{
		TemplateGoodsInfo tgf = new TemplateGoodsInfo();
		tgf.setId(this.id);
		tgf.setTemplateId(this.medicationGuideID);
		tgf.setGoodsType(this.goodsType);
		tgf.setGoodsSource(this.goodsSource);

		Gson gson = new Gson();
		tgf.setGoodsId(drugID);
		tgf.setGoodsName(drugName);
		tgf.setGoodsDetail(transformToDrugInfoJson(gson));
		tgf.setGoodsNum(quantity);
		tgf.setGoodsUsage(transformToUsageInfoJson(gson));

		return tgf;
	}

	/**
	 * Carried in the usage JSON and in the parcel.
	 */
	private String mark;

	/**
	 * Uses goods_price when it is positive, and wp_price otherwise. goods_price 9.9 gives 9.9;
	 * goods_price 0 with wp_price 12.5 gives 12.5. An is_prsecription of exactly 1 marks a
	 * prescription.
	 */
	private void setupDrugInfo(Drug draft)
	{
		this.drugID = draft.getGoods_id();
		this.drugName = draft.getGoods_name();

		this.drugPrice = draft.getGoods_price() <= 0 ? draft.getWp_price() : draft.getGoods_price();

		this.drugPicture = draft.getOriginal_img();

		this.isPrescription = draft.getIs_prsecription() == 1;

	}

	/**
	 * Parses the goods detail JSON into a throwaway Medication and copies just the five drug
	 * fields, ignoring anything else the JSON holds.
	 */
	private void setupDrugInfo(TemplateGoodsInfo tgf, Gson gson)
	{
		Medication m = gson.fromJson(tgf.getGoodsDetail(), Medication.class);

		this.drugID = m.getDrugID();
		this.drugName = m.getDrugName();
		this.drugPrice = m.getDrugPrice();
		this.drugPicture = m.getDrugPicture();
		this.isPrescription = m.isPrescription();
	}

	/**
	 * Parses the goods usage JSON and copies the usage fields. A missing frequency becomes None,
	 * while a missing dosage unit or route stays null.
	 */
	private void setupUsageInfo(TemplateGoodsInfo tgf, Gson gson)
	{
		Medication m = gson.fromJson(tgf.getGoodsUsage(), Medication.class);

		this.quantity = m.getQuantity();
		this.frequencyUnit = m.getFrequencyUnit() == null ? Medication.FrequencyUnit.None : m.getFrequencyUnit();
		this.dosage = m.getDosage();
		this.dosageUnit = m.getDosageUnit();
		this.administrationRoute = m.getAdministrationRoute();
		this.mark = m.getMark();
	}

	/**
	 * Builds a fresh Medication that holds only the drug fields. Gson skips null and static fields
	 * but still writes primitives, so the JSON also holds defaults such as quantity 0 and
	 * available true. setupDrugInfo ignores these when reading it back.
	 */
	private String transformToDrugInfoJson(Gson gson)
	{

		Medication m = new Medication();
		m.setDrugID(drugID);
		m.setDrugName(drugName);
		m.setDrugPrice(drugPrice);
		m.setDrugPicture(drugPicture);
		m.setPrescription(isPrescription);
		return gson.toJson(m);
	}

	/**
	 * Mirrors the drug info JSON for the usage fields; setupUsageInfo reads back exactly these
	 * six. Unset primitive fields are written with their defaults here too.
	 */
	private String transformToUsageInfoJson(Gson gson)
	{

		Medication m = new Medication();
		m.setQuantity(quantity);
		m.setFrequencyUnit(frequencyUnit);
		m.setDosage(dosage);
		m.setDosageUnit(dosageUnit);
		m.setAdministrationRoute(administrationRoute);
		m.setMark(mark);

		return gson.toJson(m);
	}

	/**
	 * Must stay in step with the read order of the Parcel constructor. Enums go through
	 * writeSerializable, which also accepts null.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeString(this.id);
		dest.writeByte(this.isPrescription ? (byte) 1 : (byte) 0);
		dest.writeString(this.medicationGuideID);
		dest.writeString(this.goodsType);
		dest.writeString(this.goodsSource);
		dest.writeString(this.drugID);
		dest.writeString(this.drugName);
		dest.writeDouble(this.drugPrice);
		dest.writeString(this.drugPicture);
		dest.writeInt(this.quantity);
		dest.writeInt(this.dosage);
		dest.writeString(this.mark);
		dest.writeInt(this.status);
		dest.writeSerializable(this.administrationRoute);
		dest.writeSerializable(this.dosageUnit);
		dest.writeSerializable(this.frequencyUnit);
		dest.writeByte(this.available ? (byte) 1 : (byte) 0);
		dest.writeByte(this.isChecked ? (byte) 1 : (byte) 0);
		dest.writeDouble(this.newDrugPrice);
	}
}
