/* Stand-in for the config and content server (can't be had here): serves the files of
 * stubs/server/files on this machine, where the app's encrypted URLs point. */
package stub;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class StubServer {
    public static final int PORT = 18765;
    private static final File ROOT = new File("stubs/server/files");
    /** Paths a test answers itself: a body, or an empty array for "not found". */
    public static final Map<String, byte[]> overrides = new ConcurrentHashMap<>();
    private static HttpServer server;

    public static synchronized void start() throws IOException {
        if (server != null) {
            return;
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            File file = new File(ROOT, path);
            byte[] body = overrides.containsKey(path) ? overrides.get(path)
                    : file.isFile() && file.getCanonicalPath().startsWith(ROOT.getCanonicalPath())
                    ? Files.readAllBytes(file.toPath()) : new byte[0];
            exchange.sendResponseHeaders(body.length > 0 ? 200 : 404, body.length > 0 ? body.length : -1);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }
}
