// Stand-in for com.pince.renovace2.config.BaseConfig (library not served): a subclass names the host, the OkHttp client and the converters of a Retrofit.
package com.pince.renovace2.config;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import retrofit2.Converter;
import retrofit2.Retrofit;

public abstract class BaseConfig {
    private static final long CACHE_SIZE = 10L * 1024 * 1024;

    /** Base URL of the requests. */
    protected abstract String getBaseUrl();

    /** Adds the subclass's interceptors and settings to a client builder. */
    public abstract void client(OkHttpClient.Builder builder);

    /** Folder of the HTTP cache, or null for none. */
    protected String cachePath() {
        return null;
    }

    /** The client: a cache at cachePath() (if any) plus client(builder). */
    public OkHttpClient client() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        String path = cachePath();
        if (path != null && !path.isEmpty()) {
            builder.cache(new Cache(new File(path), CACHE_SIZE));
        }
        client(builder);
        return builder.build();
    }

    /** Converter factories added to the Retrofit in this order. */
    protected List<Converter.Factory> getConverterFactories() {
        return new ArrayList<>();
    }

    /** Applies base URL, client and converter factories to the builder. */
    public void build(Retrofit.Builder builder) {
        builder.baseUrl(getBaseUrl());
        builder.client(client());
        for (Converter.Factory factory : getConverterFactories()) {
            builder.addConverterFactory(factory);
        }
    }
}
