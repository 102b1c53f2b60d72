/*
 * Adds shared device, app and user headers to every request sent through the built OkHttp client,
 * and signs multipart forms. RequestInterceptor puts the common values into a key-sorted map. It
 * then rebuilds the multipart body with those values first, copies the caller's parts, and reads
 * their text fields into the same map. Last, it appends a "_sign" part computed from the whole map
 * by AppHttpConfig.getMD5Sign. The static identity fields are read once, when the interceptor
 * class loads; the user id and token are read on each request.
 */
package com.garlevan.comp_base.util.upload;

import com.tortenex.deviceunique.OAIDHelper;
import com.garlevan.comp_base.bean.UserInfoManager;
import com.garlevan.comp_base.config.EnvironmentConfig;
import com.garlevan.comp_base.constants.SPConstant;
import com.garlevan.comp_base.net.AppHttpConfig;
import com.garlevan.comp_base.net.DefaultHttpConfig;
import com.garlevan.comp_base.net.interceptor.CustomLogInterceptor;
import com.garlevan.comp_base.net.interceptor.GzipInterceptor;
import com.garlevan.comp_base.util.ChannelUtil;
import com.garlevan.comp_base.util.Utility;
import com.pince.renovace2.Util.RenovaceLogUtil;
import com.pince.renovace2.interceptor.RenovaceLogInterceptor;
import com.pince.ut.AppCache;
import com.pince.ut.AppUtil;
import com.pince.ut.OsInfoUtil;
import com.pince.ut.SpUtil;
import com.pince.ut.TimeUtil;
import com.pince.ut.constans.FileConstants;

import java.io.IOException;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

public class UploadHttpConfig extends DefaultHttpConfig {

    @Override
    protected String getBaseUrl() {
        return EnvironmentConfig.INSTANCE.getHOST_URL();
    }

    @Override
    protected String cachePath() {
        return FileConstants.CACHE_NETWORK_DIR;
    }

    /**
     * RequestInterceptor is an application interceptor, so it runs before the gzip and both log
     * network interceptors, which then see the final signed request. Both timeouts are 25 seconds.
     */
    @Override
    public OkHttpClient client() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.addInterceptor(new RequestInterceptor());
        client(builder);
        builder.addNetworkInterceptor(new RenovaceLogInterceptor());
        builder.retryOnConnectionFailure(true);
        builder.connectTimeout(25 * 1000, TimeUnit.MILLISECONDS);
        builder.readTimeout(25 * 1000, TimeUnit.MILLISECONDS);
            builder.addNetworkInterceptor(new CustomLogInterceptor());


