/*
 * Stand-in for WeChat's sign-in server (not to be had), with the one call the WeChat app makes
 * to it here. All under /wx/, answers in WeChat's JSON (errors as {"errcode", "errmsg"}):
 *   app/authorize?appid&nickname&sex&city&scope  the WeChat app, its user having agreed, gets a
 *                                                 one-time code for the app -> {"code"}
 *   sns/oauth2/access_token?appid&secret&code&grant_type=authorization_code
 *                                                 the app's exchange of that code -> token
 *   sns/userinfo?access_token&openid             the profile, for the snsapi_userinfo scope
 *   head/<openid>                                 the profile's avatar (a small PNG)
 * Each nickname is one WeChat account with one openid per app.
 */
package standin;

import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

public class WeChatServer implements HttpHandler {
    /** openid -> profile; "appid nickname" -> openid; code and token -> {appid, openid, scope}. */
    private final Map<String, JSONObject> profiles = new ConcurrentHashMap<>();
    private final Map<String, String> openids = new ConcurrentHashMap<>();
    private final Map<String, String[]> codes = new ConcurrentHashMap<>();
    private final Map<String, String[]> tokens = new ConcurrentHashMap<>();

    public WeChatServer(StandInServer server) {
        server.onReset(() -> List.of(profiles, openids, codes, tokens).forEach(Map::clear));
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring("/wx/".length());
        Map<String, String> q = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                q.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        if (path.startsWith("head/") && profiles.containsKey(path.substring(5))) {
            // The avatar is an all-black 8 by 8 image for every profile, unlike WeChat, which
            // serves the user's own picture.
            BufferedImage image = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(image, "png", png);
            send(ex, "image/png", png.toByteArray());
            return;
        }
        JSONObject answer;
        switch (path) {
            case "app/authorize":
                answer = authorize(q, "http://" + ex.getRequestHeaders().getFirst("Host") + "/wx/head/");
                break;
            case "sns/oauth2/access_token":
                answer = accessToken(q);
                break;
            case "sns/userinfo":
                String[] token = tokens.get(q.getOrDefault("access_token", ""));
                if (token == null || !token[1].equals(q.get("openid"))) {
                    answer = error(40014, "invalid access_token");
                } else if (!"snsapi_userinfo".equals(token[2])) {
                    answer = error(48001, "api unauthorized");
                } else {
                    answer = profiles.get(token[1]);
                }
                break;
            default:
                answer = error(404, "no such api");
        }
        send(ex, "application/json; charset=utf-8", answer.toJSONString().getBytes(StandardCharsets.UTF_8));
    }

    private JSONObject authorize(Map<String, String> q, String heads) {
        String appid = q.get("appid");
        String nickname = q.get("nickname");
        if (appid == null || nickname == null) {
            return error(41002, "appid and nickname needed");
        }
        String openid = openids.computeIfAbsent(appid + " " + nickname, k -> "o" + UUID.randomUUID().toString().replace("-", ""));
        JSONObject profile = new JSONObject(true);
        profile.put("openid", openid);
        profile.put("nickname", nickname);
        profile.put("sex", Integer.parseInt(q.getOrDefault("sex", "0")));
        profile.put("province", q.getOrDefault("province", ""));
        profile.put("city", q.getOrDefault("city", ""));
        profile.put("country", "CN");
        profile.put("headimgurl", heads + openid);
        profile.put("privilege", List.of());
        profiles.put(openid, profile);
        String code = UUID.randomUUID().toString().replace("-", "");
        codes.put(code, new String[]{appid, openid, q.getOrDefault("scope", "snsapi_base")});
        return new JSONObject(Map.of("code", code));
    }

    private JSONObject accessToken(Map<String, String> q) {
        if (!"authorization_code".equals(q.get("grant_type"))) {
            return error(40002, "invalid grant_type");
        }
        // Any non-empty secret passes, unlike WeChat, which checks the appsecret against the app
        // and answers 40125 when it is wrong.
        if (q.getOrDefault("secret", "").isEmpty()) {
            return error(40125, "invalid appsecret");
        }
        // A code is good once, and only for the app it was given to.
        String[] grant = codes.remove(q.getOrDefault("code", ""));
        if (grant == null || !grant[0].equals(q.get("appid"))) {
            return error(40029, "invalid code");
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, grant);
        JSONObject answer = new JSONObject(true);
        answer.put("access_token", token);
        // The token is never made to expire, whatever expires_in says, and the refresh token is
        // kept nowhere, so it can't be exchanged, unlike WeChat, where the access token lapses
        // after two hours and the refresh token renews it.
        answer.put("expires_in", 7200);
        answer.put("refresh_token", UUID.randomUUID().toString().replace("-", ""));
        answer.put("openid", grant[1]);
        answer.put("scope", grant[2]);
        return answer;
    }

    private static JSONObject error(int code, String message) {
        return new JSONObject(Map.of("errcode", code, "errmsg", message));
    }

    private static void send(HttpExchange ex, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
