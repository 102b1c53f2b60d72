/*
 * Wraps the body of a gzip response in a streaming decompressor instead of reading it all at once.
 */
package com.garlevan.comp_base.net.interceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.GzipSource;
import okio.Okio;

/**
 * Unpacks a gzip-encoded response body, so the layers above read plain text. Requests pass
 * unchanged.
 */
public class GzipInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        ResponseBody body = response.body();
        // Any other encoding, or no body, returns the response untouched; the header match ignores
        // case.
        if (body == null || !"gzip".equalsIgnoreCase(response.header("Content-Encoding"))) {
            return response;
        }
        // Both headers are dropped because the decoded body has no encoding and an unknown length,
        // which -1 marks.
        return response.newBuilder()
                .removeHeader("Content-Encoding")
                .removeHeader("Content-Length")
                .body(ResponseBody.create(Okio.buffer(new GzipSource(body.source())), body.contentType(), -1L))
                .build();
    }
}
