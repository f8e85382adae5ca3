/*
 * Wraps one shared OkHttpClient for two kinds of calls. postForm blocks the calling thread and
 * returns the body or throws. Builder.post and Builder.get queue the call and report through a
 * ResultCallback. Both paths pass the URL through rewrite first. send calls onBefore on the
 * caller's thread; the client's callback then reads the body and hands the outcome to deliver,
 * which posts onResponse or onError, then onAfter, to the main looper.
 */
package com.android.beikejinfu.okhttp.request;

import android.os.Handler;
import android.os.Looper;

import com.android.beikejinfu.model.ApiResponse;
import com.android.beikejinfu.okhttp.callback.ResultCallback;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.HttpUrl;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.Map;

/**
 * The one network layer: every request of the app goes out here. The system property
 * beikejinfu.server (a base URL) replaces scheme, host and port of each URL.
 */
public class OkHttpRequest {
    /**
     * One client for every call, so all requests share its dispatcher and settings.
     */
    private static final OkHttpClient client = new OkHttpClient();
    private static final MediaType TEXT = MediaType.parse("text/plain; charset=utf-8");
    /**
     * Bound to the main looper, so runnables posted here run on the UI thread whichever thread
     * posts them.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** The URL with the server setting's scheme, host and port; one that is not http(s) stays as it is. */
    public static String rewrite(String url) {
        String server = System.getProperty("beikejinfu.server");
        // HttpUrl.parse returns null for anything but an http or https URL, so such URLs skip the
        // rewrite.
        HttpUrl parsed = url == null ? null : HttpUrl.parse(url);
        if (server == null || server.isEmpty() || parsed == null) {
            return url;
        }
        HttpUrl base = HttpUrl.parse(server);
        // Path, query and fragment stay; only scheme, host and port come from the setting, and
        // base.port() gives the scheme's default port when the setting names none.
        return parsed.newBuilder().scheme(base.scheme()).host(base.host()).port(base.port()).build().toString();
    }

    /** Posts the form and returns the reply's body; the older version's loaders call this off the main thread. */
    public static String postForm(String url, Map<String, String> params) throws IOException {
        FormEncodingBuilder form = new FormEncodingBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            // Null values go out as empty fields; the builder form-encodes names and values.
            form.add(param.getKey(), param.getValue() == null ? "" : param.getValue());
        }
        // execute blocks until the whole exchange is done, or throws an IOException when the
        // network fails.
        Response response = client.newCall(new Request.Builder().url(rewrite(url)).post(form.build()).build()).execute();
        if (!response.isSuccessful()) {
            throw new IOException("HTTP " + response.code());
        }
        // string reads the whole body into memory and closes it.
        return response.body().string();
    }

    public static class Builder {
        /**
         * Must be set before post or get; rewrite passes null through, and the request builder
         * rejects a null URL.
         */
        private String url;
        private String content;

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder content(String content) {
            this.content = content;
            return this;
        }

        public void post(ResultCallback callback) {
            // The content string is sent as UTF-8 plain text, so it must be set before post.
            send(new Request.Builder().url(rewrite(url)).post(RequestBody.create(TEXT, content)).build(), callback, true);
        }

        public void get(ResultCallback callback) {
            // Only POST replies may be parsed as JSON; a GET always hands its body on as a String.
            send(new Request.Builder().url(rewrite(url)).build(), callback, false);
        }
    }

    /** A JSON reply to a POST is an ApiResponse; any other body is handed on as a String. */
    private static void send(final Request request, final ResultCallback callback, final boolean parseJson) {
        // Runs synchronously on the caller's thread before the call is queued, unlike the other
        // callbacks, which run on the main thread.
        callback.onBefore(request);
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Request req, final IOException e) {
                deliver(callback, request, null, e);
            }

            @Override
            public void onResponse(Response response) throws IOException {
                // Read before the status check, so the body is consumed and closed on every path.
                String body = response.body().string();
                if (!response.isSuccessful()) {
                    deliver(callback, request, null, new IOException("HTTP " + response.code()));
                    return;
                }
                MediaType type = response.body().contentType();
                // Only a subtype of exactly json counts, as in application/json. A type such as
                // application/problem+json has subtype problem+json and is delivered as a String.
                boolean json = parseJson && type != null && "json".equals(type.subtype());
                deliver(callback, request, json ? new ApiResponse(body) : body, null);
            }
        });
    }

    /**
     * The callers never set both result and e. The callback gets one of them, and onAfter always
     * follows on the main thread.
     */
    private static void deliver(final ResultCallback callback, final Request request, final Object result, final Exception e) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (e != null) {
                    callback.onError(request, e);
                } else {
                    callback.onResponse(result);
                }
                callback.onAfter();
            }
        });
    }
}
