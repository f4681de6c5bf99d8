// Stand-in for the app server's resource centre (push/module/*, res/main) and the files it links to (icons, banners, APKs, pages).
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * Keeps the resource modules (each with its apps) and the banners, answers the module endpoints under /backend/
 * in the reply shape the app reads ({status, data}) and serves by plain GET under /files/: app icons and banner
 * pictures (PNG), the APK files (with Content-Length and a file name) and the detail pages (HTML).
 */
public class ResourceServer {
    /** One app of a module; its APK file is served by name, a missing one answers 404. */
    public static class Resource {
        public final String name;
        public final String apkName;
        public byte[] apk;
        public long createTime = System.currentTimeMillis();

        Resource(String name, String apkName, byte[] apk) {
            this.name = name;
            this.apkName = apkName;
            this.apk = apk;
        }
    }

    /** A module of the resource centre: a title, how many apps Home shows, where local APKs go in "more". */
    public static class Module {
        public final String id;
        public final String name;
        public final int indexNum;
        public final int resShow;
        public final List<Resource> resources = new ArrayList<>();

        Module(String id, String name, int indexNum, int resShow) {
            this.id = id;
            this.name = name;
            this.indexNum = indexNum;
            this.resShow = resShow;
        }

        /** Adds an app whose APK file (null: none on the server) is served as apkName. */
        public Resource add(String name, String apkName, byte[] apk) {
            Resource resource = new Resource(name, apkName, apk);
            resources.add(resource);
            return resource;
        }
    }

    private final HttpServer server;
    private final List<Module> modules = new ArrayList<>();
    /** Banner picture name to the page it opens. */
    private final Map<String, String> banners = new LinkedHashMap<>();
    private final List<String> requests = new ArrayList<>();
    private boolean held;

    ResourceServer(HttpServer server) {
        this.server = server;
        server.createContext("/backend/push/module/", this::handle);
        server.createContext("/backend/res/", this::handle);
        server.createContext("/files/", this::file);
    }

    public synchronized Module addModule(String name, int indexNum, int resShow) {
        Module module = new Module("m" + (modules.size() + 1), name, indexNum, resShow);
        modules.add(module);
        return module;
    }

    /** A banner picture that opens the detail page of this name. */
    public synchronized void addBanner(String picture, String page) {
        banners.put(picture, page);
    }

    /** The URL of a file this server serves, e.g. files("page/weather.html"). */
    public String files(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/files/" + path;
    }

    /** The paths asked for so far (endpoints and files), oldest first. */
    public synchronized List<String> requests() {
        return new ArrayList<>(requests);
    }

    /** While held, the module endpoints wait before they answer, as over a slow network. */
    public synchronized void hold(boolean held) {
        this.held = held;
        notifyAll();
    }

    public synchronized void reset() {
        hold(false);
        modules.clear();
        banners.clear();
        requests.clear();
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        JsonObject body;
        try (InputStream in = exchange.getRequestBody()) {
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            body = text.isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
        }
        JsonObject reply = new JsonObject();
        JsonArray data = new JsonArray();
        synchronized (this) {
            while (held) {
                try {
                    wait();
                } catch (InterruptedException e) {
                    throw new IOException(e);
                }
            }
            requests.add(path);
            if (path.endsWith("/getResourceCenterList") || path.endsWith("/res/main")) {
                for (Module module : modules) {
                    data.add(module(module, path.endsWith("/res/main")));
                }
            } else if (path.endsWith("/getSingleResource")) {
                JsonObject banner = new JsonObject();
                JsonArray list = new JsonArray();
                for (Map.Entry<String, String> entry : banners.entrySet()) {
                    JsonObject item = new JsonObject();
                    item.addProperty("resAddr", files("banner/" + entry.getKey()));
                    item.addProperty("resUrl", files("page/" + entry.getValue()));
                    list.add(item);
                }
                banner.add("resourceList", list);
                data.add(banner);
            } else if (path.endsWith("/getMoreResource")) {
                String id = body.has("moduleId") && !body.get("moduleId").isJsonNull() ? body.get("moduleId").getAsString() : "";
                Module module = modules.stream().filter(m -> m.id.equals(id)).findFirst().orElse(null);
                if (module == null) {
                    send(exchange, 200, "application/json;charset=utf-8", json(reply, "500", "模块不存在", null), null);
                    return;
                }
                for (Resource resource : module.resources) {
                    data.add(resource(resource, false));
                }
            } else {
                send(exchange, 404, "text/plain", new byte[0], null);
                return;
            }
        }
        send(exchange, 200, "application/json;charset=utf-8", json(reply, "200", "ok", data), null);
    }

    private JsonObject module(Module module, boolean centre) {
        JsonObject item = new JsonObject();
        item.addProperty("id", module.id);
        item.addProperty("name", module.name);
        item.addProperty("type", 1);
        item.addProperty("indexNum", module.indexNum);
        item.addProperty("resShow", module.resShow);
        JsonArray list = new JsonArray();
        for (Resource resource : module.resources) {
            list.add(resource(resource, centre));
        }
        item.add("resourceList", list);
        return item;
    }

