// Stand-in for the servers the app reaches and that can't be had here (LeanCloud with its file
// storage and realtime relay, the recognition service, WeChat's sign-in server): one HTTP server
// on 127.0.0.1:18760, each part under its own path, all data held in memory.
package standin;

import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.function.BiConsumer;

public final class StandInServer {
    public static final int PORT = 18760;
    public static final String URL = "http://127.0.0.1:" + PORT;
    private static StandInServer running;

    private final Store store = new Store();
    private final List<BiConsumer<String, JSONObject>> createListeners = new CopyOnWriteArrayList<>();
    private final List<Runnable> resetListeners = new CopyOnWriteArrayList<>();
    /** While true, every part answers 503, as a server that can't be reached. */
    public volatile boolean down;

    private StandInServer() throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "standin");
            t.setDaemon(true);
            return t;
        }));
        // The parts, one createContext line each. A part holding data of its own calls
        // server.onReset(this::reset) in its constructor.
        http.createContext("/1.1/", part(new LeanCloudRest(store, (cls, o) -> createListeners.forEach(l -> l.accept(cls, o)))));
        http.createContext("/files/", part(new FileHost(store)));
        http.createContext("/ocr/", part(new RecognitionService()));
        http.createContext("/wx/", part(new WeChatServer(this)));
        http.createContext("/im/", part(new ImRelay(this)));
        http.start();
    }

    /** The part's handler, answering 503 while the server is down. */
    private HttpHandler part(HttpHandler handler) {
        return exchange -> {
            if (down) {
                exchange.sendResponseHeaders(503, -1);
                exchange.close();
            } else {
                handler.handle(exchange);
            }
        };
    }

    /**
     * Starts the server once (later calls answer the running one). While another run holds the
     * port, it waits up to five minutes for it.
     */
    public static synchronized StandInServer start() {
        for (int tries = 0; running == null; tries++) {
            try {
                running = new StandInServer();
            } catch (BindException e) {
                if (tries == 300) {
                    throw new IllegalStateException("port " + PORT + " is taken", e);
                }
                sleep();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return running;
    }

    private static void sleep() {
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Drops all data: objects, users, files, SMS codes and what the other parts hold; up again. */
    public synchronized void reset() {
        down = false;
        store.reset();
        resetListeners.forEach(Runnable::run);
    }

    /** The last SMS code sent to the phone, or null. */
    public String smsCode(String phone) {
        return store.lastCode(phone);
    }

    /** Called with the class name and the object for each object created through /1.1/. */
    public void onCreate(BiConsumer<String, JSONObject> listener) {
        createListeners.add(listener);
    }

    /** Called by reset(), for parts that hold data of their own. */
    public void onReset(Runnable listener) {
        resetListeners.add(listener);
    }

    public static void main(String[] args) throws InterruptedException {
        start();
        System.out.println("Stand-in servers listening on " + URL);
        Thread.currentThread().join();
    }
}
