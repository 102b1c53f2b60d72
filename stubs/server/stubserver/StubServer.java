// Server replacement (stand-in) for the app's own server and for the three search sites it reads
// (XiaoCao, NingMeng, SoKanKan). Keeps users, tokens, video sites, moments, feedback and uploaded
// files in memory, seeded from stubs/server/seed.json; search pages come from stubs/server/catalogue.json.
// The search sites are chosen by the request's Host header (the app reaches them through the HTTP proxy
// setting); every other request is the app's API, its web pages or the files it uploaded.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.ResolverStyle;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;

public class StubServer {
    static final int PAGE_SIZE = 5;
    static final Set<String> USER_PATHS = Set.of("/q102/settingcenter", "/q100/getmultinfo", "/q100/updateuserinfo", "/live/findpasswd",
            "/q101/feedback", "/smallpackage/getwebsite", "/smallpackage/addwebsite", "/smallpackage/delwebsite", "/app/momentlist", "/smallpackage/putblindbox");
    static final DateTimeFormatter BIRTH = DateTimeFormatter.ofPattern("uuuu-MM-dd").withResolverStyle(ResolverStyle.STRICT);

    static class User {
        int uid;
        String phone, password, nickname, avatar, birth, sex, sign = "", constellation = "", imei, openid;
        boolean tourist;
        final List<Site> sites = new ArrayList<>();
    }

    static class Site { int id; String url, name; }

    static class Moment { int id, uid; String content; long time; List<String> pics; Set<Integer> likes = new HashSet<>(); }

    static class Item { int id; String title, size, date; List<String> links = new ArrayList<>(); }

    static class Part { String name, filename, type; byte[] data; }

    static class Req {
        String path, token;
        boolean multipart;
        final Map<String, String> form = new HashMap<>();
        final List<Part> files = new ArrayList<>();
        String f(String k) { String v = form.get(k); return v == null ? "" : v.trim(); }
    }

    private final HttpServer server;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();
    private final Map<Integer, User> users = new LinkedHashMap<>();
    private final Map<String, Integer> tokens = new HashMap<>();
    private final List<Moment> moments = new ArrayList<>(); // newest first
    private final List<Map<String, Object>> feedback = new ArrayList<>();
    private final Map<String, Part> files = new HashMap<>();
    private final List<Item> catalogue = new ArrayList<>();
    private int nextUid = 20001, nextSiteId = 1, nextMomentId = 1, nextFile = 1;

    private StubServer(HttpServer server, Path dir) throws IOException {
        this.server = server;
        JsonObject seed = JsonParser.parseString(Files.readString(dir.resolve("seed.json"))).getAsJsonObject();
        for (JsonElement e : seed.getAsJsonArray("accounts")) {
            JsonObject a = e.getAsJsonObject();
            User u = new User();
            u.uid = a.get("uid").getAsInt();
            u.phone = a.get("phone").getAsString();
            u.password = a.get("password").getAsString();
            u.nickname = a.get("nickname").getAsString();
            u.avatar = a.get("avatar").getAsString();
            u.birth = a.get("birth").getAsString();
            u.sex = a.get("sex").getAsString();
            u.sign = a.has("sign") ? a.get("sign").getAsString() : "";
            for (JsonElement s : a.getAsJsonArray("sites")) {
                addSite(u, s.getAsJsonObject().get("url").getAsString(), s.getAsJsonObject().get("name").getAsString());
            }
            users.put(u.uid, u);
        }
        long now = System.currentTimeMillis() / 1000;
        for (JsonElement e : seed.getAsJsonArray("moments")) {
            JsonObject o = e.getAsJsonObject();
            Moment m = new Moment();
            m.id = nextMomentId++;
            m.uid = o.get("uid").getAsInt();
            m.content = o.get("content").getAsString();
            m.time = now - o.get("ago_minutes").getAsLong() * 60;
            m.pics = new ArrayList<>();
            for (JsonElement p : o.getAsJsonArray("pics")) m.pics.add(p.getAsString());
            for (JsonElement l : o.getAsJsonArray("likes")) m.likes.add(l.getAsInt());
            moments.add(m);
        }
        moments.sort((a, b) -> Long.compare(b.time, a.time));
        JsonArray cat = JsonParser.parseString(Files.readString(dir.resolve("catalogue.json"))).getAsJsonArray();
        for (JsonElement e : cat) {
            JsonObject o = e.getAsJsonObject();
            Item it = new Item();
            it.id = catalogue.size() + 1;
            it.title = o.get("title").getAsString();
            it.size = o.get("size").getAsString();
            it.date = o.get("date").getAsString();
            for (JsonElement l : o.getAsJsonArray("links")) it.links.add(l.getAsString());
            catalogue.add(it);
        }
    }

