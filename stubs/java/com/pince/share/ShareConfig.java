// Stand-in for com.pince.share.ShareConfig (sign-in library, not served): the keys and channel given to UShare.init.
package com.pince.share;

public class ShareConfig {
    private final String appKey;
    private String wechatAppId;
    private String wechatSecret;
    private String channel;

    public ShareConfig(String appKey) {
        this.appKey = appKey;
    }

    public ShareConfig setWechatKv(String appId, String secret) {
        this.wechatAppId = appId;
        this.wechatSecret = secret;
        return this;
    }

    public ShareConfig setChannel(String channel) {
        this.channel = channel;
        return this;
    }
}
