/*
 * Holds a consultation type filter as an enum value, given directly or parsed from its enum name,
 * and returns that name as a code along with a display label.
 */
package com.cysaria.health.bean.consultation;

import android.text.TextUtils;

import com.cysaria.health.data.Dictionary;

public class ConsultationType {

	public enum Type {
		ALL, VEDIO, IMAGE,FREE
	}

	public Type type;

	public ConsultationType(Type type) {
		this.type = type;
	}
	
	/**
	 * A null or empty code, or one that matches no listed name, leaves type null.
	 */
	public ConsultationType(String code) {
		if(!TextUtils.isEmpty(code)) {
			if(code.equals(Type.ALL.toString())) {
				type = Type.ALL;
			}else if(code.equals(Type.VEDIO.toString())) {
				type = Type.VEDIO;
			}else if(code.equals(Type.IMAGE.toString())) {
				type = Type.IMAGE;
			}else if(code.equals(Type.FREE.toString())) {
				type = Type.IMAGE;
			}
		}
	}

	public String getCode() {
		String code = type != null ? type.toString() : null;
		return code;
	}

	public String getName() {
		String name = null;
		if (type != null) {
			// ALL uses a fixed label, while VEDIO and IMAGE read consultTypes at indexes 1 and 0,
			// the reverse of their enum order.
			switch (type) {
			case ALL:
				name = "全部";
				break;
			case VEDIO:
				name = Dictionary.consultTypes[1];
				break;
			case IMAGE:
				name = Dictionary.consultTypes[0];
				break;
			default:
				break;
			}
		}
		return name;
	}

	public Type getType() {
		return type;
	}

	public void setType(Type type) {
		this.type = type;
	}
}
