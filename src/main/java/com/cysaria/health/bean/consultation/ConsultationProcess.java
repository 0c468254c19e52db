/*
 * Wraps a consultation progress stage as one of five enum values, built from an integer position
 * in the enum, and turns that stage into a code string or a display name from
 * Dictionary.orderStatuses.
 */
package com.cysaria.health.bean.consultation;

import com.cysaria.health.data.Dictionary;

public class ConsultationProcess {

	/**
	 * Compares sequence with each enum ordinal, so 2 gives GOING; any value outside 0 to 4 leaves
	 * type null, and getCode and getName then return null.
	 */
	public ConsultationProcess(int sequence) {
		if (sequence == Type.PAY.ordinal()) {
			type = Type.PAY;
		} else if (sequence == Type.WAIT.ordinal()) {
			type = Type.WAIT;
		} else if (sequence == Type.GOING.ordinal()) {
			type = Type.GOING;
		} else if (sequence == Type.COMPLETE.ordinal()) {
			type = Type.COMPLETE;
		} else if (sequence == Type.ERROR.ordinal()) {
			type = Type.ERROR;
		}
	}

	public enum Type {
		PAY, WAIT, GOING, COMPLETE, ERROR
	}

	public Type type;

	private ConsultationProcess(Type type) {
		this.type = type;
	}

	/**
	 * get consultation process code, the name of the type,
	 * or null when no type is set.
	 */
	public String getCode() {
		String code = type != null ? type.toString() : null;
		return code;
	}

	public String getName() {
		String name = null;
		if (type != null) {
			// Each stage reads the orderStatuses entry at its own ordinal, so COMPLETE reads index
			// 3.
			switch (type) {
			case PAY:
				name = Dictionary.orderStatuses[0];
				break;
			case WAIT:
				name = Dictionary.orderStatuses[1];
				break;
			case GOING:
				name = Dictionary.orderStatuses[2];
				break;
			case COMPLETE:
				name = Dictionary.orderStatuses[3];
				break;
			case ERROR:
				name = Dictionary.orderStatuses[4];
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
