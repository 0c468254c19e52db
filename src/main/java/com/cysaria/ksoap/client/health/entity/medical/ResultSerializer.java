/*
 * Writes a KvmSerializable object as one child element per non-null property. Each value is
 * written in one of four ways: through a marshal registered for its class, as repeated elements
 * for a list, as a nested body via the envelope, or as plain text. register stores the envelope
 * that writeInstance uses for these lookups, and binds GoodsTemplateDetail under the
 * resultSerializer QName to this marshal.
 */
package com.cysaria.ksoap.client.health.entity.medical;

import static com.cysaria.ksoap.client.health.medicalservice.MedicalServiceQNames.resultSerializerName;

import com.cysaria.ksoap.client.health.entity.GoodsTemplateDetail;

import java.io.IOException;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlSerializer;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.Marshal;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class ResultSerializer implements Marshal{
	/**
	 * Set by register. writeInstance uses it for type lookups and nested bodies, so register must
	 * run first.
	 */
	SoapSerializationEnvelope registry;

	@Override
	public Object readInstance(XmlPullParser parser, String namespace, String name,
			PropertyInfo expected) {
		return null;
	}

	@Override
	public void writeInstance(XmlSerializer writer, Object obj) throws IOException {
		// Objects that are not KvmSerializable produce no output at all.
		if (obj instanceof KvmSerializable) {
			KvmSerializable complex = (KvmSerializable) obj;
			int cnt = complex.getPropertyCount();
			// One PropertyInfo is reused for every index, so each element takes the name that
			// getPropertyInfo set for the current index.
			PropertyInfo propertyInfo = new PropertyInfo();
			// Properties are visited in index order, so the child elements follow that order. Null
			// values are skipped and no element is written for them.
			for (int i = 0; i < cnt; i++) {
				// null is passed for the Hashtable argument, which none of the getPropertyInfo
				// implementations shown read.
				complex.getPropertyInfo(i, null, propertyInfo);
				//要在这里获取当前属性index的值
				Object object = complex.getProperty(i);
				//要取得对象object，调用metadata中具体的底层Serilizer的解析方法
				if (object!=null) {
					//metaTag[3]是该类型注册的Marshal
					Object[] metaTag = registry.getInfo(null,object);
					// When a marshal is found, it writes only the content. The surrounding start
					// and end tags come from the property info.
					if (metaTag[3] != null) {
						writer.startTag(propertyInfo.namespace, propertyInfo.name);
						((Marshal) metaTag[3]).writeInstance(writer, object);
						writer.endTag(propertyInfo.namespace, propertyInfo.name);
					}else if(object instanceof List){
						List list=(List)object;
						for(Object obj4: list){
							writer.startTag(propertyInfo.namespace, propertyInfo.name);
							registry.writeObjectBody(writer, (KvmSerializable)obj4);
							writer.endTag(propertyInfo.namespace, propertyInfo.name);
						}
					}else if(object instanceof KvmSerializable){
						// A nested complex value is written field by field by the envelope itself,
						// not through this marshal.
						writer.startTag(propertyInfo.namespace, propertyInfo.name);
						registry.writeObjectBody(writer, (KvmSerializable)object);
						writer.endTag(propertyInfo.namespace, propertyInfo.name);
					}else{
						// Any other value is written as its toString text. For example, an Integer
						// 5 becomes the text 5.
						writer.startTag(propertyInfo.namespace, propertyInfo.name);
						writer.text(object.toString());
						writer.endTag(propertyInfo.namespace, propertyInfo.name);
					}

				}
			}
		}
	}

	@Override
	public void register(SoapSerializationEnvelope att) {
		this.registry = att;
		// Binds GoodsTemplateDetail to this marshal under the resultSerializer QName, so the
		// envelope can route that class's writing here.
		att.addMapping(resultSerializerName.getNamespaceURI(),
				resultSerializerName.getLocalPart(), GoodsTemplateDetail.class, this);
		
	}

}
