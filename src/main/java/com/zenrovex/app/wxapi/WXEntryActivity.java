/*
 * Empty subclass; all behavior comes from the library's WeChat callback activity.
 */
package com.zenrovex.app.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
