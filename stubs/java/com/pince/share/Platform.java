// Stand-in for com.pince.share.Platform (sign-in library, not served): the sign-in platforms the code names.
package com.pince.share;

public enum Platform {
    Wechat,
    QQ,
    Facebook
}
