/*
 * Builds the SOAP authentication header, as kxml2 elements, from an AuthHeaderConfig. It creates
 * one header element in the config's namespace and adds three unqualified children whose text is
 * the config's auth token, token prefix and auth prefix. The no-argument form uses the shared
 * config that the static initializer fills.
 */
package com.cysaria.ksoap.client.diagnosis.util;

import com.cysaria.ksoap.client.diagnosis.auth.AuthHeaderConfig;

import org.kxml2.kdom.Element;

public class DiagnosisSoapHeaders {

    // 认证信息的定义
    public static final AuthHeaderConfig config = new AuthHeaderConfig();
    public static String loginName;

    static {
        config.setUserName("YOUR_USER_NAME");
        config.setNamespace("http://service.example/");
        config.setPassword("YOUR_PASSWORD");
    }

    public static Element[] buildHeaders() {
        return buildHeaders(config);
    }

    public static Element[] buildHeaders(AuthHeaderConfig config) {
        Element[] ph = new Element[1];
        ph[0] = new Element().createElement(config.getNamespace(), config.getHeaderName());

        Element u = new Element().createElement("", config.getTokenName());
        // In kxml2, child type 4 is Node.TEXT; the type 2 used below is Node.ELEMENT.
        u.addChild(4, config.buildAuthToken());

        Element i = new Element().createElement("", config.getIdName());
        i.addChild(4, config.getTokenPrefix());

        Element t = new Element().createElement("", config.getTokenElementName());
        t.addChild(4, config.getAuthPrefix());

        ph[0].addChild(2, u);
        ph[0].addChild(2, i);
        ph[0].addChild(2, t);
        return ph;
    }

}
