// Stand-in for LeanCloud's REST API under /1.1/ (the real service can't be had here): answers the
// calls storage-core 6.0.5 makes and the plain REST calls of the site's other apps: objects and
// queries, users (sign-up, log-in by password, by phone and SMS code or by auth data, users/me),
// SMS codes (the gateway is not rebuilt: each code is printed to the log), file upload tokens,
// installations and batches, all on the data held in Store.
package standin;

import static java.nio.charset.StandardCharsets.UTF_8;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.time.Instant;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.regex.Pattern;

final class LeanCloudRest implements HttpHandler {
    private static final Pattern PHONE = Pattern.compile("(\\+86)?1\\d{10}");

    record Reply(int status, Object body) {
    }

    private final Store store;
    private final BiConsumer<String, JSONObject> created;

    LeanCloudRest(Store store, BiConsumer<String, JSONObject> created) {
        this.store = store;
        this.created = created;
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            String body = new String(ex.getRequestBody().readAllBytes(), UTF_8);
            reply = call(ex.getRequestMethod(), ex.getRequestURI().getPath().substring("/1.1/".length()),
                    query(ex.getRequestURI().getRawQuery()), body.isBlank() ? new JSONObject() : JSON.parseObject(body),
                    ex.getRequestHeaders().getFirst("X-LC-Session"));
        } catch (Store.Error e) {
            reply = new Reply(e.status, error(e));
        } catch (JSONException | ClassCastException | NumberFormatException e) {
            reply = new Reply(400, Map.of("code", 107, "error", "Malformed request: " + e.getMessage()));
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = new Reply(500, Map.of("code", 1, "error", String.valueOf(e)));
        }
        byte[] out = JSON.toJSONString(reply.body, SerializerFeature.DisableCircularReferenceDetect).getBytes(UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(reply.status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                q.put(URLDecoder.decode(pair.substring(0, eq), UTF_8), URLDecoder.decode(pair.substring(eq + 1), UTF_8));
            }
        }
        return q;
    }

    private static JSONObject error(Store.Error e) {
        return new JSONObject(Map.of("code", e.code, "error", e.getMessage()));
    }

    private static Reply ok(Object body) {
        return new Reply(200, body);
    }

    /** One call: method, path below /1.1/, query parameters, JSON body and the caller's session. */
    Reply call(String method, String path, Map<String, String> q, JSONObject body, String session) {
        String[] s = path.split("/");
        String id = s.length > 1 ? s[1] : null;
        if (s.length > (s[0].equals("classes") ? 3 : 2)) {
            throw new Store.Error(404, 1, "Unknown endpoint /1.1/" + path);
        }
        switch (s[0]) {
            case "classes":
                // Object calls get no session, so no user's ACL can limit them here, unlike
                // LeanCloud, which checks each object's ACL against the caller's session.
                return crud(method, s[1], s.length > 2 ? s[2] : null, q, body);
            case "users":
                return "me".equals(id) ? ok(me(session)) : crud(method, "_User", id, q, body);
            case "installations":
                return crud(method, "_Installation", id, q, body);
            case "files":
                return crud(method, "_File", id, q, body);
            case "usersByMobilePhone":
                return phoneSignUpOrLogIn(body);
            case "login":
                return ok(logIn(body));
            case "requestSmsCode":
                return ok(sendCode(body.getString("mobilePhoneNumber")));
            case "requestLoginSmsCode":
                user("mobilePhoneNumber", body.getString("mobilePhoneNumber"), 213, "Could not find user with that phone number.");
                return ok(sendCode(body.getString("mobilePhoneNumber")));
            case "verifySmsCode":
                store.useCode(body.getString("mobilePhoneNumber"), id);
                return ok(new JSONObject());
            case "fileTokens":
                return ok(fileToken(body));
            case "fileCallback":
                store.finishUpload(body.getString("token"), body.getBooleanValue("result"));
                return ok(new JSONObject());
            case "batch":
                return ok("save".equals(id) ? batchSave(body) : batch(body));
            case "date":
                return ok(new JSONObject(Map.of("__type", "Date", "iso", Instant.now().toString())));
            default:
                throw new Store.Error(404, 1, "Unknown endpoint /1.1/" + path);
        }
    }

    private Reply crud(String method, String cls, String id, Map<String, String> q, JSONObject body) {
        switch (method) {
            case "GET":
                // The keys parameter, which in LeanCloud limits an answer to the fields it lists,
                // is not read here, for single objects or for queries.
                return id == null ? ok(find(cls, q)) : ok(store.view(store.get(cls, id), q.get("include"), false));
            case "POST":
                if (cls.equals("_User")) {
                    return signUp(body);
                }
                if (cls.equals("_Installation") && body.getString("installationId") != null) {
                    List<JSONObject> same = store.find(cls, new JSONObject(Map.of("installationId", body.getString("installationId"))), null);
                    if (!same.isEmpty()) {
                        return ok(store.view(store.update(cls, same.get(0).getString("objectId"), body), null, false));
                    }
                }
                return create(cls, body);
            // Users are changed and deleted here without their session token, unlike LeanCloud,
            // which refuses a client that changes or deletes a user without that user's session.
            case "PUT":
                if (q.get("where") != null && store.find(cls, JSON.parseObject(q.get("where")), null).stream()
                        .noneMatch(o -> o.getString("objectId").equals(id))) {
                    throw new Store.Error(400, 305, "No effect on updating/deleting a document.");
                }
                if (cls.equals("_User") && body.getJSONObject("authData") != null
                        && authOwner(body.getJSONObject("authData"), id) != null) {
                    throw new Store.Error(400, 137, "A unique field was given a value that is already taken.");
                }
                JSONObject saved = store.view(store.update(cls, id, body), null, false);
                if ("true".equals(q.get("fetchWhenSave"))) {
                    return ok(saved);
                }
                // Else the id, the time and the fields the update changed, with their new values.
                JSONObject changed = new JSONObject();
                changed.put("objectId", id);
                changed.put("updatedAt", saved.get("updatedAt"));
                body.keySet().forEach(key -> changed.put(key, saved.get(key)));
                return ok(changed);
            case "DELETE":
                for (String one : id.split(",")) {
                    store.delete(cls, one);
                }
                return ok(new JSONObject());
            default:
                throw new Store.Error(405, 1, "Method not allowed.");
        }
    }

    private Reply create(String cls, JSONObject body) {
        JSONObject o = store.view(store.create(cls, body), null, true);
        created.accept(cls, store.view(o, null, false));
        return new Reply(201, o);
    }

    private JSONObject find(String cls, Map<String, String> q) {
        List<JSONObject> all = store.find(cls, q.get("where") == null ? new JSONObject() : JSON.parseObject(q.get("where")),
                q.get("order"));
        JSONArray results = new JSONArray();
        // The limit is taken as given, with no upper bound, unlike LeanCloud, which returns at
        // most 1000 objects to one query.
        all.stream().skip(Integer.parseInt(q.getOrDefault("skip", "0"))).limit(Integer.parseInt(q.getOrDefault("limit", "100")))
                .forEach(o -> results.add(store.view(o, q.get("include"), false)));
        JSONObject out = new JSONObject(true);
        out.put("results", results);
        if ("1".equals(q.get("count"))) {
            out.put("count", all.size());
        }
        return out;
    }

    // ---- users ----

    private JSONObject user(String field, String value, int code, String message) {
        List<JSONObject> found = value == null ? List.of() : store.find("_User", new JSONObject(Map.of(field, value)), null);
        if (found.isEmpty() && code != 0) {
            throw new Store.Error(400, code, message);
        }
        return found.isEmpty() ? null : found.get(0);
    }

    /** A user as a log-in answers it, with a session token (made on its first log-in). */
    private JSONObject session(JSONObject user) {
        if (user.getString("sessionToken") == null) {
            store.update("_User", user.getString("objectId"), new JSONObject(Map.of("sessionToken", store.randomId(25))));
        }
        return store.view(user, null, true);
    }

    private JSONObject me(String session) {
        return session(user("sessionToken", session, 211, "Could not find user."));
    }

    private Reply signUp(JSONObject body) {
        JSONObject authData = body.getJSONObject("authData");
        JSONObject owner = authData == null ? null : authOwner(authData, null);
        if (owner != null) {
            JSONObject merged = new JSONObject(true);
            merged.putAll(owner.getJSONObject("authData"));
            merged.putAll(authData);
            store.update("_User", owner.getString("objectId"), new JSONObject(Map.of("authData", merged)));
            return ok(session(owner));
        }
        if (authData == null && (body.getString("username") == null || body.getString("username").isEmpty())) {
            throw new Store.Error(400, 200, "Username is missing or empty");
        }
        if (authData == null && (body.getString("password") == null || body.getString("password").isEmpty())) {
            throw new Store.Error(400, 201, "Password is missing or empty");
        }
        if (user("username", body.getString("username"), 0, null) != null) {
            throw new Store.Error(400, 202, "Username has already been taken.");
        }
        if (user("mobilePhoneNumber", body.getString("mobilePhoneNumber"), 0, null) != null) {
            throw new Store.Error(400, 214, "Mobile phone number has already been taken.");
        }
        JSONObject fields = new JSONObject(body);
        fields.putIfAbsent("username", store.randomId(25));
        fields.put("sessionToken", store.randomId(25));
        return create("_User", fields);
    }

    /** The user, other than exceptId, that holds the same account of one of the auth platforms. */
    private JSONObject authOwner(JSONObject authData, String exceptId) {
        for (JSONObject u : store.find("_User", new JSONObject(Map.of("authData", Map.of("$exists", true))), null)) {
            for (String platform : authData.keySet()) {
                JSONObject mine = u.getJSONObject("authData").getJSONObject(platform);
                JSONObject theirs = authData.getJSONObject(platform);
                if (mine != null && theirs != null && !u.getString("objectId").equals(exceptId)
                        && accountId(mine) != null && accountId(mine).equals(accountId(theirs))) {
                    return u;
                }
            }
        }
        return null;
    }

    private static String accountId(JSONObject data) {
        return data.getString(data.containsKey("openid") ? "openid" : "uid");
    }

    private Reply phoneSignUpOrLogIn(JSONObject body) {
        String phone = body.getString("mobilePhoneNumber");
        store.useCode(phone, body.getString("smsCode"));
        JSONObject user = user("mobilePhoneNumber", phone, 0, null);
        if (user != null) {
            return ok(session(user));
        }
        JSONObject fields = new JSONObject(body);
        fields.remove("smsCode");
        fields.putIfAbsent("username", phone);
        fields.put("mobilePhoneVerified", true);
        fields.put("sessionToken", store.randomId(25));
        return create("_User", fields);
    }

    private JSONObject logIn(JSONObject body) {
        if (body.containsKey("smsCode")) {
            store.useCode(body.getString("mobilePhoneNumber"), body.getString("smsCode"));
            return session(user("mobilePhoneNumber", body.getString("mobilePhoneNumber"), 213,
                    "Could not find user with that phone number."));
        }
        String field = body.containsKey("username") ? "username" : body.containsKey("email") ? "email" : "mobilePhoneNumber";
        JSONObject user = user(field, body.getString(field), 211, "Could not find user.");
        if (!String.valueOf(user.getString("password")).equals(body.getString("password"))) {
            throw new Store.Error(400, 210, "The username and password mismatch.");
        }
        return session(user);
    }

    private JSONObject sendCode(String phone) {
        if (phone == null || !PHONE.matcher(phone).matches()) {
            throw new Store.Error(400, 127, "Invalid mobile phone number.");
        }
        System.out.println("SMS code for " + phone + ": " + store.newCode(phone));
        return new JSONObject();
    }

    // ---- files and batches ----

    /** A file record and where its bytes go: a plain PUT to this server's /files/. */
    private JSONObject fileToken(JSONObject body) {
        String name = String.valueOf(body.getString("name"));
        String key = store.randomId(20) + (name.contains(".") ? name.substring(name.lastIndexOf('.')) : "");
        String url = StandInServer.URL + "/files/" + key;
        JSONObject fields = new JSONObject(body);
        fields.remove("__type");
        fields.putAll(Map.of("name", name, "key", key, "url", url, "bucket", "standin", "provider", "s3"));
        JSONObject file = store.view(store.create("_File", fields), null, false);
        created.accept("_File", file);
        JSONObject token = new JSONObject(true);
        token.putAll(Map.of("objectId", file.getString("objectId"), "createdAt", file.getString("createdAt"),
                "token", store.newUpload(file.getString("objectId")), "bucket", "standin", "provider", "s3",
                "upload_url", url, "url", url));
        return token;
    }

    private Reply one(JSONObject request) {
        String path = request.getString("path");
        path = path.substring(path.indexOf("/1.1/") + "/1.1/".length());
        int at = path.indexOf('?');
        return call(request.getString("method"), at < 0 ? path : path.substring(0, at),
                query(at < 0 ? null : path.substring(at + 1)),
                request.getJSONObject("body") == null ? new JSONObject() : request.getJSONObject("body"), null);
    }

    private JSONArray batch(JSONObject body) {
        JSONArray out = new JSONArray();
        for (Object request : body.getJSONArray("requests")) {
            try {
                out.add(Map.of("success", one((JSONObject) request).body));
            } catch (Store.Error e) {
                out.add(Map.of("error", error(e)));
            }
        }
        return out;
    }

    /** Requests on saved objects: the answer holds each object's last state under its id. */
    private JSONObject batchSave(JSONObject body) {
        JSONObject out = new JSONObject(true);
        for (Object request : body.getJSONArray("requests")) {
            JSONObject o = (JSONObject) one((JSONObject) request).body;
            out.put(o.getString("objectId"), o);
        }
        return out;
    }
}
