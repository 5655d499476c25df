// Stands in for the app's back end (the server behind ApiService): every endpoint, state in memory,
// seeded from stubs/api-server/seed.json. Seed users: recruiter / secret123, hunter / welcome88 and scout / secret123
// (their passwords are stored as the app sends them, Md5Utils.md5Rotated of these).
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ApiServer implements HttpHandler {
    private static final int MAX_FILE = 2 * 1024 * 1024;
    private static final String COOKIE = "api_session_userid";

    private final HttpServer server;
    private final ExecutorService pool = Executors.newFixedThreadPool(4);
    private final Random random = new Random();
    private final Map<String, JsonObject> sessions = new HashMap<>(); // token -> user
    private final Map<String, String> smsCodes = new HashMap<>(); // phone -> last code
    private final Map<String, byte[]> files = new HashMap<>(); // résumé id -> attachment
    private final List<JsonObject> users = new ArrayList<>();
    private final List<JsonObject> positions = new ArrayList<>();
    private final List<JsonObject> recommendations = new ArrayList<>(); // newest first
    private final JsonArray industries;
    private final JsonArray areas;
    private final JsonObject appVersion;
    private final byte[] appPackage;
    private int nextId = 3000;

    /** Thrown by need() when a call needs a session and has none. */
    private static class NotLoggedIn extends RuntimeException {
    }

    private static class Part {
        String filename;
        byte[] data;
    }

    public static ApiServer start() {
        try {
            return new ApiServer();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private ApiServer() throws IOException {
        JsonObject seed;
        try (Reader r = Files.newBufferedReader(Paths.get("stubs/api-server/seed.json"), StandardCharsets.UTF_8)) {
            seed = new JsonParser().parse(r).getAsJsonObject();
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        industries = seed.getAsJsonArray("industries");
        areas = seed.getAsJsonArray("areas");
        appVersion = seed.getAsJsonObject("appVersion");
        appPackage = seed.get("appPackage").getAsString().getBytes(StandardCharsets.UTF_8);
        users.addAll(objects(seed.getAsJsonArray("users")));
        positions.addAll(objects(seed.getAsJsonArray("positions")));
        recommendations.addAll(objects(seed.getAsJsonArray("recommendations")));
        for (JsonObject u : users) {
            for (JsonObject r : objects(u.getAsJsonArray("resumes"))) {
                if (r.has("fileContent")) {
                    putFile(r, r.get("fileName").getAsString(),
                            r.remove("fileContent").getAsString().getBytes(StandardCharsets.UTF_8));
                }
            }
        }
        server.createContext("/", this);
        server.setExecutor(pool);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public synchronized String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    public synchronized void setAppVersion(int latest, int minimumValid) {
        appVersion.addProperty("latest", latest);
        appVersion.addProperty("minimumValid", minimumValid);
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath();
            byte[] body = ex.getRequestBody().readAllBytes();
            byte[] file = null;
            JsonObject resp = null;
            synchronized (this) {
                if (path.startsWith("/files/") && ex.getRequestMethod().equals("GET")) {
                    String[] seg = path.split("/");
                    file = seg.length == 5 && seg[2].equals("resume") ? files.get(seg[3])
                            : seg.length == 4 && seg[2].equals("app") ? appPackage : null;
                } else {
                    try {
                        resp = route(ex, path, query(ex.getRequestURI().getRawQuery()), body);
                    } catch (NotLoggedIn e) {
                        resp = error("10001", "Please log in first");
                    }
                }
            }
            if (file != null) {
                send(ex, 200, "application/octet-stream", file);
            } else if (resp != null) {
                send(ex, 200, "application/json;charset=UTF-8", resp.toString().getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 404, "application/json;charset=UTF-8",
                        error(null, "Not found").toString().getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", new byte[0]);
        } finally {
            ex.close();
        }
    }

    /** Answers one API call, or null when nothing is there. */
    private JsonObject route(HttpExchange ex, String path, Map<String, String> q, byte[] body) {
        String[] seg = path.split("/");
        String id = null;
        String route = path;
        if (seg.length == 5 && (seg[2].equals("position") || seg[2].equals("resume")) && !seg[3].equals("update")) {
            id = decode(seg[3]);
            route = "/api/" + seg[2] + "/*/" + seg[4];
        } else if (seg.length == 4 && seg[2].startsWith("smsCodeFor")) {
            id = decode(seg[3]);
            route = "/api/" + seg[2] + "/*";
        }
        JsonObject u = sessions.get(cookie(ex));
        switch (ex.getRequestMethod() + " " + route) {
            case "POST /api/register": return register(json(body));
            case "POST /api/login": return login(ex, json(body));
            case "GET /api/logout":
                sessions.remove(cookie(ex));
                return ok();
            case "GET /api/smsCodeForRegister/*":
                return user("cellPhone", id) != null ? error("10008", "This phone number is already registered") : sms(id);
            case "GET /api/smsCodeForResetPassword/*":
                return user("cellPhone", id) == null ? error(null, "This phone number is not registered") : sms(id);
            case "POST /api/resetPwd": return resetPassword(json(body));
            case "GET /api/industry/get": return with(ok(), "data", industries);
            case "GET /api/area/get": return with(ok(), "data", areas);
            case "GET /api/app/versionInfo": {
                JsonObject info = pick(appVersion, "latest", "minimumValid");
                info.addProperty("latestDownloadLink", url() + "/files/app/hiring-latest.apk");
                JsonObject o = with(ok(), "info", info);
                o.addProperty("client", q.get("client"));
                return o;
            }
            case "POST /api/modifyPwd": return modifyPassword(need(u), json(body));
            case "GET /api/position/home": return searchPositions(need(u), q);
            case "GET /api/position/*/detail": return positionDetail(need(u), id);
            case "POST /api/position/*/favorite": return favorite(need(u), id, true);
            case "DELETE /api/position/*/favorite": return favorite(need(u), id, false);
            case "GET /api/my/position/list": return favorites(need(u));
            case "GET /api/resume/get": return page(resumes(need(u), q.get("keyword"), null, false), q);
            case "GET /api/resume/recommended": return page(resumes(need(u), q.get("keyword"), q.get("jobid"), true), q);
            case "GET /api/resume/toberecommend": return page(resumes(need(u), q.get("keyword"), q.get("jobid"), false), q);
            case "POST /api/resume/recommend": return recommend(need(u), json(body));
            case "GET /api/resume/*/detail": {
                JsonObject r = resume(need(u), id);
                return r == null ? error(null, "No such résumé") : with(copy(r), "success", new JsonPrimitive(true));
            }
            case "POST /api/resume/upload": return upload(need(u), ex, body, null);
            case "POST /api/resume/update/accessory": return upload(need(u), ex, body, "id");
            case "POST /api/resume/update/baseInfo": {
                JsonObject b = json(body);
                JsonObject r = resume(need(u), str(b, "id"));
                if (r == null) return error(null, "No such résumé");
                r.addProperty("name", str(b, "name"));
                r.addProperty("mobilePhone", str(b, "phone"));
                return ok();
            }
            case "GET /api/resume/*/status": {
                if (resume(need(u), id) == null) return error(null, "No such résumé");
                return page(statuses(u, id, null), q);
            }
            case "POST /api/resume/resumeStatus": {
                JsonObject b = json(body);
                List<JsonObject> all = statuses(need(u), null, str(b, "status"));
                return page(all, b.has("page") ? b.get("page").getAsInt() : 1, b.has("pageSize") ? b.get("pageSize").getAsInt() : 10);
            }
            case "GET /api/my/info": return myInfo(need(u));
            case "POST /api/my/bankInfo": {
                JsonObject b = json(body);
                for (String k : new String[]{"name", "credential", "bankName", "bankCardNo"}) {
                    need(u).addProperty(k, str(b, k));
                }
                return ok();
            }
            case "POST /api/my/modifyBankInfo": {
                JsonObject b = json(body);
                if (!str(b, "bankName").equals(str(need(u), "bankName"))) return error("10017", "The current bank name is wrong");
                if (!str(b, "bankCardNo").equals(str(u, "bankCardNo"))) return error("10016", "The current card number is wrong");
                u.addProperty("bankName", str(b, "newBankName"));
                u.addProperty("bankCardNo", str(b, "newBankCardNo"));
                return ok();
            }
            case "POST /api/my/industry/modify": {
                JsonElement ids = json(body).get("industry");
                need(u).add("industryIds", ids != null && ids.isJsonArray() ? ids : new JsonArray());
                return ok();
            }
            case "GET /api/my/account": {
                String status = q.get("status");
                List<JsonObject> all = new ArrayList<>();
                for (JsonObject b : objects(need(u).getAsJsonArray("bills"))) {
                    if (status == null || status.isEmpty() || status.equals("ALL") || status.equals(str(b, "status"))) all.add(b);
                }
                return page(all, q);
            }
            default: return null;
        }
    }

    private JsonObject register(JsonObject b) {
        String phone = str(b, "cellPhone");
        if (phone.isEmpty() || smsCodes.get(phone) == null || !smsCodes.get(phone).equals(str(b, "code"))) {
            return error(null, "The SMS code is wrong");
        }
        if (str(b, "userName").isEmpty() || user("userName", str(b, "userName")) != null) return error(null, "This user name is taken");
        if (user("cellPhone", phone) != null) return error("10008", "This phone number is already registered");
        smsCodes.remove(phone);
        JsonObject u = pick(b, "userName", "password", "email", "cellPhone");
        u.addProperty("id", String.valueOf(nextId++));
        for (String k : new String[]{"industryIds", "favorites", "resumes", "bills"}) {
            u.add(k, new JsonArray());
        }
        users.add(u);
        return ok();
    }

    private JsonObject login(HttpExchange ex, JsonObject b) {
        JsonObject u = user("userName", str(b, "userName"));
        if (u == null || !str(u, "password").equals(str(b, "password"))) return error(null, "Wrong user name or password");
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, u);
        ex.getResponseHeaders().add("Set-Cookie", COOKIE + "=" + token + "; Path=/");
        return ok();
    }

    private JsonObject sms(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        System.out.println("SMS code for " + phone + ": " + code);
        return ok();
    }

    private JsonObject resetPassword(JsonObject b) {
        String phone = str(b, "cellPhone");
        JsonObject u = user("cellPhone", phone);
        if (u == null || smsCodes.get(phone) == null || !smsCodes.get(phone).equals(str(b, "code"))) {
            return error(null, "The SMS code is wrong");
        }
        smsCodes.remove(phone);
        u.addProperty("password", str(b, "password"));
        return ok();
    }

    private JsonObject modifyPassword(JsonObject u, JsonObject b) {
        if (!str(u, "password").equals(str(b, "password"))) return error(null, "The current password is wrong");
        if (!str(b, "newPassword").equals(str(b, "confirmPassword"))) return error(null, "The new passwords do not match");
        u.addProperty("password", str(b, "newPassword"));
        return ok();
    }

    // Salary filter: ranges meet; a bound of 0 or less is no bound (0/0 is "any").
    private JsonObject searchPositions(JsonObject u, Map<String, String> q) {
        String keyword = q.getOrDefault("keyword", "").toLowerCase();
        String industry = q.getOrDefault("industry", "");
        String cityId = q.getOrDefault("city", "");
        int min = num(q.get("minSalary"), 0);
        int max = num(q.get("maxSalary"), 0);
        String city = null;
        for (JsonObject a : objects(areas)) {
            if (str(a, "id").equals(cityId)) city = str(a, "name");
        }
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject p : positions) {
            String company = str(p.getAsJsonObject("company"), "name");
            if ("urgent".equals(q.get("isUrgent")) && !p.get("isUrgent").getAsBoolean()) continue;
            if (!keyword.isEmpty() && !str(p, "name").toLowerCase().contains(keyword) && !company.toLowerCase().contains(keyword)) continue;
            if (!industry.isEmpty() && !industry.equals(str(p, "industry"))) continue;
            if (!cityId.isEmpty() && !str(p, "city").equals(city)) continue;
            if (min > 0 && p.get("maxSalary").getAsInt() < min) continue;
            if (max > 0 && p.get("minSalary").getAsInt() > max) continue;
            JsonObject item = pick(p, "id", "name", "city", "commission", "minSalary", "maxSalary", "refreshTime", "status");
            item.addProperty("company", company);
            all.add(item);
        }
        return page(all, q);
    }

    private JsonObject positionDetail(JsonObject u, String id) {
        JsonObject p = position(id);
        if (p == null) return error(null, "No such position");
        JsonObject o = with(copy(p), "success", new JsonPrimitive(true));
        o.addProperty("isfav", u.getAsJsonArray("favorites").contains(new JsonPrimitive(id)));
        return o;
    }

    private JsonObject favorite(JsonObject u, String id, boolean add) {
        JsonArray favs = u.getAsJsonArray("favorites");
        JsonPrimitive key = new JsonPrimitive(id);
        if (position(id) == null) return error(null, "No such position");
        if (add && !favs.contains(key)) favs.add(key);
        if (!add && !favs.remove(key)) return error(null, "This position is not in your favourites");
        return ok();
    }

    private JsonObject favorites(JsonObject u) {
        JsonArray data = new JsonArray();
        for (JsonElement id : u.getAsJsonArray("favorites")) {
            JsonObject p = position(id.getAsString());
            JsonObject f = new JsonObject();
            f.addProperty("id", str(p, "id"));
            f.addProperty("title", str(p, "name"));
            f.addProperty("address", str(p, "city"));
            f.addProperty("salary", p.get("minSalary").getAsInt() < 0 ? "" : p.get("minSalary") + "\u2013" + p.get("maxSalary"));
            f.addProperty("company", str(p.getAsJsonObject("company"), "name"));
            f.addProperty("date", str(p, "refreshTime"));
            data.add(f);
        }
        return with(ok(), "data", data);
    }

    /** This user's résumés as list items; with a job, those recommended (or not) to it. */
    private List<JsonObject> resumes(JsonObject u, String keyword, String jobId, boolean recommended) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject r : objects(u.getAsJsonArray("resumes"))) {
            if (keyword != null && !str(r, "name").toLowerCase().contains(keyword.toLowerCase())) continue;
            if (jobId != null && recommendation(str(r, "id"), jobId) != recommended) continue;
            all.add(pick(r, "id", "name", "type", "mobilePhone", "fileName", "filePath"));
        }
        return all;
    }

    private boolean recommendation(String resumeId, String positionId) {
        for (JsonObject rec : recommendations) {
            if (str(rec, "resumeId").equals(resumeId) && str(rec, "positionId").equals(positionId)) return true;
        }
        return false;
    }

    private JsonObject recommend(JsonObject u, JsonObject b) {
        String resumeId = str(b, "resumeId");
        String positionId = str(b, "positionId");
        JsonObject p = position(positionId);
        if (resume(u, resumeId) == null || p == null) return error(null, "No such résumé or position");
        if ("CLOSE".equals(str(p, "status"))) return error(null, "This position is closed");
        if (recommendation(resumeId, positionId)) return error(null, "This résumé is already recommended to this position");
        JsonObject rec = new JsonObject();
        rec.addProperty("resumeId", resumeId);
        rec.addProperty("positionId", positionId);
        rec.addProperty("status", "AUDITING");
        rec.addProperty("comment", str(b, "comments"));
        rec.addProperty("recommendTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        recommendations.add(0, rec);
        return ok();
    }

    /** This user's recommendations as status items, of one résumé or with one status ("ALL" or empty: all). */
    private List<JsonObject> statuses(JsonObject u, String resumeId, String status) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject rec : recommendations) {
            JsonObject r = resume(u, str(rec, "resumeId"));
            if (r == null || (resumeId != null && !resumeId.equals(str(r, "id")))) continue;
            if (status != null && !status.isEmpty() && !status.equals("ALL") && !status.equals(str(rec, "status"))) continue;
            JsonObject p = position(str(rec, "positionId"));
            JsonObject o = pick(p, "city", "minSalary", "maxSalary");
            o.addProperty("company", str(p.getAsJsonObject("company"), "name"));
            o.addProperty("jobid", str(p, "id"));
            o.addProperty("jobname", str(p, "name"));
            o.addProperty("name", str(r, "name"));
            o.addProperty("resumeid", str(r, "id"));
            o.add("recommendTime", rec.get("recommendTime"));
            o.add("status", rec.get("status"));
            o.add("comment", rec.get("comment"));
            all.add(o);
        }
        return all;
    }

    /** A new ACCESSORY résumé (name, phone, file), or a new file for the résumé in part idPart. */
    private JsonObject upload(JsonObject u, HttpExchange ex, byte[] body, String idPart) {
        Map<String, Part> parts = multipart(ex.getRequestHeaders().getFirst("Content-Type"), body);
        Part file = parts.get("file");
        if (file == null || file.filename == null) return error(null, "No file");
        if (!file.filename.toLowerCase().matches(".*\\.(doc|docx|pdf)")) return error("20003", "Only doc, docx and pdf files are taken");
        if (file.data.length > MAX_FILE) return error("20004", "The file is larger than 2 MB");
        JsonObject r;
        if (idPart != null) {
            r = resume(u, text(parts.get(idPart)));
            if (r == null) return error(null, "No such résumé");
        } else {
            r = new JsonObject();
            r.addProperty("id", String.valueOf(nextId++));
            r.addProperty("name", text(parts.get("name")));
            r.addProperty("type", "ACCESSORY");
            r.addProperty("mobilePhone", text(parts.get("phone")));
            JsonArray list = new JsonArray();
            list.add(r);
            list.addAll(u.getAsJsonArray("resumes"));
            u.add("resumes", list);
        }
        putFile(r, file.filename, file.data);
        return ok();
    }

    private void putFile(JsonObject r, String name, byte[] data) {
        files.put(str(r, "id"), data);
        r.addProperty("fileName", name);
        r.addProperty("filePath", url() + "/files/resume/" + str(r, "id") + "/" + URLEncoder.encode(name, StandardCharsets.UTF_8));
    }

    private JsonObject myInfo(JsonObject u) {
        JsonObject o = with(pick(u, "name", "userName", "email", "cellPhone", "bankName", "bankCardNo", "credential"),
                "success", new JsonPrimitive(true));
        List<String> names = new ArrayList<>();
        for (JsonElement id : u.getAsJsonArray("industryIds")) {
            for (JsonObject i : objects(industries)) {
                for (JsonObject c : objects(i.getAsJsonArray("children"))) {
                    if (str(c, "id").equals(id.getAsString())) names.add(str(c, "name"));
                }
            }
        }
        o.addProperty("industries", String.join(", ", names));
        o.add("industryIds", u.get("industryIds"));
        return o;
    }

    private JsonObject user(String key, String value) {
        for (JsonObject u : users) {
            if (str(u, key).equals(value)) return u;
        }
        return null;
    }

    private JsonObject position(String id) {
        for (JsonObject p : positions) {
            if (str(p, "id").equals(id)) return p;
        }
        return null;
    }

    private JsonObject resume(JsonObject u, String id) {
        for (JsonObject r : objects(u.getAsJsonArray("resumes"))) {
            if (str(r, "id").equals(id)) return r;
        }
        return null;
    }

    private static JsonObject need(JsonObject u) {
        if (u == null) throw new NotLoggedIn();
        return u;
    }

    private static String cookie(HttpExchange ex) {
        for (String header : ex.getRequestHeaders().getOrDefault("Cookie", List.of())) {
            for (String c : header.split(";")) {
                String[] kv = c.trim().split("=", 2);
                if (kv.length == 2 && kv[0].equals(COOKIE)) return kv[1];
            }
        }
        return null;
    }

    // Parts of a multipart/form-data body by name (Retrofit 1.9 and curl -F write them alike).
    private static Map<String, Part> multipart(String contentType, byte[] body) {
        Map<String, Part> parts = new HashMap<>();
        Matcher m = Pattern.compile("boundary=\"?([^\";]+)").matcher(contentType == null ? "" : contentType);
        if (!m.find()) return parts;
        byte[] delim = ("\r\n--" + m.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        byte[] b = new byte[body.length + 2];
        b[0] = '\r';
        b[1] = '\n';
        System.arraycopy(body, 0, b, 2, body.length);
        int at = indexOf(b, delim, 0);
        while (at >= 0 && at + delim.length + 2 <= b.length && b[at + delim.length] != '-') {
            int head = at + delim.length + 2;
            int data = indexOf(b, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), head);
            int next = data < 0 ? -1 : indexOf(b, delim, data + 4);
            if (next < 0) break;
            String headers = new String(b, head, data - head, StandardCharsets.UTF_8);
            Part p = new Part();
            p.filename = param(headers, "filename");
            p.data = Arrays.copyOfRange(b, data + 4, next);
            parts.put(param(headers, "name"), p);
            at = next;
        }
        return parts;
    }

    private static String param(String headers, String key) {
        Matcher m = Pattern.compile("(?i)[;\\s]" + key + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] b, byte[] what, int from) {
        outer:
        for (int i = from; i <= b.length - what.length; i++) {
            for (int j = 0; j < what.length; j++) {
                if (b[i + j] != what[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    private static String text(Part p) {
        return p == null ? "" : new String(p.data, StandardCharsets.UTF_8);
    }

    private static JsonObject page(List<JsonObject> all, Map<String, String> q) {
        return page(all, num(q.get("page"), 1), num(q.get("pageSize"), 10));
    }

    private static JsonObject page(List<JsonObject> all, int page, int pageSize) {
        JsonArray data = new JsonArray();
        int from = Math.max(page - 1, 0) * pageSize;
        for (int i = from; i < Math.min(all.size(), from + pageSize); i++) {
            data.add(all.get(i));
        }
        JsonObject o = with(ok(), "data", data);
        o.addProperty("totalCount", all.size());
        return o;
    }

    private static JsonObject ok() {
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        return o;
    }

    private static JsonObject error(String code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("success", false);
        o.addProperty("errCode", code);
        o.addProperty("errMsg", msg);
        return o;
    }

    private static JsonObject with(JsonObject o, String key, JsonElement value) {
        o.add(key, value);
        return o;
    }

    private static JsonObject copy(JsonObject from) {
        JsonObject o = new JsonObject();
        for (Map.Entry<String, JsonElement> e : from.entrySet()) {
            o.add(e.getKey(), e.getValue());
        }
        return o;
    }

    private static JsonObject pick(JsonObject from, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) {
            if (from.has(k)) o.add(k, from.get(k));
        }
        return o;
    }

    private static List<JsonObject> objects(JsonArray a) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : a) {
            list.add(e.getAsJsonObject());
        }
        return list;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static JsonObject json(byte[] body) {
        String s = body == null ? "" : new String(body, StandardCharsets.UTF_8).trim();
        return s.isEmpty() ? new JsonObject() : new JsonParser().parse(s).getAsJsonObject();
    }

    private static int num(String s, int def) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw != null) {
            for (String kv : raw.split("&")) {
                String[] p = kv.split("=", 2);
                q.put(decode(p[0]), p.length > 1 ? decode(p[1]) : "");
            }
        }
        return q;
    }

    private static void send(HttpExchange ex, int status, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(data);
        }
    }
}
