/*
 * Sets the base defaults for the shared BaseConfig: the host URL comes from EnvironmentConfig and
 * a Gzip network interceptor is added to the OkHttp builder; AppHttpConfig extends this class.
 */
package com.garlevan.comp_base.net;

import com.garlevan.comp_base.config.EnvironmentConfig;
import com.garlevan.comp_base.net.interceptor.GzipInterceptor;
import com.pince.renovace2.config.BaseConfig;

import okhttp3.OkHttpClient;

public class DefaultHttpConfig extends BaseConfig{
    @Override
    public void client(OkHttpClient.Builder okHttpBuild) {
        okHttpBuild.addNetworkInterceptor(new GzipInterceptor());
    }

    @Override
    protected String getBaseUrl() {
        return EnvironmentConfig.INSTANCE.getHOST_URL();
    }
}
