/*
 * Looks up the build's channel name by reading the manifest's application meta-data. It falls back
 * to the configured default when the context is null, the package is not found, or the value is
 * absent or empty.
 */
package com.garlevan.comp_base.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.garlevan.comp_base.config.EnvironmentConfig;

/**
 * 渠道：the app's manifest meta-data CHANNEL, else EnvironmentConfig's chanic.
 */
public class ChannelUtil {
    private static final String KEY_CHANNEL = "CHANNEL";

    public static String getChannel(Context context) {
        if (context != null) {
            try {
                ApplicationInfo info = context.getPackageManager()
                        .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                // metaData is null when the application declares none; toString covers non-string
                // values such as numbers.
                Object channel = info.metaData == null ? null : info.metaData.get(KEY_CHANNEL);
                if (channel != null && !TextUtils.isEmpty(channel.toString())) {
                    return channel.toString();
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return EnvironmentConfig.INSTANCE.getChanic();
    }
}
