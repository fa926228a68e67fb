/*
 * Keeps collections, tokens and uploaded files in memory for the life of one instance, starting
 * from the seed that start reads; close stops the listener. Each request becomes a Call and is
 * matched against the routes in the order routes() adds them. Unless the route is open, the
 * request is then checked for a token and a forbidden context. Its handler runs while holding this
 * object's lock, so all handlers share one state.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's REST server (which can't be had), on the JDK's HTTP server at 127.0.0.1.
 * It serves what its seed data file holds (stubs/data/server-seed.json by default: collections of
 * JSON documents, IAM users, forbidden contexts) and stores what the app sends, then serves that
 * back: every endpoint of the app's Retrofit interfaces, with paging {docs, pages{current, prev,
 * hasPrev, next, hasNext, total}}, "refdate" filtering by updatedAt, 401 without a valid token,
 * 403 for a context the user may not see, 405 for a method a path does not take.
 * Tokens: IAM access tokens it issued itself, and the Firebase stand-in's ID tokens
 * ("firebase.&lt;uid&gt;.&lt;issued-at&gt;") of users its Firebase data file lists.
 */
public final class ServerStandIn implements AutoCloseable {
    public static final String DEFAULT_SEED = "stubs/data/server-seed.json";

    /**
     * One hour. session reads tokenLifeMs, so setTokenLifeMs affects only tokens issued after the
     * call.
     */
    private static final long TOKEN_LIFE_MS = 3600_000L;

    private final HttpServer server;
    private final Map<String, JsonArray> collections = new LinkedHashMap<>();
    private final JsonArray iamUsers;
    private final JsonObject forbidden;
    private final Map<String, byte[]> files = new LinkedHashMap<>();
    private final Map<String, JsonObject> accessTokens = new LinkedHashMap<>();
    private final Map<String, JsonObject> refreshTokens = new LinkedHashMap<>();
    private final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    private final List<Route> routes = new ArrayList<>();
    /**
     * One counter serves all collections and uploads: the first stored document gets the suffix
     * 1001, e.g. spots-1001.
     */
    private final AtomicLong ids = new AtomicLong(1000);
    /** Milliseconds an issued IAM access token lives; tests shorten it to see a refresh. */
    private volatile long tokenLifeMs = TOKEN_LIFE_MS;