    /** Binds 127.0.0.1 on the port (0 = a free one); data files are read from stubs/server or -Dstubserver.dir. */
    public static StubServer start(int port) {
        try {
            HttpServer hs = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            StubServer s = new StubServer(hs, Path.of(System.getProperty("stubserver.dir", "stubs/server")));
            hs.createContext("/", s::handle);
            hs.start();
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("stub server failed to start: " + e.getMessage(), e);
        }
    }

    public int port() { return server.getAddress().getPort(); }

    public String baseUrl() { return "http://127.0.0.1:" + port(); }

    public void stop() { server.stop(0); }

    // ---------------------------------------------------------------- dispatch

    private synchronized void handle(HttpExchange ex) throws IOException {
        try {
            String host = ex.getRequestHeaders().getFirst("Host");
            host = host == null ? "" : host.replaceFirst(":\\d+$", "").toLowerCase(Locale.ROOT);
            if (host.endsWith(".search.test")) {
                searchSite(ex, host);
                return;
            }
            Req r = read(ex);
            String p = r.path.toLowerCase(Locale.ROOT);
            if (p.startsWith("/files/")) {
                Part f = files.get(r.path.substring(7));
                if (f == null) send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                else send(ex, 200, f.type, f.data);
            } else if (p.startsWith("/img/")) {
                send(ex, 200, "image/png", picture(r.path.substring(5)));
            } else if (p.equals("/lanprotocolsc") || p.equals("/privacysc")) {
                send(ex, 200, "text/html; charset=utf-8", webPage(p, r.f("lang")).getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 200, "application/json; charset=utf-8", gson.toJson(api(p, r)).getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 200, "application/json; charset=utf-8", gson.toJson(fail(500, "服务器开小差了，请稍后再试")).getBytes(StandardCharsets.UTF_8));
        }
    }

    private Map<String, Object> api(String p, Req r) {
        switch (p) {
            case "/ikj654813/master":
            case "/iqy/develop":
                return ok(map("main", baseUrl() + "/", "qyweb", baseUrl()));
            case "/live/login": {
                if (r.f("account").isEmpty() || r.f("password").isEmpty()) return fail(400, "请输入手机号和密码");
                User u = users.values().stream().filter(x -> r.f("account").equals(x.phone)).findFirst().orElse(null);
                if (u == null) return fail(400, "该手机号未注册");
                if (!r.f("password").equals(u.password)) return fail(400, "密码错误，请重新输入");
                return ok(loginModel(u, newToken(u)));
            }
            case "/live/touristlogin": {
                String imei = r.f("imei");
                if (imei.isEmpty()) return fail(400, "无法获取设备标识，请稍后再试");
                User u = users.values().stream().filter(x -> x.tourist && imei.equals(x.imei)).findFirst().orElse(null);
                if (u == null) {
                    u = newUser("游客");
                    u.tourist = true;
                    u.imei = imei;
                }
                return ok(loginModel(u, newToken(u)));
            }
            case "/live/openclientlogin": {
                String openid = r.f("openid").isEmpty() ? r.f("token") : r.f("openid");
                if (openid.isEmpty()) return fail(400, "授权失败，请重新登录");
                User u = users.values().stream().filter(x -> openid.equals(x.openid)).findFirst().orElse(null);
                if (u == null) {
                    u = newUser("微信用户");
                    u.openid = openid;
                    if (!r.f("nickname").isEmpty() && nicknameOwner(r.f("nickname")) == null) u.nickname = r.f("nickname");
                    if (!r.f("headimgurl").isEmpty()) u.avatar = r.f("headimgurl");
                    if (!r.f("sex").isEmpty()) u.sex = r.f("sex");
                }
                return ok(loginModel(u, newToken(u)));
            }
            case "/live/autologin": {
                User u = users.get(intOf(r.f("uid")));
                if (u == null) return fail(401, "用户不存在，请重新登录");
                if (r.token == null || !Integer.valueOf(u.uid).equals(tokens.get(r.token))) return fail(401, "登录已过期，请重新登录");
                return ok(loginModel(u, r.token));
            }
            case "/live/logout":
                if (r.token != null) tokens.remove(r.token);
                return ok(map());
        }
        if (!USER_PATHS.contains(p)) return fail(404, "接口不存在");
        User u = users.get(intOf(r.f("uid")));
        if (u == null) return fail(401, "用户不存在，请重新登录");
        switch (p) {
            case "/q102/settingcenter":
                return ok(map("uid", u.uid, "nickname", u.nickname, "avatar", abs(u.avatar), "sign", u.sign, "sex", u.sex,
                        "age", u.birth, "constellation", u.constellation, "phone", u.phone == null ? "" : u.phone,
                        "vip", map("level", "0"), "startCardInfo", map("cardType", "0"), "is_tourist", u.tourist ? 1 : 0));
            case "/q100/getmultinfo":
                return ok(map("age", u.birth, "sex", u.sex));
            case "/q100/updateuserinfo": {
                if (r.multipart) {
                    Part pic = r.files.stream().filter(x -> x.name.equals("avatar")).findFirst().orElse(null);
                    if (pic == null || pic.data.length == 0) return fail(400, "请选择头像图片");
                    u.avatar = store(pic);
                    return ok(map("avatar", abs(u.avatar)));
                }
                String nick = r.f("nickname");
                if (nick.isEmpty()) return fail(400, "昵称不能为空");
                User owner = nicknameOwner(nick);
                if (owner != null && owner != u) return fail(400, "该昵称已被使用，换一个吧");
                String age = r.f("age");
                if (!age.isEmpty()) {
                    try {
                        if (LocalDate.parse(age, BIRTH).isAfter(LocalDate.now())) return fail(400, "生日不能晚于今天");
                    } catch (Exception e) {
                        return fail(400, "生日格式不正确");
                    }
                    u.birth = age;
                }
                u.nickname = nick;
                if (r.form.containsKey("sign")) u.sign = r.f("sign");
                if (!r.f("sex").isEmpty()) u.sex = r.f("sex");
                if (!r.f("constellation").isEmpty()) u.constellation = r.f("constellation");
                return ok(map());
            }
            case "/live/findpasswd":
                if (u.password == null) return fail(400, "该账号未设置密码，无法修改");
                if (!r.f("oldpasswd").equals(u.password)) return fail(400, "原密码错误");
                if (r.f("newpasswd").length() < 6) return fail(400, "新密码不能少于6位");
                u.password = r.f("newpasswd");
                return ok(map());
            case "/q101/feedback":
                if (r.f("content").isEmpty()) return fail(400, "请填写反馈内容");
                feedback.add(map("uid", u.uid, "contact", r.f("contact"), "content", r.f("content"), "time", System.currentTimeMillis() / 1000));
                return ok(map());
            case "/smallpackage/getwebsite": {
                List<Object> list = new ArrayList<>();
                for (Site s : u.sites) list.add(siteJson(s));
                return ok(list);
            }
            case "/smallpackage/addwebsite": {
                String url = r.f("url"), name = r.f("name");
                if (url.isEmpty() || name.isEmpty()) return fail(400, "请填写网站名称和网址");
                if (!url.matches("(?i)https?://[^\\s/]+\\.[^\\s]*")) return fail(400, "网址格式不正确");
                if (u.sites.stream().anyMatch(s -> s.url.equalsIgnoreCase(url))) return fail(400, "该网站已经添加过了");
                return ok(siteJson(addSite(u, url, name)));
            }
            case "/smallpackage/delwebsite": {
                int id = intOf(r.f("id"));
                if (!u.sites.removeIf(s -> s.id == id)) return fail(400, "网站不存在或已删除");
                return ok(map());
            }
            case "/app/momentlist": {
                int from = Math.max(0, intOf(r.f("last_id")));
                int n = Math.min(50, Math.max(1, intOf(r.f("list_num")) > 0 ? intOf(r.f("list_num")) : 10));
                List<Object> list = new ArrayList<>();
                for (int i = from; i < Math.min(moments.size(), from + n); i++) list.add(momentJson(moments.get(i), u.uid));
                return ok(map("list", list, "last_id", String.valueOf(from + list.size())));
            }
            case "/smallpackage/putblindbox": {
                List<String> pics = new ArrayList<>();
                for (Part f : r.files) if (f.name.equals("photo[]") && f.data.length > 0) pics.add(store(f));
                if (r.f("content").isEmpty() && pics.isEmpty()) return fail(400, "请填写内容或选择图片");
                Moment m = new Moment();
                m.id = nextMomentId++;
                m.uid = u.uid;
                m.content = r.f("content");
                m.time = System.currentTimeMillis() / 1000;
                m.pics = pics;
                moments.add(0, m);
                return map("code", 200, "message", "发布成功");
            }
        }
        throw new IllegalStateException(p);
    }

    // ---------------------------------------------------------------- app data helpers

    private User newUser(String namePrefix) {
        User u = new User();
        u.uid = nextUid++;
        u.nickname = namePrefix + u.uid;
        u.avatar = "/img/avatar-" + u.uid + ".png";
        u.birth = "2000-01-01";
        u.sex = "0";
        users.put(u.uid, u);
        return u;
    }

    private User nicknameOwner(String nick) {
        return users.values().stream().filter(x -> nick.equals(x.nickname)).findFirst().orElse(null);
    }

    private String newToken(User u) {
        String t = UUID.randomUUID().toString().replace("-", "");
        tokens.put(t, u.uid);
        return t;
    }

    private Map<String, Object> loginModel(User u, String token) { return map("uid", u.uid, "token", token); }

    private Site addSite(User u, String url, String name) {
        Site s = new Site();
        s.id = nextSiteId++;
        s.url = url;
        s.name = name;
        u.sites.add(s);
        return s;
    }

    private Map<String, Object> siteJson(Site s) {
        return map("id", s.id, "url", s.url, "name", s.name, "icon", abs("/img/site-" + s.id + ".png"));
    }

    private Map<String, Object> momentJson(Moment m, int viewer) {
        User a = users.get(m.uid);
        List<String> pics = new ArrayList<>();
        for (String p : m.pics) pics.add(abs(p));
        return map("id", m.id, "uid", m.uid, "avatar", a == null ? "" : abs(a.avatar), "nickname", a == null ? "" : a.nickname,
                "content", m.content, "init_time", m.time, "like_num", m.likes.size(), "is_like", m.likes.contains(viewer), "pic_path", pics);
    }

    /** Keeps an uploaded file and gives its path on this server. */
    private String store(Part f) {
        String ext = f.filename == null ? "" : f.filename.replaceAll("^.*\\.", "").toLowerCase(Locale.ROOT);
        if (!ext.matches("[a-z0-9]{1,5}") || ext.equals(f.filename)) ext = "jpg";
        String name = "f" + (nextFile++) + "." + ext;
        if (f.type == null || f.type.isEmpty()) f.type = "image/" + (ext.equals("jpg") ? "jpeg" : ext);
        files.put(name, f);
        return "/files/" + name;
    }

    private String abs(String p) { return p == null ? "" : p.startsWith("/") ? baseUrl() + p : p; }

    /** A small square picture whose colour follows its name (avatars, moment pictures, site icons). */
    private static byte[] picture(String name) throws IOException {
        int size = 96, h = name.hashCode();
        int bg = java.awt.Color.HSBtoRGB((h & 0xff) / 255f, 0.45f, 0.85f), fg = java.awt.Color.HSBtoRGB(((h >> 8) & 0xff) / 255f, 0.25f, 1f);
        BufferedImage img = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < size; y++)
            for (int x = 0; x < size; x++)
                img.setRGB(x, y, (x - 48) * (x - 48) + (y - 48) * (y - 48) < 24 * 24 ? fg : bg);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private static String webPage(String p, String lang) {
        boolean tc = "tc".equalsIgnoreCase(lang);
        boolean privacy = p.equals("/privacysc");
        String title = privacy ? (tc ? "隱私政策" : "隐私政策") : (tc ? "用戶協議" : "用户协议");
        String body = privacy
                ? (tc ? "<p>我們只收集提供服務所需的資訊：手機號、暱稱、頭像和設備標識。</p><p>這些資訊僅用於登入和展示您的資料，不會提供給第三方。</p>"
                      : "<p>我们只收集提供服务所需的信息：手机号、昵称、头像和设备标识。</p><p>这些信息仅用于登录和展示您的资料，不会提供给第三方。</p>")
                : (tc ? "<p>歡迎使用本應用。註冊或登入即表示您同意遵守本協議。</p><p>請勿發布違法或侵權的內容；違反者將被限制使用。</p>"
                      : "<p>欢迎使用本应用。注册或登录即表示您同意遵守本协议。</p><p>请勿发布违法或侵权的内容；违反者将被限制使用。</p>");
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>" + title + "</h1>" + body + "</body></html>";
    }

    // ---------------------------------------------------------------- search sites

    private void searchSite(HttpExchange ex, String host) throws IOException {
        String path = ex.getRequestURI().getRawPath();
        String site = host.substring(0, host.indexOf('.'));
        Pattern search, detail;
        String name;
        switch (site) {
            case "xiaocao": name = "XiaoCao"; search = Pattern.compile("/search/kw-(.+)-(\\d+)\\.html"); detail = Pattern.compile("/detail/(\\d+)\\.html"); break;
            case "ningmeng": name = "NingMeng"; search = Pattern.compile("/s/(.+)_rel_(\\d+)\\.html"); detail = Pattern.compile("/d/(\\d+)\\.html"); break;
            case "sokankan": name = "SoKanKan"; search = Pattern.compile("/search/(.+)/page-(\\d+)\\.html"); detail = Pattern.compile("/file/(\\d+)\\.html"); break;
            default: send(ex, 404, "text/plain", "unknown site".getBytes(StandardCharsets.UTF_8)); return;
        }
        Matcher m;
        StringBuilder b = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>");
        if ((m = search.matcher(path)).matches()) {
            String term = URLDecoder.decode(m.group(1), StandardCharsets.UTF_8).trim();
            int page = Math.max(1, intOf(m.group(2)));
            List<Item> hits = new ArrayList<>();
            for (Item it : catalogue)
                if (!term.isEmpty() && it.title.toLowerCase(Locale.ROOT).contains(term.toLowerCase(Locale.ROOT))) hits.add(it);
            List<Item> pageItems = hits.subList(Math.min(hits.size(), (page - 1) * PAGE_SIZE), Math.min(hits.size(), page * PAGE_SIZE));
            b.append(esc(term)).append(" - ").append(name).append("</title></head><body><h1>").append(name).append("</h1><p class=\"total\">共 ")
                    .append(hits.size()).append(" 条结果，第 ").append(page).append(" 页</p>");
            b.append(site.equals("xiaocao") ? "<div class=\"list\">" : site.equals("ningmeng") ? "<ul class=\"list\">"
                    : "<table class=\"res\"><tr class=\"head\"><th>名称</th><th>类型</th><th>大小</th><th>日期</th></tr>");
            for (Item it : pageItems) {
                String link = "/" + (site.equals("xiaocao") ? "detail" : site.equals("ningmeng") ? "d" : "file") + "/" + it.id + ".html";
                String meta = "<span class=\"type\">视频</span> <span class=\"size\">" + esc(it.size) + "</span> <span class=\"date\">" + esc(it.date) + "</span>";
                if (site.equals("xiaocao"))
                    b.append("<div class=\"item\"><a class=\"title\" href=\"").append(link).append("\">").append(esc(it.title)).append("</a><p>").append(meta).append("</p></div>");
                else if (site.equals("ningmeng"))
                    b.append("<li><h3><a href=\"").append(link).append("\">").append(esc(it.title)).append("</a></h3><div class=\"meta\">").append(meta).append("</div></li>");
                else
                    b.append("<tr class=\"row\"><td class=\"name\"><a href=\"").append(link).append("\">").append(esc(it.title))
                            .append("</a></td><td>").append(meta.replace("</span> <span", "</span></td><td><span")).append("</td></tr>");
            }
            b.append(site.equals("xiaocao") ? "</div>" : site.equals("ningmeng") ? "</ul>" : "</table>");
        } else if ((m = detail.matcher(path)).matches() && intOf(m.group(1)) >= 1 && intOf(m.group(1)) <= catalogue.size()) {
            Item it = catalogue.get(intOf(m.group(1)) - 1);
            b.append(esc(it.title)).append(" - ").append(name).append("</title></head><body><h1>").append(esc(it.title)).append("</h1><p>大小：")
                    .append(esc(it.size)).append("　日期：").append(esc(it.date)).append("</p>");
            b.append(site.equals("xiaocao") ? "<div class=\"downs\">" : site.equals("ningmeng") ? "<ul class=\"addr\">" : "");
            for (String l : it.links) {
                String a = "<a href=\"" + esc(l) + "\">" + esc(l) + "</a>";
                b.append(site.equals("xiaocao") ? a + "<br>" : site.equals("ningmeng") ? "<li>" + a + "</li>" : "<p class=\"link\">" + a + "</p>");
            }
            b.append(site.equals("xiaocao") ? "</div>" : site.equals("ningmeng") ? "</ul>" : "");
        } else if (path.equals("/") || path.isEmpty()) {
            b.append(name).append("</title></head><body><h1>").append(name).append("</h1><p>输入关键词搜索视频资源</p>");
        } else {
            send(ex, 404, "text/html; charset=utf-8", (b + "404</title></head><body><p>页面不存在</p></body></html>").getBytes(StandardCharsets.UTF_8));
            return;
        }
        send(ex, 200, "text/html; charset=utf-8", b.append("</body></html>").toString().getBytes(StandardCharsets.UTF_8));
    }

    // ---------------------------------------------------------------- HTTP plumbing

    private static Req read(HttpExchange ex) throws IOException {
        Req r = new Req();
        // "//x/y" (a base URL ending in "/" plus "/x/y") would parse as host "x", so the raw text is used then
        java.net.URI u = ex.getRequestURI();
        String raw = u.getScheme() != null ? u.getRawPath() : u.toString().replaceFirst("[?#].*$", "");
        r.path = URLDecoder.decode(raw, StandardCharsets.UTF_8).replaceAll("/{2,}", "/");
        parseForm(ex.getRequestURI().getRawQuery(), r.form);
        byte[] body;
        try (InputStream in = ex.getRequestBody()) { body = in.readAllBytes(); }
        if ("gzip".equalsIgnoreCase(ex.getRequestHeaders().getFirst("Content-Encoding")) && body.length > 0)
            body = new GZIPInputStream(new java.io.ByteArrayInputStream(body)).readAllBytes();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("application/x-www-form-urlencoded")) parseForm(new String(body, StandardCharsets.UTF_8), r.form);
        else if (r.multipart = type.startsWith("multipart/")) parseMultipart(body, type, r);
        String header = ex.getRequestHeaders().getFirst("AUTHORIZECODE");
        r.token = !r.f("token").isEmpty() ? r.f("token") : header == null || header.isEmpty() ? null : header;
        return r;
    }

