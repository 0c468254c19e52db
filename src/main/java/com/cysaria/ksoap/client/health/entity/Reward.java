/*
 * Carries one reward payment record with from and to ids, pay type and state, payable and paid
 * amounts, and timestamps, for exchange with the SOAP service through ksoap2 under the element
 * name reward. Indexes 0 to 11 follow the field declaration order in getProperty, getPropertyInfo
 * and setProperty, and getPropertyCount returns 12 to match. Adding a field therefore means a new
 * case in each switch and a new count.
 */
package com.cysaria.ksoap.client.health.entity;

import java.util.Date;
import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class Reward extends SoapEntity {
	// id
	// type
	// payType
	// payState
	// fromId
	// toId
	// ip
	// amountPayable
	// amountPaid
	// createTime
	// state
	// paidTime
	private String id;
	private String type;
	private String payType;
	private String payState;
	private String fromId;
	private String toId;
	private String ip;
	/**
	 * The amounts are held as Integer, so values sent by the service must be whole-number text to
	 * pass the parse in setProperty.
	 */
	private Integer amountPayable;
	private Integer amountPaid;
	private Date createTime;
	private Integer state;
	private Date paidTime;

	public String getId() {
		return id;
	}

	public void setAmountPayable(Integer amountPayable) {
		this.amountPayable = amountPayable;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public String getType() {
		return type;
	}

	public void setAmountPaid(Integer amountPaid) {
		this.amountPaid = amountPaid;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setPaidTime(Date paidTime) {
		this.paidTime = paidTime;
	}

	public String getPayType() {
		return payType;
	}

	public void setState(Integer state) {
		this.state = state;
	}

	public void setPayType(String payType) {
		this.payType = payType;
	}

	public String getPayState() {
		return payState;
	}

	public void setPayState(String payState) {
		this.payState = payState;
	}

	public String getFromId() {
		return fromId;
	}

	public void setFromId(String fromId) {
		this.fromId = fromId;
	}

	public String getToId() {
		return toId;
	}

	public void setToId(String toId) {
		this.toId = toId;
	}

	public String getIp() {
		return ip;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public Integer getAmountPayable() {
		return amountPayable;
	}

	public Integer getAmountPaid() {
		return amountPaid;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public Integer getState() {
		return state;
	}

	public Date getPaidTime() {
		return paidTime;
	}

	/**
	 * Reads through the getters, so whatever a setter or setProperty last stored is what gets
	 * serialized. Indexes outside 0 to 11 yield null.
	 */
	@Override
	public Object getProperty(int index) {
		switch (index) {
		case 0:
			return this.getId();
		case 1:
			return this.getType();
		case 2:
			return this.getPayType();
		case 3:
			return this.getPayState();
		case 4:
			return this.getFromId();
		case 5:
			return this.getToId();
		case 6:
			return this.getIp();
		case 7:
			return this.getAmountPayable();
		case 8:
			return this.getAmountPaid();
		case 9:
			return this.getCreateTime();
		case 10:
			return this.getState();
		case 11:
			return this.getPaidTime();
		default:
			return null;
		}
	}

	@Override
	public int getPropertyCount() {
		return 12;
	}

	/**
	 * No type is preset, so an index outside 0 to 11 leaves info exactly as the caller passed it.
	 * Strings fill indexes 0 to 6, Integer covers the amounts at 7 and 8 and state at 10, and Date
	 * covers createTime at 9 and paidTime at 11.
	 */
	@Override
	public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
		switch (index) {
		case 0:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "id";
			break;
		case 1:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "type";
			break;
		case 2:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "payType";
			break;
		case 3:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "payState";
			break;
		case 4:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "fromId";
			break;
		case 5:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "toId";
			break;
		case 6:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "ip";
			break;
		case 7:
			info.type = PropertyInfo.INTEGER_CLASS;
			info.name = "amountPayable";
			break;
		case 8:
			info.type = PropertyInfo.INTEGER_CLASS;
			info.name = "amountPaid";
			break;
		case 9:
			info.type = new Date().getClass();
			info.name = "createTime";
			break;
		case 10:
			info.type = PropertyInfo.INTEGER_CLASS;
			info.name = "state";
			break;
		case 11:
			info.type = new Date().getClass();
			info.name = "paidTime";
			break;
		default:
			break;
		}

	}

	@Override
	public void register(SoapSerializationEnvelope soapRegister) {
		// Must be called on the envelope before a response containing a reward element is parsed;
		// otherwise ksoap2 has no mapping from that element to this class.
		soapRegister.addMapping("http://ws.service.example", "reward",
				this.getClass());
	}

	/**
	 * Routes every index through the setters, and the value must be non-null. The amounts and
	 * state are parsed from text, so "1500" stores 1500 and "15.00" throws NumberFormatException.
	 * createTime and paidTime must already be Date instances or the cast throws
	 * ClassCastException.
	 */
	@Override
	public void setProperty(int index, Object value) {
		switch (index) {
		case 0:
			this.setId(value.toString());
			;
			break;
		case 1:
			this.setType(value.toString());
			;
			break;
		case 2:
			this.setPayType(value.toString());
			;
			break;
		case 3:
			this.setPayState(value.toString());
			;
			break;
		case 4:
			this.setFromId(value.toString());
			;
			break;
		case 5:
			this.setToId(value.toString());
			;
			break;
		case 6:
			this.setIp(value.toString());
			;
			break;
		case 7:
			this.setAmountPayable(Integer.parseInt(value.toString()));
			;
			break;
		case 8:
			this.setAmountPaid(Integer.parseInt(value.toString()));
			;
			break;
		case 9:
			this.setCreateTime((Date) value);
			;
			break;
		case 10:
			this.setState(Integer.parseInt(value.toString()));
			;
			break;
		case 11:
			this.setPaidTime((Date) value);
			break;
		default:
			break;
		}
	}

}
