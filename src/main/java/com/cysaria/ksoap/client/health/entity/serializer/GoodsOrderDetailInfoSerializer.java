/*
 * Writes each non-null property of a KvmSerializable GoodsOrderDetail as an XML child element for
 * ksoap2. register stores the envelope and maps goodsOrderDetailInfoName and the GoodsOrderDetail
 * class to this Marshal; two other serializers map the same class under goodsOrderDetailListName
 * and goodsOrderDetailName. writeInstance asks the envelope, for each property, whether a Marshal
 * is registered, and otherwise writes lists, nested objects or text. register must run before
 * writeInstance.
 */
package com.cysaria.ksoap.client.health.entity.serializer;

import static com.cysaria.ksoap.client.health.shop.ShopQNames.goodsOrderDetailInfoName;

import com.cysaria.ksoap.client.health.entity.GoodsOrderDetail;

import java.io.IOException;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlSerializer;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.Marshal;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class GoodsOrderDetailInfoSerializer implements Marshal{
	/**
	 * Stored by register; writeInstance needs it for lookups and nested bodies.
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
				// One PropertyInfo serves every index, so a field not set by getPropertyInfo
				// carries over from the previous index.
				soapElement.getPropertyInfo(index, null, info);
				Object property = soapElement.getProperty(index);
				// Null properties are skipped and leave no element.
				if (property != null) {
					final Object[] typeTry = envelope.getInfo(null, property);
					// Slot 3 of the lookup holds the Marshal registered for the value's class,
					// which writes the element's content.
					if (typeTry[3] != null) {
						writer.startTag(info.namespace, info.name);
						Marshal ser = (Marshal) typeTry[3];
						ser.writeInstance(writer, property);
						writer.endTag(info.namespace, info.name);
					}					
					else if (property instanceof List) {
						// Items must be KvmSerializable; a list of 3 writes 3 sibling elements
						// with the property's name, and an empty list writes none.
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
						// A complex value with no registered Marshal has its properties written by
						// the envelope inside the tag.
						envelope.writeObjectBody(writer, (KvmSerializable) property);
						writer.endTag(info.namespace, info.name);
					}					
					else {
					writer.startTag(info.namespace, info.name);
					// Simple values are written as toString text, e.g. true becomes true.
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
		envelope.addMapping(goodsOrderDetailInfoName.getNamespaceURI(), goodsOrderDetailInfoName.getLocalPart(), new GoodsOrderDetail().getClass(), this);
	}

}
