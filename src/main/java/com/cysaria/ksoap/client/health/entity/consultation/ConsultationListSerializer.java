/*
 * Decodes a SOAP list element into a ListWrapper holding ConsultationRequestData items for ksoap2.
 * register must run first: it stores the envelope, maps the list QName to this marshal and
 * registers the item type. readInstance then passes each child element back to that same envelope
 * to be decoded.
 */
package com.cysaria.ksoap.client.health.entity.consultation;

import static com.cysaria.ksoap.client.health.consultationservice.ConsultationServiceQNames.consultationListName;

import com.cysaria.ksoap.client.health.entity.ConsultationRequestData;
import com.cysaria.ksoap.client.health.entity.ListWrapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

import org.ksoap2.serialization.Marshal;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class ConsultationListSerializer implements Marshal {
	/**
	 * Envelope captured in register. It stays null until register runs, and readInstance decodes
	 * every item through it.
	 */
	SoapSerializationEnvelope registry;

	@Override
	public Object readInstance(XmlPullParser parser, String namespace, String name,
			PropertyInfo expected) throws IOException, XmlPullParserException {
		ListWrapper wrapper = new ListWrapper();
		List<ConsultationRequestData> list = new ArrayList<ConsultationRequestData>();
		String s=parser.getName();//记住外层标签名，读完后校验其END_TAG
		// nextTag moves to each child's start tag in turn, and the loop ends at the first end tag
		// it meets. An element with no children therefore yields an empty list, not null.
		while (parser.nextTag() != XmlPullParser.END_TAG){
			// Each child is decoded as consultationRequestData in the fixed service namespace. The
			// cast throws ClassCastException if the envelope returns another type.
			ConsultationRequestData item = (ConsultationRequestData) registry.readInstance(parser,
					"http://ws.service.cysaria.com",
					"consultationRequestData", null);
			list.add(item);
		}
		wrapper.setList(list);
		// Throws XmlPullParserException unless the loop stopped on the end tag whose name was
		// saved above.
		parser.require(XmlPullParser.END_TAG,null,s);
		return wrapper;
	}

	@Override
	public void writeInstance(XmlSerializer writer, Object obj) {
	}

	@Override
	public void register(SoapSerializationEnvelope att) {
		this.registry=att;
		att.addMapping(consultationListName.getNamespaceURI(),
				consultationListName.getLocalPart(), getClass(), this);
		// The item type is registered here so that the envelope can resolve
		// consultationRequestData inside the loop.
		new ConsultationRequestData().register(att);
	}
}
