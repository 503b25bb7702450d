package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the backend stand-in (stubs/server) for the app's REST backend, which can't be had here.
 * Small router: matches method and path (segments like {id} are captured), checks the token
 * header where the route asks for it, and wraps what the handler returns in the envelope
 * {"code", "info", "data"} (HTTP status 200 either way).
 */
final class Router implements HttpHandler {

    static final String TOKEN_HEADER = "token";
    static final String EXPIRED = "登录已过期，请重新登录";

    /** Work of an enveloped route: returns the data, or throws for a failure. */
    interface Handler {
        Object handle(Request request) throws ApiException;
    }

    /** Work of a route that writes its own answer (update check, downloads). */
    interface RawHandler {
        void handle(Request request, HttpExchange exchange) throws IOException;
    }

    private static final class Route {
        final String method;
        final String[] segments;
        final boolean needsToken;
        final Handler handler;
        final RawHandler rawHandler;

        Route(String method, String pattern, boolean needsToken, Handler handler, RawHandler rawHandler) {
            this.method = method;
            this.segments = pattern.split("/");
            this.needsToken = needsToken;
            this.handler = handler;
            this.rawHandler = rawHandler;
        }

        /** The captured {name} segments, or null when the path does not match. */
        Map<String, String> match(String method, String[] path) {
            if (!this.method.equals(method) || path.length != segments.length) return null;
            Map<String, String> vars = new HashMap<>();
            for (int i = 0; i < segments.length; i++) {
                String segment = segments[i];
                if (segment.startsWith("{") && segment.endsWith("}")) {
                    vars.put(segment.substring(1, segment.length() - 1), decode(path[i].replace("+", "%2B")));
                } else if (!segment.equals(path[i])) {
                    return null;
                }
            }
            return vars;
        }
    }

    /** What a handler gets: path variables, query, JSON body, and the caller's session. */
    static final class Request {
        final String method;
        final String path;
        final String host;
        final Map<String, String> pathVars;
        final Map<String, String> query;
        final JSONObject body;
        final Store.Session session;
        /** The body as sent, for a raw route (an uploaded file); its JSON form is not parsed. */
        byte[] bytes;

        Request(String method, String path, String host, Map<String, String> pathVars, Map<String, String> query,
                JSONObject body, Store.Session session) {
            this.method = method;
            this.path = path;
            this.host = host;
            this.pathVars = pathVars;
            this.query = query;
            this.body = body;
            this.session = session;
        }

        String path(String name) {
            return pathVars.get(name);
        }

        String query(String name) {
            return query.get(name);
        }
    }

    private final List<Route> routes = new ArrayList<>();
    private final Store store;

    Router(Store store) {
        this.store = store;
    }

    /** A route anyone may call (login, SMS). */
    void open(String method, String pattern, Handler handler) {
        routes.add(new Route(method, pattern, false, handler, null));
    }

    /** A route that needs a valid `token` header; the handler gets its session. */
    void auth(String method, String pattern, Handler handler) {
        routes.add(new Route(method, pattern, true, handler, null));
    }

    /** A route outside the envelope, open to anyone. */
    void raw(String method, String pattern, RawHandler handler) {
        routes.add(new Route(method, pattern, false, null, handler));
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try {
            String method = exchange.getRequestMethod();
            String path = exchange.getRequestURI().getRawPath().replaceAll("^/+", "");
            String[] segments = path.split("/");
            for (Route route : routes) {
                Map<String, String> vars = route.match(method, segments);
                if (vars == null) continue;
                dispatch(route, exchange, method, path, vars);
                return;
            }
            log(method, path, "404");
            send(exchange, 404, "text/plain; charset=UTF-8", ("no route " + method + " /" + path).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private void dispatch(Route route, HttpExchange exchange, String method, String path,
                          Map<String, String> vars) throws IOException {
        Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        String host = exchange.getRequestHeaders().getFirst("Host");
        byte[] bytes = exchange.getRequestBody().readAllBytes();
        String text = new String(bytes, StandardCharsets.UTF_8);
        int code;
        Object data = null;
        String info;
        try {
            JSONObject body = route.rawHandler != null ? rawBody(text) : parseBody(text);
            Store.Session session = null;
            if (route.needsToken) {
                session = store.session(exchange.getRequestHeaders().getFirst(TOKEN_HEADER));
                if (session == null) throw new ApiException(ApiException.UNAUTHORIZED, EXPIRED);
            }
            Request request = new Request(method, path, host, vars, query, body, session);
            if (route.rawHandler != null) {
                request.bytes = bytes;
                route.rawHandler.handle(request, exchange);
                log(method, path, "raw");
                return;
            }
            data = route.handler.handle(request);
            code = 200;
            info = "成功";
        } catch (ApiException e) {
            code = e.code;
            info = e.getMessage();
        } catch (RuntimeException e) {
            e.printStackTrace();
            code = 500;
            info = "服务器内部错误";
        }
        log(method, path, code + (code == 200 ? "" : " " + info));
        Map<String, Object> envelope = new LinkedHashMap<>();
        envelope.put("code", code);
        envelope.put("info", info);
        envelope.put("data", data);
        sendJson(exchange, JSON.toJSONString(envelope));
    }

    private static JSONObject parseBody(String text) throws ApiException {
        if (text.isBlank()) return new JSONObject();
        try {
            JSONObject body = JSON.parseObject(text);
            return body == null ? new JSONObject() : body;
        } catch (JSONException | ClassCastException e) {
            throw ApiException.fail("请求参数格式错误");
        }
    }

    /** A raw route's body as JSON when it is JSON (the update check), else empty (an uploaded file). */
    private static JSONObject rawBody(String text) {
        try {
            return parseBody(text);
        } catch (ApiException | RuntimeException e) {
            return new JSONObject();
        }
    }

    private static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery == null || rawQuery.isEmpty()) return query;
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) query.put(decode(pair), "");
            else query.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
        }
        return query;
    }

    private static String decode(String text) {
        return URLDecoder.decode(text, StandardCharsets.UTF_8);
    }

    /** The page that a MultiPageParam body {pageNum, pageSize} asks for (1 and 10 when absent). */
    static JSONObject page(List<?> items, JSONObject body) {
        Integer pageNum = body.getInteger("pageNum");
        Integer pageSize = body.getInteger("pageSize");
        return page(items, pageNum == null ? 1 : pageNum, pageSize == null ? 10 : pageSize);
    }

    /** Page pageNum (from 1) of the items, in the MultiPage form {totalPages, list}. */
    static JSONObject page(List<?> items, int pageNum, int pageSize) {
        int size = Math.max(pageSize, 1);
        int from = Math.min(Math.max(pageNum - 1, 0) * size, items.size());
        JSONObject page = new JSONObject(true);
        page.put("totalPages", (items.size() + size - 1) / size);
        page.put("list", new ArrayList<>(items.subList(from, Math.min(from + size, items.size()))));
        return page;
    }

    static void sendJson(HttpExchange exchange, String json) throws IOException {
        send(exchange, 200, "application/json; charset=UTF-8", json.getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange exchange, int status, String contentType, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void log(String method, String path, String result) {
        System.out.println("[stub] " + method + " /" + path + " -> " + result);
    }
}
