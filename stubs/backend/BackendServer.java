// Stand-in for the app's backend server (the real one can't be had): a small HTTP server answering
// every ApiJavaService call with in-memory state seeded from /backend/seed.json, storing uploads and
// serving them back under /images/, and serving the two web pages under /web/.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BackendServer {

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final String[] PROFILE_KEYS = {"id", "name", "avatar", "mobile", "type", "sex", "barthday",
            "cards", "paypwd", "bindAlipay", "money", "team", "company"};

    /** A request the server turns down: answered as {"code":500,"msg":reason,"data":null}. */
    private static class Refused extends RuntimeException {
        Refused(String reason) {
            super(reason);
        }
    }

    private final HttpServer server;
    private final SecureRandom random = new SecureRandom();
    private final Map<Integer, Map<String, Object>> users = new LinkedHashMap<>();
    private final Map<Integer, Map<String, Object>> posts = new LinkedHashMap<>();
    private final Map<Integer, Map<String, Object>> insures = new LinkedHashMap<>();
    private final Map<Integer, Map<String, Object>> categories = new LinkedHashMap<>();
    private final Map<Integer, Map<String, Object>> districts = new LinkedHashMap<>();
    private Map<String, Object> version;
    private final Map<String, Integer> sessions = new HashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final List<Map<String, Object>> orders = new ArrayList<>();
    private int nextUserId;
    private int nextTeamId;
    private int nextWithdrawalId;

    private BackendServer(HttpServer server) {
        this.server = server;
        reset();
    }

    public static BackendServer start(int port) {
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            BackendServer backend = new BackendServer(http);
            http.createContext("/", backend::handle);
            http.start();
            return backend;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static void main(String[] args) {
        BackendServer backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Backend stand-in listening on " + backend.baseUrl());
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    /** Reseeds the state from seed.json and its images, dropping sessions, other uploads and orders. */
    @SuppressWarnings("unchecked")
    public synchronized void reset() {
        Map<String, Object> seed;
        try (InputStream in = BackendServer.class.getResourceAsStream("/backend/seed.json")) {
            seed = (Map<String, Object>) plain(GSON.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Object.class));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        index(users, seed.get("users"));
        index(posts, seed.get("posts"));
        index(insures, seed.get("insures"));
        index(categories, seed.get("categories"));
        index(districts, seed.get("districts"));
        version = (Map<String, Object>) seed.get("version");
        sessions.clear();
        uploads.clear();
        // The seed's images, shipped beside seed.json.
        for (String name : new String[]{"avatar-1", "post-1a", "post-1b", "post-2a", "proof-1"}) {
            try (InputStream in = BackendServer.class.getResourceAsStream("/backend/seed-" + name + ".jpg")) {
                uploads.put("upload/seed-" + name + ".jpg", in.readAllBytes());
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        orders.clear();
        nextUserId = users.keySet().stream().max(Integer::compare).orElse(0) + 1;
        nextTeamId = 1;
        for (Map<String, Object> user : users.values()) {
            if (user.get("team") != null) {
                nextTeamId = Math.max(nextTeamId, (Integer) ((Map<String, Object>) user.get("team")).get("id") + 1);
            }
        }
        nextWithdrawalId = 1;
    }

    @SuppressWarnings("unchecked")
    private static void index(Map<Integer, Map<String, Object>> table, Object rows) {
        table.clear();
        for (Object row : (List<Object>) rows) {
            table.put((Integer) ((Map<String, Object>) row).get("id"), (Map<String, Object>) row);
        }
    }

    // ---- read accessors for tests (copies of the stored records) ----

    @SuppressWarnings("unchecked")
    public synchronized Map<String, Object> user(int id) {
        return (Map<String, Object>) plain(users.get(id));
    }

    @SuppressWarnings("unchecked")
    public synchronized Map<String, Object> post(int id) {
        return (Map<String, Object>) plain(posts.get(id));
    }

    @SuppressWarnings("unchecked")
    public synchronized List<Map<String, Object>> orders() {
        return (List<Map<String, Object>>) plain(orders);
    }

    public synchronized Integer userIdBySession(String token) {
        return sessions.get(token);
    }

    public synchronized byte[] upload(String path) {
        return uploads.get(path == null ? null : path.replaceFirst("^/+", ""));
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod();
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            if (method.equals("GET") && path.startsWith("images/")) {
                byte[] bytes = upload(path.substring("images/".length()));
                send(ex, bytes == null ? 404 : 200, contentType(path), bytes);
            } else if (method.equals("GET") && (path.equals("web/privacy.html") || path.equals("web/user.html"))) {
                try (InputStream in = BackendServer.class.getResourceAsStream("/backend/" + path.substring(4))) {
                    send(ex, 200, "text/html; charset=utf-8", in.readAllBytes());
                }
            } else {
                Map<String, String> params = new HashMap<>();
                parseForm(ex.getRequestURI().getRawQuery(), params);
                parseForm(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), params);
                String json = respond(method + " " + path, params, ex.getRequestHeaders().getFirst("authorization"));
                send(ex, json == null ? 404 : 200, "application/json; charset=utf-8",
                        json == null ? null : json.getBytes(StandardCharsets.UTF_8));
            }
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        if (body == null) {
            ex.sendResponseHeaders(status, -1);
            return;
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        ex.getResponseBody().write(body);
    }

    private static void parseForm(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private static String contentType(String path) {
        String ext = path.substring(path.lastIndexOf('.') + 1).toLowerCase();
        switch (ext) {
            case "png": return "image/png";
            case "jpg": case "jpeg": return "image/jpeg";
            case "gif": return "image/gif";
            case "webp": return "image/webp";
            case "xlsx": return "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet";
            default: return "application/octet-stream";
        }
    }

    /** Answers one API call: the JSON body, or null for an unknown path. */
    private synchronized String respond(String route, Map<String, String> p, String authorization) {
        Map<String, Object> answer = new LinkedHashMap<>();
        try {
            Object data = call(route, p, authorization);
            answer.put("code", 200);
            answer.put("msg", "成功");
            answer.put("data", data);
        } catch (Refused r) {
            answer.put("code", 500);
            answer.put("msg", r.getMessage());
            answer.put("data", null);
        } catch (UnknownPath u) {
            return null;
        }
        return GSON.toJson(answer);
    }

    private static class UnknownPath extends RuntimeException {
    }

    @SuppressWarnings("unchecked")
    private Object call(String route, Map<String, String> p, String authorization) {
        switch (route) {
            case "POST user/findMyUserByUserId": {
                Map<String, Object> user = userOf(p.get("id"));
                Map<String, Object> profile = new LinkedHashMap<>();
                for (String key : PROFILE_KEYS) {
                    profile.put(key, user.get(key));
                }
                if (profile.get("avatar") == null) {
                    profile.put("avatar", "");
                }
                return profile;
            }
            case "POST user/updateUserType": {
                Map<String, Object> user = userOf(p.get("uid"));
                int type = number(p.get("type"));
                if (type < 0 || type > 2) {
                    throw new Refused("参数有误");
                }
                user.put("type", type);
                if (type == 2 && user.get("team") == null) {
                    Map<String, Object> team = new LinkedHashMap<>();
                    team.put("id", nextTeamId++);
                    team.put("team_member_count", 1);
                    team.put("intro", "");
                    team.put("category_ids", new ArrayList<>());
                    team.put("category_ids_text", "");
                    // A team always has an area (the team screen shows the first); a new one
                    // starts in the first district until it picks its own.
                    List<Map<String, Object>> areas = new ArrayList<>();
                    areas.add(new LinkedHashMap<>(districts.values().iterator().next()));
                    team.put("district_ids_text", areas);
                    team.put("is_buy", 0);
                    team.put("settle_type", 0);
                    team.put("proof", "");
                    team.put("cost", new ArrayList<>());
                    user.put("team", team);
                }
                return null;
            }
            case "POST user/getRongyuninfo": {
                Map<String, Object> user = userOf(p.get("userId"));
                Map<String, Object> info = new LinkedHashMap<>();
                info.put("userId", user.get("id"));
                Object name = user.get("name") != null ? user.get("name") : user.get("mobile");
                info.put("rongyunName", name == null ? "" : name);
                info.put("portraitUri", user.get("avatar") == null ? "" : user.get("avatar"));
                // The chat token here is only a fixed prefix plus the user id, whereas a real
                // backend obtains each user's chat token from the chat service's own server API
                // rather than composing it itself.
                info.put("rongyunToken", "rongtoken:" + user.get("id"));
                return info;
            }
            case "POST user/exitUser":
                sessions.values().removeIf(uid -> String.valueOf(uid).equals(p.get("uid")));
                return null;
            case "POST user/cancelUser": {
                Map<String, Object> user = userOf(p.get("uid"));
                users.remove(user.get("id"));
                sessions.values().removeIf(uid -> uid.equals(user.get("id")));
                return null;
            }
            case "POST user/withdrawMoney": {
                Map<String, Object> user = userOf(p.get("uid"));
                BigDecimal amount;
                try {
                    amount = new BigDecimal(p.get("money").trim());
                } catch (RuntimeException e) {
                    throw new Refused("金额有误");
                }
                if (amount.signum() <= 0) {
                    throw new Refused("金额有误");
                }
                BigDecimal balance = new BigDecimal((String) user.get("money"));
                if (amount.compareTo(balance) > 0) {
                    throw new Refused("余额不足");
                }
                user.put("money", balance.subtract(amount).setScale(2, RoundingMode.HALF_UP).toPlainString());
                return "W" + (nextWithdrawalId++);
            }
            case "POST upload/upLoadImage":
                return store(p.get("imgUrl"), null, "图片为空");
            case "POST upload/upLoadFile":
                return store(p.get("fileUrl"), "xlsx", "文件为空");
            case "POST user/updateUsers": {
                Map<String, Object> user = userOf(p.get("uid"));
                if (p.containsKey("sex")) {
                    user.put("sex", number(p.get("sex")));
                }
                copy(p, "name", user, "name");
                copy(p, "avatar", user, "avatar");
                copy(p, "card", user, "cards");
                copy(p, "barthday", user, "barthday");
                return null;
            }
            case "GET info/findInfoDetailById":
                return postOf(p.get("id"));
            case "POST info/updateInfo": {
                Map<String, Object> post = postOf(p.get("id"));
                for (String key : new String[]{"money", "contact_mobile", "title", "content"}) {
                    copy(p, key, post, key);
                }
                copy(p, "imageUrl", post, "image");
                return "ok";
            }
            case "POST info/findMyInfoList": {
                List<Map<String, Object>> list = new ArrayList<>();
                for (Map<String, Object> post : posts.values()) {
                    if (String.valueOf(post.get("uid")).equals(p.get("uid"))) {
                        list.add(post);
                    }
                }
                Map<String, Object> page = new LinkedHashMap<>();
                page.put("list", list);
                return page;
            }
            case "GET insure/findInsureDetail":
                return insureOf(p.get("id"));
            case "POST insure/addInsuranceInformation": {
                insureOf(p.get("insurance_id"));
                Map<String, Object> order = new LinkedHashMap<>();
                order.put("id", orders.size() + 1);
                order.put("uid", authorization == null ? null : sessions.get(authorization));
                for (String key : new String[]{"type", "people_number", "insurance_id", "legal_person_front",
                        "legal_person_reverse", "business_license", "perdonnel_details", "money"}) {
                    order.put(key, p.get(key));
                }
                orders.add(order);
                return String.valueOf(order.get("id"));
            }
            case "POST team/updateTeam":
                updateTeam(userOf(p.get("uid")), p);
                return null;
            case "POST login/WechatLogin":
                // The WeChat code is used as it arrives as the account key, whereas a real backend
                // first trades this one-time code with WeChat for the user's openid and keys the
                // account on that.
                return login("wechat", p.get("code"), "授权失败");
            case "POST login/alipayNewAuthLogin":
                // The Alipay auth_code is likewise taken as the account key itself, whereas
                // Alipay's flow has the backend exchange the code for the user's Alipay id before
                // logging in.
                return login("alipay", p.get("auth_code"), "授权失败");
            case "POST login/login": {
                String token = p.get("token");
                String mobile = token != null && token.startsWith("onekey:") ? token.substring(7) : "";
                return login("mobile", mobile, "登录失败");
            }
            case "POST login/authNewInfo": {
                for (String key : new String[]{"app_id", "pid", "target_id"}) {
                    if (p.get(key) == null || p.get(key).isEmpty()) {
                        throw new Refused("参数缺失");
                    }
                }
                String info = "apiname=com.alipay.account.auth&app_id=" + p.get("app_id") + "&app_name=mc"
                        + "&auth_type=AUTHACCOUNT&biz_type=openservice&method=alipay.open.auth.sdk.code.get"
                        + "&pid=" + p.get("pid") + "&product_id=APP_FAST_LOGIN&scope=kuaijie"
                        + "&target_id=" + p.get("target_id") + "&sign_type=RSA2";
                // The sign appended here is a plain SHA-256 hex digest of the string, not the RSA2
                // signature made with the merchant's private key that sign_type announces and
                // Alipay verifies.
                return info + "&sign=" + sha256(info);
            }
            case "GET version/findVersion":
                return version;
            default:
                throw new UnknownPath();
        }
    }

    // ---- helpers ----

    private static int number(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (RuntimeException e) {
            throw new Refused("参数有误");
        }
    }

    private static Map<String, Object> find(Map<Integer, Map<String, Object>> table, String id, String reason) {
        Map<String, Object> row;
        try {
            row = table.get(Integer.parseInt(id.trim()));
        } catch (RuntimeException e) {
            row = null;
        }
        if (row == null) {
            throw new Refused(reason);
        }
        return row;
    }

    private Map<String, Object> userOf(String id) {
        return find(users, id, "用户不存在");
    }

    private Map<String, Object> postOf(String id) {
        return find(posts, id, "信息不存在");
    }

    private Map<String, Object> insureOf(String id) {
        return find(insures, id, "保险不存在");
    }

    private static void copy(Map<String, String> params, String param, Map<String, Object> record, String field) {
        if (params.containsKey(param)) {
            record.put(field, params.get(param));
        }
    }

    /** Decodes Base64 content (Android's line breaks tolerated), stores it and returns its relative path. */
    private String store(String base64, String ext, String emptyReason) {
        byte[] bytes;
        try {
            bytes = base64 == null ? new byte[0]
                    : Base64.getMimeDecoder().decode(base64.replaceFirst("^data:[^,]*,", "").replace(' ', '+'));
        } catch (IllegalArgumentException e) {
            bytes = new byte[0];
        }
        if (bytes.length == 0) {
            throw new Refused(emptyReason);
        }
        if (ext == null) {
            ext = bytes.length > 3 && bytes[0] == (byte) 0x89 && bytes[1] == 'P' ? "png"
                    : bytes.length > 3 && bytes[0] == 'G' && bytes[1] == 'I' ? "gif"
                    : bytes.length > 11 && bytes[8] == 'W' && bytes[9] == 'E' ? "webp" : "jpg";
        }
        String path = "upload/" + randomHex(8) + "." + ext;
        uploads.put(path, bytes);
        return path;
    }

    /** Finds the user whose {@code field} equals {@code key}, or creates one, and opens a session. */
    private Map<String, Object> login(String field, String key, String emptyReason) {
        if (key == null || key.trim().isEmpty()) {
            throw new Refused(emptyReason);
        }
        Map<String, Object> user = null;
        for (Map<String, Object> candidate : users.values()) {
            if (key.equals(candidate.get(field))) {
                user = candidate;
            }
        }
        if (user == null) {
            user = new LinkedHashMap<>();
            user.put("id", nextUserId++);
            for (String k : PROFILE_KEYS) {
                user.putIfAbsent(k, null);
            }
            user.put("avatar", "");
            user.put("type", 0);
            user.put("sex", 0);
            user.put("paypwd", "false");
            user.put("money", "0.00");
            user.put("wechat", null);
            user.put("alipay", null);
            user.put(field, key);
            users.put((Integer) user.get("id"), user);
        }
        String token = randomHex(16);
        sessions.put(token, (Integer) user.get("id"));
        Map<String, Object> brief = new LinkedHashMap<>();
        for (String k : new String[]{"id", "name", "avatar", "mobile", "type"}) {
            brief.put(k, user.get(k));
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("token", token);
        answer.put("user", brief);
        return answer;
    }

    @SuppressWarnings("unchecked")
    private void updateTeam(Map<String, Object> user, Map<String, String> p) {
        Map<String, Object> team = (Map<String, Object>) user.get("team");
        if (team == null) {
            throw new Refused("您还不是施工队");
        }
        List<Map<String, Object>> cost = (List<Map<String, Object>>) team.get("cost");
        if (p.containsKey("cost")) {
            cost = new ArrayList<>();
            try {
                List<Object> rows = (List<Object>) plain(GSON.fromJson(p.get("cost"), Object.class));
                for (Object row : rows == null ? new ArrayList<>() : rows) {
                    Map<String, Object> entry = new LinkedHashMap<>();
                    ((Map<String, Object>) row).forEach((k, v) -> entry.put(k, v == null ? null : String.valueOf(v)));
                    cost.add(entry);
                }
            } catch (JsonParseException | ClassCastException e) {
                throw new Refused("参数有误");
            }
            team.put("cost", cost);
        }
        if (p.containsKey("category_ids")) {
            List<Integer> ids = new ArrayList<>();
            List<String> names = new ArrayList<>();
            for (String id : p.get("category_ids").split(",")) {
                if (id.trim().isEmpty()) {
                    continue;
                }
                int categoryId = number(id);
                ids.add(categoryId);
                Object name = categories.containsKey(categoryId) ? categories.get(categoryId).get("name") : null;
                for (Map<String, Object> entry : cost) {
                    if (name == null && String.valueOf(categoryId).equals(entry.get("category_id"))) {
                        name = entry.get("category_name");
                    }
                }
                names.add(name == null ? "" : String.valueOf(name));
            }
            team.put("category_ids", ids);
            team.put("category_ids_text", String.join(",", names));
        }
        if (p.containsKey("district_ids")) {
            List<Map<String, Object>> areas = new ArrayList<>();
            for (String id : p.get("district_ids").split(",")) {
                if (id.trim().isEmpty()) {
                    continue;
                }
                int districtId = number(id);
                Map<String, Object> area = new LinkedHashMap<>();
                area.put("id", districtId);
                area.put("full_name", districts.containsKey(districtId) ? districts.get(districtId).get("full_name") : "");
                areas.add(area);
            }
            team.put("district_ids_text", areas);
        }
        copy(p, "intro", team, "intro");
        copy(p, "proof", team, "proof");
    }

    /** Deep copy of parsed JSON with plain containers, whole numbers turned into Integers. */
    @SuppressWarnings("unchecked")
    private static Object plain(Object value) {
        if (value instanceof Map) {
            Map<String, Object> map = new LinkedHashMap<>();
            ((Map<String, Object>) value).forEach((k, v) -> map.put(k, plain(v)));
            return map;
        }
        if (value instanceof List) {
            List<Object> list = new ArrayList<>();
            for (Object item : (List<Object>) value) {
                list.add(plain(item));
            }
            return list;
        }
        if (value instanceof Double && (Double) value == Math.rint((Double) value)) {
            return ((Double) value).intValue();
        }
        return value;
    }

    private String randomHex(int bytes) {
        byte[] raw = new byte[bytes];
        random.nextBytes(raw);
        return hex(raw);
    }

    private static String sha256(String text) {
        try {
            return hex(MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] raw) {
        StringBuilder out = new StringBuilder();
        for (byte b : raw) {
            out.append(String.format("%02x", b));
        }
        return out.toString();
    }
}
