// Stand-in for the app's REST server (test scope, never in the app): answers the calls of app.api.ApiStores,
// the attachment downloads and the few web pages the answers link to, on 127.0.0.1 only, from StubState.
package jp.ptsc.mypage.stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import javax.imageio.ImageIO;
import jp.ptsc.mypage.stub.StubState.ApiError;
import jp.ptsc.mypage.stub.StubState.FileReply;
import jp.ptsc.mypage.stub.StubState.Member;

public final class StubServer {
    /** The seed read by start(port); the system property stub.server.data names another file. */
    public static final String DEFAULT_DATA = "stubs/server-data.json";
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private static HttpServer server;
    private static StubState state;

    /** One request: path parameters, query, JSON (or form) body, and the X-PtSchool headers. */
    private record Call(String method, String school, Map<String, String> path, Map<String, String> query,
                        JsonObject body, String token, String version) {
        int id(String name) {
            return number(path.get(name), name);
        }

        Integer queryInt(String name) {
            String v = query.get(name);
            return v == null || v.isEmpty() ? null : number(v, name);
        }

        int queryInt(String name, int otherwise) {
            Integer v = queryInt(name);
            return v == null ? otherwise : v;
        }

        Member member() {
            return state.member(token, school, id("tsuch_sk_id"));
        }
    }

    private interface Handler {
        Object answer(Call call) throws IOException;
    }

    private record Route(String method, String[] pattern, Handler handler) {}

    private static final List<Route> ROUTES = new ArrayList<>();

    private static void route(String method, String pattern, Handler handler) {
        ROUTES.add(new Route(method, pattern.split("/"), handler));
    }

    static {
        // Paths after "apiv1/". Account calls are served under any prefix (the app's base is ".../app/" before the
        // first login and the bare host after it); the others under the login's school path ({host} = rootUrl).
        route("POST", "devices", c -> state.registerDevice(c.token, c.body));
        route("GET", "logins", c -> state.currentLogins(c.token));
        route("GET", "logins/{tsuch_sk_id}", c -> state.loginInfo(c.token, c.id("tsuch_sk_id")));
        route("DELETE", "logins/{tsuch_sk_id}", c -> state.remove(c.token, c.id("tsuch_sk_id")));
        route("POST", "login", c -> state.login(c.token, c.body));
        route("POST", "password", c -> state.changePassword(c.token, c.body));
        route("POST", "password/reset", c -> state.resetPassword(c.body));
        route("GET", "notifications/{tsuch_sk_id}",
                c -> state.notices(c.member(), c.queryInt("list_type", 2), c.queryInt("last_tsuch_id")));
        route("GET", "notifications/{tsuch_sk_id}/{tsuch_id}", c -> state.readNotice(c.member(), c.id("tsuch_id")));
        route("GET", "notifications/{tsuch_sk_id}/files/{tsuch_id}",
                c -> state.noticeFile(c.member(), c.id("tsuch_id"), c.queryInt("pstenpu_fl_no", 1)));
        route("GET", "messages/{tsuch_sk_id}", c -> state.chat(c.member(), c.queryInt("soushin_d")));
        route("POST", "messages/{tsuch_sk_id}", c -> state.sendChat(c.member(), c.body));
        route("GET", "messages/{tsuch_sk_id}/recipients", c -> state.recipients(c.member()));
        route("GET", "messages/{tsuch_sk_id}/files/{msg_id}",
                c -> state.messageFile(c.member(), c.id("msg_id"), c.queryInt("pstenpu_fl_no", 1)));
        route("GET", "settings/{tsuch_sk_id}", c -> state.setting(c.member()));
        route("PUT", "settings/{tsuch_sk_id}", c -> state.updateSetting(c.member(), c.body));
        route("GET", "privacy/{tsuch_sk_id}", c -> state.policy(c.member()));
        route("GET", "terms/{tsuch_sk_id}", c -> state.policy(c.member()));
        route("GET", "qrcode/{tsuch_sk_id}", c -> state.qrcode(c.member()));
    }

    private StubServer() {}

    /** Starts on 127.0.0.1 (port 0 = a free one) with the seed DEFAULT_DATA or -Dstub.server.data. */
    public static synchronized void start(int port) throws IOException {
        start(port, Path.of(System.getProperty("stub.server.data", DEFAULT_DATA)));
    }

