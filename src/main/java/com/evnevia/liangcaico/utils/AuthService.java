package com.evnevia.liangcaico.utils;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evnevia.liangcaico.R;
import com.evnevia.liangcaico.base.BaseApplication;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Reads a business licence or an ID card from an image through the recognition service found at
 * auth_server_url. The callback runs on the main thread.
 */
public class AuthService {

    /**
     * What the image shows; each kind has its own path on the service.
     */
    public enum AUTH_TYPE {
        执照("business_license"), 身份证("idcard");

        final String path;

        AUTH_TYPE(String path) {
            this.path = path;
        }
    }

    public interface Callback {
        /**
         * The fields read, each label holding an object with its text under "words"; null when
         * nothing could be read.
         */
        void done(JSONObject data);

        void err(Exception e);
    }

    /**
     * Posts the base64 image in the background. An ID card is read from its front side.
     */
    public static void getAuth(String base64, AUTH_TYPE type, Callback callback) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                String body = "image=" + URLEncoder.encode(base64, "UTF-8")
                        + (type == AUTH_TYPE.身份证 ? "&id_card_side=front" : "");
                JSONObject answer = post(BaseApplication.app.getString(R.string.auth_server_url) + type.path, body);
                if (answer.containsKey("error_code")) {
                    throw new IOException(answer.getString("error_msg"));
                }
                JSONObject words = answer.getJSONObject("words_result");
                main.post(() -> callback.done(words == null || words.isEmpty() ? null : words));
            } catch (Exception e) {
                main.post(() -> callback.err(e));
            }
        }).start();
    }

    private static JSONObject post(String url, String body) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestMethod("POST");
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        if (c.getResponseCode() >= 400) {
            throw new IOException("识别服务出错：" + c.getResponseCode());
        }
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
            return JSON.parseObject(bytes.toString("UTF-8"));
        }
    }
}
