// Replacement for the activation server that DefaultActiveUploader talks to: takes POST /active
// with the upload as JSON, checks its fields, records each accepted upload in memory and answers
// {"success":true} or {"success":false,"error":{"code":..,"message":..}}.
// Run alone: java -cp target/classes:<gson jar> activeserver.ActiveServer [port, default 8650]
package activeserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class ActiveServer {
    private static final Gson gson = new Gson();
    private final HttpServer server;
    /** Accepted uploads, oldest first. */
    public final List<JsonObject> uploads = new CopyOnWriteArrayList<>();

    /** Starts on the loopback port; 0 takes a free one. */
    public ActiveServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/active", this::handle);
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String error = null;
        JsonObject body = null;
        try {
            body = gson.fromJson(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8), JsonObject.class);
        } catch (RuntimeException e) {
            error = "badJson";
        }
        if (!"POST".equals(exchange.getRequestMethod())) {
            error = "badMethod";
        } else if (body == null) {
            error = "badJson";
        } else if (text(body, "imei").isEmpty() && text(body, "oaid").isEmpty()) {
            error = "noUniqueId";
        } else if (text(body, "channel").isEmpty()) {
            error = "noChannel";
        } else if (text(body, "versionName").isEmpty() || !body.has("versionCode")) {
            error = "noVersion";
        } else if (!Arrays.asList("system", "custom", "retention").contains(text(body, "kind"))) {
            error = "badKind";
        } else if ("retention".equals(text(body, "kind"))
                && !text(body, "day").matches("[1-7]")) {
            error = "badDay";
        } else {
            synchronized (this) {
                for (JsonObject done : uploads) {
                    if (key(done).equals(key(body))) {
                        error = "duplicate";
                    }
                }
                if (error == null) {
                    uploads.add(body);
                }
            }
        }
        Map<String, Object> answer = error == null ? Map.of("success", true)
                : Map.of("success", false, "error", Map.of("code", error, "message", "upload refused: " + error));
        byte[] bytes = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(error == null ? 200 : 400, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** One upload a kind (and day) for each device id. */
    private static String key(JsonObject upload) {
        return text(upload, "imei") + "/" + text(upload, "oaid") + "/" + text(upload, "kind") + "/" + text(upload, "day");
    }

    private static String text(JsonObject object, String name) {
        return object.has(name) && !object.get(name).isJsonNull() ? object.get(name).getAsString() : "";
    }

    public static void main(String[] args) throws IOException {
        int port = new ActiveServer(args.length > 0 ? Integer.parseInt(args[0]) : 8650).getPort();
        System.out.println("Activation server on http://127.0.0.1:" + port + "/active");
    }
}
