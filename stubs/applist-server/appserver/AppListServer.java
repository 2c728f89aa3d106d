/*
 * Stand-in for the publisher's app-list server, which can't be had here: a small program of its
 * own, not compiled into the app. It answers MainActivity's POST (form fields "package" and "code")
 * with the JSON in apps.json beside it, and refuses a request without a package or whose code is
 * not the one the app computes (PackageCodeRequest).
 * Run: java stubs/applist-server/appserver/AppListServer.java [port] [data file]
 */
package appserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

public class AppListServer {

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        Path data = Path.of(args.length > 1 ? args[1] : "stubs/applist-server/apps.json");
        HttpServer server = start(port, data);
        System.out.println("app-list server on http://127.0.0.1:" + server.getAddress().getPort() + "/api/apps/list");
    }

    /** Serves the data file on the loopback address; port 0 picks a free port. */
    public static HttpServer start(int port, Path data) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/api/apps/list", exchange -> answer(exchange, data));
        server.start();
        return server;
    }

    static void answer(HttpExchange exchange, Path data) throws IOException {
        Map<String, String> form = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        boolean allowed = "POST".equals(exchange.getRequestMethod())
                && form.get("package") != null && !form.get("package").isEmpty()
                && expectedCode().equals(form.get("code"));
        byte[] reply = allowed ? Files.readAllBytes(data)
                : "{\"error\":\"refused\"}".getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(allowed ? 200 : 403, reply.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply);
        }
    }

    /** The app's code: the MD5 of its secret, each byte in hex without a leading zero. */
    static String expectedCode() {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest("API_SECRET".getBytes(StandardCharsets.UTF_8))) {
                hex.append(Integer.toHexString(0xFF & b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
