/*
 * Holds the version-check reply read from JSON: the version string, its description and the
 * package url, exposed only through getters.
 */
package com.cysaria.health.common.retrofit.response;

/**
 * version/sync/check.json 的应答。version 如 "2.1.0"，url 是新版本安装包地址。
 */
public class VersionResponse {

    private String version;

    private String versionDesc;

    private String url;

    public String getVersion() {
        return version;
    }

    public String getVersionDesc() {
        return versionDesc;
    }

    public String getUrl() {
        return url;
    }
}
