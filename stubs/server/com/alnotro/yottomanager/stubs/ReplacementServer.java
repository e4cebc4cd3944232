// Replacement for the outlet's back-office server, which cannot be had here. Plain JDK HTTP server on
// 127.0.0.1 with its state in memory, seeded from stubs/server/seed.json and seed-*.json; every answer is computed from
// that state and the request, in the envelope the app reads: {status, messages:{simple_message,
// internal_message, count}, data}. The licence-server and app-store stand-ins share its port.
package com.alnotro.yottomanager.stubs;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

public class ReplacementServer {

    /** The outlets' time zone, +05:30. */
    public static final ZoneOffset ZONE = ZoneOffset.ofHoursMinutes(5, 30);
    /** Timestamps as the app reads them: yyyy-MM-ddTHH:mm:ss+05:30. */
    public static final DateTimeFormatter TIMESTAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssxxx");
    /** The app's dates: yyyy/MM/dd. */
    public static final DateTimeFormatter APP_DATE = DateTimeFormatter.ofPattern("yyyy/MM/dd");

    /** One request as the handlers see it: query and form fields merged, the raw body kept. */
    public static class Call {
        public final String method;
        public final String path;
        public final Map<String, List<String>> params = new LinkedHashMap<>();
        public final Map<String, List<String>> headers;
        public final byte[] body;
        public final String contentType;
        final List<String> pathArgs = new ArrayList<>();

        Call(HttpExchange ex, byte[] body) {
            this.method = ex.getRequestMethod();
            this.path = ex.getRequestURI().getPath();
            this.headers = ex.getRequestHeaders();
            this.body = body;
            String ct = ex.getRequestHeaders().getFirst("Content-Type");
            this.contentType = ct == null ? "" : ct;
            parseForm(ex.getRequestURI().getRawQuery());
            if (this.contentType.startsWith("application/x-www-form-urlencoded")) {
                parseForm(new String(body, StandardCharsets.UTF_8));
            }
        }

        private void parseForm(String raw) {
            if (raw == null || raw.isEmpty()) return;
            for (String pair : raw.split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                String key = decode(eq < 0 ? pair : pair.substring(0, eq));
                String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
                params.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
            }
        }

