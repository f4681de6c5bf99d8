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
import java.util.List;
import java.util.Map;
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
    }

    private final HttpServer server;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, Account> accounts = new HashMap<>();
    private final Map<String, String> sessions = new HashMap<>();
    private int nextUserId = 10001;
    private final List<JsonObject> reports = new ArrayList<>();
    private final List<JsonObject> cloudReports = new ArrayList<>();

    public AppServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/backend/", this::handle);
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
        return new ArrayList<>(reports);
    }

    /** The cloud backup/recovery records received (cloud/bakrecLog/add), as sent. */
    public synchronized List<JsonObject> cloudReports() {
        return new ArrayList<>(cloudReports);
    }

    public synchronized void reset() {
        reports.clear();
        cloudReports.clear();
        codes.clear();
        accounts.clear();
        sessions.clear();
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
                case "insertLogs":
                    body.getAsJsonArray("userList").forEach(report -> reports.add(report.getAsJsonObject()));
                    reply = reply("200", "成功", null);
                    break;
                case "cloud/bakrecLog/add":
                    cloudReports.add(body);
                    reply = reply("200", "成功", null);
                    break;
                default:
                    exchange.sendResponseHeaders(404, -1);
                    exchange.close();
                    return;
            }
        }
        byte[] bytes = new Gson().toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json;charset=utf-8");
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
