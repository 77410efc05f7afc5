package com.syterix.injector.util;

import android.util.Log;

import java.util.Map;

/**
 * HTTP through the app's own native transport library. That library is not part of this source
 * tree: where it is present it is loaded and used; where it is absent {@link #execute} answers null
 * and the caller takes its own fallback path.
 */
public final class NativeHttpBridge {

    private static final String TAG = "FMT_NativeHttp";
    private static final boolean LOADED = load();

    private NativeHttpBridge() {}

    /** A finished exchange: the HTTP status and the body as text. */
    public static final class NativeHttpResult {
        public final int code;
        public final String body;

        public NativeHttpResult(int code, String body) {
            this.code = code;
            this.body = body;
        }

        public boolean isHttpSuccess() {
            return code >= 200 && code < 300;
        }
    }

    private static boolean load() {
        try {
            System.loadLibrary("fmt_http");
            return true;
        } catch (Throwable t) {
            Log.d(TAG, "transport natif absent : " + t.getMessage());
            return false;
        }
    }

    public static boolean isLoaded() {
        return LOADED;
    }

    /** Null when the native transport is absent or the exchange failed. */
    public static NativeHttpResult execute(String method, String url, String body,
                                           Map<String, String> headers, int connectTimeoutMs,
                                           int readTimeoutMs) {
        if (!LOADED) return null;
        try {
            String[] flat = new String[headers.size() * 2];
            int i = 0;
            for (Map.Entry<String, String> h : headers.entrySet()) {
                flat[i++] = h.getKey();
                flat[i++] = h.getValue();
            }
            return nativeExecute(method, url, body, flat, connectTimeoutMs, readTimeoutMs);
        } catch (Throwable t) {
            Log.w(TAG, "échec HTTP natif : " + t.getMessage());
            return null;
        }
    }

    private static native NativeHttpResult nativeExecute(String method, String url, String body,
                                                         String[] headerPairs, int connectTimeoutMs,
                                                         int readTimeoutMs);
}
