/*
 * Reads a list element of coupon code entries into a ListWrapper. register stores the envelope,
 * routes couponCodeListName to this Marshal and registers CouponCodeVo. readInstance then hands
 * each child element back to the envelope and collects the results. register must run first, since
 * readInstance uses the stored envelope.
 */
package com.cysaria.ksoap.client.health.entity.serializer;

import static com.cysaria.ksoap.client.health.shop.ShopQNames.couponCodeListName;

import com.cysaria.ksoap.client.health.entity.CouponCodeVo;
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

public class CouponCodeListSerializer implements Marshal{
    /**
     * Set in register; readInstance reads each child through it.
     */
    SoapSerializationEnvelope envelope;

	@Override
	public Object readInstance(XmlPullParser parser, String namespace, String name,
			PropertyInfo expected) throws IOException, XmlPullParserException {
		ListWrapper wrapper = new ListWrapper();
		List list = new ArrayList();
		// Keeps the list element's own name so its closing tag can be checked after the loop.
		String oname = parser.getName();
		// The loop stops at the list's end tag; an empty list ends on the first call and yields a
		// wrapper with an empty list.
		while (parser.nextTag() != XmlPullParser.END_TAG){
			// Every child is read as couponCodeVO in the fixed namespace, whatever its own tag; a
			// result that is not a CouponCodeVo throws ClassCastException.
			list.add((CouponCodeVo) envelope.readInstance(parser, "http://ws.service.cysaria.com", "couponCodeVO", null));
		}		
		wrapper.setList(list);
		// Throws XmlPullParserException unless the parser sits on the end tag with the remembered
		// name.
		parser.require(XmlPullParser.END_TAG, null, oname);
		return wrapper;
	}

	@Override
	public void writeInstance(XmlSerializer writer, Object element) {
		
	}

	@Override
	public void register(SoapSerializationEnvelope envelope) {
    	this.envelope = envelope;
        envelope.addMapping(couponCodeListName.getNamespaceURI(), couponCodeListName.getLocalPart(), getClass(), this);
        new CouponCodeVo().register(envelope);
	}


}
