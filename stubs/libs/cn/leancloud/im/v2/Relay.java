/*
 * Stand-in for LeanCloud's realtime connection (not served): the IM and LiveQuery stand-ins talk
 * over HTTP to the relay under /im/ of the app's LeanCloud server URL. Requests run on a worker
 * thread and answer on the main thread; an open inbox is polled from a background thread.
 */
package cn.leancloud.im.v2;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

import cn.leancloud.core.AVOSCloud;
import cn.leancloud.core.AVOSService;
import cn.leancloud.core.AppRouter;

public final class Relay {
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "im-relay");
        t.setDaemon(true);
        return t;
    });

    private Relay() {
    }

    /** One request to the relay: a body makes it a POST, none a GET. Errors throw. */
    public static JSONObject call(String path, Object body) throws IOException {
        String server = AppRouter.getInstance()
                .getEndpoint(AVOSCloud.getApplicationId(), AVOSService.RTM).blockingFirst();
        HttpURLConnection c = (HttpURLConnection) new URL(server + "/im/" + path).openConnection();
        if (body != null) {
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(JSON.toJSONString(body).getBytes(StandardCharsets.UTF_8));
            }
        }
        int code = c.getResponseCode();
        try (InputStream in = code < 400 ? c.getInputStream() : c.getErrorStream()) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            if (in != null) {
                in.transferTo(bytes);
            }
            String text = bytes.toString(StandardCharsets.UTF_8);
            if (code >= 400) {
                throw new IOException("relay " + code + ": " + text);
            }
            return JSON.parseObject(text);
        }
    }

    /** Runs work on the worker thread and hands its answer or error to done on the main thread. */
    public static void async(Callable<JSONObject> work, BiConsumer<JSONObject, Exception> done) {
        WORKER.execute(() -> {
            JSONObject answer = null;
            Exception error = null;
            try {
                answer = work.call();
            } catch (Exception e) {
                error = e;
            }
            JSONObject a = answer;
            Exception e = error;
            onMain(() -> done.accept(a, e));
        });
    }

    /**
     * Polls an inbox until the relay no longer knows it or the returned thread is interrupted,
     * handing each event to the main thread.
     */
    public static Thread poll(String box, Consumer<JSONObject> onEvent) {
        Thread t = new Thread(() -> {
            try {
                while (true) {
                    for (Object event : call("poll?box=" + box, null).getJSONArray("events")) {
                        onMain(() -> onEvent.accept((JSONObject) event));
                    }
                    Thread.sleep(200);
                }
            } catch (Exception e) {
                // The inbox is gone (closed by the relay) or the thread was stopped: polling ends.
            }
        }, "im-poll-" + box);
        t.setDaemon(true);
        t.start();
        return t;
    }

    private static void onMain(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
