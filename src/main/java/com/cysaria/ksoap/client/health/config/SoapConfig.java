/*
 * Carries the credentials, namespace and header element names a SOAP call needs for its
 * authorization header, and derives the header's token from the user name and password. Callers
 * set the user name, password and namespace first, then read back the token and the fixed element
 * names when they assemble headers.
 */
package com.cysaria.ksoap.client.health.config;

import com.cysaria.ksoap.client.health.util.TokenValidator;
import com.cysaria.ksoap.client.health.util.codec.binary.Base64;
import com.cysaria.ksoap.client.diagnosis.util.codec.digest.Md5Hasher;

/**
 * 初始化soap连接定义
 */
public class SoapConfig {


    private String userName;
    private String password;
    private org.kxml2.kdom.Element[] headers;
    //authorization header data;
    private String namespace = "http://auth.lic.gov.cn/";
    private String headerName = "AuthHeader";
    private String tokenName = "Token";
    private String versionName = "Version";
    private Integer version = 10;

    private String auIdName = "AuId";
    private String auTokenName = "AuToken";
    private String auIdValue = "";
    private String auTokenValue = "";

    /**
     * Build a token authorization from user name and password;
     */
    public String buildToken() {
        // There are three cases. With both a user name and a password, the result is Base64 of
        // Md5Hasher.digestString applied to "user-password", so "health" and "x" digest the string
        // "health-x". With only a user name, the result is the user name itself. Without a user
        // name, the result is an empty string whatever the password is.
        String token = "";
        if (TokenValidator.isNotEmpty(userName)) {
            if (TokenValidator.isNotEmpty(password)) {
                String t = userName + "-" + password;
                byte[] encrypted = Md5Hasher.digestString(t);
                byte[] data = Base64.encodeBase64(encrypted);
                // The Base64 bytes are turned into text with the platform default charset.
                return new String(data);
            }
            token = userName;
        }
        return token;
    }

    public void setNamespace(String namespace) {
        this.namespace = namespace;
    }

    public void setHeaders(org.kxml2.kdom.Element[] headers) {
        this.headers = headers;
    }

    public String getNamespace() {
        return namespace;
    }

    public void setUserName(String userName) {

        this.userName = userName;
    }

    public String getHeaderName() {
        return headerName;
    }

    public void setPassword(String password) {
        this.password = password;
    }


    public String getTokenName() {
        return tokenName;
    }

    public String getVersionName() {
        return versionName;
    }

    public Integer getVersion() {
        return version;
    }

    public String getAuIdName() {
        return auIdName;
    }

    public String getAuTokenName() {
        return auTokenName;
    }

    public org.kxml2.kdom.Element[] getHeaders() {
        return headers;
    }
}
