/*
 * Holds a twenty-three field record and exposes it to ksoap2 as indexed properties 0 to 22, in one
 * order shared by getProperty, getPropertyInfo and setProperty and counted by getPropertyCount.
 * Most fields are strings. beComplete and state are integers, createTime and updateTime are dates,
 * and regMoney is a Double. Those five are the only cases where getPropertyInfo changes the type
 * and setProperty parses or casts. Values flow through the getters and setters, and register maps
 * the element emrInstance in the service namespace to this class.
 */
package com.cysaria.ksoap.client.health.entity;

import java.io.Serializable;
import java.util.Date;
import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;

public class EmrInstance extends SoapEntity implements Serializable {
	private String allergyHistory;
	/**
	 * beComplete is index 12 and, with state at 13, one of the two integer properties.
	 */
	private Integer beComplete;
	private String comeFrom;
	private Date createTime;
	private String createUser;
	private String emrInfoId;
	private String emrInfoSystemCode;
	private String id;
	private String localBaseTouch;
	private String localComplain;
	private String localTouch;
	/**
	 * outTradeNo is index 21 and is stored as text without parsing, so a numeric-looking value
	 * keeps any leading zeros.
	 */
	private String outTradeNo;
	/**
	 * regMoney is the only Double property, at index 20, and it is parsed from text on the way in.
	 */
	private Double regMoney;
	private String remoteAdvice;
	private String remoteComplain;
	private String remoteDiagnosis;
	private String remoteOffer;
	private String remoteOfferContent;
	private String remoteRecipe;
	private String remoteTouch;
	private Integer state;
	private Date updateTime;
	private String updateUser;

	public String getAllergyHistory() {
		return this.allergyHistory;
	}

	public Integer getBeComplete() {
		return this.beComplete;
	}

	public String getComeFrom() {
		return this.comeFrom;
	}

	public Date getCreateTime() {
		return this.createTime;
	}

	public String getCreateUser() {
		return this.createUser;
	}

	public String getEmrInfoId() {
		return this.emrInfoId;
	}

	public String getEmrInfoSystemCode() {
		return this.emrInfoSystemCode;
	}

	public String getId() {
		return this.id;
	}

	public String getLocalBaseTouch() {
		return this.localBaseTouch;
	}

	public String getLocalComplain() {
		return this.localComplain;
	}

	public String getLocalTouch() {
		return this.localTouch;
	}

	public String getOutTradeNo() {
		return this.outTradeNo;
	}

	@Override
	public Object getProperty(int index) {
		// Values come from the getters by case number; only these numbers matter, not the order of
		// the fields in the class. An out-of-range index returns null.
		switch (index) {
		case 0:
			return getId();
		case 1:
			return getEmrInfoId();
		case 2:
			return getLocalComplain();
		case 3:
			return getLocalBaseTouch();
		case 4:
			return getLocalTouch();
		case 5:
			return getRemoteComplain();
		case 6:
			return getRemoteTouch();
		case 7:
			return getRemoteOffer();
		case 8:
			return getRemoteOfferContent();
		case 9:
			return getRemoteDiagnosis();
		case 10:
			return getRemoteAdvice();
		case 11:
			return getRemoteRecipe();
		case 12:
			return getBeComplete();
		case 13:
			return getState();
		case 14:
			return getCreateTime();
		case 15:
			return getUpdateTime();
		case 16:
			return getCreateUser();
		case 17:
			return getUpdateUser();
		case 18:
			return getComeFrom();
		case 19:
			return getEmrInfoSystemCode();
		case 20:
			return getRegMoney();
		case 21:
			return getOutTradeNo();
		case 22:
			return getAllergyHistory();
		default:
			break;
		}
		return null;
	}

	@Override
	public int getPropertyCount() {
		// Must be 23, one past the highest case index 22, to stay in step with the three switch
		// methods. Adding a property means extending all four.
		return 23;
	}

