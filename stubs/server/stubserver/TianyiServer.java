// Stand-in for the Tianyi cloud drive's open API (api.cloud.189.cn): OAuth sign-in, /app/open/api, upload and download addresses.
package stubserver;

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
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executors;

/**
 * One user's drive kept in memory: a folder tree (root -11, "我的应用" -16), files with their bytes, the quota,
 * issued codes and tokens, and resumable uploads. /app/oauth/authorize hands out the login page, which redirects
 * to the return address with a code; /app/oauth/token trades a code or a refresh token for tokens;
 * /app/open/api answers on its Method header (40101 for an unknown or expired token); PUT /upload/&lt;id&gt;
 * takes an upload's data and GET /download/&lt;id&gt; serves a file (ranges too). Signatures are not checked.
 */
public class TianyiServer {
    public static final long ROOT = -11;
    public static final long MY_APPS = -16;

    /** A folder or a file of the drive. */
    public static class Node {
        public long id;
        public long parentId;
        public String name;
        public boolean folder;
        public byte[] data;
        public String md5;
        public String createDate;
        public String lastOpTime;
    }

    private static class Upload {
        long parentId;
        String name;
        long size;
        String md5;
        byte[] data;
        int received;
    }

    /**
     * A fixed account: every token issued here belongs to this one user, whereas a real drive
     * answers with the id of whichever account signed in.
     */
    public final String userId = "18912345678";
    public final String nickname = "天翼用户";
    private final HttpServer server;
    private final Map<Long, Node> nodes = new HashMap<>();
    private final Map<Long, Upload> uploads = new HashMap<>();
    private final Set<String> codes = new HashSet<>();
    private final Set<String> accessTokens = new HashSet<>();
    private final Set<String> refreshTokens = new HashSet<>();
    private final List<String> methods = new ArrayList<>();
    private long capacity;
    private long nextId;
    private volatile boolean slowUploads;
    private int lostReplies;

