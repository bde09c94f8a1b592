/*
 * Stand-in for the ID card / business licence recognition service (not to be had) that
 * utils.AuthService calls. POST /ocr/business_license or /ocr/idcard, form field "image" = the
 * base64 image. There is no OCR here: it reads the text a test image carries, namely the PNG's
 * iTXt chunks with the keyword "OCR" (uncompressed, UTF-8), one "label=value" per line, e.g.
 * "单位名称=重庆良才有限公司". The answer is {"words_result": {label: {"words": value}},
 * "words_result_num": n} with every label of that document kind (an unread label gets ""), or an
 * empty words_result when the image carries no such text.
 */
package standin;

import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecognitionService implements HttpHandler {
    private static final Map<String, List<String>> LABELS = Map.of(
            "business_license", List.of("单位名称", "法人", "地址", "社会信用代码"),
            "idcard", List.of("姓名", "性别", "住址", "公民身份号码"));

    @Override
    public void handle(HttpExchange ex) throws IOException {
        String kind = ex.getRequestURI().getPath().substring("/ocr/".length());
        JSONObject answer = new JSONObject();
        int status = 200;
        if (!LABELS.containsKey(kind) || !"POST".equals(ex.getRequestMethod())) {
            status = 404;
            answer.put("error_code", 404);
            answer.put("error_msg", "no such service");
        } else {
            Map<String, String> form = new HashMap<>();
            for (String pair : new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    form.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
            Map<String, String> read = readText(Base64.getDecoder().decode(form.getOrDefault("image", "")));
            JSONObject words = new JSONObject(true);
            if (!read.isEmpty()) {
                for (String label : LABELS.get(kind)) {
                    words.put(label, Map.of("words", read.getOrDefault(label, "")));
                }
            }
            answer.put("words_result", words);
            answer.put("words_result_num", words.size());
        }
        byte[] out = answer.toJSONString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(out);
        }
    }

    /** The "label=value" lines of the PNG's OCR iTXt chunks; empty for anything else. */
    static Map<String, String> readText(byte[] png) {
        Map<String, String> fields = new HashMap<>();
        if (png.length < 8 || (png[1] != 'P' || png[2] != 'N' || png[3] != 'G')) {
            return fields;
        }
        ByteBuffer b = ByteBuffer.wrap(png, 8, png.length - 8);
        while (b.remaining() >= 12) {
            int length = b.getInt();
            String type = new String(png, b.position(), 4, StandardCharsets.ISO_8859_1);
            int data = b.position() + 4;
            if (length < 0 || data + length + 4 > png.length) {
                break;
            }
            int end = data + length;
            int keyword = zero(png, data, end);
            // keyword \0 compression-flag compression-method language \0 translated keyword \0 text
            if (type.equals("iTXt") && keyword + 2 < end && png[keyword + 1] == 0
                    && "OCR".equals(new String(png, data, keyword - data, StandardCharsets.ISO_8859_1))) {
                int text = zero(png, zero(png, keyword + 3, end) + 1, end) + 1;
                for (String line : new String(png, text, Math.max(0, end - text), StandardCharsets.UTF_8).split("\n")) {
                    int eq = line.indexOf('=');
                    if (eq > 0) {
                        fields.put(line.substring(0, eq).trim(), line.substring(eq + 1).trim());
                    }
                }
            }
            b.position(data + length + 4);
        }
        return fields;
    }

    /** Index of the next 0 byte from `from`, or `end`. */
    private static int zero(byte[] bytes, int from, int end) {
        while (from < end && bytes[from] != 0) {
            from++;
        }
        return Math.min(from, end);
    }
}
