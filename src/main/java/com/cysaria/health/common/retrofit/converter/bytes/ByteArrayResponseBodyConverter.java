/*
 * Reads the whole response body into memory as bytes and closes the body in finally, so it is
 * released even when reading throws.
 */
package com.cysaria.health.common.retrofit.converter.bytes;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

public class ByteArrayResponseBodyConverter implements Converter<ResponseBody, byte[]> {

    @Override
    public byte[] convert(ResponseBody body) throws IOException {
        try {
            return body.bytes();
        } finally {
            body.close();
        }
    }
}
