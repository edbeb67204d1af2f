// A stand-in for the race-data API, which can't be had here: a small HTTP server on loopback
// that serves the four calls ApiService makes from JSON files, for running the app against.
// Run with the JDK alone: java stubs/RaceApiServer.java PORT DATA_DIR API_KEY
// GET /api/{course-info|runner-info|performance-stats|predictions}/{yyyy-MM-dd} answers with
// DATA_DIR/{call}/{date}.json, read on each request, or {} when there is no such file; a request
// whose X-API-Key header is not API_KEY gets 401; any other path gets 404.
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RaceApiServer {
    private static final Pattern CALL =
            Pattern.compile("/api/(course-info|runner-info|performance-stats|predictions)/(\\d{4}-\\d{2}-\\d{2})");

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args[0]);
        Path dataDir = Path.of(args[1]);
        String apiKey = args[2];
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            try (exchange) {
                Matcher call = CALL.matcher(exchange.getRequestURI().getPath());
                if (!exchange.getRequestMethod().equals("GET") || !call.matches()) {
                    send(exchange, 404, "{\"error\":\"not found\"}");
                } else if (!apiKey.equals(exchange.getRequestHeaders().getFirst("X-API-Key"))) {
                    send(exchange, 401, "{\"error\":\"invalid API key\"}");
                } else {
                    Path file = dataDir.resolve(call.group(1)).resolve(call.group(2) + ".json");
                    send(exchange, 200, Files.exists(file) ? Files.readString(file) : "{}");
                }
            }
        });
        server.start();
        System.out.println("Race API stand-in on http://127.0.0.1:" + port + "/ serving " + dataDir);
    }

    private static void send(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
