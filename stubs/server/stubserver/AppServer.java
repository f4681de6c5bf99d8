// Stand-in for the app's own account server (Config.BASE_URL): a small HTTP server on 127.0.0.1 with real state.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Answers the POST endpoints of apiservice/ApiServices under /backend/ with the reply shape the app reads:
 * {code, status ("200", "500", "-100"), message, data}. No SMS is sent: the codes it issues are kept and
 * {@link #lastCode(String)} hands them to the host, as a phone would show them to its user.
 */
public class AppServer {
    /** One account per bound phone number. */
    public static class Account {
        public String userId;
        public String loginPwd = "";
        public String notePwd = "";
        public String secretKey = "";
        public int enablePwdLogin;
        /** What updateUser last sent about the device (model, capacity, versions, channel). */
        public final Map<String, String> device = new HashMap<>();
    }

    private final HttpServer server;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, Account> accounts = new HashMap<>();
    private final Map<String, String> sessions = new HashMap<>();
    private int nextUserId = 10001;
    private final ResourceServer resources;
    private final Set<String> checkedPhones = new HashSet<>();
    private final List<JsonObject> releases = new ArrayList<>();
    private final Map<String, byte[]> files = new HashMap<>();
    /** Feedback reports (phone, content, moduleTypes) and usage log entries as the app sent them. */
    public final List<JsonObject> feedback = new ArrayList<>();
    public final List<JsonObject> logs = new ArrayList<>();
    private final List<JsonObject> cloudReports = new ArrayList<>();

    public AppServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/backend/", this::handle);
        resources = new ResourceServer(server);
        files.put("User", page("超级SIM卡用户协议", "欢迎使用超级SIM卡APP。使用本应用即表示您同意本协议的全部条款。"));
        files.put("Privacy", page("超级SIM卡APP隐私政策", "我们仅收集提供服务所必需的信息，并依法保护您的个人信息。"));
        server.start();
    }

    /** The base URL the app is pointed at (system property simbackup.baseUrl). */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/backend/";
    }

    /** The last SMS code issued to this phone number, or null. */
    public synchronized String lastCode(String mobile) {
        return codes.get(mobile);
    }

    public synchronized Account account(String mobile) {
        return accounts.get(mobile);
    }

    /** The usage reports received (insertLogs), one per entry of their userList. */
    public synchronized List<JsonObject> reports() {
        return new ArrayList<>(logs);
    }

    /** The resource centre's modules, banners and files. */
    public ResourceServer resources() {
        return resources;
    }

    /** The cloud backup/recovery records received (cloud/bakrecLog/add), as sent. */
    public synchronized List<JsonObject> cloudReports() {
        return new ArrayList<>(cloudReports);
    }

    public synchronized void reset() {
        resources.reset();
        cloudReports.clear();
        codes.clear();
        accounts.clear();
        sessions.clear();
        checkedPhones.clear();
        releases.clear();
        feedback.clear();
        logs.clear();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String endpoint = exchange.getRequestURI().getPath().substring("/backend/".length());
        JsonObject body;
        try (InputStream in = exchange.getRequestBody()) {
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            body = text.isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
        }
        JsonObject reply;
        synchronized (this) {
            switch (endpoint) {
                case "sendMsg":
                    reply = sendMsg(string(body, "mobile"));
                    break;
                case "updateBindPhone":
                    reply = updateBindPhone(string(body, "mobile"), string(body, "code"), body.has("bindType") ? body.get("bindType").getAsInt() : 1);
                    break;
                case "login":
                    reply = login(string(body, "userName"), string(body, "password"));
                    break;
                case "checkCode":
                    reply = checkCode(string(body, "mobile"), string(body, "code"));
                    break;
                case "exchangePhoneInfo":
                    reply = exchangePhoneInfo(string(body, "mobile"), string(body, "code"), string(body, "newPhone"), body);
                    break;
                case "logOutUser":
                    reply = logOutUser(string(body, "userId"), string(body, "bindPhone"));
                    break;
                case "updateUser":
                    reply = updateUser(body);
                    break;
                case "getUserDetail":
                    reply = getUserDetail(string(body, "bindPhone"));
                    break;
                case "getMobileRelease":
                    reply = getMobileRelease();
                    break;
                case "userFeedback/report":
                    reply = feedback(body);
                    break;
                case "insertLogs":
                    body.getAsJsonArray("userList").forEach(entry -> logs.add(entry.getAsJsonObject()));
                    reply = reply("200", "上报成功", null);
                    break;
                case "cloud/bakrecLog/add":
                    cloudReports.add(body);
                    reply = reply("200", "成功", null);
                    break;
                default:
                    if (files.containsKey(endpoint)) {
                        send(exchange, files.get(endpoint), endpoint.endsWith(".apk") ? "application/vnd.android.package-archive" : "text/html;charset=utf-8");
                        return;
                    }
                    exchange.sendResponseHeaders(404, -1);
                    exchange.close();
                    return;
            }
        }
        send(exchange, new Gson().toJson(reply).getBytes(StandardCharsets.UTF_8), "application/json;charset=utf-8");
    }

    private static void send(HttpExchange exchange, byte[] bytes, String type) throws IOException {
        exchange.getResponseHeaders().add("Content-Type", type);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JsonObject sendMsg(String mobile) {
        if (!mobile.matches("1\\d{10}")) {
            return reply("500", "手机号码格式不正确", null);
        }
        codes.put(mobile, String.format("%06d", random.nextInt(1_000_000)));
        return reply("200", "发送成功", null);
    }

    /** bindType 1 registers or binds the phone (creating the account when new); 2 verifies a bound phone. */
    private JsonObject updateBindPhone(String mobile, String code, int bindType) {
        String expected = codes.get(mobile);
        if (expected == null || !expected.equals(code)) {
            return reply("500", "验证码错误", null);
        }
        Account account = accounts.get(mobile);
        if (account == null) {
            if (bindType == 2) {
                return reply("-100", "该手机号未注册", null);
            }
            account = new Account();
            account.userId = String.valueOf(nextUserId++);
            accounts.put(mobile, account);
        }
        codes.remove(mobile);
        JsonObject data = new JsonObject();
        data.addProperty("userId", account.userId);
        data.addProperty("loginPwd", account.loginPwd);
        data.addProperty("notePwd", account.notePwd);
        data.addProperty("secretKey", account.secretKey);
        data.addProperty("enablePwdLogin", account.enablePwdLogin);
        return reply("200", bindType == 2 ? "验证成功" : "绑定成功", data);
    }

    private JsonObject login(String userName, String password) {
        if (userName.isEmpty() || password.isEmpty()) {
            return reply("500", "用户名或密码错误", null);
        }
        String sessionId = UUID.randomUUID().toString();
        sessions.put(sessionId, userName);
        JsonObject data = new JsonObject();
        data.addProperty("sessionId", sessionId);
        return reply("200", "登录成功", data);
    }

    /** Publishes a release of the app (for every channel); its package is served under download/. */
    public synchronized void publishRelease(int verCode, String verName, String releaseNote, byte[] apk) {
        String name = "download/superSimCard-" + verCode + ".apk";
        files.put(name, apk);
        JsonObject release = new JsonObject();
        release.addProperty("pkgAddr", baseUrl() + name);
        release.addProperty("pkgName", "com.ralnorio.simbackup");
        release.addProperty("pkgSize", apk.length);
        release.addProperty("pkgType", 1);
        release.addProperty("pubTime", System.currentTimeMillis());
        release.addProperty("releaseNote", releaseNote);
        release.addProperty("verCode", verCode);
        release.addProperty("verName", verName);
        release.addProperty("needUpdate", 0);
        releases.add(release);
    }

    /** The newest release. */
    private JsonObject getMobileRelease() {
        JsonObject newest = null;
        for (JsonObject release : releases) {
            if (newest == null || release.get("verCode").getAsInt() > newest.get("verCode").getAsInt()) {
                newest = release;
            }
        }
        return newest == null ? reply("500", "暂无版本信息", null) : reply("200", "查询成功", newest);
    }

    /** Step 1 of a phone change: the code sent to the bound phone proves the user holds it. */
    private JsonObject checkCode(String mobile, String code) {
        if (!accounts.containsKey(mobile)) {
            return reply("-100", "该手机号未注册", null);
        }
        if (!code.equals(codes.get(mobile))) {
            return reply("500", "验证码错误", null);
        }
        codes.remove(mobile);
        checkedPhones.add(mobile);
        return reply("200", "验证成功", null);
    }

    /** Step 2: the account moves from the checked phone to the new one, whose code proves it too. */
    private JsonObject exchangePhoneInfo(String mobile, String code, String newPhone, JsonObject body) {
        if (!checkedPhones.contains(mobile) || !accounts.containsKey(mobile)) {
            return reply("-100", "请先验证原手机号", null);
        }
        if (!code.equals(codes.get(newPhone))) {
            return reply("500", "验证码错误", null);
        }
        if (accounts.containsKey(newPhone)) {
            return reply("-100", "该手机号已绑定其他账号", null);
        }
        Account account = accounts.remove(mobile);
        accounts.put(newPhone, account);
        codes.remove(newPhone);
        checkedPhones.remove(mobile);
        keepDevice(account, body);
        return reply("200", "更换成功", null);
    }

    private JsonObject logOutUser(String userId, String bindPhone) {
        Account account = accounts.get(bindPhone);
        if (account == null || !account.userId.equals(userId)) {
            return reply("500", "账号不存在", null);
        }
        accounts.remove(bindPhone);
        return reply("200", "注销成功", null);
    }

    /** Keeps what the app sends about its user: passwords, key and device. */
    private JsonObject updateUser(JsonObject body) {
        Account account = accounts.get(string(body, "bindPhone"));
        if (account == null) {
            return reply("500", "用户不存在", null);
        }
        account.loginPwd = string(body, "loginPwd");
        account.notePwd = string(body, "notePwd");
        account.secretKey = string(body, "secretKey");
        keepDevice(account, body);
        JsonObject data = new JsonObject();
        data.addProperty("userId", account.userId);
        return reply("200", "更新成功", data);
    }

    private static void keepDevice(Account account, JsonObject body) {
        for (String name : new String[] {"capacityTotal", "capacityUsed", "model", "sysversion", "manufacture", "romVersion", "appVersion", "channelNo"}) {
            if (body.has(name)) {
                account.device.put(name, string(body, name));
            }
        }
    }

    /** The user by bound phone (the stand-in learns no IMSI: the host's phone reports none). */
    private JsonObject getUserDetail(String bindPhone) {
        Account account = accounts.get(bindPhone);
        if (account == null) {
            return reply("500", "用户不存在", null);
        }
        JsonObject data = new JsonObject();
        data.addProperty("userId", account.userId);
        data.addProperty("bindPhone", bindPhone);
        data.addProperty("bindPhoneOperator", operator(bindPhone.substring(0, 3)));
        return reply("200", "查询成功", data);
    }

    /** The operator that issued a number, by its first three digits. */
    private static String operator(String prefix) {
        return prefix.matches("13[4-9]|15[0-27-9]|18[2-478]|147|178|198") ? "中国移动"
                : prefix.matches("13[0-2]|15[56]|18[56]|145|166|17[56]") ? "中国联通" : "中国电信";
    }

    private JsonObject feedback(JsonObject body) {
        if (string(body, "content").trim().isEmpty()) {
            return reply("500", "反馈内容不能为空", null);
        }
        feedback.add(body);
        return reply("200", "反馈成功", null);
    }

    /** The agreement and privacy pages (UserAgreementActivity loads them beside the endpoints). */
    private static byte[] page(String title, String text) {
        return ("<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>" + title
                + "</h1><p>" + text + "</p></body></html>").getBytes(StandardCharsets.UTF_8);
    }

    private static String string(JsonObject body, String name) {
        return body.has(name) && !body.get(name).isJsonNull() ? body.get(name).getAsString() : "";
    }

    private static JsonObject reply(String status, String message, JsonObject data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", Integer.parseInt(status));
        reply.addProperty("status", status);
        reply.addProperty("message", message);
        if (data != null) {
            reply.add("data", data);
        }
        return reply;
    }
}
