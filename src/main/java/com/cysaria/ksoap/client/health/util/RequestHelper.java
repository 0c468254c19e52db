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

    /**
     * Builds one outer header holding the token, session id, session token and version children.
     * It is stored on soapConfig and marked selected, so later calls return the stored headers
     * while isSelected is true.
     */
    public static org.a.b.a[] buildParams(SoapConfig soapConfig) {
        if (!session.isSelected(soapConfig)) {
            org.a.b.a[] headers = new org.a.b.a[1];
            headers[0] = new org.a.b.a().a(soapConfig.getNamespace(), soapConfig.getHeaderName());

            org.a.b.a headerToken = new org.a.b.a().a("", soapConfig.getTokenName());
            headerToken.a(4, soapConfig.buildToken());

            org.a.b.a headerAuId = new org.a.b.a().a("", soapConfig.getAuIdName());
            headerAuId.a(4, session.getSessionId());

            org.a.b.a headerAuToken = new org.a.b.a().a("", soapConfig.getAuTokenName());
            headerAuToken.a(4, session.getSessionToken());

            org.a.b.a headerVersion = new org.a.b.a().a("", soapConfig.getVersionName());
            headerVersion.a(4, soapConfig.getVersion().toString());
            headers[0].a(2, headerToken);
            headers[0].a(2, headerAuId);
            headers[0].a(2, headerAuToken);
            headers[0].a(2, headerVersion);
            soapConfig.setHeaders(headers);

            session.setSelected(true, soapConfig);
        }
        return soapConfig.getHeaders();
    }
}
