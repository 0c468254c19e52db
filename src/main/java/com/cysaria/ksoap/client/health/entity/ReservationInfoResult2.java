/*
 * Wraps a page of ReservationInfo2 entries together with page, pageSize, itemCount and pageCount
 * for ksoap2. register maps reservationInfoResult to this class and registers ReservationInfo2 on
 * the same envelope, so nested entries become that class. Each entry reaches setProperty at index
 * 4 and is appended via addData, so data accumulates one entry per call.
 */
package com.cysaria.ksoap.client.health.entity;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class ReservationInfoResult2 extends SoapEntity {
	// page
	// pageSize
	// itemCount
	// pageCount
	// data
	private Integer page;
	private Integer pageSize;
	private Integer itemCount;
	private Integer pageCount;
	private List<ReservationInfo2> data;

	/**
	 * Creates the list on first use and returns the live list, so the caller also sees later
	 * additions.
	 */
	public List<ReservationInfo2> addData(ReservationInfo2 reservationInfo) {
		if (this.data == null) {
			data = new ArrayList<ReservationInfo2>();
		}
		data.add(reservationInfo);
		return data;
	}

	@Override
	public Object getProperty(int index) {
		switch (index) {
		case 0:
			return this.page;
		case 1:
			return this.pageSize;
		case 2:
			return this.itemCount;
		case 3:
			return this.pageCount;
		case 4:
			return this.data;
		default:
			return null;
		}
	}

	@Override
	public int getPropertyCount() {
		return 5;
	}

	@Override
	public void getPropertyInfo(int index, Hashtable properties,
			PropertyInfo info) {
		// Every index from 0 to 4 overrides this preset. It remains only for an index outside that
		// range, where the name is left unset.
		info.type = PropertyInfo.STRING_CLASS;
		switch (index) {
		case 0:
			info.type = PropertyInfo.INTEGER_CLASS;
			info.name = "page";
			break;
		case 1:
			info.type = PropertyInfo.INTEGER_CLASS;
			info.name = "pageSize";
			break;
		case 2:
			info.type = PropertyInfo.INTEGER_CLASS;
			info.name = "itemCount";
			break;
		case 3:
			info.type = PropertyInfo.INTEGER_CLASS;
			info.name = "pageCount";
			break;
		case 4:
			info.type = new ReservationInfo2().getClass();
			info.name = "data";
			break;
		default:
			break;
		}
	}

	@Override
	public void register(SoapSerializationEnvelope soapRegister) {
		soapRegister.addMapping("http://ws.service.example",
				"reservationInfoResult", this.getClass());
		new ReservationInfo2().register(soapRegister);
	}

	@Override
	public void setProperty(int index, Object value) {
		switch (index) {
		case 0:
			// The counters are parsed from text, so "10" gives 10. A null or non-numeric value
			// throws, and the counter keeps its old value.
			this.page = Integer.parseInt(value.toString());
			break;
		case 1:
			this.pageSize = Integer.parseInt(value.toString());
			break;
		case 2:
			this.itemCount = Integer.parseInt(value.toString());
			break;
		case 3:
			this.pageCount = Integer.parseInt(value.toString());
			break;
		case 4:
			this.addData((ReservationInfo2) value);
			break;
		default:
			break;
		}
	}

}
