package com.garlevan.comp_channel;

import android.content.Context;

/**
 * The channel is read in one place, com.garlevan.comp_base.util.ChannelUtil.
 */
public class ChannelUtil {

    public static String getChannel(Context context) {
        return com.garlevan.comp_base.util.ChannelUtil.getChannel(context);
    }
}
