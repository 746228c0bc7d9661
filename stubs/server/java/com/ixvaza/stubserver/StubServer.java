package com.ixvaza.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the product's backend (which can't be had here): the paths the app posts to, answered from
 * in-memory data seeded from stubs/server/seed.json. Protocol as kernel.network.RepositoryUtils: POST, JSON or
 * multipart body, header "token", reply flat JSON {code, msg, payload keys}; code 200 is success.
 * Lists filter by the request fields that items also carry (names by substring, startDate/endDate against the
 * item's date) and page by pageNo (from 0), 10 a page. A missing or unknown token gets code -999 outside the pre-login paths.
 * A value starting with "/" is an address on this server: replies carry it after baseUrl(); the seed's "pages" (path,
 * type, body; an image body in base64) are answered as they are, for the web pages, banner and poster images and the update file that the seed names.
 */
public class StubServer {
    public static final int NO_LOGIN = -999, PAGE = 10;
    static final String[] DATE_KEYS = {"localdate", "localDate", "createDate", "createdate", "addDate", "adddate", "applyDate", "createTime", "date"};
    static final Set<String> OPEN = new HashSet<>(java.util.Arrays.asList("/adminInfo/toLogin.do", "/agentInfo/toLogin.do",
            "/basics/getForGetSmsCode.do", "/merapp/verifyCode", "/userLogin/addUser.do", "/adminInfo/forgetPwdOne.do",
            "/adminInfo/forgetPwdTwo.do", "/basics/getAgreementInfo.do", "/basics/getReqUrl.do", "/basics/getForceReplace.do"));

    interface H { JsonObject on(JsonObject req, JsonObject me); }

    static class Fail extends RuntimeException {
        final int code;
        Fail(int code, String msg) { super(msg); this.code = code; }
    }

    final Map<String, List<JsonObject>> db = new HashMap<>();
    final Map<String, String> tokens = new HashMap<>(); // token -> adminName
    final Map<String, String> smsCodes = new HashMap<>(); // phone -> code
    final Map<String, H> routes = new LinkedHashMap<>();
    final AtomicInteger ids = new AtomicInteger(100000);
    final Gson gson = new GsonBuilder().serializeNulls().create();
    String token; // of the request being answered
    private HttpServer http;

