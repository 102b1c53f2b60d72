package com.garlevan.comp_base.net.interceptor;

import com.garlevan.comp_base.config.EnvironmentConfig;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Keeps calls on the main host: a request still aimed at the host the client was built with goes
 * to EnvironmentConfig's HOST_URL once the host config has changed it. Other hosts pass unchanged.
 */
public class MainInterceptor implements Interceptor {
    private final HttpUrl startHost = HttpUrl.parse(EnvironmentConfig.INSTANCE.getHOST_URL());

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl url = request.url();
        HttpUrl main = HttpUrl.parse(EnvironmentConfig.INSTANCE.getHOST_URL());
        if (startHost == null || main == null || !sameHost(url, startHost) || sameHost(url, main)) {
            return chain.proceed(request);
        }
        HttpUrl newUrl = url.newBuilder().scheme(main.scheme()).host(main.host()).port(main.port()).build();
        return chain.proceed(request.newBuilder().url(newUrl).build());
    }

    private static boolean sameHost(HttpUrl a, HttpUrl b) {
        return a.scheme().equals(b.scheme()) && a.host().equals(b.host()) && a.port() == b.port();
    }
}