	@Override
	public void getPropertyInfo(int i, Hashtable hashtable, PropertyInfo propertyInfo) {
		// Set before the switch so the eighteen string cases need only a name; five cases override
		// it.
		propertyInfo.type = PropertyInfo.STRING_CLASS;
		switch (i) {
		case 0:
			propertyInfo.name = "id";
			break;
		case 1:
			propertyInfo.name = "emrInfoId";
			break;
		case 2:
			propertyInfo.name = "localComplain";
			break;
		case 3:
			propertyInfo.name = "localBaseTouch";
			break;
		case 4:
			propertyInfo.name = "localTouch";
			break;
		case 5:
			propertyInfo.name = "remoteComplain";
			break;
		case 6:
			propertyInfo.name = "remoteTouch";
			break;
		case 7:
			propertyInfo.name = "remoteOffer";
			break;
		case 8:
			propertyInfo.name = "remoteOfferContent";
			break;
		case 9:
			propertyInfo.name = "remoteDiagnosis";
			break;
		case 10:
			propertyInfo.name = "remoteAdvice";
			break;
		case 11:
			propertyInfo.name = "remoteRecipe";
			break;
		case 12:
			propertyInfo.type = PropertyInfo.INTEGER_CLASS;
			propertyInfo.name = "beComplete";
			break;
		case 13:
			propertyInfo.type = PropertyInfo.INTEGER_CLASS;
			propertyInfo.name = "state";
			break;
		case 14:
			// Equivalent to Date.class; the temporary Date is discarded.
			propertyInfo.type = new Date().getClass();
			propertyInfo.name = "createTime";
			break;
		case 15:
			propertyInfo.type = new Date().getClass();
			propertyInfo.name = "updateTime";
			break;
		case 16:
			propertyInfo.name = "createUser";
			break;
		case 17:
			propertyInfo.name = "updateUser";
			break;
		case 18:
			propertyInfo.name = "comeFrom";
			break;
		case 19:
			propertyInfo.name = "emrInfoSystemCode";
			break;
		case 20:
			// Double.class here pairs with Double.parseDouble at index 20 in setProperty.
			propertyInfo.type = Double.class;
			propertyInfo.name = "regMoney";
			break;
		case 21:
			propertyInfo.name = "outTradeNo";
			break;
		case 22:
			propertyInfo.name = "allergyHistory";
			break;
		default:
			break;
		}
	}

	public Double getRegMoney() {
		return this.regMoney;
	}

	public String getRemoteAdvice() {
		return this.remoteAdvice;
	}

	public String getRemoteComplain() {
		return this.remoteComplain;
	}

	public String getRemoteDiagnosis() {
		return this.remoteDiagnosis;
	}

	public String getRemoteOffer() {
		return this.remoteOffer;
	}

	public String getRemoteOfferContent() {
		return this.remoteOfferContent;
	}

	public String getRemoteRecipe() {
		return this.remoteRecipe;
	}

	public String getRemoteTouch() {
		return this.remoteTouch;
	}

	public Integer getState() {
		return this.state;
	}

	public Date getUpdateTime() {
		return this.updateTime;
	}

	public String getUpdateUser() {
		return this.updateUser;
	}

	@Override
	public void register(org.ksoap2.serialization.SoapSerializationEnvelope registry) {
		// Ties the element name emrInstance in this namespace to this class on the given envelope.
		registry.addMapping("http://ws.service.cysaria.com",
				"emrInstance", getClass());
	}

	public void setAllergyHistory(String allergyHistory) {
		this.allergyHistory = allergyHistory;
	}

	public void setBeComplete(Integer beComplete) {
		this.beComplete = beComplete;
	}

