package amapsearch;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

/**
 * Stand-in for the AMap web service (restsdk.amap.com and its other hosts) that the served AMap search SDK
 * (com.amap.api:search) calls. The SDK builds its URLs on those fixed hosts and, on Android 9+ with a target of
 * 28+, always over HTTPS; it has no host setting. So this server is reached as the JVM's proxy
 * ({@code https.proxyHost}/{@code http.proxyHost} = 127.0.0.1:{@link #port()}): a CONNECT tunnel is answered with
 * TLS under a certificate for the AMap hosts that the server makes at start with the JDK's keytool, and the
 * caller trusts it through {@link #trustStore()} ({@code javax.net.ssl.trustStore}). Plain proxy requests
 * ("POST http://host/path") are read as well.
 * It keeps a table of places and answers, in the web service's JSON (status, info, infocode, count, tips/pois):
 * input tips ({@code /v3/assistant/inputtips}: the places whose name holds the keyword), text search
 * ({@code /v3/place/text}: the same, paged) and nearby search ({@code /v3/place/around}: the places within the
 * radius of the location whose name holds the keyword if one is given, nearest first, paged). Any other path
 * (the key check /v3/iasdkauth, device id, logs) gets 404: nothing is granted. Each request is logged in
 * {@link #requests()} ("path keywords=...").
 */
public final class AMapSearchServer {

    /** A place of the table; location in GCJ-02 degrees. */
    public static final class Place {
        final String name;
        final String address;
        final String district;
        final double longitude;
        final double latitude;

        public Place(String name, String address, String district, double longitude, double latitude) {
            this.name = name;
            this.address = address;
            this.district = district;
            this.longitude = longitude;
            this.latitude = latitude;
        }
    }

    private static final String PASSWORD = "amapsearch";

    private final List<Place> places;
    private final ServerSocket socket;
    private SSLContext tls;
    private final File keyStore;
    private final List<String> requests = Collections.synchronizedList(new ArrayList<>());

    private AMapSearchServer(List<Place> places) throws Exception {
        this.places = new ArrayList<>(places);
        keyStore = makeKeyStore();
        socket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
    }

    /** Starts a server on a free port of this machine holding {@code places}. */
    public static AMapSearchServer start(List<Place> places) throws Exception {
        AMapSearchServer server = new AMapSearchServer(places);
        Thread accept = new Thread(server::acceptLoop, "amap-search-server");
        accept.setDaemon(true);
        accept.start();
        return server;
    }

    public int port() {
        return socket.getLocalPort();
    }

    /** The PKCS12 store holding the server's certificate, to trust it (password {@link #trustStorePassword()}). */
    public String trustStore() {
        return keyStore.getPath();
    }

    public String trustStorePassword() {
        return PASSWORD;
    }

    public List<String> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    public void stop() throws IOException {
        socket.close();
        keyStore.delete();
    }

    /** Made at the first tunnel, so that it comes from the security provider the caller has then. */
    private synchronized SSLContext tls() throws IOException {
        if (tls == null) {
            try (InputStream in = new FileInputStream(keyStore)) {
                KeyStore store = KeyStore.getInstance("PKCS12");
                store.load(in, PASSWORD.toCharArray());
                KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
                keys.init(store, PASSWORD.toCharArray());
                tls = SSLContext.getInstance("TLS");
                tls.init(keys.getKeyManagers(), null, null);
            } catch (java.security.GeneralSecurityException e) {
                throw new IOException(e);
            }
        }
        return tls;
    }

    /** A self-signed certificate for the hosts the SDK calls, made by the JDK's keytool. */
    private static File makeKeyStore() throws Exception {
        File file = Files.createTempFile("amap-search", ".p12").toFile();
        file.delete();
        String keytool = new File(System.getProperty("java.home"), "bin/keytool").getPath();
        Process process = new ProcessBuilder(keytool, "-genkeypair", "-keystore", file.getPath(), "-storetype", "PKCS12",
                "-storepass", PASSWORD, "-keypass", PASSWORD, "-alias", "amap", "-keyalg", "RSA", "-keysize", "2048",
                "-validity", "7", "-dname", "CN=restsdk.amap.com",
                "-ext", "SAN=dns:restsdk.amap.com,dns:dualstack-arestapi.amap.com,dns:adiu.amap.com,dns:apiinit.amap.com")
                .redirectErrorStream(true).start();
        readAll(process.getInputStream());
        if (process.waitFor() != 0) throw new IOException("keytool failed");
        return file;
    }

    private void acceptLoop() {
        while (!socket.isClosed()) {
            try {
                Socket client = socket.accept();
                Thread thread = new Thread(() -> serve(client), "amap-search-request");
                thread.setDaemon(true);
                thread.start();
            } catch (IOException closed) {
                return;
            }
        }
    }

    private void serve(Socket client) {
        try (Socket s = client) {
            s.setSoTimeout(20000);
            String head = readHead(s.getInputStream());
            if (head.startsWith("CONNECT ")) {
                String authority = head.split(" ")[1];
                s.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                s.getOutputStream().flush();
                SSLSocket tunnel = (SSLSocket) tls().getSocketFactory().createSocket(s,
                        authority.substring(0, authority.lastIndexOf(':')), s.getPort(), true);
                tunnel.setUseClientMode(false);
                tunnel.startHandshake();
                answer(readHead(tunnel.getInputStream()), tunnel.getInputStream(), tunnel.getOutputStream());
            } else {
                answer(head, s.getInputStream(), s.getOutputStream());
            }
        } catch (IOException e) {
            requests.add("failed: " + e);
        }
    }

