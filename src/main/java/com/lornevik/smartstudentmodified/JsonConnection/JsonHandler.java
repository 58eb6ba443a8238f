/*
 * Sends one JSON object by HTTP POST and returns the whole reply as UTF-8 text, blocking the
 * calling thread while it waits. Requestdata writes the body, checks the status and hands the
 * reply stream to readAll, which WebRequest also uses. Every failure is logged and ends in null,
 * and the connection is always disconnected.
 */
package com.lornevik.smartstudentmodified.JsonConnection;

import android.util.Log;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Blocking JSON POST for callers that already run off the main thread (MyPointService).
 */
public class JsonHandler {
    private static final String _TAG = JsonHandler.class.getSimpleName();
    /**
     * Used for both the connect and the read timeout, so a call can wait 30 s to connect and up to
     * 30 s more on each read.
     */
    private static final int TIMEOUT_MS = 30000;

    /**
     * Posts body as JSON to url and returns the reply text, or null when the request fails or the
     * server answers with an HTTP error.
     */
    public String Requestdata(String url, JSONObject body) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            // A null body is sent as the empty object {}.
            byte[] bytes = (body == null ? "{}" : body.toString()).getBytes("UTF-8");
            OutputStream out = connection.getOutputStream();
            out.write(bytes);
            // The body has to be fully written and closed before getResponseCode, which sends the
            // request and waits for the status.
            out.close();

            int code = connection.getResponseCode();
            // Only codes of 400 and above count as failure; lower codes, 3xx included, have their
            // body read.
            if (code >= 400) {
                Log.e(_TAG, "HTTP " + code + " from " + url);
                return null;
            }
            return readAll(connection.getInputStream());
        } catch (IOException e) {
            Log.e(_TAG, "request failed: " + e);
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Reads to the end of the stream and decodes only once at the end, so a multibyte character
     * split across two reads still decodes. For example, a 20000-byte reply may arrive as 8192,
     * 8192 and 3616 bytes, and all of them are joined before decoding. The stream is closed even
     * when a read throws.
     */
    static String readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream reply = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                reply.write(buffer, 0, n);
            }
            return reply.toString("UTF-8");
        } finally {
            in.close();
        }
    }
}
