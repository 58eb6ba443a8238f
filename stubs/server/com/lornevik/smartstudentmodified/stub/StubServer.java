package com.lornevik.smartstudentmodified.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.atomic.AtomicReference;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the app's backend, which cannot be had here: a small HTTPS server on
 * 127.0.0.1:443 for service.example, test.service.example and dev.service.example (mapped to this
 * machine in /etc/hosts), with the self-signed certificate that the build makes. Each endpoint
 * answers from the seed data in memory (StubData) and the request's JSON body (or form fields); the host that was
 * asked is kept in {@link #lastHost()}.
 */
public final class StubServer {
    public interface Endpoint {
        JSONObject answer(JSONObject request) throws JSONException;
    }

    private static final Map<String, Endpoint> ENDPOINTS = new LinkedHashMap<>();
    private static boolean registered;
    private static volatile String lastHost;
    private static volatile String lastPath;

    private StubServer() {
    }

    /** Paths without the host, e.g. "core/Version4/forgetpassword_webservice.php", with the query where the app sends one. */
    public static synchronized void register(String path, Endpoint endpoint) {
        ENDPOINTS.put(path, endpoint);
    }

    public static String lastHost() {
        return lastHost;
    }

    public static String lastPath() {
        return lastPath;
    }

    /**
     * Starts the server once per JVM with fresh seed data; later calls only reset the data. Each
     * Robolectric sandbox (class loader) has its own copy of these classes: the server itself is
     * kept JVM-wide and hands its requests to the copy that started last.
     */
    @SuppressWarnings("unchecked")
    public static synchronized void start() throws Exception {
        StubData.reset();
        PaymentEndpoints.answerPaid(false);
        if (!registered) {
            Endpoints.registerAll();
            registered = true;
        }
        Properties global = System.getProperties();
        AtomicReference<HttpHandler> current = (AtomicReference<HttpHandler>) global.computeIfAbsent(
                "stub.server.handler", key -> new AtomicReference<HttpHandler>());
        current.set(StubServer::handle);
        synchronized (current) {
            if (global.get("stub.server") != null)
                return;
            KeyStore keys = KeyStore.getInstance("JKS");
            try (InputStream in = new FileInputStream(System.getProperty("stub.keystore", "target/stub-server.jks"))) {
                keys.load(in, "changeit".toCharArray());
            }
            KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            factory.init(keys, "changeit".toCharArray());
            SSLContext ssl = SSLContext.getInstance("TLS");
            ssl.init(factory.getKeyManagers(), null, null);
            HttpsServer server;
            try {
                server = HttpsServer.create(new InetSocketAddress("127.0.0.1", Integer.getInteger("stub.port", 443)), 50);
            } catch (BindException e) {
                throw new IllegalStateException("port 443 is taken: is another stand-in server running?", e);
            }
            server.setHttpsConfigurator(new HttpsConfigurator(ssl));
            server.createContext("/", exchange -> current.get().handle(exchange));
            server.start();
            global.put("stub.server", server);
        }
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
        String query = exchange.getRequestURI().getQuery();
        lastHost = exchange.getRequestHeaders().getFirst("Host");
        lastPath = path;
        JSONObject reply;
        int code = 200;
        try {
            String body = read(exchange.getRequestBody());
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            JSONObject request = body.trim().isEmpty() ? new JSONObject()
                    : type != null && type.startsWith("application/x-www-form-urlencoded") ? form(body)
                    : new JSONObject(body);
            Endpoint endpoint;
            synchronized (StubServer.class) {
                endpoint = query != null && ENDPOINTS.containsKey(path + "?" + query)
                        ? ENDPOINTS.get(path + "?" + query) : ENDPOINTS.get(path);
            }
            if (endpoint == null) {
                code = 404;
                reply = StubData.status(404, "No such endpoint: " + path);
            } else {
                synchronized (StubData.class) {
                    reply = endpoint.answer(request);
                }
            }
        } catch (Exception e) {
            code = 400;
            reply = new JSONObject();
            try {
                reply = StubData.status(400, "Bad request: " + e.getMessage());
            } catch (JSONException ignored) {
                // keep the empty reply
            }
        }
        byte[] bytes = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** A form post's fields (name=value&...) as a JSON object of strings. */
    private static JSONObject form(String body) throws IOException, JSONException {
        JSONObject fields = new JSONObject();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            fields.put(java.net.URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                    eq < 0 ? "" : java.net.URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return fields;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; )
            bytes.write(buffer, 0, n);
        return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
    }
}
