// Stand-in for the Baidu net disk: the OAuth authorize page and the xpan/pcs HTTP API the baiducloud module calls.
package stubserver;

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
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * One user's drive on 127.0.0.1 with real state: a folder tree of stored files, the quota they use, the tokens
 * issued by the authorize page, and upload sessions (precreate, parts, create). Category counts and lists are
 * computed from the stored files. A request with an unknown token gets errno -6, as an expired one does.
 */
public class BaiduServer {
    /** A file or folder of the drive. */
    public static class Node {
        public final long fsId;
        public String path;
        public final boolean dir;
        public byte[] data;
        public final long ctime;
        public long mtime;

        Node(long fsId, String path, boolean dir, byte[] data, long time) {
            this.fsId = fsId;
            this.path = path;
            this.dir = dir;
            this.data = data;
            this.ctime = time;
            this.mtime = time;
        }

        public String name() {
            return path.substring(path.lastIndexOf('/') + 1);
        }
    }

    private static class Upload {
        String path;
        List<String> blocks = new ArrayList<>();
        final Map<Integer, byte[]> parts = new HashMap<>();
    }

    public final String userName = "网盘用户13800138000";
    public final long uk = 2_082_810_368L;
    public long total = 2L << 30;
    private final HttpServer server;
    private final Map<String, Node> nodes = new TreeMap<>();
    private final Map<String, Upload> uploads = new HashMap<>();
    private final Set<String> tokens = new HashSet<>();
    private final List<String> calls = new ArrayList<>();
    private long nextFsId;
    private long clock;
    private final AtomicInteger active = new AtomicInteger();
    private volatile int partsBeforeStall = -1;
    private volatile CountDownLatch stall;
    private volatile boolean stalled;
    private volatile long lastAnswer;

