// Stand-in for com.pince.share.UAuthListener (sign-in library, not served): the answer of a sign-in call.
package com.pince.share;

public interface UAuthListener {
    void onSuccess(ULoginBean resultBean);

    void onError(int errorcode, String msg);
}
