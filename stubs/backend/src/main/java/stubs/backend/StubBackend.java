package stubs.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's backend: an HTTP server on 127.0.0.1 speaking the app's protocol (see
 * app.api.HttpManager). The query after "?" and a non-multipart POST body arrive as encrypted hex
 * (Protocol.KEY); the "token" header is the identity JSON encrypted with Protocol.HEADER_KEY; the
 * reply {code, msg, message, data, success} goes back encrypted. The upload path
 * (Paths.UPLOAD_IMAGE) is plain both ways. Also served: the image pack (Images.PACK_PATH), cover
 * and banner images under files/, chapter zips under files/chapter/, and the web pages under h5/.
 *
 * <pre>
 * StubBackend backend = StubBackend.start();
 * AppUrls.apiBaseUrl = backend.baseUrl();   // before HttpManager is first used
 * backend.state().accountByEmail("a@b.co").coins = 100;
 * backend.stop();
 * </pre>
 */
public final class StubBackend {
    private final HttpServer server;
    private final ExecutorService executor;
    private final State state;
    private final Routes routes = new Routes();
    private final String baseUrl;
    /** The web pay page's result path: PAY_RESULT?orderNo=..&status=cancel. */
    public static final String PAY_RESULT = "pay/result";
    private byte[] pack;

