/* Part of the stand-in for the app's own server, which can't be had (see StubServer). */
package com.norlano.scf.stubserver;

import com.sun.net.httpserver.HttpExchange;

import java.io.File;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/** A request's parameters: the query string and the form body (url-encoded or multipart). */
public class Request {

    public final Map<String, String> params = new HashMap<>();
    /** Uploaded files by form name: the path under /img/ where the server keeps each. */
    public final Map<String, String> files = new HashMap<>();

    static Request parse(HttpExchange ex, StubServer server) throws IOException {
        Request r = new Request();
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) {
            r.decode(query);
        }
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            r.multipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""), server.uploads);
        } else if (body.length > 0) {
            r.decode(new String(body, StandardCharsets.UTF_8));
        }
        return r;
    }

    private void decode(String form) {
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            params.put(k, v);
        }
    }

    private void multipart(byte[] body, String boundary, File uploads) throws IOException {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + boundary)) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String head = part.substring(0, split);
            String content = part.substring(split + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            String name = attr(head, "name");
            String filename = attr(head, "filename");
            if (name == null) continue;
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (filename != null) {
                String ext = filename.contains(".") ? filename.substring(filename.lastIndexOf('.')) : "";
                String saved = "upload/" + UUID.randomUUID() + ext;
                File f = new File(uploads, saved);
                f.getParentFile().mkdirs();
                Files.write(f.toPath(), bytes);
                files.put(name, saved);
            } else {
                params.put(name, new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    private static String attr(String head, String key) {
        int i = head.indexOf(key + "=\"");
        if (i < 0) return null;
        int start = i + key.length() + 2;
        return head.substring(start, head.indexOf('"', start));
    }

    public String get(String key) {
        return params.get(key);
    }

    public String get(String key, String def) {
        String v = params.get(key);
        return v == null || v.isEmpty() ? def : v;
    }

    public int getInt(String key, int def) {
        try {
            return Integer.parseInt(params.get(key).trim());
        } catch (Exception e) {
            return def;
        }
    }

    public double getDouble(String key, double def) {
        try {
            return Double.parseDouble(params.get(key).trim());
        } catch (Exception e) {
            return def;
        }
    }
}
