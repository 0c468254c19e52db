/*
 * Adds twelve SOAP properties to those inherited from FortuneProcess: six Integer values, five
 * strings and a nested UserAllInfo object, all read and written by index through ksoap2. Each
 * indexed method subtracts super.getPropertyCount() and handles local positions 0 to 11 itself,
 * passing every other index to the parent. The parent's properties therefore keep their indices
 * and this class's follow them. getProperty, getPropertyInfo and setProperty must list the same
 * field at the same local position, and getPropertyCount must add exactly that many.
 */
package com.cysaria.ksoap.client.health.entity;

import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class FortuneProcessVO extends FortuneProcess {
	private Integer isInOut;

	private Integer beforeMoney;

	private Integer afterMoney;

	private Integer operateMoney;

	private Integer beforeOperateCode;

	private Integer afterOperateCode;

	private String thirdId;

	private String userId;

	private String source;

	private String result;

	private UserAllInfo userDoctorVO;

	private String userWxName;

	public void setUserDoctorVO(UserAllInfo userDoctorVO) {
		this.userDoctorVO = userDoctorVO;
	}

	public void setIsInOut(Integer isInOut) {
		this.isInOut = isInOut;
	}

	public void setBeforeMoney(Integer beforeMoney) {
		this.beforeMoney = beforeMoney;
	}

	public void setAfterMoney(Integer afterMoney) {
		this.afterMoney = afterMoney;
	}

	public void setThirdId(String thirdId) {
		this.thirdId = thirdId;
	}

	@Override
	public Object getProperty(int index) {
		Object result;
		// The local position is the index minus the parent's count. For example, if the parent
		// reports 5 properties, index 8 gives 3 and returns operateMoney, while index 2 gives -3
		// and falls to the default.
		switch (index - super.getPropertyCount()) {
		case 0:
			result = getIsInOut();
			break;
		case 1:
			result = getBeforeMoney();
			break;
		case 2:
			result = getAfterMoney();
			break;
		case 3:
			result = getOperateMoney();
			break;
		case 4:
			result = getBeforeOperateCode();
			break;
		case 5:
			result = getAfterOperateCode();
			break;
		case 6:
			result = getThirdId();
			break;
		case 7:
			result = getUserId();
			break;
		case 8:
			result = getSource();
			break;
		case 9:
			result = getResult();
			break;
		case 10:
			result = getUserDoctorVO();
			break;
		case 11:
			result = getUserWxName();
			break;
		// The parent answers both negative positions, which are its own indices, and positions
		// past 11.
		default:
			result = super.getProperty(index);
			break;
		}
		return result;
	}

	@Override
	public int getPropertyCount() {
		// Must equal the number of local cases (0 to 11) in all three switches; changing one
		// without the others shifts or drops properties.
		return super.getPropertyCount() + 12;
	}

	@Override
	public void getPropertyInfo(int index, Hashtable table, PropertyInfo info) {
		// Integer is set first as the shared default for positions 0 to 5; the string and object
		// positions overwrite it.
		info.type = PropertyInfo.INTEGER_CLASS;
		switch (index - super.getPropertyCount()) {
		case 0:
			info.name = "isInOut";
			break;
		case 1:
			info.name = "beforeMoney";
			break;
		case 2:
			info.name = "afterMoney";
			break;
		case 3:
			info.name = "operateMoney";
			break;
		case 4:
			info.name = "beforeOperateCode";
			break;
		case 5:
			info.name = "afterOperateCode";
			break;
		case 6:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "thirdId";
			break;
		case 7:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "userId";
			break;
		case 8:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "source";
			break;
		case 9:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "result";
			break;
		case 10:
			// Declares the nested object by its class so the envelope can treat it as a complex
			// element.
			info.type = new UserAllInfo().getClass();
			info.name = "userDoctorVO";
			break;
		case 11:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "userWxName";
			break;
		default:
			super.getPropertyInfo(index, table, info);
			break;
		}
	}

	public void setOperateMoney(Integer operateMoney) {
		this.operateMoney = operateMoney;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setBeforeOperateCode(Integer beforeOperateCode) {
		this.beforeOperateCode = beforeOperateCode;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public void setAfterOperateCode(Integer afterOperateCode) {
		this.afterOperateCode = afterOperateCode;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public void setUserWxName(String userWxName) {
		this.userWxName = userWxName;
	}

	public Integer getIsInOut() {
		return isInOut;
	}

	public Integer getBeforeMoney() {
		return beforeMoney;
	}

	public Integer getAfterMoney() {
		return afterMoney;
	}

	public Integer getOperateMoney() {
		return operateMoney;
	}

	public Integer getBeforeOperateCode() {
		return beforeOperateCode;
	}

	public Integer getAfterOperateCode() {
		return afterOperateCode;
	}

	@Override
	public void register(SoapSerializationEnvelope envelope) {
		// Maps this element name in the service namespace to this class, so elements with that
		// name are built as FortuneProcessVO; the next call adds UserDoctor's mappings to the same
		// envelope.
		envelope.addMapping("http://ws.service.cysaria.com", "fortuneProcessVO", this.getClass());
		new UserDoctor().register(envelope);

	}

	public String getThirdId() {
		return thirdId;
	}

	@Override
	public void setProperty(int index, Object object) {
		// Uses the same offset as getProperty, so a value written at local position n lands in the
		// field that getProperty returns at n.
		switch (index - super.getPropertyCount()) {
		case 0:
			// Accepts any object whose toString is a decimal integer, e.g. "250" becomes 250;
			// non-numeric text throws NumberFormatException before the setter runs.
			this.setIsInOut(Integer.valueOf(Integer.parseInt(object.toString())));
			break;
		case 1:
			this.setBeforeMoney(Integer.valueOf(Integer.parseInt(object.toString())));
			break;
		case 2:
			this.setAfterMoney(Integer.valueOf(Integer.parseInt(object.toString())));
			break;
		case 3:
			this.setOperateMoney(Integer.valueOf(Integer.parseInt(object.toString())));
			break;
		case 4:
			this.setBeforeOperateCode(Integer.valueOf(Integer.parseInt(object.toString())));
			break;
		case 5:
			this.setAfterOperateCode(Integer.valueOf(Integer.parseInt(object.toString())));
			break;
		case 6:
			this.setThirdId(object.toString());
			break;
		case 7:
			this.setUserId(object.toString());
			break;
		case 8:
			this.setSource(object.toString());
			break;
		case 9:
			this.setResult(object.toString());
			break;
		case 10:
			// The cast requires the parser to have produced a UserAllInfo here; any other type
			// throws ClassCastException.
			this.setUserDoctorVO((UserAllInfo) object);
			break;
		case 11:
			this.setUserWxName(object.toString());
			break;
		default:
			super.setProperty(index, object);
			break;
		}
	}

	public String getUserId() {
		return userId;
	}

	public String getSource() {
		return source;
	}

	public String getResult() {
		return result;
	}

	public UserAllInfo getUserDoctorVO() {
		return userDoctorVO;
	}

	public String getUserWxName() {
		return userWxName;
	}
}