    public static synchronized void start(int port, Path data) throws IOException {
        stop();
        state = new StubState(Files.readString(data, StandardCharsets.UTF_8));
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", StubServer::handle);
        server.start();
        state.origin = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public static synchronized void stop() {
        if (server != null) server.stop(0);
        server = null;
    }

    /**
     * What the app's host setting takes (HostConfig.host / -Dmypage.host): "http://127.0.0.1:port/". Account calls go to
     * apiv1/... under it, school calls to {rootUrl}/apiv1/... (root_url is origin + "/app/schoolN/").
     */
    public static synchronized String baseUrl() {
        return state.origin + "/";
    }

    /** The running server's state (e.g. to set the operation flags or read the outbox in a test). */
    public static synchronized StubState state() {
        return state;
    }

    /** java ... StubServer [port] [data file]: runs until killed. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        start(port, Path.of(args.length > 1 ? args[1] : DEFAULT_DATA));
        System.out.println("stub server: " + baseUrl());
    }

    private static void handle(HttpExchange ex) throws IOException {
        try {
            String token = header(ex, "X-PtSchool-API-Device-Token");
            String version = header(ex, "X-PtSchool-API-Device-Version");
            // From the raw target: a URI reads "//app/..." as an authority.
            String target = ex.getRequestURI().toString().split("\\?")[0];
            String path = URLDecoder.decode(target.replace("+", "%2B"), StandardCharsets.UTF_8).replaceAll("/{2,}", "/");
            int api = path.indexOf("/apiv1/");
            try {
                if (api < 0) {
                    page(ex, path);
                    return;
                }
                String school = path.substring(Math.min(1, api), api);
                String[] parts = path.substring(api + "/apiv1/".length()).split("/");
                Object answer = null;
                boolean pathKnown = false;
                for (Route r : ROUTES) {
                    Map<String, String> params = match(r.pattern, parts);
                    if (params == null) continue;
                    pathKnown = true;
                    if (!r.method.equals(ex.getRequestMethod())) continue;
                    String query = ex.getRequestURI().getRawQuery();
                    answer = r.handler.answer(new Call(r.method, school, params, form(query), body(ex), token, version));
                    break;
                }
                if (answer == null) throw new ApiError(pathKnown ? 405 : 404, "Not found: " + path);
                if (answer instanceof FileReply f) {
                    ex.getResponseHeaders().set("Content-Type", contentType(f.name()));
                    ex.getResponseHeaders().set("Content-Disposition",
                            "attachment; filename*=UTF-8''" + URLEncoder.encode(f.name(), StandardCharsets.UTF_8).replace("+", "%20"));
                    send(ex, 200, f.bytes());
                } else {
                    JsonObject json = (JsonObject) answer;
                    state.addOperation(json, version);
                    json(ex, 200, json);
                }
            } catch (ApiError e) {
                JsonObject json = e.extra == null ? new JsonObject() : e.extra;
                json.addProperty("error_message", e.getMessage());
                state.addOperation(json, version);
                json(ex, e.code, json);
            } catch (RuntimeException e) {
                JsonObject json = new JsonObject();
                json.addProperty("error_message", "サーバーエラー: " + e);
                json(ex, 500, json);
            }
        } finally {
            ex.close();
        }
    }

    private static Map<String, String> match(String[] pattern, String[] parts) {
        if (pattern.length != parts.length) return null;
        Map<String, String> params = new HashMap<>();
        for (int i = 0; i < parts.length; i++) {
            if (pattern[i].startsWith("{")) params.put(pattern[i].substring(1, pattern[i].length() - 1), parts[i]);
            else if (!pattern[i].equals(parts[i])) return null;
        }
        return params;
    }

    /** The first non-empty value (the app's two interceptors may both add the header). */
    private static String header(HttpExchange ex, String name) {
        List<String> values = ex.getRequestHeaders().get(name);
        if (values != null) for (String v : values) if (v != null && !v.isEmpty()) return v;
        return null;
    }

    private static JsonObject body(HttpExchange ex) throws IOException {
        String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
        if (text.isEmpty()) return new JsonObject();
        if (text.startsWith("{")) return JsonParser.parseString(text).getAsJsonObject();
        JsonObject form = new JsonObject();
        form(text).forEach(form::addProperty);
        return form;
    }

    private static Map<String, String> form(String text) {
        Map<String, String> map = new HashMap<>();
        if (text != null) {
            for (String pair : text.split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
                map.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            }
        }
        return map;
    }

    private static int number(String v, String name) {
        try {
            return Integer.parseInt(v);
        } catch (NumberFormatException | NullPointerException e) {
            throw new ApiError(400, "パラメータが正しくありません: " + name);
        }
    }

    /** The pages the answers link to: MyPage (and its contents' viewing history), privacy, the school logo and the QR image. */
    private static void page(HttpExchange ex, String path) throws IOException {
        String[] parts = path.substring(1).split("/");
        String last = parts[parts.length - 1];
        StubState.School school = state.school(path.substring(1, Math.max(1, path.lastIndexOf('/'))));
        if (school == null && parts.length > 2 && parts[parts.length - 2].equals("qr")) {
            school = state.school(path.substring(1, path.lastIndexOf("/qr/")));
        }
        if (school == null) throw new ApiError(404, "Not found: " + path);
        if (last.equals("mypage")) {
            Member m = state.memberById(number(form(ex.getRequestURI().getRawQuery()).get("login"), "login"));
            html(ex, school.name + " マイページ", m == null ? "" : m.student + " さん");
        } else if (last.equals("rireki")) { // a content's viewing history (contentKakuninRirekiAddUrl): ?content=id
            String content = form(ex.getRequestURI().getRawQuery()).get("content");
            long n = state.addViewing(school, content, ex.getRequestHeaders().getFirst("Cookie"));
            html(ex, "視聴履歴", content + ": " + n + "回目");
        } else if (last.equals("privacy.html")) {
            html(ex, "プライバシーポリシー", school.privacy);
        } else if (last.equals("logo.png")) {
            png(ex, logo(school.path.hashCode()));
        } else if (last.endsWith(".png") && path.contains("/qr/")) {
            Member m = state.memberById(number(last.substring(0, last.length() - 4), "qr"));
            if (m == null || m.school != school || m.qrData == null) throw new ApiError(404, "Not found: " + path);
            png(ex, qr(m.qrData));
        } else {
            throw new ApiError(404, "Not found: " + path);
        }
    }

    private static void html(HttpExchange ex, String title, String text) throws IOException {
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1><p>" + text.replace("\n", "<br>") + "</p></body></html>";
        ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        send(ex, 200, page.getBytes(StandardCharsets.UTF_8));
    }

    /** A plain logo in one color. */
    private static BufferedImage logo(int rgb) {
        BufferedImage img = new BufferedImage(84, 84, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 84; y++) for (int x = 0; x < 84; x++) img.setRGB(x, y, 0xFF000000 | rgb);
        return img;
    }

    /** The text as a real QR code (ZXing), 8 pixels a module, with the standard quiet zone. */
    private static BufferedImage qr(String text) {
        BitMatrix code;
        try {
            code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 0, 0, Map.of(EncodeHintType.CHARACTER_SET, "UTF-8"));
        } catch (WriterException e) {
            throw new IllegalArgumentException("cannot encode as QR: " + text, e);
        }
        int scale = 8;
        BufferedImage img = new BufferedImage(code.getWidth() * scale, code.getHeight() * scale, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < img.getHeight(); y++) {
            for (int x = 0; x < img.getWidth(); x++) {
                img.setRGB(x, y, code.get(x / scale, y / scale) ? Color.BLACK.getRGB() : Color.WHITE.getRGB());
            }
        }
        return img;
    }

    private static void png(HttpExchange ex, BufferedImage img) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        ex.getResponseHeaders().set("Content-Type", "image/png");
        send(ex, 200, out.toByteArray());
    }

    private static String contentType(String name) {
        String n = name.toLowerCase();
        return n.endsWith(".pdf") ? "application/pdf" : n.endsWith(".png") ? "image/png"
                : n.endsWith(".jpg") || n.endsWith(".jpeg") ? "image/jpeg"
                : n.endsWith(".txt") || n.endsWith(".csv") ? "text/plain; charset=utf-8" : "application/octet-stream";
    }

    private static void json(HttpExchange ex, int code, JsonObject json) throws IOException {
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        send(ex, code, GSON.toJson(json).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, byte[] bytes) throws IOException {
        // one request a connection: no pooled connection of the app's OkHttp can go stale under it
        ex.getResponseHeaders().set("Connection", "close");
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        }
    }
}