    public TianyiServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread thread = new Thread(r, "tianyi-server");
            thread.setDaemon(true);
            return thread;
        }));
        server.start();
        reset();
    }

    /** The base URL the app is pointed at (system property tianyicloud.baseUrl). */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** An empty drive of 10 GB with only the root and "我的应用"; no codes or tokens. */
    public synchronized void reset() {
        nodes.clear();
        uploads.clear();
        codes.clear();
        accessTokens.clear();
        refreshTokens.clear();
        methods.clear();
        capacity = 10L << 30;
        nextId = 1000;
        Node root = folder(ROOT, ROOT, "");
        nodes.put(root.id, root);
        Node apps = folder(MY_APPS, ROOT, "我的应用");
        nodes.put(apps.id, apps);
        slowUploads = false;
        lostReplies = 0;
    }

    /** Sets the drive's capacity in bytes. */
    public synchronized void setCapacity(long bytes) {
        capacity = bytes;
    }

    /** Ends every access token issued so far, as their lifetime running out would (refresh tokens stay good). */
    public synchronized void expireAccessTokens() {
        accessTokens.clear();
    }

    /** Takes upload data at about 3 MB/s (a slow line) or as fast as it comes. */
    public void setSlowUploads(boolean slow) {
        slowUploads = slow;
    }

    /** The next n uploads are taken whole but answered with a server error, as if their replies were lost. */
    public synchronized void loseUploadReplies(int n) {
        lostReplies = n;
    }

    /** The calls received, in order: /app/oauth/&lt;name&gt; as "oauth.&lt;name&gt;", /app/open/api by its Method header. */
    public synchronized List<String> methods() {
        return new ArrayList<>(methods);
    }

    public synchronized boolean hasToken(String accessToken) {
        return accessTokens.contains(accessToken);
    }

    /** The node at a path from the root ("/我的应用/超级SIM卡/a.jpg"), or null. */
    public synchronized Node find(String path) {
        Node node = nodes.get(ROOT);
        for (String name : path.split("/")) {
            if (!name.isEmpty()) {
                node = node == null ? null : child(node.id, name);
            }
        }
        return node;
    }

    /** The names of a folder's children, folders first. */
    public synchronized List<String> list(String path) {
        List<String> names = new ArrayList<>();
        for (Node node : children(find(path).id)) {
            names.add(node.name);
        }
        return names;
    }

    /** Puts a file into the folder at this path (made as needed), as another device would have uploaded it. */
    public synchronized Node put(String folderPath, String name, byte[] data) {
        long parent = ROOT;
        for (String part : folderPath.split("/")) {
            if (!part.isEmpty()) {
                parent = mkdir(parent, part).id;
            }
        }
        return store(parent, name, data);
    }

    public synchronized long used() {
        long used = 0;
        for (Node node : nodes.values()) {
            used += node.folder ? 0 : node.data.length;
        }
        return used;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.equals("/app/oauth/authorize")) {
                send(exchange, 200, authorize(query(exchange)));
            } else if (path.equals("/app/oauth/token")) {
                send(exchange, 200, token(query(exchange)));
            } else if (path.equals("/app/open/api")) {
                String method = exchange.getRequestHeaders().getFirst("Method");
                JsonObject body = JsonParser.parseString(new String(read(exchange.getRequestBody()), StandardCharsets.UTF_8)).getAsJsonObject();
                send(exchange, 200, api(method, exchange.getRequestHeaders().getFirst("AccessToken"), body, exchange));
            } else if (path.equals("/oauth/login")) {
                login(exchange);
            } else if (path.startsWith("/upload/") && exchange.getRequestMethod().equals("PUT")) {
                upload(exchange, Long.parseLong(path.substring("/upload/".length())));
            } else if (path.startsWith("/download/")) {
                download(exchange, Long.parseLong(path.substring("/download/".length())));
            } else if (path.equals("/")) {
                page(exchange, "授权完成");
            } else {
                exchange.sendResponseHeaders(404, -1);
            }
        } catch (Exception e) {
            e.printStackTrace();
            exchange.sendResponseHeaders(500, -1);
        } finally {
            exchange.close();
        }
    }

    private synchronized JsonObject authorize(Map<String, String> query) {
        methods.add("oauth.authorize");
        JsonObject reply = reply(0, "success");
        reply.addProperty("loginUrl", baseUrl() + "oauth/login?state=" + query.getOrDefault("state", ""));
        return reply;
    }

    /**
     * The login page of a user already signed in on this browser: it sends the user back with a new code. The
     * return address of the real host is this server.
     */
    private void login(HttpExchange exchange) throws IOException {
        String code = UUID.randomUUID().toString().replace("-", "");
        synchronized (this) {
            codes.add(code);
        }
        Map<String, String> query = query(exchange);
        exchange.getResponseHeaders().add("Location", baseUrl() + "?state=" + query.getOrDefault("state", "") + "&code=" + code);
        exchange.sendResponseHeaders(302, -1);
    }

    private synchronized JsonObject token(Map<String, String> query) {
        methods.add("oauth.token");
        String grant = query.getOrDefault("grantType", "");
        if (grant.equals("authorization_code") ? !codes.remove(query.getOrDefault("code", ""))
                : !grant.equals("refresh_token") || !refreshTokens.remove(query.getOrDefault("refreshToken", ""))) {
            return reply(40102, "InvalidGrant");
        }
        JsonObject token = new JsonObject();
        String access = UUID.randomUUID().toString();
        String refresh = UUID.randomUUID().toString();
        accessTokens.add(access);
        refreshTokens.add(refresh);
        token.addProperty("accessToken", access);
        token.addProperty("refreshToken", refresh);
        // This lifetime is never enforced in this stub: an access token stays good until
        // expireAccessTokens or reset clears it, whereas a real OAuth server lets it lapse once
        // expiresIn seconds have passed.
        token.addProperty("expiresIn", 2592000);
        JsonObject reply = reply(0, "success");
        reply.add("token", token);
        return reply;
    }

    private synchronized JsonObject api(String method, String accessToken, JsonObject body, HttpExchange exchange) {
        methods.add(method);
        if (!accessTokens.contains(accessToken)) {
            return reply(40101, "InvalidAccessToken");
        }
        switch (method) {
            case "user.info": {
                JsonObject space = new JsonObject();
                space.addProperty("capacity", capacity);
                space.addProperty("available", capacity - used());
                space.addProperty("userId", userId);
                JsonObject reply = reply(0, "success");
                reply.add("spaceInfo", space);
                return reply;
            }
            case "user.ext.info": {
                JsonObject ext = new JsonObject();
                ext.addProperty("userId", userId);
                ext.addProperty("nickname", nickname);
                JsonObject reply = reply(0, "success");
                reply.add("userExt", ext);
                return reply;
            }
            case "folder.info": {
                Node folder = find(string(body, "folderPath"));
                if (folder == null || !folder.folder) {
                    return reply(40401, "FolderNotFound");
                }
                JsonObject reply = reply(0, "success");
                reply.addProperty("id", folder.id);
                reply.addProperty("name", folder.name);
                reply.addProperty("parentId", folder.parentId);
                return reply;
            }
            case "folder.create": {
                Node parent = nodes.get(number(body, "parentFolderId"));
                if (parent == null || !parent.folder) {
                    return reply(40401, "FolderNotFound");
                }
                for (String part : string(body, "relativePath").split("/")) {
                    if (!part.isEmpty()) {
                        parent = mkdir(parent.id, part);
                    }
                }
                Node folder = mkdir(parent.id, string(body, "folderName"));
                JsonObject reply = reply(0, "success");
                reply.add("folder", json(folder));
                return reply;
            }
            case "file.list": {
                Node folder = nodes.get(number(body, "folderId"));
                if (folder == null || !folder.folder) {
                    return reply(40401, "FolderNotFound");
                }
                List<Node> children = children(folder.id);
                int orderBy = body.has("orderBy") ? body.get("orderBy").getAsInt() : 1;
                Comparator<Node> order = orderBy == 2 ? Comparator.comparingLong(n -> n.folder ? 0 : n.data.length)
                        : orderBy == 3 ? Comparator.comparing((Node n) -> n.lastOpTime).thenComparingLong(n -> n.id)
                        : Comparator.comparing((Node n) -> n.name);
                children.sort(body.has("descending") && body.get("descending").getAsBoolean() ? order.reversed() : order);
                JsonArray folders = new JsonArray();
                JsonArray files = new JsonArray();
                for (Node node : children) {
                    (node.folder ? folders : files).add(json(node));
                }
                JsonObject group = new JsonObject();
                group.add("folder", folders);
                group.add("file", files);
                JsonArray fileList = new JsonArray();
                fileList.add(group);
                JsonObject listFiles = new JsonObject();
                listFiles.addProperty("count", children.size());
                listFiles.add("fileList", fileList);
                JsonObject reply = reply(0, "success");
                reply.add("listFiles", listFiles);
                return reply;
            }
            case "folder.rename":
            case "file.rename": {
                boolean folder = method.startsWith("folder");
                Node node = node(number(body, folder ? "folderId" : "fileId"), folder);
                if (node == null) {
                    return reply(40401, "NotFound");
                }
                String name = string(body, folder ? "destFolderName" : "destFileName");
                if (child(node.parentId, name) != null) {
                    return reply(40501, "NameExists");
                }
                node.name = name;
                node.lastOpTime = now();
                return reply(0, "success");
            }
            case "folder.move":
            case "file.move":
            case "file.copy": {
                boolean folder = method.startsWith("folder");
                Node node = node(number(body, folder ? "folderId" : "fileId"), folder);
                Node dest = nodes.get(number(body, folder ? "destParentFolderId" : "destParentId"));
                if (node == null || dest == null || !dest.folder) {
                    return reply(40401, "NotFound");
                }
                for (Node up = dest; folder; up = nodes.get(up.parentId)) {
                    if (up.id == node.id) {
                        return reply(40502, "MoveIntoItself");
                    }
                    if (up.id == ROOT) {
                        break;
                    }
                }
                if (method.equals("file.copy")) {
                    if (node.data.length > capacity - used()) {
                        return reply(502022, "InsufficientStorageSpace");
                    }
                    store(dest.id, node.name, node.data.clone());
                } else {
                    node.parentId = dest.id;
                    node.lastOpTime = now();
                }
                return reply(0, "success");
            }
            case "folder.delete":
            case "file.delete": {
                boolean folder = method.startsWith("folder");
                Node node = node(number(body, folder ? "folderId" : "fileId"), folder);
                if (node == null || node.id < 0) {
                    return reply(40401, "NotFound");
                }
                delete(node);
                return reply(0, "success");
            }
            case "file.info": {
                Node node = node(number(body, "fileId"), false);
                if (node == null) {
                    return reply(40401, "FileNotFound");
                }
                JsonObject file = json(node);
                file.addProperty("fileDownloadUrl", baseUrl() + "download/" + node.id);
                JsonObject reply = reply(0, "success");
                reply.add("file", file);
                return reply;
            }
            case "file.download.url": {
                Node node = node(number(body, "fileId"), false);
                if (node == null) {
                    return reply(40401, "FileNotFound");
                }
                JsonObject reply = reply(0, "success");
                reply.addProperty("fileDownloadUrl", baseUrl() + "download/" + node.id);
                return reply;
            }
            case "file.resume.create": {
                Node parent = nodes.get(number(body, "parentId"));
                if (parent == null || !parent.folder) {
                    return reply(40401, "FolderNotFound");
                }
                for (Map.Entry<Long, Upload> open : uploads.entrySet()) {
                    Upload old = open.getValue();
                    if (old.parentId == parent.id && old.name.equals(string(body, "filename"))
                            && old.md5.equalsIgnoreCase(string(body, "md5")) && old.received < old.size) {
                        return uploadReply(open.getKey(), old, exchange); // the unfinished upload resumes
                    }
                }
                Upload upload = new Upload();
                upload.parentId = parent.id;
                upload.name = string(body, "filename");
                upload.size = body.get("size").getAsLong();
                upload.md5 = string(body, "md5");
                if (upload.size > capacity - used()) {
                    return reply(502022, "InsufficientStorageSpace");
                }
                for (Node node : nodes.values()) {
                    if (!node.folder && node.md5.equalsIgnoreCase(upload.md5) && node.data.length == upload.size) {
                        upload.data = node.data.clone();
                        upload.received = node.data.length;
                    }
                }
                long id = nextId++;
                uploads.put(id, upload);
                return uploadReply(id, upload, exchange);
            }
            case "file.resume.info": {
                long id = number(body, "uploadFileId");
                Upload upload = uploads.get(id);
                if (upload == null) {
                    return reply(40401, "UploadFileNotFound");
                }
                JsonObject reply = uploadReply(id, upload, exchange);
                reply.getAsJsonObject("uploadFile").addProperty("dataSize", upload.received); // the bytes the drive holds
                return reply;
            }
            case "file.resume.commit": {
                Upload upload = uploads.get(number(body, "uploadFileId"));
                if (upload == null || upload.data == null || upload.received != upload.size || !nodes.containsKey(upload.parentId)) {
                    return reply(40402, "UploadFileNotComplete");
                }
                if (upload.size > capacity - used()) {
                    return reply(502022, "InsufficientStorageSpace");
                }
                uploads.remove(number(body, "uploadFileId"));
                Node old = child(upload.parentId, upload.name);
                if (old != null) {
                    nodes.remove(old.id);
                }
                JsonObject reply = reply(0, "success");
                reply.add("file", json(store(upload.parentId, upload.name, upload.data)));
                return reply;
            }
            default:
                return reply(40400, "UnknownMethod");
        }
    }

    private JsonObject uploadReply(long id, Upload upload, HttpExchange exchange) {
        JsonObject file = new JsonObject();
        file.addProperty("uploadFileId", id);
        file.addProperty("fileUploadUrl", baseUrl() + "upload/" + id);
        file.addProperty("fileDataExists", upload.data != null && upload.received == upload.size ? 1 : 0);
        file.addProperty("dataSize", upload.data != null && upload.received < upload.size ? upload.received : 0);
        JsonObject header = new JsonObject();
        header.addProperty("accessToken", exchange.getRequestHeaders().getFirst("AccessToken"));
        header.addProperty("signature", exchange.getRequestHeaders().getFirst("Signature"));
        header.addProperty("date", exchange.getRequestHeaders().getFirst("Date"));
        JsonObject reply = reply(0, "success");
        reply.add("uploadFile", file);
        reply.add("uploadHeader", header);
        return reply;
    }

    /** The PUT of an upload's data: the file from its Offset header on (a cut-off line keeps what arrived). */
    private void upload(HttpExchange exchange, long id) throws IOException, InterruptedException {
        Upload upload;
        synchronized (this) {
            upload = uploads.get(id);
        }
        String header = exchange.getRequestHeaders().getFirst("Edrive-UploadFileId");
        boolean known;
        synchronized (this) {
            known = upload != null && accessTokens.contains(exchange.getRequestHeaders().getFirst("AccessToken"))
                    && String.valueOf(id).equals(header);
            if (known) {
                if (upload.data == null) {
                    upload.data = new byte[(int) upload.size];
                }
                upload.received = Integer.parseInt(exchange.getRequestHeaders().getFirst("Offset"));
            }
        }
        if (!known) {
            exchange.sendResponseHeaders(401, -1);
            return;
        }
        byte[] buffer = new byte[65536];
        InputStream in = exchange.getRequestBody();
        try {
            for (int n; (n = in.read(buffer)) > 0; ) {
                if (slowUploads) {
                    Thread.sleep(20);
                }
                synchronized (this) {
                    int room = Math.min(n, upload.data.length - upload.received);
                    System.arraycopy(buffer, 0, upload.data, upload.received, room);
                    upload.received += room;
                }
            }
        } catch (IOException cutOff) {
            return;
        }
        boolean whole;
        boolean lost;
        synchronized (this) {
            whole = upload.received == upload.size && md5(upload.data).equalsIgnoreCase(upload.md5);
            lost = whole && lostReplies > 0;
            lostReplies -= lost ? 1 : 0;
        }
        if (!whole || lost) {
            exchange.sendResponseHeaders(lost ? 500 : 400, -1);
            return;
        }
        byte[] bytes = "{\"code\":0,\"msg\":\"success\"}".getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, bytes.length);
        exchange.getResponseBody().write(bytes);
    }

    private void download(HttpExchange exchange, long id) throws IOException {
        byte[] data;
        synchronized (this) {
            Node node = nodes.get(id);
            data = node == null || node.folder ? null : node.data;
        }
        if (data == null) {
            exchange.sendResponseHeaders(404, -1);
            return;
        }
        int from = 0;
        int to = data.length - 1;
        String range = exchange.getRequestHeaders().getFirst("Range");
        exchange.getResponseHeaders().add("Accept-Ranges", "bytes");
        exchange.getResponseHeaders().add("Content-Type", "application/octet-stream");
        if (range != null && range.startsWith("bytes=")) {
            String[] bounds = range.substring(6).split("-", -1);
            from = Integer.parseInt(bounds[0]);
            to = bounds[1].isEmpty() ? to : Math.min(to, Integer.parseInt(bounds[1]));
            exchange.getResponseHeaders().add("Content-Range", "bytes " + from + "-" + to + "/" + data.length);
            exchange.sendResponseHeaders(206, to - from + 1);
        } else {
            exchange.sendResponseHeaders(200, data.length);
        }
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(data, from, to - from + 1);
        }
    }

    private void page(HttpExchange exchange, String text) throws IOException {
        byte[] bytes = ("<html><body>" + text + "</body></html>").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "text/html;charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        exchange.getResponseBody().write(bytes);
    }

    private Node node(long id, boolean folder) {
        Node node = nodes.get(id);
        return node != null && node.folder == folder ? node : null;
    }

    private Node child(long parentId, String name) {
        for (Node node : nodes.values()) {
            if (node.parentId == parentId && node.id != parentId && node.name.equals(name)) {
                return node;
            }
        }
        return null;
    }

    private List<Node> children(long parentId) {
        List<Node> children = new ArrayList<>();
        for (Node node : nodes.values()) {
            if (node.parentId == parentId && node.id != parentId) {
                children.add(node);
            }
        }
        children.sort(Comparator.comparingLong(n -> n.id));
        return children;
    }

    /** The folder of this name in the parent, made when there is none. */
    private Node mkdir(long parentId, String name) {
        Node existing = child(parentId, name);
        if (existing != null && existing.folder) {
            return existing;
        }
        Node folder = folder(nextId++, parentId, name);
        nodes.put(folder.id, folder);
        return folder;
    }

    private Node store(long parentId, String name, byte[] data) {
        Node file = new Node();
        file.id = nextId++;
        file.parentId = parentId;
        file.name = name;
        file.data = data;
        file.md5 = md5(data);
        file.createDate = file.lastOpTime = now();
        nodes.put(file.id, file);
        return file;
    }

    private void delete(Node node) {
        for (Node child : children(node.id)) {
            delete(child);
        }
        nodes.remove(node.id);
    }

    private static Node folder(long id, long parentId, String name) {
        Node folder = new Node();
        folder.id = id;
        folder.parentId = parentId;
        folder.name = name;
        folder.folder = true;
        folder.createDate = folder.lastOpTime = now();
        return folder;
    }

    private JsonObject json(Node node) {
        JsonObject json = new JsonObject();
        json.addProperty("id", node.id);
        json.addProperty("name", node.name);
        json.addProperty("createDate", node.createDate);
        json.addProperty("lastOpTime", node.lastOpTime);
        if (node.folder) {
            json.addProperty("parentId", node.parentId);
            return json;
        }
        json.addProperty("size", node.data.length);
        json.addProperty("md5", node.md5);
        int mediaType = mediaType(node.name);
        json.addProperty("mediaType", mediaType);
        if (mediaType == 1) {
            json.addProperty("icon", baseUrl() + "download/" + node.id);
        }
        return json;
    }

    /** 1 picture, 2 music, 3 video, 4 document, 0 other, by the name's extension. */
    private static int mediaType(String name) {
        String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
        return ext.matches("jpg|jpeg|png|gif|bmp|webp") ? 1 : ext.matches("mp3|wav|aac|flac|amr") ? 2
                : ext.matches("mp4|avi|mkv|mov|3gp") ? 3 : ext.matches("txt|doc|docx|xls|xlsx|ppt|pptx|pdf") ? 4 : 0;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static String md5(byte[] data) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return query;
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    private static String string(JsonObject body, String name) {
        JsonElement value = body.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static long number(JsonObject body, String name) {
        JsonElement value = body.get(name);
        return value == null || value.isJsonNull() ? Long.MIN_VALUE : value.getAsLong();
    }

    private static JsonObject reply(int code, String msg) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.addProperty("msg", msg);
        return reply;
    }

    private static void send(HttpExchange exchange, int status, JsonObject reply) throws IOException {
        byte[] bytes = new Gson().toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json;charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        exchange.getResponseBody().write(bytes);
    }
}
