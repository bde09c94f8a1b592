/*
 * Stand-in for LeanCloud's realtime service (not to be had), under /im/: clients, conversations
 * and messages for IM, and LiveQuery subscriptions. All held in memory.
 *   POST open {client}                          -> {box}: an inbox for that client
 *   POST conversations {members, name, attributes, unique} -> the conversation {id, ...}; a unique
 *        one is the existing conversation of the same member set, if any
 *   GET  conversations?client=ID                -> {results}: that client's conversations
 *   POST messages {conversation, from, type, text, url, attrs} -> the stored message {id, timestamp}
 *        it also goes to the inbox of each other member's open client
 *   GET  messages?conversation=ID               -> {results}: the messages, oldest first
 *   POST live {className, where}                -> {box}: an inbox receiving {object} for each
 *        object of that class created in the LeanCloud stand-in that meets the equality conditions
 *   GET  poll?box=ID                            -> {events}: what reached the inbox since the last
 *        poll; an unknown inbox (e.g. after reset) answers 404
 */
package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

public class ImRelay implements HttpHandler {
    /** An inbox: of an IM client (client set) or of a live query (query set). */
    private record Box(String client, JSONObject query, List<JSONObject> events) {
    }

    private final Map<String, Box> boxes = new HashMap<>();
    private final Map<String, JSONObject> conversations = new LinkedHashMap<>();
    private final Map<String, List<JSONObject>> messages = new HashMap<>();

    public ImRelay(StandInServer server) {
        server.onCreate(this::created);
        server.onReset(this::reset);
    }

    private synchronized void reset() {
        boxes.clear();
        conversations.clear();
        messages.clear();
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring("/im/".length());
        Map<String, String> params = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            params.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        JSONObject body = "POST".equals(ex.getRequestMethod())
                ? JSON.parseObject(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)) : null;
        Object answer;
        synchronized (this) {
            answer = body != null ? post(path, body) : get(path, params);
        }
        byte[] bytes = JSON.toJSONString(answer == null ? Map.of("error", "not found") : answer)
                .getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(answer == null ? 404 : 200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Object post(String path, JSONObject body) {
        switch (path) {
            case "open":
                return box(body.getString("client"), null);
            case "live":
                return box(null, body);
            case "conversations":
                HashSet<Object> members = new HashSet<>(body.getJSONArray("members"));
                if (body.getBooleanValue("unique")) {
                    for (JSONObject c : conversations.values()) {
                        if (members.equals(new HashSet<>(c.getJSONArray("members")))) {
                            return c;
                        }
                    }
                }
                JSONObject c = new JSONObject();
                c.put("id", UUID.randomUUID().toString().replace("-", ""));
                c.put("name", body.getString("name"));
                c.put("members", new JSONArray(new ArrayList<>(members)));
                c.put("attributes", body.getJSONObject("attributes"));
                conversations.put(c.getString("id"), c);
                messages.put(c.getString("id"), new ArrayList<>());
                return c;
            case "messages":
                JSONObject conversation = conversations.get(body.getString("conversation"));
                if (conversation == null) {
                    return null;
                }
                JSONObject m = new JSONObject(body);
                m.put("id", UUID.randomUUID().toString());
                m.put("timestamp", System.currentTimeMillis());
                messages.get(conversation.getString("id")).add(m);
                JSONObject event = new JSONObject();
                event.put("conversation", conversation);
                event.put("message", m);
                for (Box b : boxes.values()) {
                    if (b.client() != null && !b.client().equals(m.getString("from"))
                            && conversation.getJSONArray("members").contains(b.client())) {
                        b.events().add(event);
                    }
                }
                return m;
            default:
                return null;
        }
    }

    private Object get(String path, Map<String, String> params) {
        JSONObject answer = new JSONObject();
        switch (path) {
            case "poll":
                Box b = boxes.get(params.get("box"));
                if (b == null) {
                    return null;
                }
                answer.put("events", new ArrayList<>(b.events()));
                b.events().clear();
                return answer;
            case "conversations":
                answer.put("results", conversations.values().stream()
                        .filter(c -> c.getJSONArray("members").contains(params.get("client"))).toList());
                return answer;
            case "messages":
                List<JSONObject> list = messages.get(params.get("conversation"));
                answer.put("results", list);
                return list == null ? null : answer;
            default:
                return null;
        }
    }

    private JSONObject box(String client, JSONObject query) {
        String id = UUID.randomUUID().toString().replace("-", "");
        boxes.put(id, new Box(client, query, new ArrayList<>()));
        JSONObject answer = new JSONObject();
        answer.put("box", id);
        return answer;
    }

    /** An object created in the LeanCloud stand-in: an event to each live query it meets. */
    private synchronized void created(String className, JSONObject object) {
        for (Box b : boxes.values()) {
            if (b.query() != null && className.equals(b.query().getString("className"))
                    && b.query().getJSONObject("where").entrySet().stream()
                    .allMatch(w -> same(w.getValue(), object.get(w.getKey())))) {
                JSONObject o = new JSONObject(new LinkedHashMap<>(object));
                o.put("className", className);
                JSONObject event = new JSONObject();
                event.put("object", o);
                b.events().add(event);
            }
        }
    }

    /** Equal values; pointers are equal when they name the same object. */
    private static boolean same(Object condition, Object value) {
        if (condition instanceof Map<?, ?> c && value instanceof Map<?, ?> v && c.containsKey("objectId")) {
            return Objects.equals(c.get("objectId"), v.get("objectId"));
        }
        return Objects.equals(String.valueOf(condition), String.valueOf(value));
    }
}
