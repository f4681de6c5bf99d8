// Stand-in for the 和彩云 (HeCai) drive's servers: SMS login (/tellin), the richlifeApp XML interfaces, upload and download, with real state.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.xml.parsers.DocumentBuilderFactory;

/**
 * One account per phone number, each with its own drive: catalogs (folders) under "root", whose first child is
 * "我的文件夹", and contents (files with their bytes). SMS codes are kept for the host to read (no SMS is sent),
 * three a day per phone. The login reply is the token XML encrypted as the protocol does (AES/ECB/PKCS5, hex, the
 * key from the code and the SSO key). Requests carry "Authorization: Basic base64(mobile:phone:token)".
 * Replies are XML in the shapes the app's parsing reads; resultCode 200000401 answers an expired token.
 */
public class HecaiServer {
    /** The SSO key the client and this server share (the app's NetworkRequest.ssoKey). */
    private static final String SSO_KEY = "YOUR_SSO_KEY";
    private static final int CODES_PER_DAY = 3;

    public static class Catalog {
        public final String id;
        public final String name;
        public final String parentId;
        final String time = now();

        Catalog(String id, String name, String parentId) {
            this.id = id;
            this.name = name;
            this.parentId = parentId;
        }
    }

    public static class Content {
        public final String id;
        public final String name;
        public final String parentId;
        public final byte[] bytes;
        final String time = now();

        Content(String id, String name, String parentId, byte[] bytes) {
            this.id = id;
            this.name = name;
            this.parentId = parentId;
            this.bytes = bytes;
        }
    }

    /** A phone's account and drive. */
    public static class Account {
        String code;
        int codesSent;
        String token;
        boolean expired;
        public final Map<String, Catalog> catalogs = new LinkedHashMap<>();
        public final Map<String, Content> contents = new LinkedHashMap<>();
    }

    private static class Upload {
        final Account account;
        final String parentId;
        final String name;

        Upload(Account account, String parentId, String name) {
            this.account = account;
            this.parentId = parentId;
            this.name = name;
        }
    }

    private final HttpServer server;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Account> accounts = new HashMap<>();
    private final Map<String, Upload> uploads = new HashMap<>();
    private int nextId = 1;
    private long diskSizeMb = 2048;

    public HecaiServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** The base URL the app is pointed at (system property hecaicloud.baseUrl). */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public synchronized void reset() {
        accounts.clear();
        uploads.clear();
        diskSizeMb = 2048;
    }

    /** Gives every drive this size (in MB, as the protocol counts it). */
    public synchronized void setDiskSizeMb(long diskSizeMb) {
        this.diskSizeMb = diskSizeMb;
    }

    /** The last SMS code issued to this phone, or null. */
    public synchronized String lastCode(String phone) {
        Account account = accounts.get(phone);
        return account == null ? null : account.code;
    }

    public synchronized Account account(String phone) {
        return accounts.get(phone);
    }

    /** Lets every token issued so far expire. */
    public synchronized void expireTokens() {
        for (Account account : accounts.values()) {
            account.expired = true;
        }
    }

    /** The catalog of this name under the parent, or null. */
    public synchronized Catalog catalog(String phone, String parentId, String name) {
        for (Catalog catalog : accounts.get(phone).catalogs.values()) {
            if (catalog.parentId.equals(parentId) && catalog.name.equals(name)) {
                return catalog;
            }
        }
        return null;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body;
        try (InputStream in = exchange.getRequestBody()) {
            body = in.readAllBytes();
        }
        byte[] reply;
        synchronized (this) {
            try {
                if (path.startsWith("/download/")) {
                    Content content = findContent(path.substring("/download/".length()));
                    if (content == null) {
                        send(exchange, 404, new byte[0], "text/plain");
                        return;
                    }
                    reply = content.bytes;
                } else if (path.startsWith("/upload/")) {
                    reply = upload(path.substring("/upload/".length()), body).getBytes(StandardCharsets.UTF_8);
                } else if (path.equals("/tellin/getDyncPasswd.do")) {
                    reply = sendCode(parse(body)).getBytes(StandardCharsets.UTF_8);
                } else if (path.equals("/tellin/thirdlogin.do")) {
                    reply = login(parse(body)).getBytes(StandardCharsets.UTF_8);
                } else if (path.startsWith("/richlifeApp/devapp/")) {
                    reply = richlife(exchange.getRequestHeaders().getFirst("Authorization"), parse(body))
                            .getBytes(StandardCharsets.UTF_8);
                } else {
                    send(exchange, 404, new byte[0], "text/plain");
                    return;
                }
            } catch (Exception e) {
                send(exchange, 500, String.valueOf(e).getBytes(StandardCharsets.UTF_8), "text/plain");
                return;
            }
        }
        send(exchange, 200, reply, path.startsWith("/download/") ? "application/octet-stream" : "text/xml;charset=UTF-8");
    }

