// Stand-in for com.hapi.mediapicker.PickCallback (library not served): the result of a media pick.
package com.hapi.mediapicker;

import java.util.List;

public interface PickCallback {
    /** Paths of local copies of the chosen files. */
    void onSuccess(List<String> result);

    void onCancel();

    void onPermissonNotGet(String msg);
}