    private StubBackend(int port, State state) throws IOException {
        this.state = state;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "stub-backend");
            thread.setDaemon(true);
            return thread;
        });
        server.setExecutor(executor);
        server.createContext("/", this::serve);
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        server.start();
    }

    /** Starts on an ephemeral port with the shipped data. */
    public static StubBackend start() throws IOException {
        return start(0);
    }

    public static StubBackend start(int port) throws IOException {
        return new StubBackend(port, new State(Catalog.load()));
    }

    /** "http://127.0.0.1:PORT/". */
    public String baseUrl() {
        return baseUrl;
    }

    public State state() {
        return state;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** Runs the server until killed; the optional argument is the port (default: any free one). */
    public static void main(String[] args) throws Exception {
        StubBackend backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("stub backend at " + backend.baseUrl());
        Thread.currentThread().join();
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getRawPath().replaceFirst("^/+", "");
            String verb = exchange.getRequestMethod();
            byte[] body = readAll(exchange.getRequestBody());
            synchronized (state) {
                state.requestLog.add(verb + " " + path);
            }
            if (path.equals(Images.PACK_PATH)) {
                send(exchange, 200, "application/zip", pack());
            } else if (path.matches("files/(cover|banner)/\\d+\\.png")) {
                serveImage(exchange, path);
            } else if (path.matches("files/chapter/[0-9a-f]+\\.zip")) {
                byte[] zip = BookApi.chapterZip(state, path.substring("files/chapter/".length(), path.length() - 4));
                if (zip == null) {
                    sendJson(exchange, 404, error(404, "No such chapter"));
                } else {
                    send(exchange, 200, "application/zip", zip);
                }
            } else if (path.startsWith("files/upload/")) {
                byte[] image;
                synchronized (state) {
                    image = state.uploads.get(path.substring("files/upload/".length()));
                }
                if (image == null) {
                    sendJson(exchange, 404, error(404, "No such image"));
                } else {
                    send(exchange, 200, "image/jpeg", image);
                }
            } else if (path.equals(PAY_RESULT)) {
                // The web pay page's result link: it can only cancel a web order.
                Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery() == null ? "" : exchange.getRequestURI().getRawQuery());
                String status = PayApi.payResult(state, query.getOrDefault("orderNo", ""), query.getOrDefault("status", ""));
                send(exchange, 200, "text/plain; charset=utf-8", status.getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("h5") || path.startsWith("h5/")) {
                send(exchange, 200, "text/html; charset=utf-8", readResource("h5.html"));
            } else {
                serveApi(exchange, verb, path, body);
            }
        } catch (Exception e) {
            sendJson(exchange, 500, error(500, "Server error: " + e));
        } finally {
            exchange.close();
        }
    }

    private void serveApi(HttpExchange exchange, String verb, String path, byte[] rawBody) throws IOException {
        boolean plain = path.equals(Paths.UPLOAD_IMAGE);
        Routes.Handler handler = routes.find(verb, path);
        if (handler == null) {
            sendJson(exchange, 404, error(404, "Unknown path"));
            return;
        }
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        Map<String, String> query;
        JsonObject body = new JsonObject();
        JsonObject identity = new JsonObject();
        try {
            String rawQuery = exchange.getRequestURI().getRawQuery();
            String queryText = rawQuery == null || rawQuery.isEmpty() ? "" : plain ? rawQuery : Protocol.decryptHex(rawQuery, Protocol.KEY);
            query = parseQuery(queryText);
            boolean multipart = contentType != null && contentType.toLowerCase().startsWith("multipart");
            String bodyText = new String(rawBody, StandardCharsets.UTF_8).trim();
            if (!multipart && !bodyText.isEmpty()) {
                JsonElement json = JsonParser.parseString(plain ? bodyText : Protocol.decryptHex(bodyText, Protocol.KEY));
                if (json.isJsonObject()) {
                    body = json.getAsJsonObject();
                }
            }
            if (plain) {
                for (String name : new String[] {"token", "device", "gps-adid", "User-Agent"}) {
                    String value = exchange.getRequestHeaders().getFirst(name);
                    if (value != null) {
                        identity.addProperty(name, value);
                    }
                }
            } else {
                String header = exchange.getRequestHeaders().getFirst("token");
                if (header != null && !header.isEmpty()) {
                    identity = JsonParser.parseString(Protocol.decryptHex(header, Protocol.HEADER_KEY)).getAsJsonObject();
                }
            }
        } catch (RuntimeException e) {
            sendJson(exchange, 400, error(400, "Bad request: " + e.getMessage()));
            return;
        }
        String remoteIp = exchange.getRemoteAddress().getAddress().getHostAddress();
        Call call = new Call(state, path, query, body, identity, remoteIp, baseUrl, rawBody, contentType);
        JsonElement reply;
        synchronized (state) {
            noteDevice(call);
            try {
                Object result = handler.handle(call);
                if (result instanceof Reply && ((Reply) result).raw) {
                    reply = Json.tree(((Reply) result).data);
                } else if (result instanceof Reply) {
                    reply = envelope(0, ((Reply) result).msg, ((Reply) result).data);
                } else {
                    reply = envelope(0, "success", result);
                }
            } catch (ApiError e) {
                reply = envelope(e.code, e.getMessage(), null);
            }
        }
        String text = Json.GSON.toJson(reply);
        sendJson(exchange, 200, plain ? text : Protocol.encryptHex(text, Protocol.KEY));
    }

    private void noteDevice(Call call) {
        String id = call.device();
        if (id.isEmpty()) {
            return;
        }
        State.Device device = state.devices.computeIfAbsent(id, State.Device::new);
        device.lastSeen = System.currentTimeMillis();
        device.adid = Call.text(call.identity, "gps-adid");
        device.userAgent = Call.text(call.identity, "User-Agent");
    }

    private void serveImage(HttpExchange exchange, String path) throws IOException {
        int id = Integer.parseInt(path.replaceAll("\\D", ""));
        if (path.startsWith("files/cover/")) {
            Catalog.Book book = state.catalog.book(id);
            if (book != null) {
                send(exchange, 200, "image/png", Images.png(180, 240, Images.parseColour(book.coverColor)));
                return;
            }
        } else {
            for (Catalog.Banner banner : state.catalog.banners) {
                if (banner.id == id) {
                    send(exchange, 200, "image/png", Images.png(686, 280, Images.parseColour(banner.color)));
                    return;
                }
            }
        }
        sendJson(exchange, 404, error(404, "No such image"));
    }

    private synchronized byte[] pack() throws IOException {
        if (pack == null) {
            pack = Images.pack(state.catalog.imageNames);
        }
        return pack;
    }

    static JsonObject envelope(int code, String msg, Object data) {
        return Json.obj("code", code, "msg", msg, "message", msg, "data", data, "success", code == 0);
    }

    private static String error(int code, String msg) {
        return Json.GSON.toJson(envelope(code, msg, null));
    }

    /** "a=1&b=x%40y" to {a=1, b=x@y}. */
    static Map<String, String> parseQuery(String text) {
        Map<String, String> query = new LinkedHashMap<>();
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            query.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return query;
    }

    private static void sendJson(HttpExchange exchange, int status, String text) throws IOException {
        send(exchange, status, "application/json; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String contentType, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static byte[] readResource(String name) throws IOException {
        try (InputStream in = StubBackend.class.getResourceAsStream(name)) {
            return readAll(in);
        }
    }
}
