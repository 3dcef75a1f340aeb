package host;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * Stand-in for the maker's apps-list server, which can't be had: on this machine only, it answers
 * any POST with the JSON array in its data file (read again for every request) and a GET of
 * /logo.png with the logo.png beside that file.
 *
 * java stubs/host/host/AppsServer.java [port, default 8089] [data file, default stubs/host/apps.json]
 */
public class AppsServer {

    private final HttpServer server;

    public AppsServer(int port, Path data) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            if ("POST".equals(exchange.getRequestMethod())) {
                send(exchange, 200, "application/json", Files.readAllBytes(data));
            } else if (exchange.getRequestURI().getPath().equals("/logo.png")) {
                send(exchange, 200, "image/png", Files.readAllBytes(data.resolveSibling("logo.png")));
            } else {
                send(exchange, 404, "text/plain", "not found".getBytes());
            }
        });
        server.start();
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        Path data = Paths.get(args.length > 1 ? args[1] : "stubs/host/apps.json");
        new AppsServer(port, data);
        System.out.println("apps server on http://localhost:" + port + "/ serving " + data);
    }
}
