/*
 * Configures the app's OkHttp and Retrofit stack: a client with header, signing, gzip and logging
 * interceptors and a 5-second connect timeout, plus a Gson converter that patches empty `data`
 * fields. It signs each GET and POST request and rejects other methods. RequestInterceptor adds
 * device and user headers and collects common parameters into a sorted map. ParamsContext then
 * picks a GET or POST strategy, which merges the request's own parameters into that map, writes
 * them into the URL or body, and appends a `_sign` value from getMD5Sign. printParams logs each
 * signed request with the token masked.
 */
package com.garlevan.comp_base.net;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.tortenex.deviceunique.OAIDHelper;
import com.garlevan.comp_base.bean.CommonListResult;
import com.garlevan.comp_base.bean.CommonParseModel;
import com.garlevan.comp_base.bean.ConstantCacha;
import com.garlevan.comp_base.bean.UserInfoManager;
import com.garlevan.comp_base.config.EnvironmentConfig;
import com.garlevan.comp_base.constants.SPConstant;
import com.garlevan.comp_base.net.interceptor.CustomLogInterceptor;
import com.garlevan.comp_base.net.interceptor.GzipInterceptor;
import com.garlevan.comp_base.net.interceptor.MainInterceptor;
import com.garlevan.comp_base.net.interceptor.RenovaceLogUtil;
import com.garlevan.comp_base.util.Base64Utils;
import com.garlevan.comp_base.util.ChannelUtil;
import com.garlevan.comp_base.util.Md5;
import com.garlevan.comp_base.util.RSAEncrypt;
import com.garlevan.comp_base.util.RSAUtils;
import com.garlevan.comp_base.util.Utility;
import com.pince.ut.AppCache;
import com.pince.ut.AppUtil;
import com.pince.ut.OsInfoUtil;
import com.pince.ut.SpUtil;
import com.pince.ut.TimeUtil;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.security.PublicKey;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Extends the defaults with a client that signs requests and with the patching Gson converter; the
 * base URL comes from EnvironmentConfig, as in the parent.
 */
public class AppHttpConfig extends DefaultHttpConfig {
    @Override
    protected String getBaseUrl() {
        return EnvironmentConfig.INSTANCE.getHOST_URL();
    }

    @Override
    protected String cachePath() {
        return "FileConstants.CACHE_NETWORK_DIR;";
    }

