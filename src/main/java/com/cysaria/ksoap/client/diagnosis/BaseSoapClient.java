/*
 * Provides the shared request path for SOAP 1.1 calls and leaves the endpoint, headers, type
 * registration and cookie storage to subclasses. invoke builds the request body from a QName and a
 * property list, sends it over HTTP, stores any Set-Cookie reply through setSessionCookie, and
 * returns the parsed response. The cookie is the only state carried from one call to the next, so
 * a cookie set by one reply is sent with later calls that pass useCookie true.
 */
package com.cysaria.ksoap.client.diagnosis;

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
 * Soap 客户端请求基类
 */
public abstract class BaseSoapClient {

    public String authErrorMessage = "AUTH SOAP USER ERROR.";

    /**
     * 获取服务的EndPoint
     */
    public abstract String getEndpoint();

    /**
     * 注册soap类型
     */
    public abstract void registerTypes(SoapSerializationEnvelope envelope, QName qname);

    /**
     * 获取服务header
     */
    public abstract org.kxml2.kdom.Element[] getHeaders();

    /**
     * 获取SessionCookie
     */
    public abstract String getSessionCookie();

    /**
     * 设置SessionCookie
     */
    public abstract void setSessionCookie(String httpHeaderCookie);

    /**
     * 组装soap
     * @param qname namespace + name
     */
    protected Object invoke(final QName qname,List<PropertyInfo> properties,boolean useCookie)
            throws IOException, XmlPullParserException {

        final SoapObject call = new SoapObject(qname.getNamespaceURI(), qname.getLocalPart());

        for(PropertyInfo pi : properties){
            // String-typed properties are added by name and value only, without the PropertyInfo's
            // other settings; properties of any other type are added as the full PropertyInfo.
            if(pi.type == PropertyInfo.STRING_CLASS){
                call.addProperty(pi.getName(),pi.getValue());
                continue;
            }
            call.addProperty(pi);
        }
        final HttpTransportSE transport = new HttpTransportSE(this.getEndpoint());
        // SOAP 1.1
        final SoapSerializationEnvelope envolope = new SoapSerializationEnvelope(110);
        envolope.bodyOut = transport;
        envolope.dotNet = false;
        envolope.implicitTypes = true;
        envolope.headerOut = this.getHeaders();

        // Properties whose value is null are left out of the body instead of being sent as nil
        // elements.
        envolope.skipNullProperties = true;
        envolope.setOutputSoapObject(call);

        // Mappings must be registered before transport.call, because the reply is parsed inside
        // that call.
        registerTypes(envolope, qname);
        List<org.ksoap2.HeaderProperty> headerList = null;
        String sessionCookie = this.getSessionCookie();

        // If useCookie is false or the cookie is null or empty, the request goes out with no extra
        // HTTP headers.
        if (useCookie && (sessionCookie != null) && !"".equals(sessionCookie)) {
            headerList = new ArrayList<org.ksoap2.HeaderProperty>();
            headerList.add(new org.ksoap2.HeaderProperty("cookie", sessionCookie));
        }
        // The SOAPAction is the namespace, then a slash, then the operation's local name.
        List<org.ksoap2.HeaderProperty> responseHeaders =transport.call(qname.getNamespaceURI() + "/" + qname.getLocalPart(), envolope, headerList);
        for (org.ksoap2.HeaderProperty h:responseHeaders){
            // The key must match exactly, so a header spelled in another case is ignored; when
            // several Set-Cookie headers arrive, the last one wins.
            if("Set-Cookie".equals(h.getKey())){
                this.setSessionCookie(h.getValue());
            }
        }
        return envolope.getResponse();
    }

    /**
     * 创建PropertyInfo
     */
    protected PropertyInfo createProperty(String name, Object value, String namespace, Object type) {
        PropertyInfo info = new PropertyInfo();
        info.setName(name);
        info.setValue(value);
        // The type set here is what invoke checks to choose between adding by name and value or
        // adding the whole PropertyInfo.
        info.setType(type);
        return info;
    }
}
