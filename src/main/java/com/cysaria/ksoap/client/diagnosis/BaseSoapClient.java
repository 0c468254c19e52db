package com.cysaria.ksoap.client.diagnosis;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.xmlpull.v1.XmlPullParserException;

import wporg2.ksoap2.serialization.PropertyInfo;
import wporg2.ksoap2.serialization.j;
import wporg2.ksoap2.serialization.l;
import wporg2.ksoap2.transport.a;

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
    public abstract void registerTypes(l envelope, QName qname);

    /**
     * 获取服务header
     */
    public abstract org.a.b.a[] getHeaders();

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

        final j call = new j(qname.getNamespaceURI(), qname.getLocalPart());

        for(PropertyInfo pi : properties){
            // The check compares references, so only the STRING_CLASS constant itself matches.
            // String properties are added as a name/value pair; every other property is passed as
            // the whole PropertyInfo, keeping its declared type.
            if(pi.type == PropertyInfo.STRING_CLASS){
                call.b(pi.getName(),pi.getValue());
                continue;
            }
            call.a(pi);
        }
        final a transport = new a(this.getEndpoint());
        // SOAP 1.1
        final l envolope = new l(110);
        envolope.b_3 = transport;
        envolope.o = false;
        envolope.m = true;
        envolope.d = this.getHeaders();

        envolope.n = true;
        envolope.a(call);

        // Types are registered after the request body is set and before sending, so they are in
        // place when the response is read.
        registerTypes(envolope, qname);
        List<wporg2.ksoap2.a> headerList = null;
        String sessionCookie = this.getSessionCookie();

        // The cookie header is sent only when asked for and non-empty; otherwise headerList stays
        // null.
        if (useCookie && (sessionCookie != null) && !"".equals(sessionCookie)) {
            headerList = new ArrayList<wporg2.ksoap2.a>();
            headerList.add(new wporg2.ksoap2.a("cookie", sessionCookie));
        }
        List<wporg2.ksoap2.a> responseHeaders =transport.a(qname.getNamespaceURI() + "/" + qname.getLocalPart(), envolope, headerList);
        // Each Set-Cookie header overwrites the stored cookie, so when several come back the last
        // one wins.
        for (wporg2.ksoap2.a h:responseHeaders){
            if("Set-Cookie".equals(h.a())){
                this.setSessionCookie(h.b());
            }
        }
        return envolope.a();
    }

    /**
     * 创建PropertyInfo
     */
    protected PropertyInfo createProperty(String name, Object value, String namespace, Object type) {
        PropertyInfo info = new PropertyInfo();
        info.setName(name);
        info.setValue(value);
        info.setType(type);
        return info;
    }
}