    private ServerStandIn(JsonObject seed) throws IOException {
        JsonObject seeded = seed.has("collections") ? seed.getAsJsonObject("collections") : new JsonObject();
        for (Map.Entry<String, JsonElement> entry : seeded.entrySet()) {
            collections.put(entry.getKey(), entry.getValue().getAsJsonArray());
        }
        iamUsers = seed.has("iamUsers") ? seed.getAsJsonArray("iamUsers") : new JsonArray();
        forbidden = seed.has("forbidden") ? seed.getAsJsonObject("forbidden") : new JsonObject();
        if (seed.has("files")) {
            for (Map.Entry<String, JsonElement> entry : seed.getAsJsonObject("files").entrySet()) {
                files.put(entry.getKey(), entry.getValue().getAsString().getBytes(StandardCharsets.UTF_8));
            }
        }
        routes();
        // Port 0 lets the system pick a free port, which baseUrl reads back.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts the server on a free port of 127.0.0.1 with the seed file's data. */
    public static ServerStandIn start(String seedPath) throws IOException {
        String text = new String(Files.readAllBytes(new File(seedPath).toPath()), StandardCharsets.UTF_8);
        return new ServerStandIn(JsonParser.parseString(text).getAsJsonObject());
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** The documents of a collection as stored now. */
    public synchronized JsonArray collection(String name) {
        return collections.computeIfAbsent(name, k -> new JsonArray()).deepCopy();
    }

    /** "METHOD path?query" of every request served, oldest first. */
    public List<String> requests() {
        return new ArrayList<>(requests);
    }

    public void setTokenLifeMs(long tokenLifeMs) {
        this.tokenLifeMs = tokenLifeMs;
    }

    @Override
    public void close() {
        server.stop(0);
    }

    // ---------------------------------------------------------------------------------------- routes

    private interface Handler {
        Reply handle(Call call) throws IOException;
    }

    private static final class Route {
        final String method;
        final Pattern path;
        final boolean open;
        final Handler handler;

        Route(String method, String path, boolean open, Handler handler) {
            this.method = method;
            this.path = Pattern.compile(path);
            this.open = open;
            this.handler = handler;
        }
    }

    private void on(String method, String path, Handler handler) {
        routes.add(new Route(method, path, false, handler));
    }

    private void routes() {
        routes.add(new Route("POST", "/pra/v4/Providers/iamLogin", true, this::iamLogin));
        routes.add(new Route("POST", "/pra/v4/Providers/iamRefreshToken", true, this::iamRefresh));
        routes.add(new Route("GET", "/iam/authorize", true, this::iamAuthorize));
        routes.add(new Route("GET", "/files/(.+)", true, call -> file(call.group(1))));
        // machine images (Glide loads them by their imagePath)
        routes.add(new Route("GET", "/pra/v4/Containers/Machine/download/(.+)", true, call -> file(call.group(1))));
        // contexts and the workspace tree
        on("GET", "/pra/v4/Contexts", call -> paged(call, roots(), 20));
        on("GET", "/pra/v4/Contexts/([^/]+)", this::contextWorkspaces);
        on("GET", "/pra/v4/Workspaces/([^/]+)/descendants", this::descendants);
        on("POST", "/pra/v4/Workspaces", call -> create(call, "workspaces"));
        on("PATCH", "/pra/v4/Workspaces/([^/]+)", call -> update(call, "workspaces", call.group(1)));
        on("DELETE", "/pra/v4/Workspaces/([^/]+)", call -> remove("workspaces", call.group(1)));
        // spots, spectrals, logs
        on("GET", "/psa/v4/Spots", call -> paged(call, filterContext(call, "spots"), 100));
        on("POST", "/psa/v4/Spots", call -> create(call, "spots"));
        on("PATCH", "/psa/v4/Spots/([^/]+)", call -> update(call, "spots", call.group(1)));
        on("DELETE", "/psa/v4/Spots/([^/]+)", call -> remove("spots", call.group(1)));
        on("POST", "/psa/v4/Spots/([^/]+)/spectrals", call -> createUnder(call, "spectrals", "spotId", call.group(1)));
        on("POST", "/psa/v4/Spots/([^/]+)/measurements", call -> createUnder(call, "measurements", "spotId", call.group(1)));
        // routes and checklists
        on("GET", "/psca/v4/routes/me", call -> paged(call, filterContext(call, "routes"), 100));
        on("GET", "/psca/v4/route-workspaces/me", call -> paged(call, filterContext(call, "route-workspaces"), 100));
        on("GET", "/psca/v4/alternatives", call -> paged(call, filterContext(call, "alternatives"), 100));
        on("GET", "/psca/v4/questions", call -> paged(call, filterContext(call, "questions"), 100));
        on("GET", "/psca/v4/questions/([^/]+)", call -> one("questions", call.group(1)));
        on("POST", "/psca/v4/images", call -> upload(call, "images", "image"));
        on("POST", "/psca/v4/audios", call -> upload(call, "audios", "audio"));
        on("GET", "/psca/v4/images/([^/]+)/public-url", call -> publicUrl(call, "images", call.group(1)));
        on("GET", "/psca/v4/audios/([^/]+)/public-url", call -> publicUrl(call, "audios", call.group(1)));
        on("POST", "/psca/v4/answers/save-many", call -> createMany(call, "answers", "answers"));
        on("POST", "/psca/v4/answers/checklist-without-answers", call -> create(call, "ok-answers"));
        on("POST", "/psca/v4/route-workspaces/justify", call -> createMany(call, "justifications", "justifiedRoutes"));
        on("POST", "/psca/v4/spot-answers", call -> create(call, "spot-answers"));
    }

    // ---------------------------------------------------------------------------------- dispatching

    private void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            Call call = new Call(exchange);
            // A request is logged only once its Call has parsed. A malformed query escape throws
            // inside the Call constructor, and that request is answered with 400 and not logged.
            requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI());
            reply = dispatch(call);
        } catch (RuntimeException e) {
            reply = Reply.error(400, "Bad request: " + e.getMessage());
        }
        byte[] body = reply.body;
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        if (reply.location != null) {
            exchange.getResponseHeaders().set("Location", reply.location);
        }
        exchange.sendResponseHeaders(reply.status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }

