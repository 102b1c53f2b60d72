// Stand-in for com.bun.miitmdid.core.MdidSdkHelper (MSA device-id SDK, not served). The identifier is a
// device service that is not rebuilt: InitSdk reports an unsupported device, so callers use their own id.
package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.miitmdid.interfaces.IIdentifierListener;

public class MdidSdkHelper {
    /** Error code: the device gives no identifier. */
    public static final int INIT_ERROR_DEVICE_NOSUPPORT = 1008612;

    /** Returns INIT_ERROR_DEVICE_NOSUPPORT and never calls the listener. */
    public static int InitSdk(Context context, boolean logEnabled, IIdentifierListener listener) {
        return INIT_ERROR_DEVICE_NOSUPPORT;
    }
}
