/*
 * Writes each non-null property of a KvmSerializable GoodsOrderDetail as an XML child for ksoap2.
 * register stores the envelope and maps goodsOrderDetailListName and the GoodsOrderDetail class to
 * this Marshal; the same class is also mapped under goodsOrderDetailInfoName and
 * goodsOrderDetailName by the other two serializers. For each property writeInstance prefers a
 * registered Marshal, then handles lists, nested objects and plain text in that order. register
 * must run before writeInstance.
 */
package com.cysaria.ksoap.client.health.entity.serializer;

import static com.cysaria.ksoap.client.health.shop.ShopQNames.goodsOrderDetailListName;

import com.cysaria.ksoap.client.health.entity.GoodsOrderDetail;

import java.io.IOException;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlSerializer;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.Marshal;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class GoodsOrderDetailListSerializer implements Marshal{
	/**
	 * Set in register; used for Marshal lookups and for writing nested bodies.
	 */
	SoapSerializationEnvelope envelope;

	@Override
	public Object readInstance(XmlPullParser parser, String namespace, String name, PropertyInfo expected) {
		return null;
	}	

	@Override
	public void writeInstance(final XmlSerializer writer, final Object element) throws IOException {
		// 元素检查
		if (element instanceof KvmSerializable){
			final KvmSerializable soapElement = (KvmSerializable) element;
			final int propertyCount = soapElement.getPropertyCount();
			final PropertyInfo info = new PropertyInfo();
			for (int index = 0; index < propertyCount; ++index) {
				// info is shared by all indexes, so values not overwritten by getPropertyInfo
				// remain from the previous index.
				soapElement.getPropertyInfo(index, null, info);
				Object property = soapElement.getProperty(index);
				// A null property writes nothing, not even an empty element.
				if (property != null) {
					final Object[] typeTry = envelope.getInfo(null, property);
					// Slot 3 holds the registered Marshal, as the cast shows; when present it
					// writes the content between the tags.
					if (typeTry[3] != null) {
						writer.startTag(info.namespace, info.name);
						Marshal ser = (Marshal) typeTry[3];
						ser.writeInstance(writer, property);
						writer.endTag(info.namespace, info.name);
					}					
					else if (property instanceof List) {
						// Each item becomes a separate element with the property's name and must
						// be KvmSerializable; an empty list produces no output.
						final List items = (List) property;
						for (final Object item : items) {
							writer.startTag(info.namespace, info.name);
							envelope.writeObjectBody(writer, (KvmSerializable) item);							
							writer.endTag(info.namespace, info.name);
						}
					}
					else if (property instanceof KvmSerializable) {
						//判断类型是否为复杂类型
						writer.startTag(info.namespace, info.name);
						// Nested objects without their own Marshal are written property by
						// property by the envelope.
						envelope.writeObjectBody(writer, (KvmSerializable) property);
						writer.endTag(info.namespace, info.name);
					}					
					else {
					writer.startTag(info.namespace, info.name);
					// Anything else is written as toString text, e.g. a Double 2.5 becomes 2.5.
					writer.text(property.toString());
					writer.endTag(info.namespace, info.name);
					}
				}
			}
		}
	}

	@Override
	public void register(final SoapSerializationEnvelope envelope) {
		this.envelope = envelope;//保存envelope
		envelope.addMapping(goodsOrderDetailListName.getNamespaceURI(), goodsOrderDetailListName.getLocalPart(), new GoodsOrderDetail().getClass(), this);
	}

}
