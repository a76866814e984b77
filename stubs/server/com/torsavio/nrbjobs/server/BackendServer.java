/*
 * Stand-in for the app's backend, which can't be had here: a small HTTP server on 127.0.0.1 that
 * answers the calls of network/RetrofitAPIInterface from an in-memory store (Store), seeded from
 * seed.json beside this file. Handlers are grouped by area (AccountApi, PublicApi, ...). The pages and
 * images that its answers link to are served too.
 */
package com.torsavio.nrbjobs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.torsavio.nrbjobs.utility.Constant;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class BackendServer {

    /** One call's handler: returns the JSON answer (JSONObject, JSONArray or String). */
    public interface Api {
        Object handle(Req req) throws Exception;
    }

    /** An answer with an HTTP status other than 200, or other than JSON. */
    public static class Reply {
        final int code;
        final Object body;
        final String type;

        public Reply(int code, Object body) {
            this(code, body, "application/json; charset=utf-8");
        }

        /** The body is text or bytes (byte[]) of the content type. */
        public Reply(int code, Object body, String type) {
            this.code = code;
            this.body = body;
            this.type = type;
        }
    }

    /** The parsed request: headers, form fields and, for signed-in calls, the user. */
    public static class Req {
        public final Map<String, String> fields = new HashMap<>();
        public final HttpExchange exchange;
        public JSONObject user;

        Req(HttpExchange exchange) {
            this.exchange = exchange;
        }

        public String path() {
            return exchange.getRequestURI().getPath();
        }

        public String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        /** The form field, or "" when it wasn't sent. */
        public String field(String name) {
            String value = fields.get(name);
            return value == null ? "" : value;
        }

        public int intField(String name) {
            try {
                return Integer.parseInt(field(name).trim());
            } catch (NumberFormatException e) {
                return 0;
            }
        }
    }

    public final Store store;
    private final Map<String, Api> open = new HashMap<>();
    private final Map<String, Api> signedIn = new HashMap<>();
    private final Map<String, Api> pages = new HashMap<>();
    private HttpServer http;

    public BackendServer() throws IOException {
        store = Store.seeded();
        AccountApi.register(this);
        PublicApi.register(this);
        SeekerApi.register(this);
        EmployerApi.register(this);
        PackageApi.register(this);
        EmployerReportApi.register(this);
    }

    /** A call that needs only the X-API-KEY header. */
    public void open(String path, Api api) {
        open.put(path, api);
    }

    /** A call that needs "Authorization: Bearer token" of a signed-in user too. */
    public void signedIn(String path, Api api) {
        signedIn.put(path, api);
    }

    /** GETs under the path prefix, made by a WebView or an image loader: they send no X-API-KEY. */
    public void page(String prefix, Api api) {
        pages.put(prefix, api);
    }

    public BackendServer start() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::serve);
        http.start();
        return this;
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    private void serve(HttpExchange exchange) throws IOException {
        Object answer;
        try {
            answer = answer(exchange);
        } catch (Exception e) {
            e.printStackTrace();
            answer = new Reply(500, Store.status(500, e.toString()));
        }
        int code = 200;
        String type = "application/json; charset=utf-8";
        if (answer instanceof Reply) {
            code = ((Reply) answer).code;
            type = ((Reply) answer).type;
            answer = ((Reply) answer).body;
        }
        byte[] bytes = answer instanceof byte[] ? (byte[]) answer : String.valueOf(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(bytes);
        }
    }

    private Object answer(HttpExchange exchange) throws Exception {
        Req req = new Req(exchange);
        readForm(exchange.getRequestBody(), req.fields);
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            parseForm(query, req.fields);
        }
        String path = req.path();
        for (Map.Entry<String, Api> page : pages.entrySet()) {
            if (path.startsWith(page.getKey())) {
                return page.getValue().handle(req);
            }
        }
        if (!Constant.definedIdentifier.equals(req.header("X-API-KEY"))) {
            return new Reply(403, Store.status(403, "Invalid API key"));
        }
        Api api = open.get(path);
        if (api == null && (api = signedIn.get(path)) != null) {
            String auth = req.header("Authorization");
            req.user = auth == null ? null : store.userByToken(auth.replaceFirst("^Bearer\\s+", "").trim());
            if (req.user == null) {
                return new Reply(401, Store.status(401, "Unauthorized"));
            }
        }
        if (api == null) {
            return new Reply(404, Store.status(404, "Not found: " + path));
        }
        return api.handle(req);
    }

    private static void readForm(InputStream in, Map<String, String> fields) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        parseForm(new String(out.toByteArray(), StandardCharsets.UTF_8), fields);
    }

    private static void parseForm(String body, Map<String, String> fields) throws IOException {
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            fields.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }
}