    private static void parseForm(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) into.put(URLDecoder.decode(kv.substring(0, i), StandardCharsets.UTF_8), URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
    }

    private static final Pattern NAME = Pattern.compile("[;\\s]name=\"([^\"]*)\""), FILENAME = Pattern.compile("filename=\"([^\"]*)\"");

    private static void parseMultipart(byte[] b, String type, Req r) {
        Matcher bm = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type);
        if (!bm.find()) return;
        byte[] delim = ("--" + bm.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(b, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 >= b.length || (b[start] == '-' && b[start + 1] == '-')) break;
            start += 2;
            int next = indexOf(b, delim, start), headEnd = indexOf(b, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (next < 0 || headEnd < 0 || headEnd > next) break;
            Part p = new Part();
            for (String line : new String(b, start, headEnd - start, StandardCharsets.UTF_8).split("\r\n")) {
                String lower = line.toLowerCase(Locale.ROOT);
                if (lower.startsWith("content-disposition:")) {
                    Matcher n = NAME.matcher(line), f = FILENAME.matcher(line);
                    if (n.find()) p.name = n.group(1);
                    if (f.find()) p.filename = f.group(1);
                } else if (lower.startsWith("content-type:")) {
                    p.type = line.substring(13).split(";")[0].trim();
                }
            }
            p.data = Arrays.copyOfRange(b, headEnd + 4, Math.max(headEnd + 4, next - 2));
            if (p.name != null) {
                if (p.filename != null) r.files.add(p);
                else r.form.put(p.name, new String(p.data, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static int indexOf(byte[] b, byte[] t, int from) {
        outer:
        for (int i = from; i <= b.length - t.length; i++) {
            for (int j = 0; j < t.length; j++) if (b[i + j] != t[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) try (OutputStream o = ex.getResponseBody()) { o.write(body); }
        ex.close();
    }

    private static Map<String, Object> ok(Object data) { return map("code", 200, "message", "success", "data", data); }

    private static Map<String, Object> fail(int code, String message) { return map("code", code, "message", message); }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static int intOf(String s) {
        try { return Integer.parseInt(s.trim()); } catch (Exception e) { return -1; }
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