    /** Reads one request (head given, body by Content-Length) and answers it. */
    private void answer(String head, InputStream in, OutputStream out) throws IOException {
        String target = head.split(" ")[1];
        int hostEnd = target.startsWith("http") ? target.indexOf('/', target.indexOf("//") + 2) : 0;
        String path = target.substring(Math.max(hostEnd, 0));
        Map<String, String> params = new LinkedHashMap<>();
        int query = path.indexOf('?');
        if (query >= 0) {
            parseForm(path.substring(query + 1), params);
            path = path.substring(0, query);
        }
        byte[] body = new byte[header(head, "content-length").isEmpty() ? 0 : Integer.parseInt(header(head, "content-length"))];
        for (int off = 0; off < body.length; ) {
            int n = in.read(body, off, body.length - off);
            if (n < 0) break;
            off += n;
        }
        if (header(head, "content-encoding").equalsIgnoreCase("gzip")) {
            body = readAll(new GZIPInputStream(new java.io.ByteArrayInputStream(body)));
        }
        parseForm(new String(body, StandardCharsets.UTF_8), params);
        requests.add(path + " keywords=" + params.getOrDefault("keywords", ""));

        JsonObject json;
        if (path.endsWith("/assistant/inputtips")) {
            json = tips(params);
        } else if (path.endsWith("/place/text")) {
            json = pois(params, null);
        } else if (path.endsWith("/place/around")) {
            String[] at = params.getOrDefault("location", "0,0").split(",");
            json = pois(params, new double[]{Double.parseDouble(at[0]), Double.parseDouble(at[1])});
        } else {
            write(out, 404, "{}");
            return;
        }
        write(out, 200, json.toString());
    }

    private JsonObject tips(Map<String, String> params) {
        JsonArray tips = new JsonArray();
        for (Place place : named(params.get("keywords"))) {
            JsonObject tip = new JsonObject();
            tip.addProperty("id", "P" + places.indexOf(place));
            tip.addProperty("name", place.name);
            tip.addProperty("district", place.district);
            tip.addProperty("address", place.address);
            tip.addProperty("location", place.longitude + "," + place.latitude);
            tips.add(tip);
        }
        JsonObject json = ok(tips.size());
        json.add("tips", tips);
        return json;
    }

    /** Text search (no center) or nearby search around {@code center} (lng, lat) within the radius. */
    private JsonObject pois(Map<String, String> params, double[] center) {
        List<Place> found = named(params.get("keywords"));
        Map<Place, Double> distance = new LinkedHashMap<>();
        if (center != null) {
            double radius = Double.parseDouble(params.getOrDefault("radius", "3000"));
            for (Place place : found) {
                double d = distance(center[1], center[0], place.latitude, place.longitude);
                if (d <= radius) distance.put(place, d);
            }
            found = new ArrayList<>(distance.keySet());
            found.sort(Comparator.comparingDouble(distance::get));
        }
        int size = Integer.parseInt(params.getOrDefault("offset", "20"));
        int page = Math.max(1, Integer.parseInt(params.getOrDefault("page", "1")));
        JsonArray pois = new JsonArray();
        for (Place place : found.subList(Math.min(found.size(), (page - 1) * size), Math.min(found.size(), page * size))) {
            JsonObject poi = new JsonObject();
            poi.addProperty("id", "P" + places.indexOf(place));
            poi.addProperty("name", place.name);
            poi.addProperty("address", place.address);
            poi.addProperty("adname", place.district);
            poi.addProperty("location", place.longitude + "," + place.latitude);
            if (center != null) poi.addProperty("distance", String.valueOf(Math.round(distance.get(place))));
            pois.add(poi);
        }
        JsonObject json = ok(found.size());
        json.add("pois", pois);
        return json;
    }

    private List<Place> named(String keyword) {
        List<Place> found = new ArrayList<>();
        String key = keyword == null ? "" : keyword.trim().toLowerCase(Locale.ROOT);
        for (Place place : places) {
            if (place.name.toLowerCase(Locale.ROOT).contains(key)) found.add(place);
        }
        return found;
    }

    private static JsonObject ok(int count) {
        JsonObject json = new JsonObject();
        json.addProperty("status", "1");
        json.addProperty("info", "OK");
        json.addProperty("infocode", "10000");
        json.addProperty("count", String.valueOf(count));
        return json;
    }

    /** Great-circle distance in metres. */
    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
        double dp = p2 - p1, dl = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a));
    }

    private static void parseForm(String form, Map<String, String> into) {
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                try {
                    into.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                } catch (java.io.UnsupportedEncodingException | IllegalArgumentException e) {
                    into.put(pair.substring(0, eq), pair.substring(eq + 1));
                }
            }
        }
    }

    private static String header(String head, String name) {
        for (String line : head.split("\r\n")) {
            int colon = line.indexOf(':');
            if (colon > 0 && line.substring(0, colon).trim().equalsIgnoreCase(name)) return line.substring(colon + 1).trim();
        }
        return "";
    }

    private static String readHead(InputStream in) throws IOException {
        ByteArrayOutputStream head = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) >= 0) {
            head.write(c);
            byte[] b = head.toByteArray();
            int n = b.length;
            if (n >= 4 && b[n - 1] == '\n' && b[n - 2] == '\r' && b[n - 3] == '\n' && b[n - 4] == '\r') break;
        }
        return new String(head.toByteArray(), StandardCharsets.ISO_8859_1);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream all = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) >= 0; ) all.write(buffer, 0, n);
        return all.toByteArray();
    }

    private static void write(OutputStream out, int code, String json) throws IOException {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        out.write(("HTTP/1.1 " + code + (code == 200 ? " OK" : " Not Found") + "\r\nContent-Type: application/json;charset=UTF-8\r\n"
                + "Content-Length: " + body.length + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
        out.write(body);
        out.flush();
    }
}
