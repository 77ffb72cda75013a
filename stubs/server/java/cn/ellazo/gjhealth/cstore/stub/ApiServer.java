// Stand-in for the app's back end (the real API server cannot be had): answers the app's API paths from apiserver.json.
package cn.ellazo.gjhealth.cstore.stub;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * The app's API on 127.0.0.1: every answer is {"code", "msg", "data"}, computed from the query
 * parameters and the data file; what the app saves (the chosen store, push receipts) is kept in
 * memory for later answers. Unknown paths get HTTP 404.
 * <p>
 * Who asks: the {@code userId} pair of the {@code Cookie} header ({@code Cookie: token=x; userId=5001});
 * without one, the {@code userId} query parameter (a user's id or phone); without either, the
 * data's {@code defaultUserId}. An id that names no user is refused: 61800 (log in again) on the
 * menu and hot-app paths, 60005 elsewhere.
 * <p>
 * Refusals: 60005 business request refused (unknown account, bad parameters, repeated receipt);
 * 60007 unknown topOrgId / org; 61127 no access to the store or business; 61800 menu or hot apps
 * for a user whose login has expired ({@code loginExpired}); 61803 the same for a user whose device
 * is not verified ({@code deviceVerified: false}) unless the request says {@code verifyDevice=false}.
 */
public class ApiServer {

    static final int OK = 200;
    static final int REFUSED = 60005;
    static final int NO_ORG = 60007;
    static final int NO_STORE = 61127;
    static final int RELOGIN = 61800;
    static final int UNVERIFIED = 61803;

    private static final double NEARBY_METERS = 10000;

    private final HttpServer server;
    private final Data data;
    private final Gson gson = new Gson();
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, Integer> unknownUserCodes = new HashMap<>();
    private final Map<Integer, Org> orgs = new LinkedHashMap<>();
    /** userId → the store the user saved last. */
    private final Map<String, String> savedStore = new HashMap<>();
    /** pushId → the users who sent a receipt for it. */
    private final Map<String, Set<String>> receipts = new HashMap<>();

    public static ApiServer start(int port) {
        try {
            return new ApiServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Port from args[0] (0 or none: a free one); runs until killed. */
    public static void main(String[] args) {
        ApiServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("ApiServer listening on http://127.0.0.1:" + server.getPort());
    }

    private ApiServer(int port) throws IOException {
        try (Reader in = new InputStreamReader(ApiServer.class.getResourceAsStream("/apiserver.json"), StandardCharsets.UTF_8)) {
            data = gson.fromJson(in, Data.class);
        }
        for (Org org : data.orgs) {
            orgs.put(org.orgId, org);
        }
        for (Store store : data.stores) {
            Org org = new Org();
            org.orgId = Integer.parseInt(store.storeId);
            org.orgName = store.storeName;
            org.orgType = 200;
            org.parentId = store.orgId;
            org.store = store;
            orgs.put(org.orgId, org);
        }
        addRoutes();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void addRoutes() {
        String account = "/digitalstore/api/account/";
        String permission = "/performance/api/permission/";
        routes.put(account + "getUserAccessBusiness", this::business);
        routes.put(account + "getUserAccessStore", this::stores);
        routes.put(account + "saveUserStore", this::saveStore);
        routes.put(account + "searchStore", this::searchStore);
        routes.put(account + "info", this::accountInfo);
        routes.put(permission + "getNearbyStoreList", this::nearby);
        routes.put(permission + "getUserOrg", this::userOrg);
        routes.put(permission + "getChildOrg", this::childOrg);
        routes.put("/performance/api/evaluate/getConsumerEvaluation", this::evaluation);
        routes.put("/digitalstore/api/performance/card", this::card);
        routes.put("/digitalstore/api/banner/list", this::banners);
        routes.put("/digitalstore/api/commonApp/index", this::menus);
        routes.put("/digitalstore/api/commonApp/hotAppList", this::hotApps);
        routes.put("/digitalstore/api/commonApp/vip", this::vip);
        routes.put("/digitalstore/api/backlog/list", this::tasks);
        routes.put("/digitalstore/api/broadcast/getDataSubtitles", this::broadcast);
        routes.put("/digitalstore/api/addressBook/getUserList", this::people);
        routes.put("/digitalstore/api/push/receipt", this::receipt);
        unknownUserCodes.put("/digitalstore/api/commonApp/index", RELOGIN);
        unknownUserCodes.put("/digitalstore/api/commonApp/hotAppList", RELOGIN);
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Route route = routes.get(path);
        if (route == null) {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        Map<String, String> q = query(ex.getRequestURI().getRawQuery());
        String userId = cookieUserId(ex.getRequestHeaders().get("Cookie"));
        if (isBlank(userId)) {
            userId = isBlank(q.get("userId")) ? data.defaultUserId : q.get("userId");
        }
        User user = user(userId);
        Map<String, Object> reply;
        try {
            if (user == null) {
                Integer code = unknownUserCodes.get(path);
                reply = no(code == null ? REFUSED : code, "账号不存在或登录已失效，请重新登录");
            } else {
                reply = route.answer(q, user);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            ex.sendResponseHeaders(500, -1);
            ex.close();
            return;
        }
        byte[] body = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    // ---- account and stores ----

    private Map<String, Object> business(Map<String, String> q, User u) {
        List<Object> list = new ArrayList<>();
        Store cur = currentStore(u);
        for (Access a : u.access) {
            Business b = business(a.businessId);
            Map<String, Object> entry = obj("businessId", b.businessId, "businessName", b.businessName, "topOrgId", b.topOrgId,
                    "isFullScope", a.isFullScope);
            if (cur != null && cur.businessId.equals(b.businessId)) {
                // the current business comes with its current store; the full list is getUserAccessStore's
                entry.put("curStoreList", List.of(obj("erpCode", cur.erpCode, "storeId", cur.storeId, "storeName", cur.storeName)));
            }
            list.add(entry);
        }
        String lastBusinessId = cur != null ? cur.businessId : u.access.isEmpty() ? null : u.access.get(0).businessId;
        return ok(obj("businessList", list, "lastBusinessId", lastBusinessId,
                "lastStoreId", cur != null ? cur.storeId : null));
    }

    private Map<String, Object> stores(Map<String, String> q, User u) {
        Business b = null;
        for (Business each : data.businesses) {
            if (each.topOrgId.equals(q.get("topOrgId"))) {
                b = each;
            }
        }
        if (b == null) {
            return no(NO_ORG, "集团不存在");
        }
        if (access(u, b.businessId) == null) {
            return no(NO_STORE, "无该集团门店权限");
        }
        Store cur = currentStore(u);
        List<Object> list = new ArrayList<>();
        for (Store s : data.stores) {
            if (s.businessId.equals(b.businessId) && canSee(u, s)) {
                list.add(obj("erpCode", s.erpCode, "storeId", s.storeId, "storeName", s.storeName, "select", s == cur));
            }
        }
        return ok(obj("storeList", list));
    }

    private Map<String, Object> saveStore(Map<String, String> q, User u) {
        Store s = store(q.get("storeId"));
        if (s == null || !s.businessId.equals(q.get("businessId")) || !canSee(u, s)) {
            Map<String, Object> reply = no(NO_STORE, "无该门店权限");
            reply.put("data", obj("result", false));
            return reply;
        }
        savedStore.put(u.userId, s.storeId);
        return ok(obj("result", true));
    }

    private Map<String, Object> searchStore(Map<String, String> q, User u) {
        String word = q.get("keyword");
        List<Object> list = new ArrayList<>();
        for (Store s : data.stores) {
            if (!isBlank(word) && canSee(u, s) && (s.storeName.contains(word) || s.erpCode.contains(word))) {
                list.add(obj("businessId", s.businessId, "erpCode", s.erpCode, "storeId", s.storeId, "storeName", s.storeName));
            }
        }
        return ok(list);
    }

    private Map<String, Object> accountInfo(Map<String, String> q, User u) {
        return ok(obj("userName", u.userName, "phone", u.phone, "roleName", u.roleName));
    }

    private Map<String, Object> nearby(Map<String, String> q, User u) {
        double lat;
        double lng;
        try {
            lat = Double.parseDouble(q.get("latitude"));
            lng = Double.parseDouble(q.get("longitude"));
        } catch (NullPointerException | NumberFormatException e) {
            return no(REFUSED, "定位信息无效");
        }
        List<Object[]> found = new ArrayList<>();
        for (Store s : data.stores) {
            double meters = distance(lat, lng, s.lat, s.lng);
            if (canSee(u, s) && meters <= NEARBY_METERS) {
                found.add(new Object[]{meters, s});
            }
        }
        found.sort((a, b) -> Double.compare((Double) a[0], (Double) b[0]));
        List<Object> list = new ArrayList<>();
        for (Object[] each : found) {
            double meters = (Double) each[0];
            Store s = (Store) each[1];
            Business b = business(s.businessId);
            list.add(obj("orgId", Integer.parseInt(s.storeId), "orgName", s.storeName, "storeName", s.storeName,
                    "storeId", Long.parseLong(s.storeId), "orgType", 200, "primaryKey", "org-" + s.storeId,
                    "businessName", b.businessName, "districtName", s.district,
                    "distance", meters < 1000 ? Math.round(meters) + "m" : String.format(Locale.ROOT, "%.1fkm", meters / 1000),
                    "businessId", Long.parseLong(b.businessId), "erpCode", s.erpCode, "topOrgId", Long.parseLong(b.topOrgId)));
        }
        return ok(list);
    }

    /** Great-circle distance in meters. */
    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    // ---- org tree and report ----

    /** The root org (orgType 0, the page's header) and the platforms of the user's businesses (or of businessId); a platform or area can be drilled into, a store cannot. */
    private Map<String, Object> userOrg(Map<String, String> q, User u) {
        String businessId = q.get("businessId");
        List<Object> list = new ArrayList<>();
        for (Org platform : orgs.values()) {
            if (platform.parentId == null || platform.parentId != rootOrg().orgId) {
                continue;
            }
            Business b = businessOfPlatform(platform);
            if (access(u, b.businessId) != null && (isBlank(businessId) || b.businessId.equals(businessId))) {
                list.add(orgJson(u, platform));
            }
        }
        if (list.isEmpty()) {
            return ok(list, "暂无可查看的组织");
        }
        list.add(0, orgJson(u, rootOrg()));
        return ok(list);
    }

    private Map<String, Object> childOrg(Map<String, String> q, User u) {
        Org org = org(q.get("orgId"));
        if (org == null) {
            return no(NO_ORG, "组织不存在");
        }
        Business b = businessOf(org);
        if (b == null ? storesUnder(u, org).isEmpty() : access(u, b.businessId) == null) {
            return no(NO_STORE, "无该组织权限");
        }
        List<Object> list = new ArrayList<>();
        for (Org child : visibleChildren(u, org)) {
            list.add(orgJson(u, child));
        }
        return ok(list, list.isEmpty() ? "暂无下级组织" : "success");
    }

    /** A row per org below orgId (the store itself for a store), summed over the stores the user sees. */
    private Map<String, Object> evaluation(Map<String, String> q, User u) {
        Org org = org(q.get("orgId"));
        if (org == null) {
            return no(NO_ORG, "组织不存在");
        }
        if (storesUnder(u, org).isEmpty()) {
            return no(NO_STORE, "无该组织权限");
        }
        String menuId = q.get("menuId");
        List<Org> parts = org.store != null ? Collections.singletonList(org) : visibleChildren(u, org);
        List<Object> rows = new ArrayList<>();
        int total = 0;
        for (Org part : parts) {
            int count = 0;
            int bad = 0;
            for (Store s : storesUnder(u, part)) {
                for (Evaluation e : data.evaluations) {
                    if (e.storeId.equals(s.storeId) && (isBlank(menuId) || e.menuId.equals(menuId))) {
                        count += e.count;
                        bad += e.badCount;
                    }
                }
            }
            total += count;
            String rate = String.format(Locale.ROOT, "%.1f%%", count == 0 ? 0.0 : bad * 100.0 / count);
            rows.add(obj("name", part.orgName, "count", count, "badCount", bad, "rate", rate));
        }
        return ok(obj("orgName", org.orgName, "menuId", menuId, "total", total, "rows", rows));
    }

    private Map<String, Object> orgJson(User u, Org org) {
        Map<String, Object> m = obj("primaryKey", "org-" + org.orgId, "orgId", org.orgId, "orgName", org.orgName,
                "orgType", org.orgType, "drillDown", org.store == null, "selectAble", true);
        if (org.store != null) {
            m.put("storeId", Long.parseLong(org.store.storeId));
            m.put("storeName", org.store.storeName);
        }
        return m;
    }

    private List<Org> visibleChildren(User u, Org parent) {
        List<Org> list = new ArrayList<>();
        for (Org org : orgs.values()) {
            if (org.parentId != null && org.parentId == parent.orgId && !storesUnder(u, org).isEmpty()) {
                list.add(org);
            }
        }
        return list;
    }

    private List<Store> storesUnder(User u, Org org) {
        List<Store> list = new ArrayList<>();
        if (org.store != null) {
            if (canSee(u, org.store)) {
                list.add(org.store);
            }
            return list;
        }
        for (Org child : orgs.values()) {
            if (child.parentId != null && child.parentId == org.orgId) {
                list.addAll(storesUnder(u, child));
            }
        }
        return list;
    }

    private Org rootOrg() {
        for (Org org : orgs.values()) {
            if (org.orgType == 0) {
                return org;
            }
        }
        throw new IllegalStateException("no root org");
    }

    /** The business of the platform that the org lies under; null for the root. */
    private Business businessOf(Org org) {
        while (org.parentId != null && org.parentId != rootOrg().orgId) {
            org = orgs.get(org.parentId);
        }
        return org.parentId == null ? null : businessOfPlatform(org);
    }

    private Business businessOfPlatform(Org platform) {
        for (Business b : data.businesses) {
            if (b.topOrgId.equals(String.valueOf(platform.orgId))) {
                return b;
            }
        }
        throw new IllegalStateException("no business for org " + platform.orgId);
    }

    // ---- home page ----

    private Map<String, Object> card(Map<String, String> q, User u) {
        Store s = store(q.get("storeId"));
        if (s == null || !canSee(u, s)) {
            return no(NO_STORE, "无该门店权限");
        }
        List<Object> cards = new ArrayList<>();
        for (List<String> c : s.cards) {
            cards.add(obj("name", c.get(0), "value", c.get(1), "unit", c.get(2)));
        }
        return ok(obj("title", s.storeName, "updateTime", LocalDate.now().toString(), "cardList", cards));
    }

    /** Banners of the business of the user's current store. */
    private Map<String, Object> banners(Map<String, String> q, User u) {
        Store cur = currentStore(u);
        return ok(cur == null ? new ArrayList<>() : business(cur.businessId).banners);
    }

    /** The apps of the store in {@code phone} (the app sends the store id there), else of the current store. */
    private Map<String, Object> menus(Map<String, String> q, User u) {
        Map<String, Object> refused = sessionRefusal(q, u);
        if (refused != null) {
            return refused;
        }
        Store s = store(q.get("phone"));
        if (s == null || !canSee(u, s)) {
            s = currentStore(u);
        }
        if (s == null) {
            return no(NO_STORE, "未绑定门店");
        }
        return ok(apps(s.menus != null ? s.menus : business(s.businessId).menus));
    }

    /** Hot apps of the business named by {@code businessId} (a business id, or a store id of it), else of the current store's. */
    private Map<String, Object> hotApps(Map<String, String> q, User u) {
        Map<String, Object> refused = sessionRefusal(q, u);
        if (refused != null) {
            return refused;
        }
        String id = q.get("businessId");
        Store s = store(id);
        if (s != null && canSee(u, s)) {
            id = s.businessId;
        } else if (access(u, id) == null) {
            s = currentStore(u);
            id = s == null ? null : s.businessId;
        }
        if (id == null) {
            return no(NO_STORE, "未绑定门店");
        }
        return ok(apps(business(id).hotApps));
    }

    private Map<String, Object> sessionRefusal(Map<String, String> q, User u) {
        if (u.loginExpired) {
            return no(RELOGIN, "登录已失效，请重新登录");
        }
        if (Boolean.FALSE.equals(u.deviceVerified) && !"false".equals(q.get("verifyDevice"))) {
            return no(UNVERIFIED, "当前设备未认证，请重新登录");
        }
        return null;
    }

    private Map<String, Object> apps(List<String> ids) {
        List<Object> list = new ArrayList<>();
        for (String id : ids) {
            App app = data.apps.get(id);
            list.add(obj("name", app.name, "iconUrl", app.iconUrl, "url", app.url));
        }
        return obj("menuList", list);
    }

    private Map<String, Object> vip(Map<String, String> q, User u) {
        Store s = currentStore(u);
        if (s == null) {
            return no(NO_STORE, "未绑定门店");
        }
        Vip v = s.vip != null ? s.vip : new Vip();
        return ok(obj("title", s.storeName + "会员", "memberCount", v.memberCount, "newMemberCount", v.newMemberCount));
    }

    private Map<String, Object> tasks(Map<String, String> q, User u) {
        Store s = storeOf(q, u);
        if (s == null) {
            return no(NO_STORE, "无该门店权限");
        }
        return ok(s.tasks != null ? s.tasks : new ArrayList<>());
    }

    private Map<String, Object> broadcast(Map<String, String> q, User u) {
        Store s = storeOf(q, u);
        if (s == null) {
            return no(NO_STORE, "无该门店权限");
        }
        return ok(obj("subtitles", s.notices != null ? s.notices : new ArrayList<>()));
    }

    /** The store of storeId when the user sees it and it belongs to businessId (when given). */
    private Store storeOf(Map<String, String> q, User u) {
        Store s = store(q.get("storeId"));
        String businessId = q.get("businessId");
        if (s == null || !canSee(u, s) || (!isBlank(businessId) && !s.businessId.equals(businessId))) {
            return null;
        }
        return s;
    }

    // ---- address book and push ----

    private Map<String, Object> people(Map<String, String> q, User u) {
        String word = q.get("keyword");
        List<Object> list = new ArrayList<>();
        for (Person p : data.people) {
            Store s = store(p.storeId);
            if (canSee(u, s) && (isBlank(word) || p.userName.contains(word) || p.phone.contains(word) || s.storeName.contains(word))) {
                list.add(obj("userId", p.userId, "userName", p.userName, "phone", p.phone, "storeName", s.storeName));
            }
        }
        return ok(list);
    }

    /** Records the user's receipt of pushId; a second one from the same user is refused. */
    private Map<String, Object> receipt(Map<String, String> q, User u) {
        String pushId = q.get("pushId");
        if (!data.pushIds.contains(pushId)) {
            return no(REFUSED, "消息不存在");
        }
        Set<String> users = receipts.computeIfAbsent(pushId, k -> new HashSet<>());
        if (!users.add(u.userId)) {
            return no(REFUSED, "已反馈，请勿重复提交");
        }
        return ok(obj("pushId", pushId, "receiptCount", users.size()));
    }

    // ---- lookups ----

    private User user(String idOrPhone) {
        for (User u : data.users) {
            if (u.userId.equals(idOrPhone) || u.phone.equals(idOrPhone)) {
                return u;
            }
        }
        return null;
    }

    private Business business(String id) {
        for (Business b : data.businesses) {
            if (b.businessId.equals(id)) {
                return b;
            }
        }
        return null;
    }

    private Store store(String id) {
        for (Store s : data.stores) {
            if (s.storeId.equals(id)) {
                return s;
            }
        }
        return null;
    }

    private Org org(String id) {
        try {
            return id == null ? null : orgs.get(Integer.parseInt(id));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private Access access(User u, String businessId) {
        for (Access a : u.access) {
            if (a.businessId.equals(businessId)) {
                return a;
            }
        }
        return null;
    }

    private boolean canSee(User u, Store s) {
        Access a = s == null ? null : access(u, s.businessId);
        return a != null && (a.isFullScope == 1 || (a.storeIds != null && a.storeIds.contains(s.storeId)));
    }

    /** The store the user saved last, else the data's lastStoreId, else the first store the user sees. */
    private Store currentStore(User u) {
        Store s = store(savedStore.containsKey(u.userId) ? savedStore.get(u.userId) : u.lastStoreId);
        if (canSee(u, s)) {
            return s;
        }
        for (Store each : data.stores) {
            if (canSee(u, each)) {
                return each;
            }
        }
        return null;
    }

    // ---- HTTP helpers ----

    private static String cookieUserId(List<String> cookies) {
        if (cookies != null) {
            for (String cookie : cookies) {
                for (String pair : cookie.split(";")) {
                    String[] kv = pair.trim().split("=", 2);
                    if (kv.length == 2 && kv[0].equals("userId")) {
                        return kv[1].trim();
                    }
                }
            }
        }
        return null;
    }

    private static Map<String, String> query(String raw) throws UnsupportedEncodingException {
        Map<String, String> q = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                q.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            }
        }
        return q;
    }

    private static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static Map<String, Object> obj(Object... keyValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            m.put((String) keyValues[i], keyValues[i + 1]);
        }
        return m;
    }

    private static Map<String, Object> ok(Object data) {
        return ok(data, "success");
    }

    private static Map<String, Object> ok(Object data, String msg) {
        return obj("code", OK, "msg", msg, "data", data);
    }

    private static Map<String, Object> no(int code, String msg) {
        return obj("code", code, "msg", msg);
    }

    private interface Route {
        Map<String, Object> answer(Map<String, String> q, User u);
    }

    // ---- the data file's shapes ----

    static class Data {
        String defaultUserId;
        List<User> users;
        Map<String, App> apps;
        List<Business> businesses;
        List<Org> orgs;
        List<Store> stores;
        List<Person> people;
        List<Evaluation> evaluations;
        List<String> pushIds;
    }

    static class User {
        String userId;
        String userName;
        String phone;
        String roleName;
        String lastStoreId;
        boolean loginExpired;
        Boolean deviceVerified;
        List<Access> access;
    }

    static class Access {
        String businessId;
        int isFullScope;
        List<String> storeIds;
    }

    static class App {
        String name;
        String iconUrl;
        String url;
    }

    static class Business {
        String businessId;
        String businessName;
        String topOrgId;
        List<String> menus;
        List<String> hotApps;
        List<Banner> banners = new ArrayList<>();
    }

    static class Banner {
        String title;
        String imgUrl;
        String linkUrl;
    }

    static class Org {
        int orgId;
        String orgName;
        int orgType;
        Integer parentId;
        transient Store store;
    }

    static class Store {
        String storeId;
        String erpCode;
        String storeName;
        String businessId;
        int orgId;
        String district;
        double lat;
        double lng;
        List<List<String>> cards;
        List<Task> tasks;
        List<String> notices;
        List<String> menus;
        Vip vip;
    }

    static class Task {
        String title;
        int count;
        String url;
    }

    static class Vip {
        int memberCount;
        int newMemberCount;
    }

    static class Person {
        String userId;
        String userName;
        String phone;
        String storeId;
    }

    static class Evaluation {
        String storeId;
        String menuId;
        int count;
        int badCount;
    }
}