    public BaiduServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        reset();
    }

    /** The base URL the app is pointed at (system properties baiducloud.baseUrl and baiducloud.oauthUrl). */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** An empty drive with no tokens. */
    public synchronized void reset() {
        nodes.clear();
        uploads.clear();
        tokens.clear();
        calls.clear();
        partsBeforeStall = -1;
        stall = new CountDownLatch(1);
        nextFsId = 100_000;
        clock = System.currentTimeMillis() / 1000;
        nodes.put("/", new Node(nextFsId++, "/", true, null, clock));
    }

    /** Stores a file (its folders too), as another device of the user would. */
    public synchronized Node put(String path, byte[] data) {
        return create(normalize(path), data, 3);
    }

    public synchronized Node mkdir(String path) {
        return create(normalize(path), null, 3);
    }

    /** The node at this path, or null. */
    public synchronized Node node(String path) {
        return nodes.get(normalize(path));
    }

    /** The paths stored below this folder (recursively), sorted. */
    public synchronized List<String> paths(String folder) {
        List<String> paths = new ArrayList<>();
        for (String path : nodes.keySet()) {
            if (!path.equals("/") && under(path, normalize(folder))) {
                paths.add(path);
            }
        }
        return paths;
    }

    /** The tokens issued by the authorize page and still valid. */
    public synchronized Set<String> tokens() {
        return new HashSet<>(tokens);
    }

    /** Ends every session, as when the tokens expire. */
    public synchronized void expireTokens() {
        tokens.clear();
    }

    /** The methods called so far ("list", "precreate", "upload", ...), in order. */
    public synchronized List<String> calls() {
        return new ArrayList<>(calls);
    }

    public synchronized long used() {
        long used = 0;
        for (Node node : nodes.values()) {
            used += node.dir ? 0 : node.data.length;
        }
        return used;
    }

    /** 1 video, 2 audio, 3 picture, 4 document, 5 application, 6 other (the drive's categories). */
    public static int category(String name) {
        String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
        if (name.indexOf('.') < 0) {
            return 6;
        } else if (ext.matches("mp4|3gp|avi|mkv|mov|flv|wmv|rmvb|m4v|ts")) {
            return 1;
        } else if (ext.matches("mp3|wav|aac|flac|m4a|amr|ogg|wma|ape")) {
            return 2;
        } else if (ext.matches("jpg|jpeg|png|gif|bmp|webp|heic")) {
            return 3;
        } else if (ext.matches("txt|doc|docx|pdf|xls|xlsx|ppt|pptx|wps|rtf|csv")) {
            return 4;
        } else if (ext.matches("apk|exe")) {
            return 5;
        }
        return 6;
    }

    /** After the next n part uploads, holds the following one (received, not yet stored) until {@link #release()}: a stalling network. */
    public void stallAfterParts(int n) {
        partsBeforeStall = n;
    }

    /** Whether a part upload is being held. */
    public boolean stalled() {
        return stalled;
    }

    public void release() {
        stall.countDown();
    }

    /** Whether a request is being answered or was answered less than this many milliseconds ago (real time). */
    public boolean busy(long millis) {
        return active.get() > 0 || System.nanoTime() - lastAnswer < millis * 1_000_000;
    }

    private void handle(HttpExchange exchange) throws IOException {
        active.incrementAndGet();
        try {
            String path = exchange.getRequestURI().getRawPath();
            Map<String, String> query = form(exchange.getRequestURI().getRawQuery());
            byte[] body;
            try (InputStream in = exchange.getRequestBody()) {
                body = in.readAllBytes();
            }
            // The authorize page issues a token at once, with no sign-in and without looking at
            // client_id, redirect_uri or scope, unlike Baidu's, which shows a login page and
            // checks the app's registration before it redirects.
            if (path.equals("/oauth/2.0/authorize")) {
                String token;
                synchronized (this) {
                    token = UUID.randomUUID().toString().replace("-", "");
                    tokens.add(token);
                }
                // The fragment promises expires_in of 2592000 seconds, but a token here stays
                // valid however long it is held, until expireTokens or reset clears it, unlike
                // Baidu's tokens, which lapse when that time is up.
                exchange.getResponseHeaders().add("Location", baseUrl() + "oauth/2.0/login_success#expires_in=2592000&access_token="
                        + token + "&session_secret=&session_key=&scope=basic+netdisk");
                exchange.sendResponseHeaders(302, -1);
                return;
            } else if (path.equals("/oauth/2.0/login_success")) {
                send(exchange, 200, "text/html;charset=utf-8", "<html><body>登录成功</body></html>".getBytes(StandardCharsets.UTF_8));
                return;
            }
            if ("upload".equals(query.get("method")) && partsBeforeStall >= 0 && partsBeforeStall-- == 0) {
                stalled = true;
                try {
                    stall.await();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                stalled = false;
            }
            Node download = null;
            JsonObject reply;
            synchronized (this) {
                String method = path.startsWith("/file/") ? path.substring(1, path.lastIndexOf('/')) : query.getOrDefault("method", path);
                calls.add(method);
                // A thumbnail path needs no access_token here, and the file id at the end of it is
                // served like a download, so the reply carries the whole stored file, unlike
                // Baidu's thumbnails, which are scaled-down images.
                if (!tokens.contains(query.get("access_token")) && !path.startsWith("/file/thumb/")) {
                    reply = errno(-6);
                    reply.addProperty("errmsg", "Invalid Bduss");
                } else if (path.startsWith("/file/")) {
                    download = byId(Long.parseLong(path.substring(path.lastIndexOf('/') + 1)));
                    reply = null;
                } else {
                    reply = answer(path, method, query, body, exchange.getRequestHeaders().getFirst("Content-Type"));
                }
            }
            if (reply == null && download == null) {
                send(exchange, 404, "text/plain", "no such file".getBytes(StandardCharsets.UTF_8));
            } else if (download != null) {
                sendFile(exchange, download.data);
            } else {
                send(exchange, 200, "application/json;charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
            lastAnswer = System.nanoTime();
            active.decrementAndGet();
        }
    }

    private JsonObject answer(String path, String method, Map<String, String> query, byte[] body, String contentType) {
        Map<String, String> form = form(new String(body, StandardCharsets.UTF_8));
        switch (path.equals("/api/quota") ? "quota" : path.equals("/api/categoryinfo") ? "categoryinfo" : method) {
            case "quota": {
                JsonObject reply = errno(0);
                reply.addProperty("total", total);
                reply.addProperty("used", used());
                reply.addProperty("free", total - used());
                reply.addProperty("expire", false);
                return reply;
            }
            case "uinfo": {
                JsonObject reply = errno(0);
                reply.addProperty("baidu_name", userName);
                reply.addProperty("netdisk_name", userName);
                reply.addProperty("uk", uk);
                reply.addProperty("vip_type", 0);
                return reply;
            }
            case "categoryinfo": {
                String category = query.get("category");
                int count = 0;
                long size = 0;
                for (Node node : files(category, normalize(query.getOrDefault("parent_path", "/")), !"0".equals(query.get("recursion")))) {
                    count++;
                    size += node.data.length;
                }
                JsonObject bean = new JsonObject();
                bean.addProperty("count", count);
                bean.addProperty("size", size);
                bean.addProperty("total", count);
                JsonObject info = new JsonObject();
                info.add(category, bean);
                JsonObject reply = errno(0);
                reply.add("info", info);
                return reply;
            }
            case "imagelist":
            case "videolist":
            case "audiolist":
            case "doclist": {
                String category = method.equals("videolist") ? "1" : method.equals("audiolist") ? "2" : method.equals("imagelist") ? "3" : "4";
                List<Node> found = sorted(files(category, "/", true), query);
                int num = Integer.parseInt(query.getOrDefault("num", "1000"));
                int page = Integer.parseInt(query.getOrDefault("page", "1"));
                JsonArray info = new JsonArray();
                for (int i = (page - 1) * num; i < Math.min(found.size(), page * num); i++) {
                    info.add(json(found.get(i)));
                }
                JsonObject reply = errno(0);
                reply.add("info", info);
                return reply;
            }
            case "list": {
                String dir = normalize(query.getOrDefault("dir", "/"));
                JsonObject reply;
                JsonArray list = new JsonArray();
                if (nodes.get(dir) == null || !nodes.get(dir).dir) {
                    reply = errno(-9);
                } else {
                    reply = errno(0);
                    List<Node> children = new ArrayList<>();
                    for (Node node : nodes.values()) {
                        if (!node.path.equals("/") && parent(node.path).equals(dir)) {
                            children.add(node);
                        }
                    }
                    for (Node node : sorted(children, query)) {
                        list.add(json(node));
                    }
                }
                reply.add("list", list);
                return reply;
            }
            case "filemetas": {
                JsonArray list = new JsonArray();
                for (JsonElement id : JsonParser.parseString(query.get("fsids")).getAsJsonArray()) {
                    Node node = byId(id.getAsLong());
                    if (node != null) {
                        JsonObject meta = json(node);
                        meta.addProperty("filename", node.name());
                        if (!node.dir && "1".equals(query.get("dlink"))) {
                            meta.addProperty("dlink", baseUrl() + "file/" + node.fsId + "?fid=" + node.fsId + "&dstime=" + clock);
                        }
                        list.add(meta);
                    }
                }
                JsonObject reply = errno(list.size() == 0 ? 42213 : 0);
                reply.add("list", list);
                return reply;
            }
            case "filemanager":
                return fileManager(query.get("opera"), JsonParser.parseString(form.get("filelist")).getAsJsonArray());
            case "precreate":
                return precreate(form);
            case "upload": {
                Upload upload = uploads.get(query.get("uploadid"));
                if (upload == null) {
                    return errno(31299);
                }
                byte[] part = filePart(body, contentType);
                upload.parts.put(Integer.parseInt(query.get("partseq")), part);
                JsonObject reply = errno(0);
                reply.addProperty("md5", md5(part));
                reply.addProperty("uploadid", query.get("uploadid"));
                reply.addProperty("partseq", query.get("partseq"));
                return reply;
            }
            case "create":
                return createFromForm(form);
            default:
                return null;
        }
    }

    private JsonObject precreate(Map<String, String> form) {
        String path = normalize(form.get("path"));
        JsonArray blocks = JsonParser.parseString(form.getOrDefault("block_list", "[]")).getAsJsonArray();
        JsonObject reply = errno(0);
        Upload upload = uploads.get(form.get("uploadid"));
        if (upload == null) {
            // rapid upload: content the drive already holds is stored at once
            String contentMd5 = form.get("content-md5");
            for (Node node : new ArrayList<>(nodes.values())) {
                if (!node.dir && contentMd5 != null && contentMd5.equals(md5(node.data))
                        && String.valueOf(node.data.length).equals(form.get("size"))) {
                    Node created = create(path, node.data, Integer.parseInt(form.getOrDefault("rtype", "1")));
                    reply.addProperty("return_type", 2);
                    reply.add("info", json(created));
                    return reply;
                }
            }
            upload = new Upload();
            String id = "N1-" + UUID.randomUUID();
            uploads.put(id, upload);
            form.put("uploadid", id);
        }
        upload.path = path;
        upload.blocks = new ArrayList<>();
        JsonArray missing = new JsonArray();
        for (int i = 0; i < blocks.size(); i++) {
            upload.blocks.add(blocks.get(i).getAsString());
            if (!upload.parts.containsKey(i)) {
                missing.add(i);
            }
        }
        reply.addProperty("path", path);
        reply.addProperty("uploadid", form.get("uploadid"));
        reply.addProperty("return_type", 1);
        reply.add("block_list", missing);
        return reply;
    }

    private JsonObject createFromForm(Map<String, String> form) {
        String path = normalize(form.get("path"));
        int rtype = Integer.parseInt(form.getOrDefault("rtype", "1"));
        if ("1".equals(form.get("isdir"))) {
            JsonObject reply = json(create(path, null, rtype));
            reply.addProperty("errno", 0);
            return reply;
        }
        Upload upload = uploads.get(form.get("uploadid"));
        JsonArray blocks = JsonParser.parseString(form.getOrDefault("block_list", "[]")).getAsJsonArray();
        if (upload == null) {
            return errno(31365);
        }
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        for (int i = 0; i < blocks.size(); i++) {
            byte[] part = upload.parts.get(i);
            if (part == null || !md5(part).equals(blocks.get(i).getAsString())) {
                return errno(31363);
            }
            data.write(part, 0, part.length);
        }
        if (!String.valueOf(data.size()).equals(form.get("size"))) {
            return errno(31363);
        }
        uploads.remove(form.get("uploadid"));
        JsonObject reply = json(create(path, data.toByteArray(), rtype));
        reply.addProperty("errno", 0);
        return reply;
    }

    /**
     * Stores a file or folder; on a name that is taken, rtype 0 fails, 1 renames, 2 renames unless the content is
     * the same, 3 overwrites. Missing parent folders are made.
     */
    private Node create(String path, byte[] data, int rtype) {
        Node old = nodes.get(path);
        if (old != null) {
            if (old.dir && data == null || rtype == 0 || rtype == 2 && !old.dir && data != null && md5(old.data).equals(md5(data))) {
                return old;
            } else if (rtype == 3 && old.dir == (data == null)) {
                remove(path);
            } else {
                path = freeName(path);
            }
        }
        String parent = parent(path);
        if (!nodes.containsKey(parent)) {
            create(parent, null, 3);
        }
        Node node = new Node(nextFsId++, path, data == null, data, ++clock);
        nodes.put(path, node);
        return node;
    }

    /** "a.txt" becomes "a_20261217_041452.txt", the drive's way of keeping both files. */
    private String freeName(String path) {
        int dot = path.lastIndexOf('.') > path.lastIndexOf('/') ? path.lastIndexOf('.') : path.length();
        String stamp = new SimpleDateFormat("_yyyyMMdd_HHmmss", Locale.ROOT).format(new Date(clock * 1000));
        String free = path.substring(0, dot) + stamp + path.substring(dot);
        for (int n = 1; nodes.containsKey(free); n++) {
            free = path.substring(0, dot) + stamp + "(" + n + ")" + path.substring(dot);
        }
        return free;
    }

    private JsonObject fileManager(String opera, JsonArray filelist) {
        JsonArray info = new JsonArray();
        int failed = 0;
        for (JsonElement item : filelist) {
            String from = normalize(item.isJsonObject() ? item.getAsJsonObject().get("path").getAsString() : item.getAsString());
            Node node = nodes.get(from);
            int errno = node == null || from.equals("/") ? -9 : 0;
            if (errno == 0 && opera.equals("delete")) {
                remove(from);
            } else if (errno == 0 && opera.equals("rename")) {
                errno = move(from, parent(from) + "/" + item.getAsJsonObject().get("newname").getAsString(), false);
            } else if (errno == 0 && (opera.equals("copy") || opera.equals("move"))) {
                JsonObject target = item.getAsJsonObject();
                String name = target.has("newname") ? target.get("newname").getAsString() : node.name();
                errno = move(from, normalize(target.get("dest").getAsString()) + "/" + name, opera.equals("copy"));
            } else if (errno == 0) {
                errno = 2;
            }
            JsonObject result = errno(errno);
            result.addProperty("path", from);
            info.add(result);
            failed += errno == 0 ? 0 : 1;
        }
        JsonObject reply = errno(failed == 0 ? 0 : 12);
        reply.add("info", info);
        return reply;
    }

    /** Moves or copies a file or a folder with all below it; a taken name gets a free one (ondup newcopy). */
    private int move(String from, String to, boolean copy) {
        to = normalize(to);
        if (to.equals(from) && !copy || under(to, from) && !to.equals(from) || !nodes.get(parent(to)).dir) {
            return -7;
        }
        if (nodes.containsKey(to)) {
            to = freeName(to);
        }
        List<Node> moved = new ArrayList<>();
        for (Node node : nodes.values()) {
            if (under(node.path, from)) {
                moved.add(node);
            }
        }
        for (Node node : moved) {
            String target = to + node.path.substring(from.length());
            if (copy) {
                nodes.put(target, new Node(nextFsId++, target, node.dir, node.data, ++clock));
            } else {
                nodes.remove(node.path);
                node.path = target;
                node.mtime = ++clock;
                nodes.put(target, node);
            }
        }
        return 0;
    }

    private void remove(String path) {
        nodes.keySet().removeIf(p -> under(p, path));
    }

    private Node byId(long fsId) {
        for (Node node : nodes.values()) {
            if (node.fsId == fsId) {
                return node;
            }
        }
        return null;
    }

    private List<Node> files(String category, String folder, boolean recursion) {
        List<Node> found = new ArrayList<>();
        for (Node node : nodes.values()) {
            if (!node.dir && String.valueOf(category(node.name())).equals(category)
                    && (recursion ? under(node.path, folder) : parent(node.path).equals(folder))) {
                found.add(node);
            }
        }
        return found;
    }

    /** By name with folders first, or by time (newest first with desc=1) when order=time. */
    private static List<Node> sorted(List<Node> found, Map<String, String> query) {
        Comparator<Node> order;
        if ("time".equals(query.get("order"))) {
            order = Comparator.comparingLong((Node n) -> n.mtime).thenComparingLong(n -> n.fsId);
        } else {
            order = Comparator.comparing((Node n) -> !n.dir).thenComparing(Node::name);
        }
        found.sort("1".equals(query.get("desc")) ? order.reversed() : order);
        return found;
    }

    private JsonObject json(Node node) {
        JsonObject json = new JsonObject();
        json.addProperty("fs_id", node.fsId);
        json.addProperty("path", node.path);
        json.addProperty("server_filename", node.name());
        json.addProperty("size", node.dir ? 0 : node.data.length);
        json.addProperty("server_mtime", node.mtime);
        json.addProperty("server_ctime", node.ctime);
        json.addProperty("local_mtime", node.mtime);
        json.addProperty("local_ctime", node.ctime);
        json.addProperty("isdir", node.dir ? 1 : 0);
        json.addProperty("category", node.dir ? 6 : category(node.name()));
        if (!node.dir) {
            json.addProperty("md5", md5(node.data));
            if (category(node.name()) == 1 || category(node.name()) == 3) {
                JsonObject thumbs = new JsonObject();
                thumbs.addProperty("url3", baseUrl() + "file/thumb/" + node.fsId);
                json.add("thumbs", thumbs);
            }
        }
        return json;
    }

    /** Serves a file's bytes, from the offset of a Range header when one is sent. */
    private static void sendFile(HttpExchange exchange, byte[] data) throws IOException {
        String range = exchange.getRequestHeaders().getFirst("Range");
        int from = 0;
        if (range != null && range.matches("bytes=\\d+-\\d*")) {
            // Only the start offset of the Range header is used: "bytes=10-19" on a 100-byte file
            // still sends bytes 10 to 99 with Content-Range "bytes 10-99/100". A standard HTTP
            // server such as Baidu's sends just the range asked for.
            from = Math.min(data.length, Integer.parseInt(range.substring(6, range.indexOf('-'))));
            exchange.getResponseHeaders().add("Content-Range", "bytes " + from + "-" + (data.length - 1) + "/" + data.length);
        }
        exchange.getResponseHeaders().add("Content-Type", "application/octet-stream");
        exchange.getResponseHeaders().add("ETag", "\"" + md5(data) + "\"");
        exchange.getResponseHeaders().add("Accept-Ranges", "bytes");
        exchange.sendResponseHeaders(range != null ? 206 : 200, data.length - from == 0 ? -1 : data.length - from);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(data, from, data.length - from);
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().add("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The bytes of the multipart part of a superfile2 upload. */
    private static byte[] filePart(byte[] body, String contentType) {
        byte[] boundary = ("\r\n--" + contentType.substring(contentType.indexOf("boundary=") + 9)).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), 0) + 4;
        int end = indexOf(body, boundary, start);
        byte[] part = new byte[end - start];
        System.arraycopy(body, start, part, 0, part.length);
        return part;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        throw new IllegalArgumentException("malformed multipart body");
    }

    /** key=value pairs split at "&" and the first "="; %xx escapes are decoded, raw UTF-8 and "+" are kept. */
    private static Map<String, String> form(String text) {
        Map<String, String> form = new LinkedHashMap<>();
        if (text == null || text.isEmpty()) {
            return form;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(pair.substring(0, eq), decode(pair.substring(eq + 1)));
            }
        }
        return form;
    }

    private static String decode(String text) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        for (int i = 0; i < bytes.length; i++) {
            if (bytes[i] == '%' && i + 2 < bytes.length && isHex(bytes[i + 1]) && isHex(bytes[i + 2])) {
                out.write(Integer.parseInt(new String(bytes, i + 1, 2, StandardCharsets.US_ASCII), 16));
                i += 2;
            } else {
                out.write(bytes[i]);
            }
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static boolean isHex(byte b) {
        return Character.digit(b, 16) >= 0;
    }

    static String normalize(String path) {
        String normalized = ("/" + path).replaceAll("/+", "/");
        return normalized.length() > 1 && normalized.endsWith("/") ? normalized.substring(0, normalized.length() - 1) : normalized;
    }

    private static String parent(String path) {
        int slash = path.lastIndexOf('/');
        return slash <= 0 ? "/" : path.substring(0, slash);
    }

    private static boolean under(String path, String folder) {
        return path.equals(folder) || folder.equals("/") || path.startsWith(folder + "/");
    }

    private static JsonObject errno(int errno) {
        JsonObject reply = new JsonObject();
        reply.addProperty("errno", errno);
        reply.addProperty("request_id", System.nanoTime());
        return reply;
    }

    static String md5(byte[] data) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
