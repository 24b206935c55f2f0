/*
 * Stand-in for the app's own server, which can't be had: a small HTTP server on this machine only
 * (127.0.0.1). It answers each endpoint under BaseUrl.url_base ("/api/<name>") with the form
 * parameters that RequestUriBody sends, in the reply shape that the endpoint's Json* class reads,
 * and serves files under BaseUrl.url_img ("/img/<path>"), uploads among them. Its data lives in
 * memory (Store), loaded at start from data/data.json beside it; writes change it.
 */
package com.norlano.scf.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public class StubServer {

    public static final int DEFAULT_PORT = 18080;

    private static StubServer running;

    private final HttpServer http;
    private final Map<String, Endpoint> endpoints = new HashMap<>();
    private final Gson gson = new GsonBuilder().serializeNulls().create();
    final Store store;
    final File uploads;

    private StubServer(int port) throws IOException {
        store = Store.load();
        uploads = Files.createTempDirectory("scf-uploads").toFile();
        Endpoints.registerAll(endpoints);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/api/", this::api);
        http.createContext("/img/", this::img);
        http.createContext("/admin/reset", ex -> {
            store.reload();
            send(ex, 200, "text/plain", "reset".getBytes(StandardCharsets.UTF_8));
        });
        // One thread: handlers change the store without locks.
        http.setExecutor(Executors.newSingleThreadExecutor());
        http.start();
    }

    /** The port of System property scf.port, else 18080; BaseUrl's scf.server must point here. */
    public static int port() {
        return Integer.getInteger("scf.port", DEFAULT_PORT);
    }

    /**
     * Starts the server once; later calls, also from another class loader (each Robolectric
     * sandbox has its own), find the port taken and leave the running one.
     */
    public static synchronized void start() throws IOException {
        if (running == null) {
            try {
                running = new StubServer(port());
            } catch (java.net.BindException taken) {
                // already running in this JVM
            }
        }
    }

    /** The running server's data, for the endpoints. */
    public static Store store() {
        return running.store;
    }

    /** Puts the data back as data.json has it, so that each test starts from the same state. */
    public static void reset() throws IOException {
        start();
        new java.net.URL("http://127.0.0.1:" + port() + "/admin/reset").openStream().close();
    }

    public static void main(String[] args) throws Exception {
        start();
        System.out.println("stub server on http://127.0.0.1:" + port());
    }

    private void api(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring("/api/".length());
        Endpoint endpoint = endpoints.get(name);
        if (endpoint == null) {
            send(ex, 404, "text/plain", ("no endpoint " + name).getBytes(StandardCharsets.UTF_8));
            return;
        }
        try {
            Request req = Request.parse(ex, this);
            Object reply;
            try {
                reply = endpoint.handle(req);
            } catch (Reply.Fail refused) {
                reply = Reply.fail(refused.getMessage());
            }
            if (reply instanceof String) {
                // a page that the app opens in a WebView
                send(ex, 200, "text/html; charset=utf-8", ((String) reply).getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 200, "application/json; charset=utf-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private void img(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring("/img/".length());
        File uploaded = new File(uploads, path);
        byte[] body = null;
        if (!path.contains("..") && uploaded.isFile()) {
            body = Files.readAllBytes(uploaded.toPath());
        } else {
            try (InputStream in = StubServer.class.getResourceAsStream("/files/" + path)) {
                if (in != null && !path.contains("..")) {
                    body = in.readAllBytes();
                }
            }
        }
        if (body == null) {
            send(ex, 404, "text/plain", ("no file " + path).getBytes(StandardCharsets.UTF_8));
        } else {
            send(ex, 200, path.endsWith(".png") ? "image/png" : "application/octet-stream", body);
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** One endpoint: reads the request, works on the store, returns the reply (a Reply or any bean, or a String for an HTML page). */
    public interface Endpoint {
        Object handle(Request req) throws Exception;
    }
}
