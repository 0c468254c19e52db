/*
 * Writes each non-null property of a KvmSerializable GoodsOrderDetail as an XML child element for
 * ksoap2. register stores the envelope and maps goodsOrderDetailName and the GoodsOrderDetail
 * class to this Marshal, the same class the info and list serializers map under their own QNames.
 * writeInstance looks up a Marshal for each property value and otherwise writes lists, nested
 * objects or text. register must run before writeInstance.
 */
package com.cysaria.ksoap.client.health.entity.serializer;

import static com.cysaria.ksoap.client.health.shop.ShopQNames.goodsOrderDetailName;

import com.cysaria.ksoap.client.health.entity.GoodsOrderDetail;

import java.io.IOException;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlSerializer;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.Marshal;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class GoodsOrderDetailSerializer implements Marshal{
	/**
	 * Assigned in register; writeInstance depends on it.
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
				// The reused info keeps any field from the previous index that getPropertyInfo
				// does not set.
				soapElement.getPropertyInfo(index, null, info);
				final Object property = soapElement.getProperty(index);
				// Null properties are left out of the output.
				if (property != null) {
					final Object[] typeTry = envelope.getInfo(null, property);
					// A registered Marshal, found in slot 3, writes the value between the
					// property's tags.
					if (typeTry[3] != null) {
						writer.startTag(info.namespace, info.name);
						Marshal ser = (Marshal) typeTry[3];
						ser.writeInstance(writer, property);
						writer.endTag(info.namespace, info.name);
					}					
					else if (property instanceof List) {
						// Items are cast to KvmSerializable; 2 items give 2 sibling elements, an
						// empty list gives none.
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
						// A complex value with no Marshal of its own is written property by
						// property by the envelope.
						envelope.writeObjectBody(writer, (KvmSerializable) property);
						writer.endTag(info.namespace, info.name);
					}					
					else {
					writer.startTag(info.namespace, info.name);
					// Remaining values use toString, e.g. a Long 7 is written as 7.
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
		envelope.addMapping(goodsOrderDetailName.getNamespaceURI(), goodsOrderDetailName.getLocalPart(), new GoodsOrderDetail().getClass(), this);
	}

}
