package com.garlevan.comp_base.net.interceptor;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Logs each call's method, address, status and time. Headers, query and bodies are left out:
 * they carry the user token.
 */
public class CustomLogInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl url = request.url().newBuilder().query(null).build();
        RenovaceLogUtil.logD("--> " + request.method() + " " + url);
        long start = System.nanoTime();
        Response response = chain.proceed(request);
        long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start);
        RenovaceLogUtil.logD("<-- " + response.code() + " " + url + " (" + tookMs + "ms)");
        return response;
    }
}
