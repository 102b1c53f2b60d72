// Stand-in for com.pince.renovace2.request.upload.UploadRequest (library not served): a multipart POST of fields and files through a config's OkHttp client.
package com.pince.renovace2.request.upload;

import android.os.Handler;
import android.os.Looper;

import com.pince.renovace2.config.BaseConfig;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class UploadRequest {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final Class<? extends BaseConfig> configClass;
    private String url;
    private final Map<String, String> params = new LinkedHashMap<>();
    private final List<FileInput> files = new ArrayList<>();

    public UploadRequest(Class<? extends BaseConfig> configClass) {
        this.configClass = configClass;
    }

    /** The absolute URL to post to. */
    public UploadRequest url(String url) {
        this.url = url;
        return this;
    }

    public UploadRequest withParams(String key, String value) {
        params.put(key, value == null ? "" : value);
        return this;
    }

    public UploadRequest addFile(FileInput fileInput) {
        files.add(fileInput);
        return this;
    }

    /** Sends the request on OkHttp's threads; the listener hears back on the main thread. */
    public void uploadAsync(final UploadListener listener) {
        final OkHttpClient client;
        final Request request;
        try {
            BaseConfig config = configClass.getDeclaredConstructor().newInstance();
            client = config.client();
            MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> param : params.entrySet()) {
                body.addFormDataPart(param.getKey(), param.getValue());
            }
            for (FileInput input : files) {
                body.addFormDataPart(input.key, input.file.getName(), RequestBody.create(input.file, input.mediaType));
            }
            request = new Request.Builder().url(url).post(body.build()).build();
        } catch (Exception e) {
            MAIN.post(() -> listener.onError(e));
            return;
        }
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MAIN.post(() -> listener.onError(e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                final Response buffered;
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful()) {
                        IOException e = new IOException("HTTP " + response.code() + " " + response.message());
                        MAIN.post(() -> listener.onError(e));
                        return;
                    }
                    // Read here, off the main thread, so the listener can take the body on the main thread.
                    byte[] bytes = body == null ? new byte[0] : body.bytes();
                    MediaType type = body == null ? null : body.contentType();
                    buffered = response.newBuilder().body(ResponseBody.create(bytes, type)).build();
                } catch (IOException e) {
                    MAIN.post(() -> listener.onError(e));
                    return;
                }
                // The body as sent, after the config's interceptors rebuilt it.
                long sent;
                try {
                    RequestBody requestBody = response.request().body();
                    sent = requestBody == null ? 0 : requestBody.contentLength();
                } catch (IOException e) {
                    sent = 0;
                }
                final long total = sent;
                MAIN.post(() -> {
                    if (total > 0) {
                        listener.onProgress(total, total, true);
                    }
                    listener.onSuccess(buffered);
                });
            }
        });
    }

    /** One file part: the file, its form field name and its media type (may be null). */
    public static class FileInput {
        final File file;
        final String key;
        final MediaType mediaType;

        public FileInput(File file, String key, MediaType mediaType) {
            this.file = file;
            this.key = key;
            this.mediaType = mediaType;
        }
    }
}
