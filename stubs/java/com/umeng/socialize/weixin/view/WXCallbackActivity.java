// Stand-in for com.umeng.socialize.weixin.view.WXCallbackActivity (Umeng share, not served): an empty Activity, as the WeChat sign-in service is not rebuilt.
package com.umeng.socialize.weixin.view;

import android.app.Activity;

public class WXCallbackActivity extends Activity {
}
