package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's REST server and its H5 pages, which can't be reached from here: a small
 * working replacement that keeps users, groups, posts, comments, topics, activities, messages and
 * uploaded files in memory (files also on disk) and answers in the app's HttpResult shape
 * ({"Code":1,"Msg":"","Data":...}; the upload service answers {"ret":1,"data":...}).
 * Start: {@code java -cp target/classes:<gson jar> server.AppServer --port 8080 --user 10000:Reviewer --user 10001:Ann}
 * (README, "REST server replacement"). The app's RetrofitHelp base URL is {@link #baseUrl()},
 * DataContext's web URL is {@link #webUrl()}.
 */
public final class AppServer {
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final HttpServer http;
    final Api api;

    public AppServer(int port, Api api) throws IOException {
        this.api = api;
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newFixedThreadPool(4));
    }

    /** Starts a server on the given port (0: any free port) with the given settings (see main). */
    public static AppServer start(int port, String... args) throws IOException {
        AppServer server = new AppServer(port, new Api(Api.Settings.parse(args)));
        server.http.start();
        server.api.baseUrl = server.baseUrl();
        return server;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public String webUrl() {
        return baseUrl() + "h5/";
    }

    /** The last SMS code sent to a phone number, as its owner reads it; null when none is waiting. */
    public String smsCode(int countryCode, String phone) {
        synchronized (api) {
            return api.sms.get(countryCode + " " + phone);
        }
    }

    public void stop() {
        http.stop(0);
        ((java.util.concurrent.ExecutorService) http.getExecutor()).shutdownNow();
    }

    /**
     * Options: --port N (8080), --user MID:NAME (repeatable; the accounts that may log in),
     * --audit (the audit-check switch: login in ID/password check mode), --version V --durl URL
     * [--force] [--log TEXT] (the published app version for the upgrade check), --files DIR,
     * --idea TITLE[:TEXT] (repeatable; the activity ideas group admins publish from).
     */
    public static void main(String[] args) throws IOException {
        int port = 8080;
        List<String> list = Arrays.asList(args);
        int i = list.indexOf("--port");
        if (i >= 0) port = Integer.parseInt(list.get(i + 1));
        AppServer server = start(port, args);
        System.out.println("REST server replacement on " + server.baseUrl() + " (web pages under " + server.webUrl() + ")");
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath().replaceAll("/{2,}", "/");
            byte[] body = readAll(ex.getRequestBody());
            // The app's SignInterceptor sends the logged-in user's token as X-Token-Id.
            String token = ex.getRequestHeaders().containsKey("Token") ? ex.getRequestHeaders().getFirst("Token")
                    : ex.getRequestHeaders().getFirst("X-Token-Id");
            if (path.startsWith("/h5/")) {
                send(ex, 200, "text/html; charset=utf-8",
                        api.page(path.substring(4), query(ex.getRequestURI().getRawQuery()), form(body)));
            } else if (path.startsWith("/files/")) {
                File f = api.file(path.substring(7));
                if (f == null) send(ex, 404, "text/plain", "no such file");
                else send(ex, 200, "application/octet-stream", java.nio.file.Files.readAllBytes(f.toPath()));
            } else if (path.startsWith("/upload/part/")) {
                String[] p = path.substring(13).split("/");
                JsonObject part = api.uploadPart(p[0], Integer.parseInt(p[1]), ex.getRequestHeaders().getFirst("Content-MD5"), body);
                sendJson(ex, part == null ? 400 : 200, part == null ? new JsonObject() : part);
            } else if (path.equals("/upload/file")) {
                sendJson(ex, 200, wrap(() -> api.uploadFile(multipart(ex.getRequestHeaders().getFirst("Content-Type"), body))));
            } else if (path.startsWith("/upload/")) {
                sendJson(ex, 200, api.chunkService(path.substring(8), json(ex, body)));
            } else {
                final JsonObject req = json(ex, body);
                sendJson(ex, 200, wrap(() -> api.call(path.substring(1), req, token)));
            }
        } catch (Exception e) {
            send(ex, 500, "text/plain", String.valueOf(e));
        } finally {
            ex.close();
        }
    }

    interface Call {
        Object run() throws Api.ApiError;
    }

    /** The HttpResult envelope: code 1 is success, any other code carries the refusal's message. */
    static JsonObject wrap(Call call) {
        JsonObject result = new JsonObject();
        try {
            Object data = call.run();
            result.addProperty("Code", 1);
            result.addProperty("Msg", "");
            result.add("Data", data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
        } catch (Api.ApiError e) {
            result.addProperty("Code", e.code);
            result.addProperty("Msg", e.getMessage());
            result.add("Data", null);
        }
        return result;
    }

    /** A JSON body, or a form body turned into a JSON object (the upload tasks may send either). */
    private static JsonObject json(HttpExchange ex, byte[] body) {
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (text.startsWith("{")) return JsonParser.parseString(text).getAsJsonObject();
        JsonObject o = new JsonObject();
        for (Map.Entry<String, String> e : form(body).entrySet()) {
            String v = e.getValue();
            if (v.startsWith("[") || v.startsWith("{")) o.add(e.getKey(), JsonParser.parseString(v));
            else o.addProperty(e.getKey(), v);
        }
        return o;
    }

    static Map<String, String> form(byte[] body) {
        return query(new String(body, StandardCharsets.UTF_8));
    }

    static Map<String, String> query(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return map;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) continue;
            try {
                map.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            } catch (IOException ignored) {
            }
        }
        return map;
    }

    /** multipart/form-data parts by name; a file part's bytes are kept whole. */
    static Map<String, byte[]> multipart(String contentType, byte[] body) {
        Map<String, byte[]> parts = new LinkedHashMap<>();
        if (contentType == null || !contentType.contains("boundary=")) return parts;
        byte[] boundary = ("--" + contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, boundary, 0);
        while (pos >= 0) {
            int start = pos + boundary.length + 2;
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, boundary, start);
            if (headerEnd < 0 || next < 0) break;
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            int n = headers.indexOf("name=\"");
            if (n >= 0) {
                String name = headers.substring(n + 6, headers.indexOf('"', n + 6));
                parts.put(name, Arrays.copyOfRange(body, headerEnd + 4, next - 2));
            }
            pos = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) if (data[i + j] != pattern[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[65536];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void sendJson(HttpExchange ex, int status, JsonElement json) throws IOException {
        send(ex, status, "application/json; charset=utf-8", GSON.toJson(json));
    }

    private static void send(HttpExchange ex, int status, String type, String text) throws IOException {
        send(ex, status, type, text.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
