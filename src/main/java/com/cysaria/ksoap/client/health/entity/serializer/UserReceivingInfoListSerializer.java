/*
 * Reads a list element of user receiving entries into a ListWrapper. register stores the envelope,
 * routes userReceivingInfoListName to this Marshal and registers UserReceivingInfo. readInstance
 * then passes each child element back to the envelope and gathers the results in order. register
 * must run first, since readInstance uses the stored envelope.
 */
package com.cysaria.ksoap.client.health.entity.serializer;

import static com.cysaria.ksoap.client.health.shop.ShopQNames.userReceivingInfoListName;

import com.cysaria.ksoap.client.health.entity.ListWrapper;
import com.cysaria.ksoap.client.health.entity.UserReceivingInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

import org.ksoap2.serialization.Marshal;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class UserReceivingInfoListSerializer implements Marshal{
    /**
     * Set in register; readInstance parses every child through it.
     */
    SoapSerializationEnvelope envelope;

	@Override
	public Object readInstance(XmlPullParser parser, String namespace, String name,
			PropertyInfo expected) throws IOException, XmlPullParserException {
		ListWrapper wrapper = new ListWrapper();
		List list = new ArrayList();
		// Saved so the closing tag can be matched against the list element after the loop.
		String oname = parser.getName();
		// Each pass starts on a child's start tag; with no children the first call hits the end
		// tag, giving a wrapper with an empty list.
		while (parser.nextTag() != XmlPullParser.END_TAG){
			// Every child is read as userReceivingInfo in the fixed namespace, whatever its own
			// tag; a result of another type throws ClassCastException.
			list.add((UserReceivingInfo) envelope.readInstance(parser, "http://ws.service.cysaria.com", "userReceivingInfo", null));
		}		
		wrapper.setList(list);
		// Throws XmlPullParserException unless the parser ends on the list's own end tag.
		parser.require(XmlPullParser.END_TAG, null, oname);
		return wrapper;
	}

	@Override
	public void writeInstance(XmlSerializer writer, Object element) {
		
	}

	@Override
	public void register(SoapSerializationEnvelope envelope) {
    	this.envelope = envelope;
    	envelope.addMapping(userReceivingInfoListName.getNamespaceURI(), userReceivingInfoListName.getLocalPart(), getClass(), this);
        new UserReceivingInfo().register(envelope);
	} 
    
}
