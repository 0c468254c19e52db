/*
 * Sends a SOAP RPC call over HTTP with ksoap2 and leaves the endpoint, headers, envelope tweaks
 * and cookie storage to subclasses. invoke turns the method QName and its non-null parameters into
 * a SoapObject and sets up the envelope with getSoapHeaders, then lets prepareEnvelope adjust it.
 * When asked, it attaches the stored session cookie. After the call, each Set-Cookie header goes
 * back through saveSetCookie, and the parsed response is returned. The cookie state lives only in
 * the subclass, through saveSetCookie and getSessionCookie.
 */
package com.cysaria.ksoap.client.health;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.xmlpull.v1.XmlPullParserException;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * 基于KSOAP包装的webservice客户端
 * 
 */
public abstract class AbstractAuthSoapCall {

	/**
	 * These texts are public and not final, so callers can replace them.
	 */
	public String userErrorMessage = "AUTH SOAP USER ERROR.";
	public String tokenErrorMessage = "AUTH SOAP TOKEN ERROR.";
	public String versionErrorMessage = "VERSION LOWER ERROR.";

	/**
	 * 执行请求操作
	 * 
	 * @param methodName
	 *            方法的QName
	 * @param params
	 *            方法参数
	 * @param isUseSession
	 *            本次请求是否使用session cookie
	 * @return 返回请求的结果
	 */
	protected Object invoke(QName methodName, List<PropertyInfo> params, boolean isUseSession)
			throws IOException, XmlPullParserException {

		// 设置方法名字
		SoapObject rpc = new SoapObject(methodName.getNamespaceURI(), methodName.getLocalPart());

		// 设置属性
		for (PropertyInfo info : params) {
			// Parameters whose value is null are left out of the request entirely.
			if (info.getValue() != null) {
				// String-typed parameters are added by name and value only, while other types are
				// passed as the whole PropertyInfo so their declared type travels with them.
				if (info.type == PropertyInfo.STRING_CLASS) {
					rpc.addProperty(info.getName(), info.getValue());
				} else {
					rpc.addProperty(info);
				}
			}
		}

		// 创建请求对象平设置属性值
		HttpTransportSE transport = new HttpTransportSE(getSoapUrl());
		SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(110);
		soapEnvelope.bodyOut = transport;
		soapEnvelope.dotNet = false;
		soapEnvelope.implicitTypes = true;

		// 设置Http headers
		org.kxml2.kdom.Element[] headers = getSoapHeaders();
		soapEnvelope.headerOut = headers;
		// Null properties are skipped on output, and unknown properties in the reply don't raise
		// an exception.
		soapEnvelope.skipNullProperties = true;
		soapEnvelope.avoidExceptionForUnknownProperty = true;

		// The RPC object must be in place before prepareEnvelope runs, so a subclass sees and can
		// change the finished body.
		soapEnvelope.setOutputSoapObject(rpc);
		// 准备soapEnvelope
		prepareEnvelope(soapEnvelope, methodName);

		List<org.ksoap2.HeaderProperty> holder = null;

		// The cookie is fetched on every call, but it is only used when isUseSession is true and
		// it is neither null nor empty.
		String sessionCookie = getSessionCookie();
		if (isUseSession) {
			if (sessionCookie != null && !"".equals(sessionCookie)) {
				holder = new ArrayList<org.ksoap2.HeaderProperty>();
				org.ksoap2.HeaderProperty header = new org.ksoap2.HeaderProperty("cookie", sessionCookie);
				holder.add(header);
			}
		}

		List<org.ksoap2.HeaderProperty> httpHeaders = transport.call(
				methodName.getNamespaceURI() + "/" + methodName.getLocalPart(), soapEnvelope, holder);
		for (org.ksoap2.HeaderProperty header : httpHeaders) {
			// The key must equal "Set-Cookie" with this exact case, and each matching header is
			// passed on separately.
			if ("Set-Cookie".equals(header.getKey())) {
				saveSetCookie(header.getValue());
			}
		}

		return soapEnvelope.getResponse();
	}

	public abstract String getSoapUrl();

	/**
	 * Only key, value and type are copied into the new PropertyInfo.
	 */
	protected PropertyInfo createProperty(String key, Object value, String strValue, Object type) {
		PropertyInfo param = new PropertyInfo();
		param.setName(key);
		param.setValue(value);
		param.setType(type);
		return param;
	}

	/**
	 * 保存Http返回请求中的Set-Cookie值，等待客户端调用
	 * 
	 * @param value
	 *            返回请求headers中的Set-Cookie值
	 */
	public abstract void saveSetCookie(String value);

	/**
	 * 准备webservice请求的envelope
	 * 
	 * @param soapEnvelope
	 *            请求的envelope
	 * @param methodName
	 *            方法的QName
	 */
	public abstract void prepareEnvelope(SoapSerializationEnvelope soapEnvelope, QName methodName);

	/**
	 * 构建http请求的headers
	 */
	public abstract org.kxml2.kdom.Element[] getSoapHeaders();

	/**
	 * Get Session Cookie
	 */
	public abstract String getSessionCookie();
}
