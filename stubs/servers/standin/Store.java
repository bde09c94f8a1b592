// Stand-in for LeanCloud's data storage (the real service can't be had here): the objects of every
// class (_User, _File and _Installation included), uploaded file bytes and SMS codes, held in
// memory, with LeanCloud's field operations, query conditions, ordering and pointer includes.
package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

/**
 * Every class, file body and code lives only in these maps in memory and is gone when the process
 * ends, unlike LeanCloud's storage, which keeps its data.
 */
final class Store {
    private static final DateTimeFormatter ISO =
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC);
    private static final long CODE_TTL = 10 * 60 * 1000;

    /** A LeanCloud error: HTTP status, LeanCloud code and message. */
    static final class Error extends RuntimeException {
        final int status;
        final int code;

        Error(int status, int code, String message) {
            super(message);
            this.status = status;
            this.code = code;
        }
    }

    record Blob(String type, byte[] data) {
    }

    private final SecureRandom random = new SecureRandom();
    private final Map<String, Map<String, JSONObject>> classes = new HashMap<>();
    private final Map<String, Blob> blobs = new HashMap<>();
    private final Map<String, String> uploads = new HashMap<>();      // upload token -> _File id
    private final Map<String, String> lastCodes = new HashMap<>();    // phone -> last code sent
    private final Map<String, Long> codeTimes = new HashMap<>();      // phone -> when, while unused
    private long lastTime;

    synchronized void reset() {
        classes.clear();
        blobs.clear();
        uploads.clear();
        lastCodes.clear();
        codeTimes.clear();
    }

    String randomId(int length) {
        String digits = "0123456789abcdefghijklmnopqrstuvwxyz";
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < length; i++) {
            s.append(digits.charAt(random.nextInt(digits.length())));
        }
        return s.toString();
    }

    /** Strictly rising times, so "newest first" holds for objects saved in the same millisecond. */
    private String now() {
        lastTime = Math.max(System.currentTimeMillis(), lastTime + 1);
        return ISO.format(Instant.ofEpochMilli(lastTime));
    }

    private Map<String, JSONObject> table(String cls) {
        return classes.computeIfAbsent(cls, k -> new LinkedHashMap<>());
    }

    // ---- objects ----

    synchronized JSONObject create(String cls, JSONObject body) {
        JSONObject o = new JSONObject(true);
        o.put("objectId", randomId(24));
        o.put("createdAt", now());
        o.put("updatedAt", o.get("createdAt"));
        apply(o, body);
        table(cls).put(o.getString("objectId"), o);
        return o;
    }

    synchronized JSONObject update(String cls, String id, JSONObject body) {
        JSONObject o = get(cls, id);
        apply(o, body);
        o.put("updatedAt", now());
        return o;
    }

    synchronized JSONObject get(String cls, String id) {
        JSONObject o = table(cls).get(id);
        if (o == null) {
            throw new Error(404, 101, "Object not found.");
        }
        return o;
    }

    synchronized void delete(String cls, String id) {
        table(cls).remove(id);
    }

    /** Objects of the class matching the where conditions, in the given order ("-a,b"). */
    synchronized List<JSONObject> find(String cls, JSONObject where, String order) {
        List<JSONObject> found = table(cls).values().stream().filter(o -> matches(o, where))
                .collect(Collectors.toCollection(ArrayList::new));
        if (order != null && !order.isEmpty()) {
            Comparator<JSONObject> by = null;
            for (String key : order.split(",")) {
                String k = key.startsWith("-") ? key.substring(1) : key;
                Comparator<JSONObject> c = (a, b) -> compare(a.get(k), b.get(k));
                c = key.startsWith("-") ? c.reversed() : c;
                by = by == null ? c : by.thenComparing(c);
            }
            found.sort(by);
        }
        return found;
    }

    /** Applies a body of plain values and LeanCloud field operations ({"__op": ...}). */
    private void apply(JSONObject o, JSONObject body) {
        for (Map.Entry<String, Object> e : body.entrySet()) {
            String key = e.getKey();
            if (key.equals("objectId") || key.equals("createdAt") || key.equals("updatedAt")) {
                continue;
            }
            if (!(e.getValue() instanceof Map<?, ?> m) || !m.containsKey("__op")) {
                o.put(key, normalize(e.getValue()));
                continue;
            }
            Object old = o.get(key);
            List<Object> list = old instanceof List<?> l ? new ArrayList<>(l) : new ArrayList<>();
            List<?> objects = m.get("objects") instanceof List<?> l ? l : List.of();
            switch (String.valueOf(m.get("__op"))) {
                case "Delete" -> o.remove(key);
                case "Increment", "Decrement" -> {
                    BigDecimal amount = number(m.get("amount"));
                    BigDecimal base = old == null ? BigDecimal.ZERO : number(old);
                    o.put(key, m.get("__op").equals("Increment") ? base.add(amount) : base.subtract(amount));
                }
                case "Add" -> {
                    objects.forEach(x -> list.add(normalize(x)));
                    o.put(key, list);
                }
                case "AddUnique" -> {
                    objects.stream().map(this::normalize)
                            .filter(x -> list.stream().noneMatch(y -> same(x, y))).forEach(list::add);
                    o.put(key, list);
                }
                case "Remove" -> {
                    list.removeIf(y -> objects.stream().anyMatch(x -> same(x, y)));
                    o.put(key, list);
                }
                // Any other operation ends here with an error, though LeanCloud also accepts
                // AddRelation, RemoveRelation, BitAnd, BitOr and BitXor.
                default -> throw new Error(400, 107, "Unsupported operation " + m.get("__op"));
            }
        }
    }

    /** Stores pointers (also saved objects) as plain pointers, files (also pointers to _File) as {"__type":"File","id"}. */
    private Object normalize(Object v) {
        if (v instanceof Map<?, ?> m) {
            Object type = m.get("__type");
            if (("Pointer".equals(type) || "Object".equals(type)) && "_File".equals(m.get("className"))) {
                return normalize(Map.of("__type", "File", "id", String.valueOf(m.get("objectId"))));
            }
            if ("Pointer".equals(type) || "Object".equals(type)) {
                return pointer(String.valueOf(m.get("className")), String.valueOf(m.get("objectId")));
            }
            if ("File".equals(type) || "_File".equals(type)) {
                Object id = m.get("objectId") != null ? m.get("objectId") : m.get("id");
                if (id != null && table("_File").containsKey(id.toString())) {
                    return new JSONObject(Map.of("__type", "File", "id", id.toString()));
                }
            }
            JSONObject copy = new JSONObject(true);
            m.forEach((k, x) -> copy.put(String.valueOf(k), normalize(x)));
            return copy;
        }
        if (v instanceof Collection<?> c) {
            return c.stream().map(this::normalize).collect(Collectors.toCollection(JSONArray::new));
        }
        return v;
    }

    static JSONObject pointer(String cls, String id) {
        JSONObject p = new JSONObject(true);
        p.put("__type", "Pointer");
        p.put("className", cls);
        p.put("objectId", id);
        return p;
    }

    // ---- answers ----

    /**
     * An object as LeanCloud answers it: files in full, pointers named in include ("a,b.c")
     * replaced by their objects; a user's password never, its session token only when asked.
     */
    synchronized JSONObject view(JSONObject o, String include, boolean withSession) {
        JSONObject out = new JSONObject(true);
        for (Map.Entry<String, Object> e : o.entrySet()) {
            String key = e.getKey();
            if (key.equals("password") || key.equals("sessionToken") && !withSession) {
                continue;
            }
            out.put(key, expand(e.getValue(), sub(include, key)));
        }
        return out;
    }

    /** The include paths below key, or null when key itself is not included. */
    private static String sub(String include, String key) {
        if (include == null) {
            return null;
        }
        String below = null;
        for (String path : include.split(",")) {
            if (path.equals(key)) {
                below = below == null ? "" : below;
            } else if (path.startsWith(key + ".")) {
                below = (below == null || below.isEmpty() ? "" : below + ",") + path.substring(key.length() + 1);
            }
        }
        return below;
    }

    private Object expand(Object v, String include) {
        if (v instanceof Map<?, ?> m) {
            if ("File".equals(m.get("__type")) && m.get("id") != null) {
                JSONObject file = table("_File").get(String.valueOf(m.get("id")));
                if (file != null) {
                    JSONObject full = view(file, null, false);
                    full.put("__type", "File");
                    return full;
                }
            }
            if ("Pointer".equals(m.get("__type")) && include != null) {
                JSONObject target = table(String.valueOf(m.get("className"))).get(String.valueOf(m.get("objectId")));
                if (target != null) {
                    JSONObject full = view(target, include.isEmpty() ? null : include, false);
                    full.put("__type", "Pointer");
                    full.put("className", m.get("className"));
                    return full;
                }
            }
            JSONObject copy = new JSONObject(true);
            m.forEach((k, x) -> copy.put(String.valueOf(k), expand(x, null)));
            return copy;
        }
        if (v instanceof Collection<?> c) {
            return c.stream().map(x -> expand(x, include)).collect(Collectors.toCollection(JSONArray::new));
        }
        return v;
    }

    // ---- query conditions ----

    private boolean matches(JSONObject o, Map<String, Object> where) {
        for (Map.Entry<String, Object> e : where.entrySet()) {
            Object cond = e.getValue();
            boolean ok = switch (e.getKey()) {
                case "$or" -> ((List<?>) cond).stream().anyMatch(w -> matches(o, asMap(w)));
                case "$and" -> ((List<?>) cond).stream().allMatch(w -> matches(o, asMap(w)));
                default -> holds(o.get(e.getKey()), cond);
            };
            if (!ok) {
                return false;
            }
        }
        return true;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> asMap(Object o) {
        return (Map<String, Object>) o;
    }

    private boolean holds(Object value, Object cond) {
        if (!(cond instanceof Map<?, ?> m) || m.containsKey("__type")
                || m.keySet().stream().noneMatch(k -> String.valueOf(k).startsWith("$"))) {
            return same(value, cond) || value instanceof List<?> l && l.stream().anyMatch(x -> same(x, cond));
        }
        for (Map.Entry<?, ?> op : m.entrySet()) {
            Object arg = op.getValue();
            List<?> args = arg instanceof List<?> l ? l : List.of();
            List<?> values = value instanceof List<?> l ? l : value == null ? List.of() : List.of(value);
            boolean ok = switch (String.valueOf(op.getKey())) {
                case "$ne" -> !holds(value, arg);
                case "$in" -> values.stream().anyMatch(x -> args.stream().anyMatch(y -> same(x, y)));
                case "$nin" -> values.stream().noneMatch(x -> args.stream().anyMatch(y -> same(x, y)));
                case "$exists" -> (value != null) == Boolean.TRUE.equals(arg);
                case "$gt" -> value != null && compare(value, arg) > 0;
                case "$gte" -> value != null && compare(value, arg) >= 0;
                case "$lt" -> value != null && compare(value, arg) < 0;
                case "$lte" -> value != null && compare(value, arg) <= 0;
                case "$regex" -> value instanceof String s && Pattern.compile(String.valueOf(arg),
                        String.valueOf(m.get("$options")).contains("i") ? Pattern.CASE_INSENSITIVE : 0).matcher(s).find();
                case "$options" -> true;
                case "$all" -> args.stream().allMatch(y -> values.stream().anyMatch(x -> same(x, y)));
                case "$size" -> value instanceof List<?> l && l.size() == number(arg).intValue();
                case "$inQuery", "$notInQuery" -> {
                    Map<String, Object> q = asMap(arg);
                    boolean in = find(String.valueOf(q.get("className")),
                            new JSONObject(q.get("where") == null ? Map.of() : asMap(q.get("where"))), null)
                            .stream().anyMatch(x -> values.stream().anyMatch(
                                    v -> same(v, pointer(String.valueOf(q.get("className")), x.getString("objectId")))));
                    yield in == op.getKey().equals("$inQuery");
                }
                // Operators not listed above, among them $select, $dontSelect, $relatedTo and the
                // geo ones, are turned down here, though LeanCloud supports them.
                default -> throw new Error(400, 102, "Unsupported query operator " + op.getKey());
            };
            if (!ok) {
                return false;
            }
        }
        return true;
    }

    /** Comparable form: pointers by class and id, files by id, dates by iso text, numbers as decimals. */
    private static Object canon(Object v) {
        if (v instanceof Map<?, ?> m) {
            Object type = m.get("__type");
            if ("Pointer".equals(type) || "Object".equals(type)) {
                return "Pointer:" + m.get("className") + ":" + m.get("objectId");
            }
            if ("Date".equals(type)) {
                return String.valueOf(m.get("iso"));
            }
            if ("File".equals(type)) {
                return "File:" + (m.get("objectId") != null ? m.get("objectId") : m.get("id"));
            }
            return m;
        }
        return v instanceof Number ? number(v) : v;
    }

    private static boolean same(Object a, Object b) {
        Object x = canon(a);
        Object y = canon(b);
        return x instanceof BigDecimal d && y instanceof BigDecimal e ? d.compareTo(e) == 0 : Objects.equals(x, y);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static int compare(Object a, Object b) {
        Object x = canon(a);
        Object y = canon(b);
        if (x == null || y == null) {
            return x == null ? (y == null ? 0 : -1) : 1;
        }
        if (x instanceof Comparable && x.getClass() == y.getClass()) {
            return ((Comparable) x).compareTo(y);
        }
        return x.getClass().getName().compareTo(y.getClass().getName());
    }

    private static BigDecimal number(Object v) {
        return new BigDecimal(String.valueOf(v));
    }

    // ---- file bytes ----

    synchronized String newUpload(String fileId) {
        String token = randomId(32);
        uploads.put(token, fileId);
        return token;
    }

    /** The upload's end: a failed one drops its file record. */
    synchronized void finishUpload(String token, boolean ok) {
        JSONObject file = ok ? null : table("_File").remove(String.valueOf(uploads.remove(token)));
        if (file != null) {
            blobs.remove(file.getString("key"));
        }
        uploads.remove(token);
    }

    /** Stores bytes under a key that a file record was given; false for any other key. */
    synchronized boolean putBlob(String key, String type, byte[] data) {
        boolean known = table("_File").values().stream().anyMatch(f -> key.equals(f.getString("key")));
        if (known) {
            blobs.put(key, new Blob(type, data));
        }
        return known;
    }

    synchronized Blob blob(String key) {
        return blobs.get(key);
    }

    // ---- SMS codes ----

    synchronized String newCode(String phone) {
        // The code is only kept and handed back, and no SMS goes out, unlike LeanCloud, which
        // texts the code to the phone.
        String code = String.format("%06d", random.nextInt(1000000));
        lastCodes.put(phone, code);
        codeTimes.put(phone, System.currentTimeMillis());
        return code;
    }

    synchronized String lastCode(String phone) {
        return lastCodes.get(phone);
    }

    /** Checks the code sent to the phone; a right code is used up. */
    synchronized void useCode(String phone, String code) {
        Long sent = codeTimes.get(phone);
        if (sent == null || code == null || !code.equals(lastCodes.get(phone))
                || System.currentTimeMillis() - sent > CODE_TTL) {
            throw new Error(400, 603, "Invalid SMS code.");
        }
        codeTimes.remove(phone);
    }
}
