/*
 * Data holder whose single field receives the token string from a token reply.
 */
package com.cysaria.health.retrofit.response;

/**
 * oauth/2.0/token 的应答，只用到 access_token
 */
public class BaiduAccessTokenResponse {

    private String access_token;

    public String getAccess_token() {
        return access_token;
    }
}