    public StubServer(File seed) throws IOException {
        String text = relativeDates(new String(readAll(Files.newInputStream(seed.toPath())), StandardCharsets.UTF_8));
        for (Map.Entry<String, JsonElement> e : new JsonParser().parse(text).getAsJsonObject().entrySet()) {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement row : e.getValue().getAsJsonArray()) rows.add(row.getAsJsonObject());
            db.put(e.getKey(), rows);
        }
        for (JsonObject admin : rows("admins")) admin.addProperty("adminPass", digest("SHA-1", str(admin, "password")));
        Routes.install(this);
    }

    /** The seed next to this source tree: stubs/server/seed.json under the working directory. */
    public static StubServer start(int port) throws IOException {
        StubServer s = new StubServer(new File("stubs/server/seed.json"));
        s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        s.http.createContext("/", s::serve);
        s.http.start();
        return s;
    }

    public String baseUrl() { return "http://127.0.0.1:" + http.getAddress().getPort(); }

    public void stop() { http.stop(0); }

    public static void main(String[] args) throws IOException {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("stand-in backend on " + s.baseUrl());
    }

    /** The SMS code last sent to a phone (there is no phone here to receive it). */
    public synchronized String smsCode(String phone) { return smsCodes.get(phone); }

    /** Rows of a collection (created empty on first use). */
    public synchronized List<JsonObject> rows(String collection) {
        return db.computeIfAbsent(collection, k -> new ArrayList<>());
    }

    void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        JsonObject page = first(rows("pages"), "path", path), reply;
        if (page != null) {
            String body = str(page, "body"); // images are kept as base64 text in the seed
            send(ex, str(page, "type"), str(page, "type").startsWith("image/") ? Base64.getDecoder().decode(body) : body.getBytes(StandardCharsets.UTF_8));
            return;
        }
        try {
            JsonObject req = parse(ex.getRequestHeaders().getFirst("Content-Type"), readAll(ex.getRequestBody()));
            H h = routes.get(path);
            if (h == null) throw new Fail(404, "no such path " + path);
            synchronized (this) {
                token = ex.getRequestHeaders().getFirst("token");
                String admin = tokens.get(String.valueOf(token));
                if (admin == null && !OPEN.contains(path)) throw new Fail(NO_LOGIN, "登录已失效，请重新登录");
                reply = h.on(req, admin == null ? null : first(rows("admins"), "adminName", admin));
            }
            reply.addProperty("code", 200);
            if (!reply.has("msg")) reply.addProperty("msg", "成功");
        } catch (Fail f) {
            reply = new JsonObject();
            reply.addProperty("code", f.code);
            reply.addProperty("msg", f.getMessage());
        } catch (RuntimeException e) {
            reply = new JsonObject();
            reply.addProperty("code", 500);
            reply.addProperty("msg", String.valueOf(e));
        }
        send(ex, "application/json; charset=utf-8", gson.toJson(reply).replace("\":\"/", "\":\"" + baseUrl() + "/").getBytes(StandardCharsets.UTF_8));
    }

    void send(HttpExchange ex, String type, byte[] out) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, out.length);
        ex.getResponseBody().write(out);
        ex.close();
    }

    /** JSON body, or multipart: text parts become fields, file parts are listed under "file". */
    static JsonObject parse(String type, byte[] body) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        JsonObject req = new JsonObject();
        if (type != null && type.startsWith("multipart/")) {
            String boundary = "--" + type.substring(type.indexOf("boundary=") + 9);
            JsonArray files = new JsonArray();
            for (String part : text.split(Pattern.quote(boundary))) {
                int split = part.indexOf("\r\n\r\n");
                Matcher name = Pattern.compile("name=\"([^\"]*)\"(; filename=\"([^\"]*)\")?").matcher(part);
                if (split < 0 || !name.find()) continue;
                String value = new String(part.substring(split + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
                if (name.group(3) != null) files.add(name.group(3));
                else req.addProperty(name.group(1), value);
            }
            req.add("file", files);
        } else if (!text.trim().isEmpty()) {
            JsonElement e = new JsonParser().parse(new String(body, StandardCharsets.UTF_8));
            if (e.isJsonObject()) req = e.getAsJsonObject();
        }
        if (req.has("merNo") && !req.has("merno")) req.add("merno", req.get("merNo"));
        if (req.has("merno") && !req.has("merNo")) req.add("merNo", req.get("merno"));
        return req;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) != -1; ) bytes.write(buf, 0, n);
        in.close();
        return bytes.toByteArray();
    }

    /** "@-2" in the seed is the date two days before today (yyyy-MM-dd), "@0" today. */
    static String relativeDates(String text) {
        Matcher m = Pattern.compile("@(-?\\d+)").matcher(text);
        StringBuffer out = new StringBuffer();
        while (m.find()) m.appendReplacement(out, day(Integer.parseInt(m.group(1))));
        m.appendTail(out);
        return out.toString();
    }

    static String day(int offset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, offset);
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    static String digest(String algorithm, String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8))) hex.append(String.format("%02X", b));
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- data helpers used by Routes ----

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static boolean empty(String s) { return s == null || s.isEmpty(); }

    static JsonObject first(List<JsonObject> rows, String key, String value) {
        for (JsonObject r : rows) if (value != null && value.equals(str(r, key))) return r;
        return null;
    }

    static String dateOf(JsonObject row) {
        for (String k : DATE_KEYS) if (!empty(str(row, k))) return str(row, k).replaceAll("\\D", "");
        return null;
    }

    /** Rows whose fields agree with every non-empty request field they carry. */
    static List<JsonObject> filter(List<JsonObject> rows, JsonObject req) {
        List<JsonObject> out = new ArrayList<>();
        String from = digits(str(req, "startDate")), to = digits(str(req, "endDate"));
        next:
        for (JsonObject r : rows) {
            for (Map.Entry<String, JsonElement> e : req.entrySet()) {
                String k = e.getKey(), want = e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : null;
                if (empty(want) || k.equals("pageNo") || k.equals("pageSize") || !r.has(k)) continue;
                String have = String.valueOf(str(r, k));
                if (k.toLowerCase().endsWith("name") ? !have.contains(want) : !have.equals(want)) continue next;
            }
            String d = dateOf(r);
            if (d != null && d.length() >= 8 && (from != null && d.substring(0, 8).compareTo(from) < 0
                    || to != null && d.substring(0, 8).compareTo(to) > 0)) continue;
            out.add(r);
        }
        return out;
    }

    static String digits(String date) {
        String d = date == null ? "" : date.replaceAll("\\D", "");
        return d.length() >= 8 ? d.substring(0, 8) : null;
    }

    static List<JsonObject> page(List<JsonObject> rows, JsonObject req) {
        String p = str(req, "pageNo");
        if (empty(p)) return rows;
        int from = Math.max(0, Integer.parseInt(p) * PAGE); // the app counts pages from 0
        return rows.subList(Math.min(from, rows.size()), Math.min(from + PAGE, rows.size()));
    }

    static JsonArray array(List<JsonObject> rows) {
        JsonArray a = new JsonArray();
        for (JsonObject r : rows) a.add(r);
        return a;
    }

    static double sum(List<JsonObject> rows, String key) {
        double s = 0;
        for (JsonObject r : rows) if (!empty(str(r, key))) s += Double.parseDouble(str(r, key));
        return s;
    }

    static String money(double v) { return String.format("%.2f", v); }

    String newId(String prefix) { return prefix + ids.incrementAndGet(); }

    static String newToken() { return UUID.randomUUID().toString().replace("-", ""); }

    static JsonPrimitive p(String s) { return new JsonPrimitive(s); }
}
