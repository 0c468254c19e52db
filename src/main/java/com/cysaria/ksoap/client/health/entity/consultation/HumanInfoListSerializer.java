/*
 * Decodes a SOAP list element into a ListWrapper of HumanInfo items. register stores the envelope,
 * binds the list QName to this marshal and registers HumanInfo. Because readInstance decodes each
 * child through the stored envelope, register must run before any read.
 */
package com.cysaria.ksoap.client.health.entity.consultation;

import static com.cysaria.ksoap.client.health.consultationservice.ConsultationServiceQNames.humanInfoListName;

import com.cysaria.ksoap.client.health.entity.ListWrapper;
import com.cysaria.ksoap.client.health.entity.HumanInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

import org.ksoap2.serialization.Marshal;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class HumanInfoListSerializer implements Marshal {
	/**
	 * Envelope stored by register. It stays null before that call.
	 */
	SoapSerializationEnvelope registry;
    
	@Override
	public Object readInstance(XmlPullParser parser, String namespace, String name,
			PropertyInfo expected) throws IOException, XmlPullParserException {
		ListWrapper wrapper = new ListWrapper();
		List<HumanInfo> list = new ArrayList<HumanInfo>();
		// Outer element name, kept so the closing tag can be checked once the children are read.
		String s=parser.getName();
		// Each pass lands on the next child's start tag, and the first end tag ends the loop. An
		// empty list element gives an empty list.
		while (parser.nextTag() != XmlPullParser.END_TAG){
			// The envelope reads the child as humanInfo in the fixed service namespace. The cast
			// throws ClassCastException if it returns another type.
			HumanInfo item = (HumanInfo) registry.readInstance(parser,"http://ws.service.cysaria.com","humanInfo",null);
			list.add(item);
		 }
		wrapper.setList(list);
		// Fails with XmlPullParserException unless the parser sits on the end tag of the outer
		// list element.
		parser.require(XmlPullParser.END_TAG, null,s);
		return wrapper;
	}

	@Override
	public void writeInstance(XmlSerializer writer, Object obj) {
	}

	@Override
	public void register(SoapSerializationEnvelope att) {
		this.registry=att;
		att.addMapping(humanInfoListName.getNamespaceURI(),
				humanInfoListName.getLocalPart(), getClass(), this);
		// Registers HumanInfo in the same envelope, so the children above can be resolved.
		new HumanInfo().register(att);
	}

}
