package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in, on this machine, for the app's remote servers, serving the data files in its folder:
 * the ad settings server (GET /ads.json, from ads.json), the YouTube Data API's
 * GET /youtube/v3/playlistItems (from playlists.json, which maps playlist ids to their items)
 * and a placeholder thumbnail (GET /thumbnail.png).
 */
public final class StandInServer {
    public static final int PORT = 8765;

    private StandInServer() {
    }

    public static HttpServer start(final File dir) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", PORT), 0);
        server.createContext("/ads.json", exchange -> send(exchange, 200, "application/json", read(dir, "ads.json")));
        server.createContext("/thumbnail.png", exchange -> send(exchange, 200, "image/png", read(dir, "thumbnail.png")));
        server.createContext("/youtube/v3/playlistItems", exchange -> {
            try {
                playlistItems(exchange, dir);
            } catch (JSONException e) {
                throw new IOException(e);
            }
        });
        server.start();
        return server;
    }

    /** Answers as the Data API does: at most maxResults (default 5) items, or an error. */
    private static void playlistItems(HttpExchange exchange, File dir) throws IOException, JSONException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] parts = pair.split("=", 2);
            query.put(parts[0], parts.length > 1 ? URLDecoder.decode(parts[1], "UTF-8") : "");
        }
        JSONArray items = new JSONObject(new String(read(dir, "playlists.json"), StandardCharsets.UTF_8))
                .optJSONArray(query.getOrDefault("playlistId", ""));
        // Any non-empty key passes; the real API checks the key itself.
        if (query.getOrDefault("key", "").isEmpty()) {
            sendError(exchange, 403, "The request is missing a valid API key.");
        } else if (items == null) {
            sendError(exchange, 404, "The playlist identified with the request's playlistId parameter cannot be found.");
        } else {
            // No upper bound is applied, unlike the Data API, which caps maxResults at 50.
            int max = Integer.parseInt(query.getOrDefault("maxResults", "5"));
            JSONArray page = new JSONArray();
            for (int i = 0; i < Math.min(max, items.length()); i++) {
                page.put(items.get(i));
            }
            // Holds only kind and items, without the nextPageToken or pageInfo that the Data API
            // sends.
            JSONObject body = new JSONObject().put("kind", "youtube#playlistItemListResponse").put("items", page);
            send(exchange, 200, "application/json", body.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void sendError(HttpExchange exchange, int code, String message) throws IOException, JSONException {
        // Lacks the errors list that the real API's error object carries.
        JSONObject error = new JSONObject().put("code", code).put("message", message);
        send(exchange, code, "application/json", new JSONObject().put("error", error).toString().getBytes(StandardCharsets.UTF_8));
    }

    private static byte[] read(File dir, String name) throws IOException {
        return Files.readAllBytes(new File(dir, name).toPath());
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