        private static String decode(String s) {
            try {
                return URLDecoder.decode(s, "UTF-8");
            } catch (java.io.UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }

        public String param(String name) {
            List<String> values = params.get(name);
            return values == null || values.isEmpty() ? null : values.get(0);
        }

        public int intParam(String name, int fallback) {
            String v = param(name);
            try {
                return v == null || v.isEmpty() ? fallback : Integer.parseInt(v.trim());
            } catch (NumberFormatException e) {
                return fallback;
            }
        }

        public List<String> params(String name) {
            List<String> values = params.get(name);
            return values == null ? new ArrayList<String>() : values;
        }

        /** The n-th "{}" segment of the route that matched. */
        public String pathArg(int n) {
            return pathArgs.get(n);
        }

        public String header(String name) {
            List<String> values = headers.get(name);
            return values == null || values.isEmpty() ? null : values.get(0);
        }

        public JsonObject jsonBody() {
            return JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    /** What a handler answers: an HTTP code and a JSON (or other) body. */
    public static class Reply {
        final int code;
        final byte[] body;
        final String type;

        public Reply(int code, byte[] body, String type) {
            this.code = code;
            this.body = body;
            this.type = type;
        }

        public static Reply json(int code, JsonElement body) {
            return new Reply(code, new Gson().toJson(body).getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
        }
    }

    private static class Route {
        final String method;
        final String[] parts;
        final Function<Call, Reply> handler;

        Route(String method, String pattern, Function<Call, Reply> handler) {
            this.method = method;
            this.parts = pattern.split("/");
            this.handler = handler;
        }

        boolean matches(Call call) {
            String[] got = call.path.split("/");
            if (!method.equals(call.method) || got.length != parts.length) return false;
            call.pathArgs.clear();
            for (int i = 0; i < parts.length; i++) {
                if (parts[i].equals("{}")) call.pathArgs.add(got[i]);
                else if (!parts[i].equals(got[i])) return false;
            }
            return true;
        }
    }

    private final HttpServer http;
    private final List<Route> routes = new ArrayList<>();
    /** The whole in-memory state; handlers read and change it under the server's lock. */
    public final JsonObject data;
    public final SessionApi sessions;

    public ReplacementServer(int port, Path seed) throws IOException {
        data = JsonParser.parseString(new String(Files.readAllBytes(seed), StandardCharsets.UTF_8)).getAsJsonObject();
        // seed-<part>.json files beside it add their own top-level tables
        try (DirectoryStream<Path> parts = Files.newDirectoryStream(seed.toAbsolutePath().getParent(), "seed-*.json")) {
            for (Path part : parts) {
                JsonObject more = JsonParser.parseString(new String(Files.readAllBytes(part), StandardCharsets.UTF_8)).getAsJsonObject();
                for (Map.Entry<String, JsonElement> table : more.entrySet()) data.add(table.getKey(), table.getValue());
            }
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        sessions = new SessionApi(this);
        new StockApi(this);
        new AuditApi(this);
        new TransferApi(this);
        new RequisitionApi(this);
        new PurchaseOrderApi(this);
        new BillsApi(this);
        new DashboardApi(this);
        new ReportsApi(this);
        new LicenceServerStub().register(this);
        new AppStoreStub().register(this);
    }

    /** Starts a server seeded from stubs/server/seed.json (or the file named by yottomanager.seed). */
    public static ReplacementServer start(int port) throws IOException {
        ReplacementServer server = new ReplacementServer(port,
                Paths.get(System.getProperty("yottomanager.seed", "stubs/server/seed.json")));
        server.http.start();
        return server;
    }

    public void stop() {
        http.stop(0);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The outlet server's address as the app stores it in pref "url". */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void route(String method, String pattern, Function<Call, Reply> handler) {
        routes.add(new Route(method, pattern, handler));
    }

    private void serve(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            byte[] body = readAll(ex.getRequestBody());
            Call call = new Call(ex, body);
            reply = null;
            synchronized (this) {
                for (Route route : routes) {
                    if (route.matches(call)) {
                        reply = route.handler.apply(call);
                        break;
                    }
                }
            }
            if (reply == null) reply = Reply.json(404, envelope("error", "no such call: " + call.method + " " + call.path, 0, null));
        } catch (RuntimeException e) {
            reply = Reply.json(500, envelope("error", "server error: " + e, 0, null));
        }
        ex.getResponseHeaders().set("Content-Type", reply.type);
        ex.sendResponseHeaders(reply.code, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(reply.body);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        int n;
        while ((n = in.read(chunk)) > 0) buffer.write(chunk, 0, n);
        return buffer.toByteArray();
    }

    /** {status, messages:{simple_message, internal_message, count}, data} */
    public static JsonObject envelope(String status, String message, int count, JsonElement payload) {
        JsonObject messages = new JsonObject();
        messages.addProperty("simple_message", message);
        messages.addProperty("internal_message", message);
        messages.addProperty("count", count);
        JsonObject out = new JsonObject();
        if (status != null) out.addProperty("status", status);
        out.add("messages", messages);
        if (payload != null) out.add("data", payload);
        return out;
    }

    public static Reply ok(String message, int count, JsonElement payload) {
        return Reply.json(200, envelope("ok", message, count, payload));
    }

    public static Reply fail(String message) {
        return Reply.json(200, envelope("error", message, 0, null));
    }

    /** The rows of one page (1-based) of a list. */
    public static JsonArray page(List<JsonElement> rows, int page, int per) {
        JsonArray out = new JsonArray();
        int from = Math.max(0, (page - 1) * per);
        for (int i = from; i < rows.size() && i < from + per; i++) out.add(rows.get(i));
        return out;
    }

    public JsonArray table(String name) {
        if (!data.has(name)) data.add(name, new JsonArray());
        return data.getAsJsonArray(name);
    }

    /** The row of a table whose "id" is the given one, or null. */
    public JsonObject find(String table, int id) {
        for (JsonElement row : table(table)) {
            if (row.getAsJsonObject().get("id").getAsInt() == id) return row.getAsJsonObject();
        }
        return null;
    }

    /** One above the highest "id" of a table (1 for an empty one). */
    public int nextId(String table) {
        int id = 0;
        for (JsonElement row : table(table)) id = Math.max(id, row.getAsJsonObject().get("id").getAsInt());
        return id + 1;
    }

    /** The parent category's id, 0 for a top-level category. */
    public int parentOf(int categoryId) {
        JsonObject category = find("categories", categoryId);
        return category == null || !category.has("parent") || category.get("parent").isJsonNull()
                ? 0 : category.get("parent").getAsInt();
    }

    /** The store's row of the product in the "stocks" table, or null. */
    public JsonObject stockRow(int storeId, int productId) {
        for (JsonElement element : table("stocks")) {
            JsonObject stock = element.getAsJsonObject();
            if (stock.get("store_id").getAsInt() == storeId && stock.get("product_id").getAsInt() == productId) return stock;
        }
        return null;
    }

    /** The store's current stock of the product, 0 when it has no row. */
    public BigDecimal stockOf(int storeId, int productId) {
        JsonObject stock = stockRow(storeId, productId);
        return stock == null ? BigDecimal.ZERO : stock.get("current_stock").getAsBigDecimal();
    }

    /** Sets the store's current stock of the product, adding the stock row when the store had none. */
    public void setStock(int storeId, int productId, BigDecimal quantity) {
        JsonObject stock = stockRow(storeId, productId);
        if (stock == null) {
            stock = new JsonObject();
            stock.addProperty("store_id", storeId);
            stock.addProperty("product_id", productId);
            table("stocks").add(stock);
        }
        stock.addProperty("current_stock", quantity);
    }

    /** Now in the outlets' zone, as a TIMESTAMP. */
    public static String now() {
        return OffsetDateTime.now(ZONE).format(TIMESTAMP);
    }

    /** A yyyy/MM/dd date, or null when absent or not a date. */
    public static LocalDate appDate(String text) {
        try {
            return text == null || text.isEmpty() ? null : LocalDate.parse(text, APP_DATE);
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    /** The member's value as a string, null when it is absent or JSON null. */
    public static String string(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    /** The number the text holds (trimmed), null when absent or not a number. */
    public static BigDecimal number(String text) {
        try {
            return text == null ? null : new BigDecimal(text.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** A number as plain text without trailing zeros ("0" for zero). */
    public static String plain(BigDecimal value) {
        return value.signum() == 0 ? "0" : value.stripTrailingZeros().toPlainString();
    }

    /** Runs the server until the process ends: the README's start command uses it. */
    public static void main(String[] args) throws Exception {
        ReplacementServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("replacement server at " + server.baseUrl());
    }
}
