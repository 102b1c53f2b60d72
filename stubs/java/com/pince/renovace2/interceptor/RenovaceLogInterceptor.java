// Stand-in for com.pince.renovace2.interceptor.RenovaceLogInterceptor (library not served): logs each request line and response status.
package com.pince.renovace2.interceptor;

import com.pince.renovace2.Util.RenovaceLogUtil;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class RenovaceLogInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        long start = System.nanoTime();
        RenovaceLogUtil.logD("--> " + request.method() + " " + request.url());
        Response response = chain.proceed(request);
        long ms = (System.nanoTime() - start) / 1_000_000;
        RenovaceLogUtil.logD("<-- " + response.code() + " " + response.message() + " " + request.url() + " (" + ms + "ms)");
        return response;
    }
}
