/*
 * Runs each request of a subclass on its own new thread. The subclass supplies the URL, the JSON
 * body, the reply parsing and the failure callback. Because parseResponse and fireEvent run on
 * that worker thread, anything that touches views must be posted to the main thread. Every call to
 * send() starts a separate request, and nothing here orders or cancels requests.
 */
package com.lornevik.smartstudentmodified.communication;

import android.util.Log;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Base of the webservices: send() posts formRequestBody() as JSON to formRequest() on a worker
 * thread, then hands the reply to parseResponse(), or calls fireEvent(null) when the request
 * fails or times out.
 */
public abstract class StudentService {
    private static final String _TAG = StudentService.class.getSimpleName();
    /**
     * Used for both the connect and the read timeout, so a stalled server is given up after 30 s
     * in each phase and ends as an IOException.
     */
    private static final int TIMEOUT_MS = 30000;

    protected int requestType = HTTPRequestType.HTTP_POST;

    public StudentService() {
    }

    /** The full https URL of the request. */
    protected abstract String formRequest();

    protected abstract JSONObject formRequestBody();

    protected abstract void parseResponse(String response);

    public abstract void fireEvent(Object data);

    public void send() {
        // A new thread for every send(), named after the subclass so it can be told apart in
        // thread dumps.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String reply;
                try {
                    // Only an IOException leads to fireEvent(null). A runtime exception thrown
                    // from formRequest, formRequestBody or parseResponse ends the thread with no
                    // callback.
                    reply = post(formRequest(), formRequestBody());
                } catch (IOException e) {
                    Log.e(_TAG, "request failed: " + e);
                    fireEvent(null);
                    return;
                }
                parseResponse(reply);
            }
        }, getClass().getSimpleName()).start();
    }

    private static String post(String url, JSONObject body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            // A null body is sent as the empty JSON object "{}".
            byte[] bytes = (body == null ? "{}" : body.toString()).getBytes("UTF-8");
            OutputStream out = connection.getOutputStream();
            out.write(bytes);
            out.close();
            int code = connection.getResponseCode();
            // From status 400 up, the error stream is read instead, so the body of, for example, a
            // 500 reply still reaches parseResponse as ordinary text.
            InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
            // getErrorStream returns null when the server sent no body; that case is turned into
            // an IOException so it takes the fireEvent(null) path.
            if (in == null)
                throw new IOException("HTTP " + code + " without a body");
            ByteArrayOutputStream reply = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // Copies the reply in 8 KB chunks until read returns -1, then decodes it as UTF-8.
            for (int n; (n = in.read(buffer)) != -1; )
                reply.write(buffer, 0, n);
            in.close();
            return reply.toString("UTF-8");
        } finally {
            // Runs on both success and exception, so the connection is always released.
            connection.disconnect();
        }
    }
}