    private static void send(HttpExchange exchange, int status, byte[] bytes, String type) throws IOException {
        exchange.getResponseHeaders().add("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private String sendCode(Element request) {
        String phone = text(request, "account");
        Account account = accounts.computeIfAbsent(phone, p -> newAccount());
        if (account.codesSent >= CODES_PER_DAY) {
            return "<root><resultCode>200059508</resultCode><desc>dynamic password limit</desc></root>";
        }
        account.codesSent++;
        account.code = String.format(Locale.ROOT, "%06d", random.nextInt(1_000_000));
        return "<root><resultCode>0</resultCode></root>";
    }

    private String login(Element request) throws Exception {
        String phone = text(request, "msisdn");
        String code = text(request, "dycpwd");
        Account account = accounts.get(phone);
        if (account == null || account.code == null || !account.code.equals(code)) {
            return "<root><resultCode>200059503</resultCode><desc>dynamic password error</desc></root>";
        }
        account.code = null;
        account.token = "T" + Long.toHexString(random.nextLong());
        account.expired = false;
        String plain = "<root><resultCode>0</resultCode><account>" + phone + "</account><token>" + account.token
                + "</token></root>";
        String key = md5Hex(md5Hex(code) + SSO_KEY).substring(0, 16);
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
        StringBuilder hex = new StringBuilder();
        for (byte b : cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02X", b));
        }
        return hex.toString();
    }

    private String richlife(String authorization, Element request) {
        Account account = authorized(authorization);
        if (account == null) {
            return "<result resultCode=\"200000401\"><desc>token expired</desc></result>";
        }
        switch (request.getTagName()) {
            case "getDiskInfo":
                return "<result resultCode=\"0\"><diskInfo><diskSize>" + diskSizeMb + "</diskSize><freeDiskSize>"
                        + Math.max(0, diskSizeMb - used(account) / (1024 * 1024)) + "</freeDiskSize></diskInfo></result>";
            case "getDisk":
                return list(account, text(request, "catalogID"));
            case "creatCatalog": {
                Catalog catalog = new Catalog(nextId("c"), text(request, "newcatalogName"), text(request, "parentcatalogID"));
                if (!account.catalogs.containsKey(catalog.parentId)) {
                    return "<result resultCode=\"9470001\"><desc>parent catalog not found</desc></result>";
                }
                account.catalogs.put(catalog.id, catalog);
                return "<result resultCode=\"0\"><catalogInfo><catalogID>" + catalog.id + "</catalogID><catalogName>"
                        + escape(catalog.name) + "</catalogName></catalogInfo></result>";
            }
            case "delCatalogContent":
                for (String id : ids(request, "catalogIDs")) {
                    deleteCatalog(account, id);
                }
                for (String id : ids(request, "contentIDs")) {
                    account.contents.remove(id);
                }
                return "<result resultCode=\"0\"></result>";
            case "webUploadFileRequest": {
                String parentId = text(request, "parentCatalogID");
                if (!account.catalogs.containsKey(parentId)) {
                    return "<result resultCode=\"9470001\"><desc>parent catalog not found</desc></result>";
                }
                String task = nextId("t");
                uploads.put(task, new Upload(account, parentId, text(request, "contentName")));
                return "<result resultCode=\"0\"><uploadResult><uploadTaskID>" + task + "</uploadTaskID><redirectionUrl>"
                        + baseUrl() + "upload/" + task + "</redirectionUrl></uploadResult></result>";
            }
            case "downloadRequest": {
                Content content = account.contents.get(text(request, "contentID"));
                if (content == null) {
                    return "<result resultCode=\"9470002\"><desc>content not found</desc></result>";
                }
                return "<result resultCode=\"0\"><String>" + baseUrl() + "download/" + content.id + "</String></result>";
            }
            default:
                return "<result resultCode=\"9000000\"><desc>unknown request</desc></result>";
        }
    }

    private String upload(String task, byte[] bytes) {
        Upload upload = uploads.remove(task);
        if (upload == null) {
            return "<result resultCode=\"9470003\"><desc>upload task not found</desc></result>";
        }
        Content content = new Content(nextId("f"), upload.name, upload.parentId, bytes);
        upload.account.contents.put(content.id, content);
        return "<result resultCode=\"0\"></result>";
    }

    /** The children of a catalog, catalogs first; the lists keep their wrappers (with a length) when empty. */
    private String list(Account account, String catalogId) {
        if (!account.catalogs.containsKey(catalogId)) {
            return "<result resultCode=\"9470001\"><desc>catalog not found</desc></result>";
        }
        StringBuilder catalogs = new StringBuilder();
        int catalogCount = 0;
        for (Catalog catalog : account.catalogs.values()) {
            if (catalogId.equals(catalog.parentId)) {
                catalogCount++;
                catalogs.append("<catalogInfo><catalogID>").append(catalog.id).append("</catalogID><catalogName>")
                        .append(escape(catalog.name)).append("</catalogName><updateTime>").append(catalog.time)
                        .append("</updateTime><createTime>").append(catalog.time).append("</createTime><parentCatalogId>")
                        .append(catalog.parentId).append("</parentCatalogId></catalogInfo>");
            }
        }
        StringBuilder contents = new StringBuilder();
        int contentCount = 0;
        for (Content content : account.contents.values()) {
            if (catalogId.equals(content.parentId)) {
                contentCount++;
                contents.append("<contentInfo><contentID>").append(content.id).append("</contentID><contentName>")
                        .append(escape(content.name)).append("</contentName><contentSize>").append(content.bytes.length)
                        .append("</contentSize><contentType>").append(contentType(content.name))
                        .append("</contentType><updateTime>").append(content.time).append("</updateTime><uploadTime>")
                        .append(content.time).append("</uploadTime><parentCatalogId>").append(content.parentId)
                        .append("</parentCatalogId><thumbnailURL></thumbnailURL><bigthumbnailURL></bigthumbnailURL></contentInfo>");
            }
        }
        return "<result resultCode=\"0\"><getDiskResult><parentCatalogID>" + catalogId + "</parentCatalogID><nodeCount>"
                + (catalogCount + contentCount) + "</nodeCount><isCompleted>1</isCompleted><catalogList>" + catalogs
                + "<length>" + catalogCount + "</length></catalogList><contentList>" + contents + "<length>" + contentCount
                + "</length></contentList></getDiskResult></result>";
    }

    private void deleteCatalog(Account account, String id) {
        for (Catalog child : new ArrayList<>(account.catalogs.values())) {
            if (id.equals(child.parentId)) {
                deleteCatalog(account, child.id);
            }
        }
        account.contents.values().removeIf(content -> id.equals(content.parentId));
        account.catalogs.remove(id);
    }

    private Account newAccount() {
        Account account = new Account();
        account.catalogs.put("root", new Catalog("root", "root", ""));
        Catalog mine = new Catalog(nextId("c"), "我的文件夹", "root");
        account.catalogs.put(mine.id, mine);
        return account;
    }

    private Account authorized(String authorization) {
        if (authorization == null || !authorization.startsWith("Basic ")) {
            return null;
        }
        String[] parts = new String(Base64.getMimeDecoder().decode(authorization.substring(6)), StandardCharsets.UTF_8).split(":", 3);
        Account account = parts.length == 3 ? accounts.get(parts[1]) : null;
        return account != null && !account.expired && parts[2].equals(account.token) ? account : null;
    }

    private Content findContent(String id) {
        for (Account account : accounts.values()) {
            if (account.contents.containsKey(id)) {
                return account.contents.get(id);
            }
        }
        return null;
    }

    private static long used(Account account) {
        long used = 0;
        for (Content content : account.contents.values()) {
            used += content.bytes.length;
        }
        return used;
    }

    private String nextId(String prefix) {
        return String.format(Locale.ROOT, "%s%06d", prefix, nextId++);
    }

    private static int contentType(String name) {
        String lower = name.toLowerCase(Locale.ROOT);
        if (lower.matches(".*\\.(jpg|jpeg|png|gif|bmp|webp)")) {
            return 1;
        } else if (lower.matches(".*\\.(mp3|wav|amr|aac|m4a|flac)")) {
            return 2;
        } else if (lower.matches(".*\\.(mp4|3gp|avi|mkv|mov)")) {
            return 3;
        }
        return 0;
    }

    private static Element parse(byte[] body) throws Exception {
        return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new ByteArrayInputStream(body)).getDocumentElement();
    }

    private static String text(Element request, String tag) {
        NodeList nodes = request.getElementsByTagName(tag);
        return nodes.getLength() == 0 ? "" : nodes.item(0).getTextContent().trim();
    }

    private static List<String> ids(Element request, String tag) {
        List<String> ids = new ArrayList<>();
        NodeList lists = request.getElementsByTagName(tag);
        if (lists.getLength() > 0) {
            NodeList nodes = ((Element) lists.item(0)).getElementsByTagName("ID");
            for (int i = 0; i < nodes.getLength(); i++) {
                ids.add(nodes.item(i).getTextContent().trim());
            }
        }
        return ids;
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static String now() {
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.ROOT).format(new Date());
    }

    private static String md5Hex(String text) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02X", b));
        }
        return hex.toString();
    }
}
