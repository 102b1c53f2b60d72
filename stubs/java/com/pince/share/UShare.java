// Stand-in for com.pince.share.UShare (sign-in library, not served). The WeChat sign-in service is not
// rebuilt: this stand-in signs in one stand-in account (openid, unionid, name, avatar URL, sex) at once,
// without leaving the app, so the rest of the login runs as with a real WeChat answer.
package com.pince.share;

import android.app.Activity;
import android.app.Application;

public class UShare {
    public static final String STANDIN_OPENID = "standin-openid-0001";
    public static final String STANDIN_UNIONID = "standin-unionid-0001";
    public static final String STANDIN_NAME = "微信用户";
    public static final String STANDIN_AVATAR = "http://wechat.standin.test/avatar/0001.png";
    public static final String STANDIN_SEX = "男";

    private static ShareConfig config;
    private static boolean authorized;

    public static void init(Application app, ShareConfig shareConfig, boolean debug) {
        config = shareConfig;
    }

    /** Forgets the authorization; answers success with no account. */
    public static void deleteOauth(Activity activity, Platform platform, UAuthListener listener) {
        authorized = false;
        listener.onSuccess(null);
    }

    /** Authorizes the stand-in account and answers its ids. */
    public static void oauthLogin(Activity activity, Platform platform, UAuthListener listener) {
        if (config == null) {
            listener.onError(-1, "sign-in not initialised");
            return;
        }
        authorized = true;
        ULoginBean bean = new ULoginBean();
        bean.setOpenid(STANDIN_OPENID);
        bean.setUnionid(STANDIN_UNIONID);
        bean.setUid(STANDIN_UNIONID);
        listener.onSuccess(bean);
    }

    /** Answers the profile of the authorized stand-in account. */
    public static void getUserInfo(Activity activity, Platform platform, UAuthListener listener) {
        if (!authorized) {
            listener.onError(-1, "not authorized");
            return;
        }
        ULoginBean bean = new ULoginBean();
        bean.setOpenid(STANDIN_OPENID);
        bean.setUnionid(STANDIN_UNIONID);
        bean.setUid(STANDIN_UNIONID);
        bean.setName(STANDIN_NAME);
        bean.setHeadimgurl(STANDIN_AVATAR);
        bean.setSex(STANDIN_SEX);
        listener.onSuccess(bean);
    }
}
