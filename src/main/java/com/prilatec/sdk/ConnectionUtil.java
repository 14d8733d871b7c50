/*
 * Fetches a URL and parses the body as a JSON array or an object. Both readers share get, which
 * returns null for any status other than 200. Any exception from connecting, reading or parsing is
 * logged and also becomes null, so callers only ever check for null.
 */
package com.prilatec.sdk;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Plain HTTP GETs to the ad server; a failed call gives null.
 */
public class ConnectionUtil {
    public static String makeUrl(String path, String domain) {
        // Plain concatenation: the domain must carry the scheme and the path its leading slash, as
        // ApiUrl's paths such as "/adfree" do.
        return domain + path;
    }

    public static JSONArray getJSONArrayFromUrl(String url) {
        try {
            String body = get(url);
            return body == null ? null : new JSONArray(body);
        } catch (Exception e) {
            LogUtil.write_Log("ConnectionUtil", url + " : " + e);
            return null;
        }
    }

    public static JSONObject getJSONObjectFromUrl(String url) {
        try {
            String body = get(url);
            return body == null ? null : new JSONObject(body);
        } catch (Exception e) {
            LogUtil.write_Log("ConnectionUtil", url + " : " + e);
            return null;
        }
    }

    private static String get(String url) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        // Ten seconds each for connecting and for reading, so a stalled server ends in an
        // exception, and then a null result, instead of a hang.
        conn.setConnectTimeout(10000);
        conn.setReadTimeout(10000);
        try {
            // Any other status, such as 204 or 404, gives null without reading the body.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) return null;
            try (InputStream in = conn.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                // read returns -1 at the end of the stream, so the whole body is collected before
                // it is decoded as UTF-8.
                for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
                return out.toString("UTF-8");
            }
        } finally {
            // Runs whether the body was returned or an exception was thrown, so the connection is
            // released either way.
            conn.disconnect();
        }
    }
}
