package com.androidnetworking.common;

import android.os.Handler;
import android.os.Looper;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONArrayRequestListener;

import org.json.JSONArray;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/*
 * Replacement for the Fast Android Networking library (not served): only the members this app
 * calls. A POST with an empty body, run on a thread of its own; the answer must be a JSON array.
 */
public class ANRequest {

    private final String url;
    /**
     * The tag only names the worker thread here, whereas the library also cancels requests by
     * their tag.
     */
    private final Object tag;

    private ANRequest(PostRequestBuilder builder) {
        url = builder.url;
        tag = builder.tag;
    }

    public void getAsJSONArray(final JSONArrayRequestListener listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                final JSONArray response = new JSONArray(post());
                main.post(() -> listener.onResponse(response));
            } catch (Exception e) {
                final ANError error = new ANError(e);
                main.post(() -> listener.onError(error));
            }
        }, "ANRequest " + tag).start();
    }

    private String post() throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.getOutputStream().close();
            int code = connection.getResponseCode();
            if (code >= 400) {
                throw new IOException("HTTP " + code + " from " + url);
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                in.transferTo(body);
            }
            return body.toString(StandardCharsets.UTF_8);
        } finally {
            connection.disconnect();
        }
    }

    public static class PostRequestBuilder {

        private final String url;
        private Object tag;

        public PostRequestBuilder(String url) {
            this.url = url;
        }

        public PostRequestBuilder setTag(Object tag) {
            this.tag = tag;
            return this;
        }

        /**
         * The priority is ignored here, whereas the library orders its queue of requests by it.
         */
        public PostRequestBuilder setPriority(Priority priority) {
            return this;
        }

        public ANRequest build() {
            return new ANRequest(this);
        }
    }
}
