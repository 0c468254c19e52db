/*
 * Same shape as the byte-array factory, but each response is handed back as an InputStream; the
 * converter never reads the body, so the stream stays open for the receiver to consume.
 */
package com.cysaria.health.common.retrofit.converter.stream;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class InputStreamConverterFactory extends Converter.Factory {

    public static InputStreamConverterFactory create() {
        return new InputStreamConverterFactory();
    }

    private InputStreamConverterFactory() {
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        // Delegates to the base class, which returns null, so request bodies are left to other
        // factories.
        return super.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        return new InputStreamResponseBodyConverter();
    }
}
