/*
 * Holds a snapshot template's name, type, font colour, background colour and background image
 * address, and exposes them to ksoap2 by index for SOAP serialization and parsing. Here the index
 * order is alphabetical by element name rather than declaration order: 0 backgroundColor, 1
 * backgroundUrl, 2 fontColor, 3 name, 4 type.
 */
package com.cysaria.ksoap.client.health.entity;

import java.util.Hashtable;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapSerializationEnvelope;

/** 
 * 快照模板
 */
public class SnapshotType extends SoapEntity {
	
	protected String name;
	protected String type;
	
	/** 字号颜色 */
	protected Integer fontColor;
	/** 背景颜色  */
	protected Integer backgroundColor;
	/** 背景图URL */
	protected String backgroundUrl;
	
	public Integer getBackgroundColor() {
		return backgroundColor;
	}
	public void setBackgroundColor(Integer backgroundColor) {
		this.backgroundColor = backgroundColor;
	}

	public void setBackgroundUrl(String backgroundUrl) {
		this.backgroundUrl = backgroundUrl;
	}
	public String getBackgroundUrl() {
		return backgroundUrl;
	}
	public void setFontColor(Integer fontColor) {
		this.fontColor = fontColor;
	}
	public void setName(String name) {
		this.name = name;
	}
	public Integer getFontColor() {
		return fontColor;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getName() {
		return name;
	}
	
	public String getType() {
		return type;
	}

	@Override
	public Object getProperty(int index) {
		switch (index) {
		case 0:
			return this.getBackgroundColor();
		case 1:
			return this.getBackgroundUrl();
		case 2:
			return this.getFontColor();
		case 3:
			return this.getName();
		case 4:
			return this.getType();
		default:
			break;
		}
		return null;
	}

	@Override
	public int getPropertyCount() {
		return 5;
	}

	@SuppressWarnings("rawtypes")
	@Override
	public void getPropertyInfo(int index, Hashtable hashtable, PropertyInfo info) {
		// Defaults to STRING_CLASS; only the two colour indices, 0 and 2, switch it to
		// INTEGER_CLASS.
		info.type = PropertyInfo.STRING_CLASS;
		switch (index) {
		case 0:
			info.type = PropertyInfo.INTEGER_CLASS;
			info.name = "backgroundColor";
			break;
		case 1:
			info.name = "backgroundUrl";
			break;
		case 2:
			info.type = PropertyInfo.INTEGER_CLASS;
			info.name = "fontColor";
			break;
		case 3:
			info.name = "name";
			break;
		case 4:
			info.name = "type";
			break;
		default:
			break;
		}
	}

	@Override
	public void register(SoapSerializationEnvelope envelope) {
		// Binds element type snapshotType in the service namespace to this class, so parsed
		// responses of that type are built as SnapshotType.
		envelope.addMapping("http://ws.service.cysaria.com", "snapshotType", this.getClass());
	}

	/**
	 * Both colour values are parsed with Integer.parseInt on their text, so they must arrive as
	 * signed decimal digits such as "255". A form like "#FF0000" throws NumberFormatException, and
	 * a null value throws NullPointerException.
	 */
	@Override
	public void setProperty(int index, Object value) {
		switch (index) {
		case 0:
			this.setBackgroundColor(Integer.parseInt(value.toString()));
			break;
		case 1:
			this.setBackgroundUrl(value.toString());
			break;
		case 2:
			this.setFontColor(Integer.parseInt(value.toString()));
			break;
		case 3:
			this.setName(value.toString());
			break;
		case 4:
			this.setType(value.toString());
			break;
		default:
			break;
		}
	}
	
}
