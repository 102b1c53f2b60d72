// Stand-in for com.pince.renovace2.request.upload.UploadListener (library not served): callbacks of an upload, called on the main thread.
package com.pince.renovace2.request.upload;

import okhttp3.Response;

public abstract class UploadListener {
    /** The server answered with a 2xx status; the body is already read into memory. */
    public abstract void onSuccess(Response response);

    /** Bytes of the request body sent, of total; reported once the whole body has gone, before onSuccess. */
    public void onProgress(long currentLength, long total, boolean done) {
    }

    public void onError(Throwable throwable) {
    }
}