    @Override
    public OkHttpClient client() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Application interceptors run in the order added, so MainInterceptor sees the request
        // before RequestInterceptor adds headers and the signature.
        builder.addInterceptor(new MainInterceptor());
        builder.addInterceptor(new RequestInterceptor());
        // Adds the Gzip network interceptor before the logging one, so CustomLogInterceptor runs
        // after it in the network chain.
        client(builder);
        builder.addNetworkInterceptor(new CustomLogInterceptor());
        builder.retryOnConnectionFailure(true);
        // Only the connect timeout is set; read and write timeouts keep OkHttp's defaults.
        builder.connectTimeout(5000, TimeUnit.MILLISECONDS);
        return builder.build();
    }

    // 添加 Gzip 网络拦截器
    @Override
    public void client(OkHttpClient.Builder builder) {
        builder.addNetworkInterceptor(new GzipInterceptor());
    }

    @Override
    protected List<Converter.Factory> getConverterFactories() {
        // This is the only factory registered, so every request and response body goes through
        // Gson.
        List<Converter.Factory> converterFactories = new ArrayList<>();
        converterFactories.add(new AppConverFc(new Gson()));
        return converterFactories;
    }

    /**
     * Hands every type to the Gson-backed converters below, all sharing the one Gson instance.
     */
    private static class AppConverFc extends Converter.Factory {
        private Gson mGson;

        public AppConverFc(Gson gson) {
            this.mGson = gson;
        }

        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
            TypeAdapter<?> adapter = mGson.getAdapter(TypeToken.get(type));
            return new GsonResponseBodyConverter<>(mGson, type, adapter);
        }

        @Override
        public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
            TypeAdapter<?> adapter = mGson.getAdapter(TypeToken.get(type));
            return new GsonRequestBodyConverter<>(mGson, adapter);
        }
    }

    private static class GsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
        private final Gson gson;
        private final TypeAdapter<T> adapter;
        private final Type type;

        GsonResponseBodyConverter(Gson gson, Type type, TypeAdapter<T> adapter) {
            this.gson = gson;
            this.adapter = adapter;
            this.type = type;
        }

        @Override
        public T convert(ResponseBody value) throws IOException {
            // Only generic wrapper types get the rewrite; for example, with CommonParseModel<User>
            // the body {"data":[]} becomes {"data":{}}, so an empty array still parses as an
            // object.
            if (type instanceof ParameterizedType) {
                String responseStr = value.string();
                // An empty body fails here with JsonIOException instead of producing a null
                // result.
                if (TextUtils.isEmpty(responseStr)) {
                    throw new JsonIOException("网络异常 101");
                } else {
                    if (((ParameterizedType) type).getRawType().equals(CommonParseModel.class)) {
                        // The match is literal, so `"data": []` written with a space is left
                        // unchanged.
                        responseStr = responseStr.replace("\"data\":[]", "\"data\":{}");
                        // string() has consumed the original body, so a new body with the same
                        // content type carries the patched text.
                        value = ResponseBody.create(value.contentType(), responseStr);
                    } else if (((ParameterizedType) type).getRawType().equals(CommonListResult.class)) {
                        // This is the reverse rewrite: an empty object becomes an empty list, so
                        // list results parse.
                        responseStr = responseStr.replace("\"data\":{}", "\"data\":[]");
                        value = ResponseBody.create(value.contentType(), responseStr);
                    }
                }
            }
            JsonReader jsonReader = gson.newJsonReader(value.charStream());
            try {
                T result = adapter.read(jsonReader);
                // Rejects trailing content after the first JSON value, so a body like {}{} fails.
                if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
                    throw new JsonIOException("JSON document was not fully consumed.");
                }
                return result;
            } finally {
                // Closes the body whether parsing succeeds or throws.
                value.close();
            }
        }
    }

    /**
     * Serialises a request object to a UTF-8 JSON body with the adapter Gson picked for its type.
     */
    private static final class GsonRequestBodyConverter<T> implements Converter<T, RequestBody> {
        private static final MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8");
        private static final Charset UTF_8 = Charset.forName("UTF-8");

        private final Gson gson;
        private final TypeAdapter<T> adapter;

        GsonRequestBodyConverter(Gson gson, TypeAdapter<T> adapter) {
            this.gson = gson;
            this.adapter = adapter;
        }

        @Override
        public RequestBody convert(T value) throws IOException {
            Buffer buffer = new Buffer();
            Writer writer = new OutputStreamWriter(buffer.outputStream(), UTF_8);
            JsonWriter jsonWriter = gson.newJsonWriter(writer);
            adapter.write(jsonWriter, value);
            // Closing flushes the OutputStreamWriter into the buffer; without it, readByteString
            // could miss characters still held in the writer.
            jsonWriter.close();
            return RequestBody.create(MEDIA_TYPE, buffer.readByteString());
        }
    }

    /**
     * 公用的请求头部信息,加头+加签的拦截器
     */
    private static class RequestInterceptor implements Interceptor {

        /**
         * These statics are computed once, when the class loads, so channel, version code and app
         * id stay fixed for the life of the process.
         */
        private static String channel = ChannelUtil.getChannel(AppCache.getContext());
        private static int appCode = AppUtil.getVersionCode(AppCache.getContext());
        private static String appId = EnvironmentConfig.INSTANCE.getAppId() + "";
        /**
         * Uses the UUID stored in shared preferences; if none is stored, it falls back to the
         * helper's value derived from channel + version code + app id.
         */
        private static String uuid = SpUtil.get(SPConstant.Config.INSTANCE.getSpName()).readString(SPConstant.Config.INSTANCE.getUUID(), OAIDHelper.Companion.getUUID(AppCache.getContext(), channel + appCode + appId));

        @Override
        public Response intercept(Chain chain) throws IOException {
            // 拦截请求加强okHttpClient
            if (TextUtils.isEmpty(uuid)) { // 尝试拿值 再次为空 从工具类自己get
                // Runs only when both the stored value and the fallback were empty; the result
                // stays in the static field for later requests.
                uuid = OAIDHelper.Companion.getUUID(AppCache.getContext(), channel + appCode + appId);
            }
            // addHeader appends, so a header the caller already set is sent twice. LID is empty
            // for a logged-out user (id -1).
            Request request = chain.request().newBuilder()
                    .addHeader("DEVICE", OsInfoUtil.getPhoneModel())
                    .addHeader("UUID", uuid)
                    .addHeader("app", appId)
                    .addHeader("v", "" + appCode)
                    .addHeader("apiv", ConstantCacha.apiv)
                    .addHeader("LID", UserInfoManager.INSTANCE.getUserId() == -1L ? "" : "" + UserInfoManager.INSTANCE.getUserId())
                    .addHeader("OS", Utility.getBuildVersion())
                    .addHeader("TUNE", channel)
                    .addHeader("AUTHORIZECODE", UserInfoManager.INSTANCE.getUserToken())
                    .addHeader("User-Agent", "qiyuLive/" + appCode + " (Android; http/" + appId + ")")
                    .build();
            // The comparator matches natural String order, so keys stay sorted and the signature
            // input follows that order, for example apiv, app, device, imei, randstr, timestamp,
            // token, tune.
            TreeMap<String, String> params = new TreeMap<>(new Comparator<String>() {
                @Override
                public int compare(String o1, String o2) {
                    return o1.compareTo(o2);
                }
            });
            // The token is signed only for a logged-in user (id > 0).
            if (UserInfoManager.INSTANCE.getUserId() > 0) {
                params.put("token", UserInfoManager.INSTANCE.getUserToken());
            }
            params.put("device", OsInfoUtil.getPhoneModel());
            params.put("imei", uuid);
            params.put("tune", channel);
            params.put("app", appId);
            params.put("apiv", ConstantCacha.apiv);
            params.put("timestamp", "" + TimeUtil.getCurrentTimeSecond());
            // nextInt(999999) gives 0..999998, the modulo leaves that unchanged, and +1 yields
            // 1..999999.
            params.put("randstr", String.valueOf((new Random()).nextInt(999999) % 999999 + 1));
            // A method other than GET or POST throws a RuntimeException from here, which ends the
            // call.
            return chain.proceed(new ParamsContext(request, params).getInRequest());
        }
    }

    /**
     * Chooses the signing strategy by HTTP method and applies it to the request and the shared
     * parameter map.
     */
    private static class ParamsContext {

        private IRequestParam iRequestParam;
        private Map<String, String> parmas;

        private Request request;


        public ParamsContext(Request query, Map<String, String> tree) {
            request = query;
            parmas = tree;
        }

        public Request getInRequest() {
            // Upper-casing lets a lower-case method name still match.
            String method = request.method().toUpperCase();
            switch (method) {
                case "GET":
                    iRequestParam = new GetRequestParams();
                    break;
                case "POST":
                    iRequestParam = new PostRequestParams();
                    break;
                default:
                    throw new RuntimeException("not support request method");
            }
            return iRequestParam.getRequest(request, parmas);

        }

    }

    /**
     * Strategy that writes the common parameters into a request and returns the signed copy;
     * implementations may add entries to the map.
     */
    private interface IRequestParam {
        public Request getRequest(Request request, Map<String, String> parmas);
    }


    private static class GetRequestParams implements IRequestParam {
        @Override
        public Request getRequest(Request request, final Map<String, String> parmas) {
            HttpUrl originalHttpUrl = request.url();
            HttpUrl.Builder httpUrlBuilder = originalHttpUrl.newBuilder();
            Set set = parmas.keySet();
            // Appends only the common parameters, since the URL's own query parameters are already
            // present; values are passed as already encoded.
            for (Object aSet : set) {
                String keys = aSet + "";
                httpUrlBuilder.addEncodedQueryParameter(keys, parmas.get(keys));
            }
            // The original query parameters join the map only for signing, after the URL was
            // extended; a key present in both overrides the common value in the signature, while
            // the URL carries both.
            for (int i = 0; i < originalHttpUrl.querySize(); i++) {
                parmas.put(originalHttpUrl.queryParameterName(i), originalHttpUrl.queryParameterValue(i));
            }
            String sign = getMD5Sign(parmas);
            // _sign is added after getMD5Sign runs, so it is not part of its own input.
            httpUrlBuilder.addQueryParameter("_sign", sign);
            printParams(originalHttpUrl.uri().toString(), parmas, sign);
            Request newRequest = request.newBuilder()
                    .url(httpUrlBuilder.build())
                    .build();

            return newRequest;
        }
    }

    private static class PostRequestParams implements IRequestParam {
        /**
         * Matches any double-quoted text and is used to strip quotes from a part name.
         */
        private static String reg = "\"(.*)\"";

        @Override
        public Request getRequest(Request request, Map<String, String> parmas) {
            Request resultRequest = request;
            RequestBody requestBody = request.body();
            // Form fields are merged into the sorted map, overriding common values with the same
            // key. The rebuilt form holds the merged map in key order, with duplicate field names
            // collapsed to the last value.
            if (requestBody instanceof FormBody) {
                FormBody.Builder formBody = new FormBody.Builder();
                FormBody fb = (FormBody) request.body();
                String str;
                for (int i = 0; i < fb.size(); i++) {
                    str = fb.name(i);
                    parmas.put(str, fb.value(i));
                }
                for (String key : parmas.keySet()) {
                    formBody.add(key, parmas.get(key));
                }


                String sign = getMD5Sign(parmas);
                FormBody nBody = formBody.add("_sign", sign).build();
                printParams(request.url().uri().toString(), parmas, sign);
                resultRequest = request.newBuilder().post(nBody).build();
                return resultRequest;
            } else if (requestBody instanceof MultipartBody) {

                MultipartBody nBody = (MultipartBody) requestBody;
                MultipartBody.Builder multipartBody = new MultipartBody.Builder();
                // The rebuilt body is always multipart/form-data, whatever the original subtype
                // was.
                multipartBody.setType(MultipartBody.FORM);

                // Common parameters come first as form parts, then the original parts are copied
                // unchanged; parsePart adds their text values to the map for signing only.
                for (String key : parmas.keySet()) {
                    multipartBody.addFormDataPart(key, parmas.get(key));
                }
                MultipartBody.Part part;
                for (int i = 0; i < nBody.size(); i++) {
                    part = nBody.part(i);
                    parsePart(part, parmas);
                    multipartBody.addPart(nBody.part(i));
                }
                String sign = getMD5Sign(parmas);
                MultipartBody multipartBody2 = multipartBody.addFormDataPart("_sign", sign)
                        .build();

                printParams(request.url().uri().toString(), parmas, sign);
                resultRequest = request.newBuilder().post(multipartBody2).build();

                return resultRequest;
            }
            // Any other body, such as a JSON body or none, passes through unchanged and unsigned.
            return resultRequest;
        }

        /**
         * Reads the part's first header as its disposition; for example, form-data; name="age"
         * with body 18 puts age=18 into the map. File parts (those with filename) are skipped, so
         * their content is not signed.
         */
        private void parsePart(MultipartBody.Part part, Map<String, String> parmas) {
            RequestBody requestBody = part.body();
            Headers headers = part.headers();
            int size = headers.size();
            if (size > 0) {
                String header = headers.value(0);
                if (header.contains("filename")) return;
                String dest = header.trim();
                String[] split = dest.split(";");
                Map<String, String> tree = new HashMap<>();
                for (String kv : split) {
                    if (kv.contains("=")) {
                        String[] kvv = kv.split("=");
                        tree.put(kvv[0].trim(), kvv[1].trim());
                    }
                }

                Pattern p = Pattern.compile(reg);
                String val = tree.get("name");
                Matcher m = p.matcher(val);
                // Strips the surrounding quotes, so "age" becomes age; an unquoted name is kept as
                // it is.
                val = m.find() ? val.substring(1, val.length() - 1) : val;
                parmas.put(val, bodyToString(requestBody));

            }
        }

        /**
         * Writes the part body into a buffer and decodes it as UTF-8; on IOException it returns an
         * empty string.
         */
        private String bodyToString(final RequestBody body) {
            String rspBody = "";
            final Buffer buffer = new Buffer();
            try {
                body.writeTo(buffer);
                rspBody = buffer.readUtf8();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                buffer.clear();
            }
            return rspBody;
        }


    }


    /**
     * 将参数拼装为 key=value&key=value 的形式
     *
     * @param parmas        参数集合MAP
     * @param ignoreNull    是否对参数值进行 URL 编码
     * @param isLowCapacity 拼装key时，是否转为小写
     * @return 拼装结果，出错时为 null
     */
    private static String formatUrlMap(Map<String, String> parmas, boolean ignoreNull, boolean isLowCapacity) {

        try {
            StringBuilder data = new StringBuilder();
            for (Map.Entry<String, String> entry : parmas.entrySet()) {
                if (entry.getKey() != null) {
                    String key = entry.getKey();
                    String value = entry.getValue();
                    if (ignoreNull) {
                        // URLEncoder leaves '*' as it is and turns spaces into '+', so {a="x*y",
                        // b="1 2"} becomes a=x%2Ay&b=1+2.
                        value = URLEncoder.encode(value, "utf-8").replace("*", "%2A").replace(":", "%3A");
                    }
                    if (isLowCapacity) {
                        data.append(key.toLowerCase()).append("=").append(value);
                    } else {
                        data.append(key).append("=").append(value);
                    }
                    data.append("&");
                }
            }
            // 去除最后的 &
            String result = data.toString();
            // Drops the trailing '&'; an empty map yields an empty string.
            if (!result.isEmpty()) result = result.substring(0, result.length() - 1);
            return result;
        } catch (Exception e) {
            // Any failure, such as a null value reaching URLEncoder, yields null.
            return null;
        }
    }

    /**
     * Logs nothing for a null or empty map; otherwise it prints one key=value per line, then the
     * signature.
     */
    private static void printParams(String url, Map<String, String> parmas, String sign) {
        if (null != parmas && parmas.size() > 0) {
            StringBuilder sb = new StringBuilder();
            for (Map.Entry<String, String> entry : parmas.entrySet()) {
                sb.append("\n");
                // 不在日志中输出用户 token
                String value = "token".equals(entry.getKey()) ? "***" : entry.getValue();
                sb.append(entry.getKey() + "=" + value);
            }
            sb.append("\n").append("_sign=" + sign);
            RenovaceLogUtil.logD(String.format("Url=%s\nParams: {%s}", url, sb));
        }

    }

    /**
     * Base64 text of the RSA public key used by getMD5Sign, parsed again on every call.
     */
    private static String PUCLIC_KEY = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAxjvpHWUiuT+sGcNu715B\n" +
            "brBpsdtnVYcx/LyLWPgg+a3uG7H8d9PObQsplI8qdRGOhH7dl27dJ3Um81CSfnsg\n" +
            "Uo5lxSQALDYzEFc9LObeL3xqi82ngJ1GmCfmPC01Vr4UdD/RCU9OUWiCKDvk9ioe\n" +
            "Rt31Cud0zdkX9uI0Q6wEXPm/sPDK+QFWYeHLixlu2Wi4C+BKXFqppY+5U1DbIwcW\n" +
            "D7q6IEaxMrMl19eNsgDWPsH2JWsaduTR+MgUc30Ws8lvfWpjfovrUdp4fap14keK\n" +
            "xSVVP2SRHY/QaE4rR5liMCjVAbr6R+jvlwQKL0Z1cw3vHXYqC9G0jOCz4XX2UhpN\n" +
            "6QIDAQAB";

    /**
     * 签名，MD5 和 RSA 加密
     */

    public static String getMD5Sign(Map<String, String> parmas) {
        // Stays null if any step throws, so a failed signature comes back as null rather than an
        // exception.
        String result = null;
        try {
            // Joins the sorted map as URL-encoded key=value pairs, e.g. apiv=1&app=2.
            String tmp = formatUrlMap(parmas, true, false);
            // Encodes the whole joined string, so & becomes %26, = becomes %3D, and the % signs
            // from the first step become %25.
            tmp = URLEncoder.encode(tmp, "utf-8");
            // After URL encoding the text is ASCII only, so the platform charset used by getBytes
            // does not change the bytes.
            tmp = Base64Utils.encode(tmp.getBytes());
            tmp = Md5.md5(tmp);

            PublicKey publicKey = RSAEncrypt.loadPublicKey(PUCLIC_KEY);
            // The digest text is RSA-encrypted with the public key, and the ciphertext is
            // Base64-encoded to give the `_sign` value.
            tmp = Base64Utils.encode(RSAUtils.encryptData(tmp.getBytes(), publicKey));
            result = tmp;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

}
