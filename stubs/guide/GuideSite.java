// Stand-in for the TV guide site, which can't be reached here: a loopback HTTP server that answers
// /programacion-tv/<CODE> with the page stubs/guide/<CODE>.html, and 404 for a code it has no page
// for. Starting it points the JVM's proxy settings (http.proxyHost, http.proxyPort) at it, so the
// app's own requests reach it unchanged.
package guide;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicInteger;

public class GuideSite {

    private final HttpServer server;
    private final AtomicInteger requests = new AtomicInteger();

    public GuideSite() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/programacion-tv/", exchange -> {
            requests.incrementAndGet();
            String path = exchange.getRequestURI().getPath();
            File page = new File("stubs/guide", path.substring(path.lastIndexOf('/') + 1) + ".html");
            if (page.isFile()) {
                byte[] body = Files.readAllBytes(page.toPath());
                exchange.getResponseHeaders().set("Content-Type", "text/html; charset=UTF-8");
                exchange.sendResponseHeaders(200, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            } else {
                exchange.sendResponseHeaders(404, -1);
            }
            exchange.close();
        });
        server.start();
        System.setProperty("http.proxyHost", server.getAddress().getHostString());
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }

    /**
     * How many guide pages have been asked for.
     */
    public int requests() {
        return requests.get();
    }

    public void stop() {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        server.stop(0);
    }
}
