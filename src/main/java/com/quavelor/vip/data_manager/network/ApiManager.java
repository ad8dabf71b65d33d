/*
 * Sends every server call as an asynchronous HTTP POST through one shared OkHttp client. The URL
 * is the base from a system property, with module segments and the method name appended in order.
 * The post variants differ only in how many segments they add; they and uploadFile all feed the
 * same enqueue. The callback turns the reply into bytes and passes them to deliver, which hops to
 * the main thread. There the bytes go to a byte subscriber as they are, or are parsed into JSON
 * for a regular subscriber. Any failure anywhere reaches the subscriber as a null.
 */
package com.quavelor.vip.data_manager.network;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Calls the app's server. Every call is a POST to {base URL}/{module segments...}/{method} with
 * the JSON body that RequestJaonUtils builds; the reply reaches the subscriber on the main thread.
 * The base URL is the system property "vip.api.baseUrl" (e.g. http://127.0.0.1:8080/).
 */
public final class ApiManager {
    public static final String BASE_URL_PROPERTY = "vip.api.baseUrl";
    /**
     * Each JSON body is sent with this content type, so the server reads it as UTF-8 JSON.
     */
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * Created eagerly when the class loads, so getInstance never returns null and needs no
     * locking.
     */
    private static final ApiManager INSTANCE = new ApiManager();

    /**
     * A single OkHttpClient shares its connection pool and thread pool across all calls.
     */
    private final OkHttpClient client = new OkHttpClient();

    private ApiManager() {
    }

    public static ApiManager getInstance() {
        return INSTANCE;
    }

    public void post(String method, JSONObject params, BaseSubscriber subscriber) throws JSONException {
        send(params, subscriber, null, method);
    }

    /**
     * Path order is module then method; for example postTwo("list", "cart", ...) posts to
     * {base}/cart/list.
     */
    public void postTwo(String method, String module, JSONObject params, BaseSubscriber subscriber) throws JSONException {
        send(params, subscriber, null, module, method);
    }

    public void postThree(String method, String module, String subModule, JSONObject params, BaseSubscriber subscriber) throws JSONException {
        send(params, subscriber, null, module, subModule, method);
    }

    /**
     * For example postFour("m", "a", "b", "c", ...) posts to {base}/a/b/c/m.
     */
    public void postFour(String method, String module, String subModule, String thirdModule, JSONObject params, BaseSubscriber subscriber) throws JSONException {
        send(params, subscriber, null, module, subModule, thirdModule, method);
    }

    /**
     * Only this variant hands back raw bytes; its reply is never parsed as JSON.
     */
    public void postTwoByte(String method, String module, JSONObject params, BaseBtyesSubscriber subscriber) throws JSONException {
        send(params, null, subscriber, module, method);
    }

    /**
     * Uploads a file as multipart form data (parts "token" and "file"); the reply carries
     * data.fileUrl.
     */
    public void uploadFile(String token, File file, BaseSubscriber subscriber) {
        // The file part is always added; the token part is added only when a token is given.
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file));
        if (token != null) {
            body.addFormDataPart("token", token);
        }
        // The path is the single segment "uploadFile", with no module before it.
        enqueue(body.build(), subscriber, null, "uploadFile");
    }

    private void send(JSONObject params, BaseSubscriber subscriber, BaseBtyesSubscriber bytesSubscriber, String... path) {
        enqueue(RequestBody.create(JSON, params.toString()), subscriber, bytesSubscriber, path);
    }

    /** One of subscriber and bytesSubscriber is set; it gets null when the call fails. */
    private void enqueue(RequestBody body, final BaseSubscriber subscriber, final BaseBtyesSubscriber bytesSubscriber, String... path) {
        // The property is read on every call, so changing it takes effect on the next request.
        // With the property unset, the "" default does not parse (HttpUrl.parse returns null), and
        // the subscriber gets null without any network call.
        HttpUrl base = HttpUrl.parse(System.getProperty(BASE_URL_PROPERTY, ""));
        if (base == null) {
            deliver(subscriber, bytesSubscriber, null);
            return;
        }
        HttpUrl.Builder url = base.newBuilder();
        for (String segment : path) {
            // addPathSegment encodes each segment, so a "/" inside a method or module name is
            // escaped and does not add an extra level.
            url.addPathSegment(segment);
        }
        // enqueue runs the call on OkHttp's worker threads, so the callbacks below are not on the
        // main thread.
        client.newCall(new Request.Builder().url(url.build()).post(body).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(subscriber, bytesSubscriber, null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                byte[] bytes = null;
                try {
                    // A non-2xx status gives null bytes, the same as a network failure, so
                    // subscribers cannot tell the two apart.
                    bytes = response.isSuccessful() ? response.body().bytes() : null;
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    // Closing in finally releases the connection even if reading the body throws.
                    response.close();
                }
                deliver(subscriber, bytesSubscriber, bytes);
            }
        });
    }

    private void deliver(final BaseSubscriber subscriber, final BaseBtyesSubscriber bytesSubscriber, final byte[] bytes) {
        // Both kinds of subscriber always run on the main thread, so they can touch views
        // directly.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // A byte subscriber takes precedence; when it is set, the regular subscriber is
                // never consulted.
                if (bytesSubscriber != null) {
                    bytesSubscriber.onResult(bytes);
                    return;
                }
                JSONObject json = null;
                try {
                    // A body that is not a JSON object, for example an HTML error page, is logged
                    // and becomes null.
                    json = bytes == null ? null : new JSONObject(new String(bytes, StandardCharsets.UTF_8));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // On this path subscriber must be non-null, because every caller passes exactly
                // one of the two.
                subscriber.onResult(json);
            }
        });
    }
}
