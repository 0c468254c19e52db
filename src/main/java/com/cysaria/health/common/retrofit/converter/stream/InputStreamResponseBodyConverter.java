/*
 * Converter that exposes a response body as its byte stream without reading or buffering it first.
 */
package com.cysaria.health.common.retrofit.converter.stream;

import java.io.InputStream;

import okhttp3.ResponseBody;

import retrofit2.Converter;

public class InputStreamResponseBodyConverter implements Converter<ResponseBody, InputStream> {
    @Override
    public InputStream convert(ResponseBody value) {
        // 流由调用方读取完毕后关闭
        return value.byteStream();
    }
}