    /** An app; the resource centre's rows (res/main) read resUrl as the APK and resPic as the icon, the others resUrl as the icon. */
    private JsonObject resource(Resource resource, boolean centre) {
        JsonObject item = new JsonObject();
        String base = resource.apkName.replaceFirst("\\.apk$", "");
        item.addProperty("resName", resource.name);
        item.addProperty("resUrl", files(centre ? "apk/" + resource.apkName : "icon/" + base + ".png"));
        item.addProperty("resPic", files("icon/" + base + ".png"));
        item.addProperty("resAddr", files("apk/" + resource.apkName));
        item.addProperty("resSize", resource.apk == null ? "0B" : resource.apk.length + "B");
        item.addProperty("createTime", resource.createTime);
        item.addProperty("downLoadStatus", "下载");
        item.addProperty("resDetailUrl", files("page/" + base + ".html"));
        return item;
    }

    private static byte[] json(JsonObject reply, String status, String message, JsonArray data) {
        reply.addProperty("code", Integer.parseInt(status));
        reply.addProperty("status", status);
        reply.addProperty("message", message);
        if (data != null) {
            reply.add("data", data);
        }
        return new Gson().toJson(reply).getBytes(StandardCharsets.UTF_8);
    }

    /** GET /files/icon/x.png, /files/banner/x.png, /files/apk/x.apk, /files/page/x.html. */
    private void file(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring("/files/".length());
        String name = path.substring(path.indexOf('/') + 1);
        synchronized (this) {
            requests.add("/files/" + path);
        }
        if (path.startsWith("icon/") || path.startsWith("banner/")) {
            send(exchange, 200, "image/png", path.startsWith("icon/") ? png(48, 48) : png(320, 120), null);
        } else if (path.startsWith("apk/")) {
            byte[] apk = apk(name);
            if (apk == null) {
                send(exchange, 404, "text/plain", new byte[0], null);
            } else {
                String range = exchange.getRequestHeaders().getFirst("Range");
                int code = 200;
                if (range != null && range.matches("bytes=\\d+-\\d*")) { // a part of the file, as downloaders ask
                    String[] ends = range.substring(6).split("-", -1);
                    int from = Integer.parseInt(ends[0]);
                    int to = ends[1].isEmpty() ? apk.length - 1 : Math.min(Integer.parseInt(ends[1]), apk.length - 1);
                    exchange.getResponseHeaders().add("Content-Range", "bytes " + from + "-" + to + "/" + apk.length);
                    apk = Arrays.copyOfRange(apk, from, to + 1);
                    code = 206;
                }
                send(exchange, code, "application/vnd.android.package-archive", apk, "attachment; filename=" + name);
            }
        } else if (path.startsWith("page/") && page(name) != null) {
            String html = "<html><head><meta charset=\"utf-8\"><title>" + page(name) + "</title></head><body><h1>"
                    + page(name) + "</h1></body></html>";
            send(exchange, 200, "text/html;charset=utf-8", html.getBytes(StandardCharsets.UTF_8), null);
        } else {
            send(exchange, 404, "text/plain", new byte[0], null);
        }
    }

    private synchronized byte[] apk(String fileName) {
        for (Module module : modules) {
            for (Resource resource : module.resources) {
                if (resource.apkName.equals(fileName)) {
                    return resource.apk;
                }
            }
        }
        return null;
    }

    /** The title of a detail page: the app's name, or the banner's page; null when there is no such page. */
    private synchronized String page(String fileName) {
        for (Module module : modules) {
            for (Resource resource : module.resources) {
                if (resource.apkName.replaceFirst("\\.apk$", ".html").equals(fileName)) {
                    return resource.name + " - 应用详情";
                }
            }
        }
        return banners.containsValue(fileName) ? fileName.replaceFirst("\\.html$", "") : null;
    }

    private static byte[] png(int width, int height) throws IOException {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                image.setRGB(x, y, new Color(0x4A, 0x4A, 0xD5).getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] bytes, String disposition) throws IOException {
        exchange.getResponseHeaders().add("Content-Type", type);
        if (disposition != null) {
            exchange.getResponseHeaders().add("Content-Disposition", disposition);
        }
        if ("HEAD".equals(exchange.getRequestMethod())) {
            exchange.getResponseHeaders().add("Content-Length", String.valueOf(bytes.length));
            exchange.sendResponseHeaders(code, -1);
            exchange.close();
            return;
        }
        exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            if (disposition == null) {
                out.write(bytes);
                return;
            }
            // files go out at the pace of a slow mobile link (about 1.6 KB/s), so a download shows its progress
            for (int at = 0; at < bytes.length; at += 64) {
                out.write(bytes, at, Math.min(64, bytes.length - at));
                out.flush();
                try {
                    Thread.sleep(40);
                } catch (InterruptedException e) {
                    throw new IOException(e);
                }
            }
        }
    }
}
