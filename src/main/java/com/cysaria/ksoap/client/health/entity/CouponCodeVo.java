/*
 * Describes one coupon code and its coupon type as a ksoap2 object mapped to the couponCodeVO
 * element. It covers face value, discount, usage limits, include and exclude groups, and the
 * validity window. ksoap2 walks indexes 0 to 23, asking getPropertyInfo for each name and type,
 * then getProperty or setProperty. So the same index must name the same field in all three
 * switches, and getPropertyCount must stay at 24. Only a few fields have getters; the rest are
 * reached through the index methods.
 */
package com.cysaria.ksoap.client.health.entity;

import java.util.Date;
import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class CouponCodeVo extends SoapEntity {
	// 主键
	private String id;
	// 优惠券主键
	private String couponId;
	// 卡号
	private String code;
	// 密码
	private String password;
	// 用户主键
	private String accId;
	// 是否使用
	private String isUsed;
	// 卡券领取时间
	private Date createTime;
	// 状态
	private Integer state;
	// 卡券名称
	private String name;
	// 卡券类型主键
	private String couponTypeId;
	// 面值
	private String faceValue;
	// 卡券描述
	private String description;
	// 已下发数量
	private Integer issued;
	// 计划下发总量
	private Integer issueTotal;
	// 是否免费
	private Integer isFree;
	// 是否可重复使用
	private Integer isReuse;
	// 是否满指定金额可用
	private Integer enoughMoney;
	// 打折率
	private Float discount;
	// 包含的使用组
	private String includeGroup;
	// 排除的使用组
	private String excludeGroup;
	// 有效期开始时间
	private Date beginTime;
	// 有效期结束时间
	private Date endTime;
	// 卡券类型名称
	private String typeName;
	// 是否可用
	private Integer usable;

	public String getId() {
		return id;
	}

	public String getFaceValue() {
		return faceValue;
	}

	public Integer getEnoughMoney() {
		return enoughMoney;
	}

	/**
	 * Null until setProperty fills index 17.
	 */
	public Float getDiscount() {
		return discount;
	}

	public Date getEndTime() {
		return endTime;
	}

	@Override
	public Object getProperty(int index) {
		// Returns the raw fields, so unset ones come back null; an index outside 0 to 23 also
		// gives null.
		switch (index) {
		case 0:
			return id;
		case 1:
			return couponId;
		case 2:
			return code;
		case 3:
			return password;
		case 4:
			return accId;
		case 5:
			return isUsed;
		case 6:
			return createTime;
		case 7:
			return state;
		case 8:
			return name;
		case 9:
			return couponTypeId;
		case 10:
			return faceValue;
		case 11:
			return description;
		case 12:
			return issued;
		case 13:
			return issueTotal;
		case 14:
			return isFree;
		case 15:
			return isReuse;
		case 16:
			return enoughMoney;
		case 17:
			return discount;
		case 18:
			return includeGroup;
		case 19:
			return excludeGroup;
		case 20:
			return beginTime;
		case 21:
			return endTime;
		case 22:
			return typeName;
		case 23:
			return usable;
		}
		return null;
	}

	@Override
	public int getPropertyCount() {
		// Adding a field means raising this count and adding a case with the same index to each of
		// the three switches.
		return 24;
	}

	@Override
	public void getPropertyInfo(int index, Hashtable properties,
			PropertyInfo info) {
		// Text is the default type. Indexes 6, 20 and 21 override it with Date, indexes 7, 12 to
		// 16 and 23 with Integer, and index 17 with Float.
		info.type = PropertyInfo.STRING_CLASS;
		switch (index) {
		case 0:
			info.name = "id";
			break;
		case 1:
			info.name = "couponId";
			break;
		case 2:
			info.name = "code";
			break;
		case 3:
			info.name = "password";
			break;
		case 4:
			info.name = "accId";
			break;
		case 5:
			info.name = "isUsed";
			break;
		case 6:
			info.type = new Date().getClass();
			info.name = "createTime";
			break;
		case 7:
			info.type = PropertyInfo.INTEGER_CLASS;
			info.name = "state";
			break;
		case 8:
			info.name = "name";
			break;
		case 9:
			info.name = "couponTypeId";
			break;
		case 10:
			info.name = "faceValue";
			break;
		case 11:
			info.name = "description";
			break;
		case 12:
			info.type = PropertyInfo.INTEGER_CLASS;
			info.name = "issued";
			break;
		case 13:
			info.type = PropertyInfo.INTEGER_CLASS;
			info.name = "issueTotal";
			break;
		case 14:
			info.type = PropertyInfo.INTEGER_CLASS;
			info.name = "isFree";
			break;
		case 15:
			info.type = PropertyInfo.INTEGER_CLASS;
			info.name = "isReuse";
			break;
		case 16:
			info.type = PropertyInfo.INTEGER_CLASS;
			info.name = "enoughMoney";
			break;
		case 17:
			// Float.class here pairs with the Float.parseFloat call in setProperty case 17.
			info.type = Float.class;
			info.name = "discount";
			break;
		case 18:
			info.name = "includeGroup";
			break;
		case 19:
			info.name = "excludeGroup";
			break;
		case 20:
			info.type = new Date().getClass();
			info.name = "beginTime";
			break;
		case 21:
			info.type = new Date().getClass();
			info.name = "endTime";
			break;
		case 22:
			info.name = "typeName";
			break;
		case 23:
			info.type = PropertyInfo.INTEGER_CLASS;
			info.name = "usable";
			break;
		}
	}

	@Override
	public void register(SoapSerializationEnvelope envelope) {
		envelope.addMapping("http://ws.service.cysaria.com", "couponCodeVO", getClass());
	}

	@Override
	public void setProperty(int index, Object value) {
		// Text cases take value.toString(), so a null value throws NullPointerException; an index
		// outside 0 to 23 is ignored.
		switch (index) {
		case 0:
			this.id = value.toString();
			break;
		case 1:
			this.couponId = value.toString();
			break;
		case 2:
			this.code = value.toString();
			break;
		case 3:
			this.password = value.toString();
			break;
		case 4:
			this.accId = value.toString();
			break;
		case 5:
			this.isUsed = value.toString();
			break;
		case 6:
			// Date cases cast directly, so a value that is not a Date throws ClassCastException.
			this.createTime = (Date) value;
			break;
		case 7:
			// Integer cases parse the text form: "1" gives 1, while "1.0" or empty text throws
			// NumberFormatException.
			this.state = Integer.parseInt(value.toString());
			break;
		case 8:
			this.name = value.toString();
			break;
		case 9:
			this.couponTypeId = value.toString();
			break;
		case 10:
			// faceValue stays text, unlike discount, so no parsing is done here.
			this.faceValue = value.toString();
			break;
		case 11:
			this.description = value.toString();
			break;
		case 12:
			this.issued = Integer.parseInt(value.toString());
			break;
		case 13:
			this.issueTotal = Integer.parseInt(value.toString());
			break;
		case 14:
			this.isFree = Integer.parseInt(value.toString());
			break;
		case 15:
			this.isReuse = Integer.parseInt(value.toString());
			break;
		case 16:
			this.enoughMoney = Integer.parseInt(value.toString());
			break;
		case 17:
			// Text "0.85" becomes 0.85f; empty or non-numeric text throws NumberFormatException.
			this.discount = Float.parseFloat(value.toString());
			break;
		case 18:
			this.includeGroup = value.toString();
			break;
		case 19:
			this.excludeGroup = value.toString();
			break;
		case 20:
			this.beginTime = (Date) value;
			break;
		case 21:
			this.endTime = (Date) value;
			break;
		case 22:
			this.typeName = value.toString();
			break;
		case 23:
			this.usable = Integer.parseInt(value.toString());
			break;
		}
	}
}
