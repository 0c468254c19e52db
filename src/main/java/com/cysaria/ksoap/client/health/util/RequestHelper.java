/*
 * Keeps one process-wide session id and token in static state and builds the SOAP header for a
 * SoapConfig from it. buildParams builds the header only while the session reports the config as
 * not selected. It then stores the header on the config and marks the config selected, so later
 * calls return the stored header. The session is read only at build time, so setSession should
 * come before the first buildParams for a config.
 */
package com.cysaria.ksoap.client.health.util;

import com.cysaria.ksoap.client.health.config.SessionState;
import com.cysaria.ksoap.client.health.config.SoapConfig;

public class RequestHelper {

    public static String token;
    public final static SessionState session = new SessionState();

    // 保存会话的 id 和 token
    public static void setSession(String sessionId, String sessionToken) {
        session.setSessionId(sessionId);
        session.setSessionToken(sessionToken);
    }

    public static org.kxml2.kdom.Element[] buildParams(SoapConfig soapConfig) {
        if (!session.isSelected(soapConfig)) {
            // One wrapper header holds four children in a fixed order: token, auth id, auth token,
            // version.
            org.kxml2.kdom.Element[] headers = new org.kxml2.kdom.Element[1];
            headers[0] = new org.kxml2.kdom.Element().createElement(soapConfig.getNamespace(), soapConfig.getHeaderName());

            // The children use an empty namespace, so only the wrapper element carries the
            // config's namespace.
            org.kxml2.kdom.Element headerToken = new org.kxml2.kdom.Element().createElement("", soapConfig.getTokenName());
            // In kXML, node type 4 is TEXT and type 2 is ELEMENT.
            headerToken.addChild(4, soapConfig.buildToken());

            org.kxml2.kdom.Element headerAuId = new org.kxml2.kdom.Element().createElement("", soapConfig.getAuIdName());
            headerAuId.addChild(4, session.getSessionId());

            org.kxml2.kdom.Element headerAuToken = new org.kxml2.kdom.Element().createElement("", soapConfig.getAuTokenName());
            headerAuToken.addChild(4, session.getSessionToken());

            org.kxml2.kdom.Element headerVersion = new org.kxml2.kdom.Element().createElement("", soapConfig.getVersionName());
            headerVersion.addChild(4, soapConfig.getVersion().toString());
            headers[0].addChild(2, headerToken);
            headers[0].addChild(2, headerAuId);
            headers[0].addChild(2, headerAuToken);
            headers[0].addChild(2, headerVersion);
            soapConfig.setHeaders(headers);

            session.setSelected(true, soapConfig);
        }
        return soapConfig.getHeaders();
    }
}