        return builder.build();
    }

    @Override
    public void client(OkHttpClient.Builder builder) {
        builder.addNetworkInterceptor(new GzipInterceptor());
    }

    /**
     * Writes one key per line in map order, then the signature; a null or empty map logs nothing.
     * For {app=5, token=abc} the output lists app=5, token=***, then _sign.
     */
    private static void printParams(String url, final Map<String, String> map, String sign) {
        if (map != null && map.size() > 0) {
            StringBuilder sb = new StringBuilder();
            for (Map.Entry<String, String> item : map.entrySet()) {
                sb.append("\n");
                // keep the user token out of the log
                if ("token".equals(item.getKey())) {
                    sb.append(item.getKey() + "=***");
                    continue;
                }
                sb.append(item.getKey() + "=" + item.getValue());
            }
            sb.append("\n").append("_sign=" + sign);

            String logStr = String.format("Url=%s\nParams: {%s}", url, sb.toString());
            RenovaceLogUtil.logD(logStr);
        }
    }


    private static class RequestInterceptor implements Interceptor {


        /**
         * These values are fixed for the life of the process once the class initialises.
         */
        private static String channel = ChannelUtil.getChannel(AppCache.getContext());
        private static int appCode = AppUtil.getVersionCode(AppCache.getContext());
        private static String appId = "" + EnvironmentConfig.INSTANCE.getAppId();
        /**
         * Static initialisers run in textual order, so channel, appCode and appId are already set
         * when the fallback seed is built. For channel "c1", code 12 and app id "3", the seed is
         * "c1123". A stored value under the UUID key takes precedence over the fallback.
         */
        private static String uuid = SpUtil.get(SPConstant.Config.INSTANCE.getSpName())
                .readString(SPConstant.Config.INSTANCE.getUUID(),
                        OAIDHelper.Companion.getUUID(AppCache.getContext(), channel+appCode+appId));
        private static String reg = "\"(.*)\"";

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            Request.Builder builder = request.newBuilder();
            // addHeader appends, so a header of the same name already on the request is kept
            // alongside these. AUTHORIZECODE carries the token even when no user is logged in,
            // while the signed map only gets it for a positive user id.
            Request newRequest = builder.addHeader("DEVICE", OsInfoUtil.getPhoneModel())
                    .addHeader("UUID", uuid)
                    .addHeader("app", appId)
                    .addHeader("v", "" + appCode)
                    .addHeader("LID", "" + UserInfoManager.INSTANCE.getUserId())
                    .addHeader("OS", Utility.getBuildVersion())
                    .addHeader("TUNE", channel)
                    .addHeader("AUTHORIZECODE", UserInfoManager.INSTANCE.getUserToken())
                    .addHeader("User-Agent", "qiyuLive/" + appCode + " (Android; http/" + appId + ")")
                    .build();
            Headers headersTemp = newRequest.headers();
            // Ordering keys with String.compareTo gives the signer a fixed key order. A later put
            // with an existing key overwrites it, so a form field named "app" replaces the common
            // value in the signed map, although both parts stay in the body.
            Map<String, String> paramsTemp = new TreeMap<>(new Comparator<String>() {
                @Override
                public int compare(String s, String t1) {
                    return s.compareTo(t1);
                }
            });
            if (UserInfoManager.INSTANCE.getUserId() > 0) {
                paramsTemp.put("token", UserInfoManager.INSTANCE.getUserToken());
            }
            paramsTemp.put("device", OsInfoUtil.getPhoneModel());
            paramsTemp.put("imei", uuid);
            paramsTemp.put("tune", channel);
            paramsTemp.put("app", appId);
            paramsTemp.put("timestamp", "" + TimeUtil.getCurrentTimeSecond());
            // nextInt(999999) gives 0 to 999998, so randstr runs from 1 to 999999; for example, 0
            // becomes 1.
            paramsTemp.put("randstr", String.valueOf(new Random().nextInt(999999) % (999999) + 1));

            RequestBody body = newRequest.body();
            // Only multipart bodies are rebuilt and signed; other bodies and bodyless requests go
            // on with just the added headers.
            if(body instanceof MultipartBody){
                MultipartBody formBody = (MultipartBody) body;
                MultipartBody.Builder newBuilder = new MultipartBody.Builder();
                newBuilder.setType(MultipartBody.FORM);
                //拼接公共参数
                for (String key : paramsTemp.keySet()) {
                    newBuilder.addFormDataPart(key, paramsTemp.get(key));
                }
                // Every original part is copied as is, file parts included; parsePart only reads
                // text fields into the map.
                for (int i = 0; i < formBody.size(); i++) {
                    parsePart(formBody.part(i),paramsTemp);
                    newBuilder.addPart(formBody.part(i));
                }

                // The signature is taken after all text fields are merged and before "_sign" is
                // added, so "_sign" is not part of its own input.
                String md5ss = AppHttpConfig.getMD5Sign(paramsTemp);

                RequestBody formBody1 = newBuilder.
                        addFormDataPart("_sign",md5ss).build();

                printParams(request.url().uri().toString(), paramsTemp, md5ss);
                newRequest = newRequest.newBuilder()
                        .headers(headersTemp)
                        .post(formBody1)
                        .build();
            }
            return chain.proceed(newRequest);
        }

        /**
         * Reads the first header of the part, normally the Content-Disposition added by
         * addFormDataPart, and skips file parts. For form-data; name="age", the pairs give name ->
         * "age" with quotes. The regex matches, so the quotes are stripped to age, and the body
         * text is stored under that key.
         */
        private void parsePart(MultipartBody.Part part, Map<String, String> paramsTemp) {
            RequestBody body = part.body();

            Headers headers = part.headers();

            if(headers.size() > 0){
                String value = headers.value(0);
                if(value.contains("filename")){
                    return;
                }
                String[] split = value.split(";");
                Map<String,String> params = new HashMap<>();
                for (String s : split) {
                    if(s.contains("=")){
                        String[] s1 = s.split("=");
                        params.put(s1[0].trim(),s1[1].trim());
                    }
                }

                String name = params.get("name");
                Pattern compile = Pattern.compile(reg);
                Matcher matcher = compile.matcher(name);
                if(matcher.find()){
                    name = name.substring(1,name.length() - 1);
                }
                String s = bodyToString(body);
                paramsTemp.put(name,s);
            }

        }


        /**
         * Serialises the body into an in-memory buffer and decodes it as UTF-8. On IOException it
         * returns an empty string, so that field is signed as empty. The buffer is cleared on both
         * paths.
         */
        private String bodyToString(final RequestBody request) {
            final Buffer buffer = new Buffer();
            try {
                request.writeTo(buffer);
                return buffer.readUtf8();
            } catch (final IOException e) {
                e.printStackTrace();
            }finally {
                buffer.clear();
            }
            return "";
        }

    }
}