	public void setComeFrom(String comeFrom) {
		this.comeFrom = comeFrom;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public void setCreateUser(String createUser) {
		this.createUser = createUser;
	}

	public void setEmrInfoId(String emrInfoId) {
		this.emrInfoId = emrInfoId;
	}

	public void setEmrInfoSystemCode(String emrInfoSystemCode) {
		this.emrInfoSystemCode = emrInfoSystemCode;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setLocalBaseTouch(String localBaseTouch) {
		this.localBaseTouch = localBaseTouch;
	}

	public void setLocalComplain(String localComplain) {
		this.localComplain = localComplain;
	}

	public void setLocalTouch(String localTouch) {
		this.localTouch = localTouch;
	}

	public void setOutTradeNo(String outTradeNo) {
		this.outTradeNo = outTradeNo;
	}

	@Override
	public void setProperty(int i, Object obj) {
		// For example, setProperty(20, "12.5") stores 12.5 and setProperty(13, "2") stores state
		// 2. Non-numeric text at 12, 13 or 20 throws NumberFormatException, and a non-Date at 14
		// or 15 throws ClassCastException. A null obj throws NullPointerException except at those
		// two date indices, where null is stored.
		switch (i) {
		case 0:
			setId(obj.toString());
			break;
		case 1:
			setEmrInfoId(obj.toString());
			break;
		case 2:
			setLocalComplain(obj.toString());
			break;
		case 3:
			setLocalBaseTouch(obj.toString());
			break;
		case 4:
			setLocalTouch(obj.toString());
			break;
		case 5:
			setRemoteComplain(obj.toString());
			break;
		case 6:
			setRemoteTouch(obj.toString());
			break;
		case 7:
			setRemoteOffer(obj.toString());
			break;
		case 8:
			setRemoteOfferContent(obj.toString());
			break;
		case 9:
			setRemoteDiagnosis(obj.toString());
			break;
		case 10:
			setRemoteAdvice(obj.toString());
			break;
		case 11:
			setRemoteRecipe(obj.toString());
			break;
		case 12:
			// Integer.valueOf and Integer.parseInt give the same result here, because the value is
			// boxed for the setter either way.
			setBeComplete(Integer.valueOf(obj.toString()));
			break;
		case 13:
			setState(Integer.valueOf(obj.toString()));
			break;
		case 14:
			setCreateTime((Date) obj);
			break;
		case 15:
			setUpdateTime((Date) obj);
			break;
		case 16:
			setCreateUser(obj.toString());
			break;
		case 17:
			setUpdateUser(obj.toString());
			break;
		case 18:
			setComeFrom(obj.toString());
			break;
		case 19:
			setEmrInfoSystemCode(obj.toString());
			break;
		case 20:
			// Double.parseDouble also accepts forms such as "1e3" (1000.0) and "NaN", so regMoney
			// holds whatever double the text denotes.
			setRegMoney(Double.parseDouble(obj.toString()));
			break;
		case 21:
			setOutTradeNo(obj.toString());
			break;
		case 22:
			setAllergyHistory(obj.toString());
			break;
		default:
			break;
		}
	}

	public void setRegMoney(Double regMoney) {
		this.regMoney = regMoney;
	}

	public void setRemoteAdvice(String remoteAdvice) {
		this.remoteAdvice = remoteAdvice;
	}

	public void setRemoteComplain(String remoteComplain) {
		this.remoteComplain = remoteComplain;
	}

	public void setRemoteDiagnosis(String remoteDiagnosis) {
		this.remoteDiagnosis = remoteDiagnosis;
	}

	public void setRemoteOffer(String remoteOffer) {
		this.remoteOffer = remoteOffer;
	}

	public void setRemoteOfferContent(String remoteOfferContent) {
		this.remoteOfferContent = remoteOfferContent;
	}

	public void setRemoteRecipe(String remoteRecipe) {
		this.remoteRecipe = remoteRecipe;
	}

	public void setRemoteTouch(String remoteTouch) {
		this.remoteTouch = remoteTouch;
	}

	public void setState(Integer state) {
		this.state = state;
	}

	public void setUpdateTime(Date updateTime) {
		this.updateTime = updateTime;
	}

	public void setUpdateUser(String updateUser) {
		this.updateUser = updateUser;
	}
}
