/*
 * Holds one product record with prices, stock counts and descriptive text, and passes it between
 * Android components as a Parcelable. The Parcel constructor and writeToParcel handle the fields
 * in the same fixed order, so a field that is added, removed or moved must change in both places.
 * getDrugDetail turns the descriptive text fields into a labelled list for display and drops the
 * empty ones. Medication builds itself from this class, reading the id, name, prices, original
 * image, goods count and prescription flag.
 */
package com.cysaria.health.drug.common.entity;

import android.content.res.Resources;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.cysaria.health.drug.R;

import java.util.ArrayList;
import java.util.List;

public class Drug implements Parcelable
{

	public final static String TAG = "Drug";

	/**
	 * Android calls this to rebuild instances from a Parcel, and it hands the work to the
	 * protected Parcel constructor. newArray only allocates an array of nulls.
	 */
	public static final Parcelable.Creator<Drug> CREATOR = new Creator<Drug>()
	{
		@Override
		public Drug createFromParcel(Parcel source)
		{
			return new Drug(source);
		}

		@Override
		public Drug[] newArray(int size)
		{
			return new Drug[size];
		}
	};

	public static final String ID = "DrugID";

	private String goods_id;

	/**
	 * Medication treats exactly the value 1 as a prescription item. Any other value, including the
	 * default 0, counts as not.
	 */
	private int is_prsecription;
	private String goods_name;
	private double market_price;
	private double wp_price;
	private double original_price;
	/**
	 * When this is zero or negative, Medication uses wp_price instead. For example, goods_price 0
	 * with wp_price 12.5 gives a drug price of 12.5.
	 */
	private double goods_price;
	private int store_count;
	private int num;
	/**
	 * Medication copies this as its quantity but raises anything below 1 to 1. So 0 or -2 become
	 * 1, while 3 stays 3.
	 */
	private int goods_num;

	private String approval;
	private String enterprise;
	private String element;
	private String attending;
	private String effext;
	private String attention;
	private String interaction;
	private String indication;
	private String storage;
	private String usage_dosage;

	private String drug;
	private String goods_spec;
	private String drug_num;
	private String contrain;
	/**
	 * May be null. writeStringList and createStringArrayList carry a null list through a Parcel as
	 * null, not as an empty list.
	 */
	private List<String> image;
	/**
	 * Medication uses this single image, not the image list, as its picture.
	 */
	private String original_img;

	
	public Drug()
	{

	}
	/**
	 * Reads each field in exactly the order writeToParcel writes it. Parcel data carries no field
	 * names, so any mismatch shifts every later value into the wrong field or reads it as the
	 * wrong type.
	 */
	protected Drug(Parcel in)
	{

		goods_id = in.readString();
		is_prsecription = in.readInt();
		goods_name = in.readString();
		market_price = in.readDouble();
		wp_price = in.readDouble();
		original_price = in.readDouble();
		goods_price = in.readDouble();
		store_count = in.readInt();
		num = in.readInt();
		goods_num = in.readInt();
		approval = in.readString();
		enterprise = in.readString();
		element = in.readString();
		attending = in.readString();
		effext = in.readString();
		attention = in.readString();
		interaction = in.readString();
		indication = in.readString();
		storage = in.readString();
		usage_dosage = in.readString();
		drug = in.readString();
		goods_spec = in.readString();
		drug_num = in.readString();
		contrain = in.readString();
		image = in.createStringArrayList();
		original_img = in.readString();
	}

	/**
	 * Adds a label and value pair only when the value is neither null nor empty, so absent fields
	 * leave no blank rows.
	 */
	private void addToDetailList(List<DrugInfoDetail> descList, String name, String value)
	{
		if (!TextUtils.isEmpty(value))
		{
			descList.add(new DrugInfoDetail(name, value));
		}
	}

	/**
	 * Zero signals that the parcelled data holds no file descriptors.
	 */
	@Override
	public int describeContents()
	{
		return 0;
	}

	public String getApproval()
	{
		return this.approval;
	}

	public String getAttending()
	{
		return this.attending;
	}

	public String getAttention()
	{
		return this.attention;
	}

	public String getContrain()
	{
		return this.contrain;
	}

	public String getDrug()
	{
		return this.drug;
	}

	/**
	 * Builds a new list on each call from eleven text fields in a fixed order, and labels each one
	 * with its string resource. approval, enterprise and attention are never included. For
	 * example, if only element and storage are set, the result has two entries: element first,
	 * then storage.
	 */
	public List<DrugInfoDetail> getDrugDetail(Resources resources)
	{

		List<DrugInfoDetail> detailList = new ArrayList<>();
		addToDetailList(detailList, resources.getString(R.string.element), getElement());
		addToDetailList(detailList, resources.getString(R.string.effext), getEffext());
		addToDetailList(detailList, resources.getString(R.string.attending), getAttending());
		addToDetailList(detailList, resources.getString(R.string.interaction), getInteraction());
		addToDetailList(detailList, resources.getString(R.string.indication), getIndication());
		addToDetailList(detailList, resources.getString(R.string.storage), getStorage());
		addToDetailList(detailList, resources.getString(R.string.usage_dosage), getUsage_dosage());
		addToDetailList(detailList, resources.getString(R.string.drug_drug), getDrug());
		addToDetailList(detailList, resources.getString(R.string.goods_spec), getGoods_spec());
		addToDetailList(detailList, resources.getString(R.string.drug_num), getDrug_num());
		addToDetailList(detailList, resources.getString(R.string.contrain), getContrain());

		return detailList;
	}