    private Reply dispatch(Call call) throws IOException {
        boolean pathKnown = false;
        for (Route route : routes) {
            Matcher matcher = route.path.matcher(call.path);
            if (!matcher.matches()) {
                continue;
            }
            pathKnown = true;
            // A path that matches under another method only marks the path as known, so the loop
            // ends in 405 rather than 404.
            if (!route.method.equals(call.method)) {
                continue;
            }
            call.matcher = matcher;
            if (!route.open) {
                call.user = user(call.header("Authorization"));
                if (call.user == null) {
                    return Reply.error(401, "Unauthorized");
                }
                if (isForbidden(call)) {
                    return Reply.error(403, "Forbidden");
                }
            }
            synchronized (this) {
                return route.handler.handle(call);
            }
        }
        return pathKnown ? Reply.error(405, "Method not allowed") : Reply.error(404, "Not found");
    }

    // ------------------------------------------------------------------------------------ sign-in

    private synchronized Reply iamLogin(Call call) {
        JsonObject body = call.json();
        for (JsonElement element : iamUsers) {
            JsonObject user = element.getAsJsonObject();
            // The username compares case-insensitively and the password exactly. Otherwise, a
            // non-null code that equals the user's code signs the user in.
            boolean byPassword = body.has("username") && !body.get("username").isJsonNull()
                    && str(user, "username").equalsIgnoreCase(body.get("username").getAsString())
                    && body.has("password") && str(user, "password").equals(body.get("password").getAsString());
            boolean byCode = body.has("code") && !body.get("code").isJsonNull()
                    && body.get("code").getAsString().equals(str(user, "code"));
            if (byPassword || byCode) {
                return Reply.json(200, session(user));
            }
        }
        return Reply.error(401, "Invalid credentials");
    }

    /** The IAM sign-in page: a user's name and password send the browser back to the app's redirect URI with the user's code. */
    private synchronized Reply iamAuthorize(Call call) {
        for (JsonElement element : iamUsers) {
            JsonObject user = element.getAsJsonObject();
            if (str(user, "username").equalsIgnoreCase(String.valueOf(call.query("username"))) && str(user, "password").equals(call.query("password"))) {
                Reply reply = new Reply(302, "text/plain", new byte[0]);
                reply.location = call.query("redirect_uri") + "?code=" + str(user, "code");
                return reply;
            }
        }
        return Reply.error(401, "Invalid credentials");
    }

    private synchronized Reply iamRefresh(Call call) {
        JsonObject body = call.json();
        String refresh = body.has("refreshToken") ? body.get("refreshToken").getAsString() : "";
        // The token is removed before the uid check, so each refresh token works only once, even
        // when the uid does not match.
        JsonObject user = refreshTokens.remove(refresh);
        if (user == null || !str(user, "uid").equals(body.has("uid") ? body.get("uid").getAsString() : "")) {
            return Reply.error(401, "Invalid refresh token");
        }
        return Reply.json(200, session(user));
    }

    private JsonObject session(JsonObject user) {
        String access = "iam." + UUID.randomUUID();
        String refresh = "refresh." + UUID.randomUUID();
        long expiresAt = System.currentTimeMillis() + tokenLifeMs;
        JsonObject entry = new JsonObject();
        entry.add("user", user);
        entry.addProperty("expiresAt", expiresAt);
        accessTokens.put(access, entry);
        refreshTokens.put(refresh, user);
        JsonObject info = new JsonObject();
        info.addProperty("email", str(user, "email"));
        info.addProperty("displayName", str(user, "displayName"));
        info.addProperty("uid", str(user, "uid"));
        JsonObject session = new JsonObject();
        session.addProperty("accessToken", access);
        session.addProperty("refreshToken", refresh);
        session.addProperty("expiresAt", expiresAt);
        session.add("user", info);
        return session;
    }

