/*
 * Decodes a SOAP list element into a ListWrapper of HumanEmrData items. register stores the
 * envelope, binds the list QName to this marshal and registers HumanEmrData. readInstance needs
 * that order, because it decodes each child element through the stored envelope.
 */
package com.cysaria.ksoap.client.health.entity.consultation;

import static com.cysaria.ksoap.client.health.consultationservice.ConsultationServiceQNames.humanEmrListName;

import com.cysaria.ksoap.client.health.entity.ListWrapper;
import com.cysaria.ksoap.client.health.entity.HumanEmrData;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

import org.ksoap2.serialization.Marshal;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class HumanEmrListSerializer implements Marshal {
	/**
	 * Set by register. It is null until then, and readInstance relies on it for every item.
	 */
	SoapSerializationEnvelope registry;

	@Override
	public Object readInstance(XmlPullParser parser, String namespace, String name,
			PropertyInfo expected) throws IOException, XmlPullParserException {
		ListWrapper wrapper = new ListWrapper();
		List<HumanEmrData> list = new ArrayList<HumanEmrData>();
		// Name of the list element, checked against the closing tag after the loop.
		String s=parser.getName();
		// The loop advances to each child's start tag and stops at the first end tag. A list
		// element with no children gives an empty list.
		while (parser.nextTag() != XmlPullParser.END_TAG){
			// Each child is read as humanEmrData in the fixed service namespace and cast to
			// HumanEmrData.
			HumanEmrData item = (HumanEmrData) registry.readInstance(parser,"http://ws.service.cysaria.com","humanEmrData",null);
			list.add(item);
		 }
		wrapper.setList(list);
		// Throws XmlPullParserException if the end tag reached is not the one for the list
		// element.
		parser.require(XmlPullParser.END_TAG, null,s);
		return wrapper;
	}

	@Override
	public void writeInstance(XmlSerializer writer, Object obj) {
	}

	@Override
	public void register(SoapSerializationEnvelope att) {
		this.registry=att;
		att.addMapping(humanEmrListName.getNamespaceURI(),
				humanEmrListName.getLocalPart(), getClass(), this);
		// Registers the item type so that the envelope can decode humanEmrData children.
		new HumanEmrData().register(att);
	}

}