	public String getDrug_num()
	{
		return this.drug_num;
	}

	public String getEffext()
	{
		return this.effext;
	}

	public String getElement()
	{
		return this.element;
	}

	public String getEnterprise()
	{
		return this.enterprise;
	}

	public String getGoods_id()
	{
		return this.goods_id;
	}

	public String getGoods_name()
	{
		return this.goods_name;
	}

	public int getGoods_num()
	{
		return this.goods_num;
	}

	public double getGoods_price()
	{
		return this.goods_price;
	}

	public String getGoods_spec()
	{
		return this.goods_spec;
	}

	public List<String> getImage()
	{
		return this.image;
	}

	public String getIndication()
	{
		return this.indication;
	}

	public String getInteraction()
	{
		return this.interaction;
	}

	public int getIs_prsecription()
	{
		return this.is_prsecription;
	}

	public double getMarket_price()
	{
		return this.market_price;
	}

	public int getNum()
	{
		return this.num;
	}

	public String getOriginal_img()
	{
		return this.original_img;
	}

	public double getOriginal_price()
	{
		return this.original_price;
	}

	public String getStorage()
	{
		return this.storage;
	}

	public int getStore_count()
	{
		return this.store_count;
	}

	public String getUsage_dosage()
	{
		return this.usage_dosage;
	}

	public double getWp_price()
	{
		return this.wp_price;
	}

	public void setApproval(String approval)
	{
		this.approval = approval;
	}

	public void setAttending(String attending)
	{
		this.attending = attending;
	}

	public void setAttention(String attention)
	{
		this.attention = attention;
	}

	public void setContrain(String contrain)
	{
		this.contrain = contrain;
	}

	public void setDrug(String drug)
	{
		this.drug = drug;
	}

	public void setDrug_num(String drug_num)
	{
		this.drug_num = drug_num;
	}

	public void setEffext(String effext)
	{
		this.effext = effext;
	}

	public void setElement(String element)
	{
		this.element = element;
	}

	public void setEnterprise(String enterprise)
	{
		this.enterprise = enterprise;
	}

	public void setGoods_id(String goods_id)
	{
		this.goods_id = goods_id;
	}

	public void setGoods_name(String goods_name)
	{
		this.goods_name = goods_name;
	}

	public void setGoods_num(int goods_num)
	{
		this.goods_num = goods_num;
	}

	public void setGoods_price(double goods_price)
	{
		this.goods_price = goods_price;
	}

	public void setGoods_spec(String goods_spec)
	{
		this.goods_spec = goods_spec;
	}

	public void setImage(List<String> image)
	{
		this.image = image;
	}

	public void setIndication(String indication)
	{
		this.indication = indication;
	}

	public void setInteraction(String interaction)
	{
		this.interaction = interaction;
	}

	public void setIs_prsecription(int is_prsecription)
	{
		this.is_prsecription = is_prsecription;
	}

	public void setMarket_price(double market_price)
	{
		this.market_price = market_price;
	}

	public void setNum(int num)
	{
		this.num = num;
	}

	public void setOriginal_img(String original_img)
	{
		this.original_img = original_img;
	}

	public void setOriginal_price(double original_price)
	{
		this.original_price = original_price;
	}

	public void setStorage(String storage)
	{
		this.storage = storage;
	}

	public void setUsage_dosage(String usage_dosage)
	{
		this.usage_dosage = usage_dosage;
	}

	public void setWp_price(double wp_price)
	{
		this.wp_price = wp_price;
	}

	/**
	 * Writes every field in the same order the Parcel constructor reads them. The flags argument
	 * is not used.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags)
	{

		dest.writeString(goods_id);
		dest.writeInt(is_prsecription);
		dest.writeString(goods_name);
		dest.writeDouble(market_price);
		dest.writeDouble(wp_price);
		dest.writeDouble(original_price);
		dest.writeDouble(goods_price);
		dest.writeInt(store_count);
		dest.writeInt(num);
		dest.writeInt(goods_num);
		dest.writeString(approval);
		dest.writeString(enterprise);
		dest.writeString(element);
		dest.writeString(attending);
		dest.writeString(effext);
		dest.writeString(attention);
		dest.writeString(interaction);
		dest.writeString(indication);
		dest.writeString(storage);
		dest.writeString(usage_dosage);
		dest.writeString(drug);
		dest.writeString(goods_spec);
		dest.writeString(drug_num);
		dest.writeString(contrain);
		dest.writeStringList(image);
		dest.writeString(original_img);
	}
}
