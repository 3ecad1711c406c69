/*
 * Stand-in for the app's backend (the ApiInterface host) and the maps host (RestClient.getJungleMapsApi): one
 * com.sun.net.httpserver server on 127.0.0.1. Its state lives in memory, loaded from seed.json; every answer is
 * computed from that state and the request. Endpoints live in the `routes` map (path -> handler): AppApi and
 * HomeApi hold the backend's, MapsApi the maps host's. Start: java -cp <classes>:gson-2.10.1.jar stubserver.StubServer --port 8080
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StubServer {
    public interface Handler { JsonObject handle(Req r) throws Exception; }

    /** Thrown by a handler: answered as {status, message, data}. */
    public static class Fail extends RuntimeException {
        final int status; final JsonElement data;
        public Fail(int status, String message) { this(status, message, null); }
        public Fail(int status, String message, JsonElement data) { super(message); this.status = status; this.data = data; }
    }

    public static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final Pattern RELATIVE_DATE = Pattern.compile("D([+-]\\d+)(?:([ T])(\\d\\d:\\d\\d))?");

    public final JsonObject state;
    public final Set<String> tokens = new HashSet<>();
    public final Map<String, Handler> routes = new HashMap<>();
    /** Upload path -> bytes; a path handed out by getUploadLink holds null until its PUT. */
    public final Map<String, byte[]> files = new HashMap<>();
    private final HttpServer http;
    java.net.DatagramSocket udp;
    private int lastId = 100000;

    public StubServer(int port, Path seed) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        state = JsonParser.parseString(Files.readString(seed)).getAsJsonObject();
        resolve(state);
        state.remove("files").getAsJsonObject().entrySet().forEach(f -> files.put(f.getKey(),
            f.getValue().getAsString().startsWith("base64:") ? Base64.getDecoder().decode(f.getValue().getAsString().substring(7))
                : f.getValue().getAsString().getBytes(StandardCharsets.UTF_8)));
        AppApi app = new AppApi(this);
        new MapsApi(this);
        new HomeApi(this);
        new TaskApi(this);
        new CustomFieldApi(this);
        new TaskDetailsApi(this, app);
        new RideApi(this);
        new TrackApi(this);
        new EarnApi(this);
        new PayoutApi(this);
        new AvailabilityApi(this);
        new ProfileApi(this);
        new VerificationApi(this, app);
        new HomeJobsApi(this);
        new NotificationsApi(this, app);
        new MiscApi(this);
        new CreateTaskApi(this);
        http.createContext("/", this::serve);
        http.start();
    }

    public static StubServer start(int port) throws IOException {
        return new StubServer(port, Path.of("stubs/server/seed.json"));
    }

    /** A fresh id for a record the server creates. */
    public int nextId() { return ++lastId; }

    public int port() { return http.getAddress().getPort(); }

    public String url() { return "http://127.0.0.1:" + port() + "/"; }

    public void stop() {
        http.stop(0);
        if (udp != null) udp.close();
    }

    /** Records the app's push acknowledgements (UDP 127.0.0.1:8015) in state "udp_acks": the start does, tests that check them do. */
    public void listenUdp() { NotificationsApi.listen(this); }

    public static void main(String[] args) throws IOException {
        int port = 8080;
        Path seed = Path.of("stubs/server/seed.json");
        for (int i = 0; i + 1 < args.length; i += 2) {
            if (args[i].equals("--port")) port = Integer.parseInt(args[i + 1]);
            if (args[i].equals("--seed")) seed = Path.of(args[i + 1]);
        }
        StubServer server = new StubServer(port, seed);
        server.listenUdp();
        System.out.println("stub server at " + server.url());
    }

    /**
     * Seed strings "D+n" / "D-n HH:mm" become dates n days from today ("D-nTHH:mm": that time in UTC, ISO form);
     * "/uploads/..." paths become URLs of this server.
     */
    private JsonElement resolve(JsonElement e) {
        if (e.isJsonObject()) e.getAsJsonObject().entrySet().forEach(en -> en.setValue(resolve(en.getValue())));
        else if (e.isJsonArray()) { JsonArray a = e.getAsJsonArray(); for (int i = 0; i < a.size(); i++) a.set(i, resolve(a.get(i))); }
        else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            Matcher m = RELATIVE_DATE.matcher(e.getAsString());
            if (e.getAsString().startsWith("/uploads/")) return new JsonPrimitive(url() + e.getAsString().substring(1));
            if (!m.matches()) return e;
            String day = LocalDate.now().plusDays(Integer.parseInt(m.group(1))).toString();
            return new JsonPrimitive(m.group(3) == null ? day : day + m.group(2) + m.group(3) + (m.group(2).equals("T") ? ":00.000Z" : ":00"));
        }
        return e;
    }

    public static JsonObject reply(int status, String message, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("message", message);
        o.add("data", data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
        return o;
    }

    public static JsonObject ok(Object data) { return reply(200, "Successful", data); }

    /** The agent's fleet_info when the request's access_token is a live one, else 101. */
    public JsonObject agent(Req r) {
        if (!tokens.contains(r.need("access_token"))) throw new Fail(101, "Session expired. Please login again.");
        return state.getAsJsonObject("fleet_info");
    }

    /** Hands out a URL the client PUTs the file to; the same URL then serves it. */
    public String newUpload(String folder, String name) {
        String path = "/uploads/" + folder + "/" + UUID.randomUUID().toString().substring(0, 8) + "-" + name.replaceAll("[^\\w.-]", "_");
        files.put(path, null);
        return url() + path.substring(1);
    }

    private synchronized void serve(HttpExchange ex) throws IOException {
        int code = 200;
        byte[] out;
        String type = "application/json; charset=utf-8";
        try {
            Req r = new Req(this, ex);
            if (r.path.startsWith("/uploads/")) {
                type = Objects.requireNonNullElse(URLConnection.guessContentTypeFromName(r.path), "application/octet-stream");
                if (!files.containsKey(r.path)) { code = 404; out = new byte[0]; }
                else if (r.method.equals("PUT")) { files.put(r.path, r.body); out = new byte[0]; }
                else if (files.get(r.path) == null) { code = 404; out = new byte[0]; }
                else out = files.get(r.path);
            } else {
                Handler h = routes.get(r.path);
                JsonObject answer;
                if (h == null) { code = 404; answer = reply(404, "No such endpoint: " + r.path, null); }
                else {
                    try { answer = h.handle(r); }
                    catch (Fail f) { answer = reply(f.status, f.getMessage(), f.data); }
                }
                out = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            e.printStackTrace();
            code = 500;
            out = GSON.toJson(reply(404, String.valueOf(e), null)).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(out); }
    }

    /** A request: query, form, multipart and JSON-body fields all land in `p`; multipart files are stored. */
    public static class Req {
        public final String method, path;
        public final Map<String, String> p = new HashMap<>();
        public final byte[] body;
        public JsonElement json;

        Req(StubServer s, HttpExchange ex) throws IOException {
            method = ex.getRequestMethod();
            path = ex.getRequestURI().getPath();
            body = ex.getRequestBody().readAllBytes();
            parseForm(ex.getRequestURI().getRawQuery());
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (type.startsWith("application/x-www-form-urlencoded")) parseForm(new String(body, StandardCharsets.UTF_8));
            else if (type.startsWith("application/json") && body.length > 0) {
                json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
                if (json.isJsonObject()) json.getAsJsonObject().entrySet().forEach(en ->
                    p.put(en.getKey(), en.getValue().isJsonPrimitive() ? en.getValue().getAsString() : en.getValue().toString()));
            } else if (type.startsWith("multipart/")) parseMultipart(s, type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1"));
        }

        private void parseForm(String s) {
            if (s == null || s.isEmpty()) return;
            for (String kv : s.split("&")) {
                int i = kv.indexOf('=');
                if (i > 0) p.put(decode(kv.substring(0, i)), decode(kv.substring(i + 1)));
            }
        }

        private static String decode(String s) { return URLDecoder.decode(s, StandardCharsets.UTF_8); }

        /** Text parts become fields; a file part is stored as an upload and its field holds the file's URL. */
        private void parseMultipart(StubServer s, String boundary) {
            byte[] sep = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int at = indexOf(body, sep, 0);
            while (at >= 0) {
                int start = at + sep.length + 2, next = indexOf(body, sep, start);
                if (next < 0) break;
                String part = new String(body, start, next - 2 - start, StandardCharsets.ISO_8859_1);
                int split = part.indexOf("\r\n\r\n");
                String head = part.substring(0, split), content = part.substring(split + 4);
                Matcher name = Pattern.compile("\\bname=\"([^\"]*)\"").matcher(head), file = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
                if (name.find()) {
                    if (file.find()) {
                        String url = s.newUpload("parts", file.group(1));
                        s.files.put(url.substring(url.indexOf("/uploads/")), content.getBytes(StandardCharsets.ISO_8859_1));
                        p.put(name.group(1), url);
                    } else p.put(name.group(1), new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                }
                at = next;
            }
        }

        private static int indexOf(byte[] hay, byte[] needle, int from) {
            outer:
            for (int i = from; i <= hay.length - needle.length; i++) {
                for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
                return i;
            }
            return -1;
        }

        /** The field's value, or 100 when it is missing or empty. */
        public String need(String key) {
            String v = p.get(key);
            if (v == null || v.isEmpty()) throw new Fail(100, "Parameter missing: " + key);
            return v;
        }

        public String opt(String key, String fallback) { return p.getOrDefault(key, fallback); }

        public double num(String key, double fallback) {
            try { return Double.parseDouble(p.get(key)); } catch (RuntimeException e) { return fallback; }
        }
    }
}