    /** The uid that the Authorization header stands for, or null. */
    private synchronized String user(String authorization) {
        if (authorization == null) {
            return null;
        }
        String token = authorization.startsWith("Bearer ") ? authorization.substring(7) : authorization;
        JsonObject entry = accessTokens.get(token);
        if (entry != null) {
            // An expired IAM token yields null at once and is not tried as a Firebase token.
            return entry.get("expiresAt").getAsLong() > System.currentTimeMillis() ? str(entry.getAsJsonObject("user"), "uid") : null;
        }
        String[] parts = token.split("\\.");
        // For example, firebase.u7.1700 gives u7 when the Firebase users file lists uid u7.
        if (parts.length == 3 && parts[0].equals("firebase") && firebaseUids().contains(parts[1])) {
            return parts[1];
        }
        return null;
    }

    private static List<String> firebaseUids() {
        List<String> uids = new ArrayList<>();
        // The file is reread on every check. A missing or unparsable file gives no uids, so every
        // Firebase token is refused.
        try {
            String path = System.getProperty("firebase.users", "stubs/data/firebase-users.json");
            String text = new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8);
            for (JsonElement element : JsonParser.parseString(text).getAsJsonArray()) {
                uids.add(element.getAsJsonObject().get("uid").getAsString());
            }
        } catch (IOException | RuntimeException e) {
            return uids;
        }
        return uids;
    }

    private boolean isForbidden(Call call) {
        if (!forbidden.has(call.user)) {
            return false;
        }
        for (JsonElement element : forbidden.getAsJsonArray(call.user)) {
            String context = element.getAsString();
            // A context matches if it equals the contextId query value or if the path contains "/"
            // followed by its id.
            if (context.equals(call.query("contextId")) || call.path.contains("/" + context)) {
                return true;
            }
        }
        return false;
    }

    // --------------------------------------------------------------------------------- collections

    private JsonArray docs(String name) {
        return collections.computeIfAbsent(name, k -> new JsonArray());
    }

    private JsonArray roots() {
        JsonArray out = new JsonArray();
        for (JsonElement element : docs("contexts")) {
            out.add(element);
        }
        return out;
    }

    private JsonArray filterContext(Call call, String name) {
        String context = call.query("contextId");
        JsonArray out = new JsonArray();
        for (JsonElement element : docs(name)) {
            JsonObject doc = element.getAsJsonObject();
            // A document is kept when the request has no contextId or when the document has none.
            if (context == null || !doc.has("contextId") || context.equals(str(doc, "contextId"))) {
                out.add(doc);
            }
        }
        return out;
    }

    /** Workspace tree: children of a node (a plain list), or with "page" the assets under it (paged). */
    private Reply descendants(Call call) {
        String id = call.group(1);
        boolean paged = call.query("page") != null;
        String type = call.query("type");
        String depth = call.query("depthAsset");
        JsonArray out = new JsonArray();
        for (JsonElement element : docs("workspaces")) {
            JsonObject doc = element.getAsJsonObject();
            JsonObject tree = doc.has("tree") && doc.get("tree").isJsonObject() ? doc.getAsJsonObject("tree") : new JsonObject();
            boolean child = id.equals(str(tree, "parentId"));
            // tree.path is the string of ancestor ids the app reads, e.g. ",ctx-north,ws-boilers,"
            boolean under = child || str(tree, "path").contains("," + id + ",");
            // Without page, only direct children pass; with page, any node whose path lists the id
            // passes as well.
            if ((paged ? under : child) && (type == null || type.equals(str(doc, "type")))
                    && (depth == null || depth.equals(str(tree, "depthAsset")))) {
                out.add(doc);
            }
        }
        return paged ? paged(call, out, 100) : Reply.json(200, out);
    }

    /**
     * The workspaces of a context (the context itself first) with the user's roles, as [workspace,
     * roles] pairs; with roleKey=role.slug a role is given as its slug.
     */
    private Reply contextWorkspaces(Call call) {
        String context = call.group(1);
        JsonArray pairs = new JsonArray();
        JsonArray candidates = new JsonArray();
        JsonObject root = find("contexts", context);
        if (root != null) {
            candidates.add(root);
        }
        candidates.addAll(docs("workspaces"));
        for (JsonElement element : candidates) {
            JsonObject doc = element.getAsJsonObject();
            // The context document itself is always kept. Every other document must carry this
            // contextId and must not be an asset.
            if (doc != root && (!context.equals(str(doc, "contextId")) || "asset".equals(str(doc, "type")))) {
                continue;
            }
            JsonArray pair = new JsonArray();
            pair.add(doc);
            JsonArray roles = new JsonArray();
            for (JsonElement role : docs("roles")) {
                JsonObject r = role.getAsJsonObject();
                if (call.user.equals(str(r, "uid")) && context.equals(str(r, "contextId"))) {
                    // roleKey=role.slug asks for each role as its slug
                    roles.add("role.slug".equals(call.query("roleKey")) ? r.getAsJsonObject("role").get("slug") : r.get("role"));
                }
            }
            pair.add(roles);
            pairs.add(pair);
        }
        return paged(call, pairs, 1000);
    }

    private Reply paged(Call call, JsonArray all, int defaultLimit) {
        String refdate = call.query("refdate");
        List<JsonElement> selected = new ArrayList<>();
        for (JsonElement element : all) {
            // A [workspace, roles] pair is filtered and sorted by its workspace.
            JsonObject doc = element.isJsonArray() ? element.getAsJsonArray().get(0).getAsJsonObject() : element.getAsJsonObject();
            // refdate compares as a string, so timestamps of this fixed format order by time. A
            // document whose updatedAt equals refdate is excluded.
            if (refdate == null || refdate.isEmpty() || str(doc, "updatedAt").compareTo(refdate) > 0) {
                selected.add(element);
            }
        }
        if ("updatedAt".equals(call.query("sort")) || "createdAt".equals(call.query("sort"))) {
            String field = call.query("sort");
            boolean descending = "desc".equals(call.query("direction")) || "-1".equals(call.query("direction"));
            selected.sort((a, b) -> {
                JsonObject x = a.isJsonArray() ? a.getAsJsonArray().get(0).getAsJsonObject() : a.getAsJsonObject();
                JsonObject y = b.isJsonArray() ? b.getAsJsonArray().get(0).getAsJsonObject() : b.getAsJsonObject();
                int c = str(x, field).compareTo(str(y, field));
                return descending ? -c : c;
            });
        }
        // A non-numeric limit or page throws NumberFormatException, which handle turns into a 400
        // reply.
        int limit = call.query("limit") != null ? Math.max(1, Integer.parseInt(call.query("limit"))) : defaultLimit;
        int page = call.query("page") != null ? Math.max(1, Integer.parseInt(call.query("page"))) : 1;
        // Ceiling division, with at least one page. For example, 250 documents at limit 100 give
        // total 3, and page 3 returns indexes 200 to 249.
        int total = Math.max(1, (selected.size() + limit - 1) / limit);
        JsonArray docs = new JsonArray();
        for (int i = (page - 1) * limit; i < Math.min(selected.size(), page * limit); i++) {
            docs.add(selected.get(i));
        }
        JsonObject pages = new JsonObject();
        pages.addProperty("current", page);
        pages.addProperty("prev", page - 1);
        pages.addProperty("hasPrev", page > 1);
        pages.addProperty("next", page + 1);
        pages.addProperty("hasNext", page < total);
        pages.addProperty("total", total);
        JsonObject out = new JsonObject();
        out.add("docs", docs);
        out.add("pages", pages);
        return Reply.json(200, out);
    }

    private Reply one(String name, String id) {
        JsonObject doc = find(name, id);
        return doc == null ? Reply.error(404, "Not found") : Reply.json(200, doc);
    }

    private JsonObject find(String name, String id) {
        for (JsonElement element : docs(name)) {
            JsonObject doc = element.getAsJsonObject();
            if (id.equals(str(doc, "_id"))) {
                return doc;
            }
        }
        return null;
    }

    private JsonObject store(String name, JsonObject doc, String uid) {
        String now = now();
        // Any id sent by the client is dropped, and the generated _id takes its place.
        doc.remove("id");
        doc.addProperty("_id", name + "-" + ids.incrementAndGet());
        doc.addProperty("createdAt", now);
        doc.addProperty("updatedAt", now);
        doc.addProperty("deleted", false);
        if (uid != null) {
            doc.addProperty("createdBy", uid);
        }
        docs(name).add(doc);
        return doc;
    }

    private Reply create(Call call, String name) {
        return Reply.json(200, store(name, call.json(), call.user));
    }

    private Reply createUnder(Call call, String name, String key, String parent) {
        JsonObject doc = call.json();
        doc.addProperty(key, parent);
        return Reply.json(200, store(name, doc, call.user));
    }

    /** Stores each element of the body's array field; answers with the body, ids filled in. */
    private Reply createMany(Call call, String name, String field) {
        JsonObject body = call.json();
        JsonArray stored = new JsonArray();
        if (body.has(field)) {
            for (JsonElement element : body.getAsJsonArray(field)) {
                stored.add(store(name, element.getAsJsonObject(), call.user));
            }
        }
        body.add(field, stored);
        return Reply.json(200, body);
    }

    private Reply update(Call call, String name, String id) {
        JsonObject doc = find(name, id);
        if (doc == null) {
            return Reply.error(404, "Not found");
        }
        for (Map.Entry<String, JsonElement> entry : call.json().entrySet()) {
            if (!entry.getKey().equals("_id") && !entry.getKey().equals("id")) {
                doc.add(entry.getKey(), entry.getValue());
            }
        }
        doc.addProperty("updatedAt", now());
        return Reply.json(200, doc);
    }

    /** Marks the document deleted: later pulls from before now see it with deleted=true. */
    private Reply remove(String name, String id) {
        JsonObject doc = find(name, id);
        if (doc == null) {
            return Reply.error(404, "Not found");
        }
        // The delete is soft: the document stays, and its newer updatedAt lets refdate pulls see
        // it.
        doc.addProperty("deleted", true);
        doc.addProperty("updatedAt", now());
        return Reply.json(200, doc);
    }

    private Reply upload(Call call, String name, String part) throws IOException {
        Multipart multipart = Multipart.parse(call);
        byte[] content = multipart.files.get(part);
        if (content == null) {
            return Reply.error(400, "Missing part " + part);
        }
        // For example, photo.jpg becomes images-1005-photo.jpg when the counter stood at 1004.
        String path = name + "-" + ids.incrementAndGet() + "-" + multipart.fileNames.getOrDefault(part, part);
        files.put(path, content);
        JsonObject doc = new JsonObject();
        for (Map.Entry<String, String> field : multipart.fields.entrySet()) {
            doc.addProperty(field.getKey(), field.getValue());
        }
        doc.addProperty("path", path);
        doc.addProperty("size", content.length);
        doc.addProperty("publicPath", baseUrl() + "files/" + path);
        JsonObject stored = store(name, doc, call.user);
        stored.addProperty("id", str(stored, "_id"));
        return Reply.json(200, stored);
    }

    private Reply publicUrl(Call call, String name, String path) {
        for (JsonElement element : docs(name)) {
            JsonObject doc = element.getAsJsonObject();
            if (path.equals(str(doc, "path")) || path.equals(str(doc, "_id"))) {
                JsonObject out = new JsonObject();
                out.addProperty("id", str(doc, "_id"));
                out.addProperty("publicPath", str(doc, "publicPath"));
                return Reply.json(200, out);
            }
        }
        return Reply.error(404, "Not found");
    }

    private synchronized Reply file(String path) {
        byte[] content = files.get(path);
        return content == null ? Reply.error(404, "Not found") : new Reply(200, "application/octet-stream", content);
    }

    // ------------------------------------------------------------------------------------- helpers

    private static String str(JsonObject doc, String key) {
        JsonElement value = doc.get(key);
        // A missing key or JSON null gives "", and objects or arrays give their JSON text, so
        // callers compare strings without null checks.
        return value == null || value.isJsonNull() ? "" : value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }

    static String now() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date());
    }

    private static final class Reply {
        final int status;
        final String contentType;
        final byte[] body;
        String location;

        Reply(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        static Reply json(int status, JsonElement body) {
            return new Reply(status, "application/json; charset=utf-8", new Gson().toJson(body).getBytes(StandardCharsets.UTF_8));
        }

        static Reply error(int status, String message) {
            JsonObject body = new JsonObject();
            body.addProperty("status", status);
            body.addProperty("message", message);
            return json(status, body);
        }
    }

    private static final class Call {
        final String method;
        final String path;
        final Map<String, String> query = new LinkedHashMap<>();
        final HttpExchange exchange;
        final byte[] body;
        Matcher matcher;
        String user;

        Call(HttpExchange exchange) throws IOException {
            this.exchange = exchange;
            this.method = exchange.getRequestMethod();
            this.path = exchange.getRequestURI().getPath();
            String raw = exchange.getRequestURI().getRawQuery();
            if (raw != null) {
                for (String pair : raw.split("&")) {
                    int eq = pair.indexOf('=');
                    String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                    String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                    query.putIfAbsent(key, value);
                }
            }
            try (InputStream in = exchange.getRequestBody()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                byte[] bytes = out.toByteArray();
                // Gzip bodies are inflated before any handler parses them.
                if ("gzip".equalsIgnoreCase(exchange.getRequestHeaders().getFirst("Content-Encoding"))) {
                    bytes = new java.util.zip.GZIPInputStream(new java.io.ByteArrayInputStream(bytes)).readAllBytes();
                }
                this.body = bytes;
            }
        }

        String group(int i) {
            return matcher.group(i);
        }

        String query(String key) {
            return query.get(key);
        }

        String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        JsonObject json() {
            if (body.length == 0) {
                return new JsonObject();
            }
            JsonElement element = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            // A body that is JSON but not an object throws, and handle answers it with 400.
            return element == null || element instanceof JsonNull ? new JsonObject() : element.getAsJsonObject();
        }
    }

    /** A multipart/form-data body: text fields and file parts. */
    private static final class Multipart {
        final Map<String, String> fields = new LinkedHashMap<>();
        final Map<String, byte[]> files = new LinkedHashMap<>();
        final Map<String, String> fileNames = new LinkedHashMap<>();

        static Multipart parse(Call call) {
            Multipart multipart = new Multipart();
            String type = call.header("Content-Type");
            int at = type == null ? -1 : type.indexOf("boundary=");
            if (at < 0) {
                return multipart;
            }
            // Quotes around the boundary are dropped, and each delimiter line starts with two
            // dashes.
            byte[] boundary = ("--" + type.substring(at + 9).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
            byte[] body = call.body;
            int start = indexOf(body, boundary, 0);
            while (start >= 0) {
                int headersStart = start + boundary.length + 2;
                int next = indexOf(body, boundary, headersStart);
                // The closing delimiter has no later boundary, so the loop stops there.
                if (next < 0 || headersStart >= body.length) {
                    break;
                }
                int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
                String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
                // next - 2 leaves out the CRLF that precedes the next delimiter.
                byte[] content = java.util.Arrays.copyOfRange(body, headersEnd + 4, next - 2);
                Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
                Matcher fileName = Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
                if (name.find()) {
                    if (fileName.find()) {
                        multipart.files.put(name.group(1), content);
                        multipart.fileNames.put(name.group(1), fileName.group(1));
                    } else {
                        multipart.fields.put(name.group(1), new String(content, StandardCharsets.UTF_8));
                    }
                }
                start = next;
            }
            return multipart;
        }

        private static int indexOf(byte[] data, byte[] pattern, int from) {
            outer:
            for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
                for (int j = 0; j < pattern.length; j++) {
                    if (data[i + j] != pattern[j]) {
                        continue outer;
                    }
                }
                return i;
            }
            return -1;
        }
    }
}
