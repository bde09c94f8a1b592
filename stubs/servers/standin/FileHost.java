// Stand-in for LeanCloud's file storage (an S3-style bucket, not reachable here): takes the bytes
// the SDK PUTs to the upload_url that /1.1/fileTokens handed out, and serves them back by GET at
// the file's URL.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;

final class FileHost implements HttpHandler {
    private final Store store;

    FileHost(Store store) {
        this.store = store;
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        String key = ex.getRequestURI().getPath().substring("/files/".length());
        String method = ex.getRequestMethod();
        if (method.equals("PUT") || method.equals("POST")) {
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            boolean known = store.putBlob(key, type == null ? "application/octet-stream" : type,
                    ex.getRequestBody().readAllBytes());
            ex.sendResponseHeaders(known ? 200 : 403, -1);
            ex.close();
            return;
        }
        Store.Blob blob = store.blob(key);
        if (blob == null) {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        ex.getResponseHeaders().set("Content-Type", blob.type());
        ex.sendResponseHeaders(200, method.equals("HEAD") ? -1 : blob.data().length);
        try (OutputStream out = ex.getResponseBody()) {
            if (!method.equals("HEAD")) {
                out.write(blob.data());
            }
        }
    }
}
