package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's API server, on this machine's loopback address: /api answers get_home
 * from home.txt beside this file, /images/ serves the image files of images/.
 */
public class ApiServer {
    private static final Path DIR = Paths.get("stubs", "server");

    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/api", ApiServer::api);
        server.createContext("/images/", exchange -> {
            Path file = DIR.resolve("images").resolve(Paths.get(exchange.getRequestURI().getPath()).getFileName());
            reply(exchange, Files.isRegularFile(file) ? 200 : 404, Files.isRegularFile(file) ? Files.readAllBytes(file) : new byte[0]);
        });
        server.start();
        return server;
    }

    /** The wall type's featured wallpapers, latest newest first, popular most viewed first, then all categories and extras. */
    private static void api(HttpExchange exchange) throws IOException {
        String query = "&" + exchange.getRequestURI().getRawQuery() + "&";
        if (!query.contains("&method_name=get_home&")) {
            reply(exchange, 404, new byte[0]);
            return;
        }
        String type = URLDecoder.decode(query.replaceAll(".*&type=([^&]*)&.*", "$1"), StandardCharsets.UTF_8);
        Map<String, String> categoryNames = new HashMap<>();
        List<String[]> walls = new ArrayList<>();
        JSONArray categories = new JSONArray();
        JSONArray extras = new JSONArray();
        for (String line : Files.readAllLines(DIR.resolve("home.txt"))) {
            String[] fields = line.split("\\|");
            if (fields[0].equals("c")) {
                categoryNames.put(fields[1], fields[2]);
                categories.put(new JSONObject(Map.of("cid", fields[1], "category_name", fields[2])));
            } else if (fields[0].equals("x")) {
                extras.put(new JSONObject(Map.of("id", fields[1], "title", fields[2])));
            } else if (fields[4].equals(type)) {
                walls.add(fields);
            }
        }
        JSONArray featured = new JSONArray();
        JSONArray latest = new JSONArray();
        walls.sort(Comparator.comparing((String[] wall) -> Integer.parseInt(wall[1])).reversed());
        for (String[] wall : walls) {
            latest.put(item(wall, categoryNames));
            if (wall[6].equals("1")) {
                featured.put(item(wall, categoryNames));
            }
        }
        JSONArray popular = new JSONArray();
        walls.sort(Comparator.comparing((String[] wall) -> Integer.parseInt(wall[5])).reversed());
        for (String[] wall : walls) {
            popular.put(item(wall, categoryNames));
        }
        reply(exchange, 200, new JSONObject(Map.of("success", "1", "featured", featured, "latest", latest, "popular", popular,
                "categories", categories, "extra", extras)).toString().getBytes(StandardCharsets.UTF_8));
    }

    private static JSONObject item(String[] wall, Map<String, String> categoryNames) {
        return new JSONObject(Map.of("id", wall[1], "image", wall[2], "cid", wall[3],
                "category_name", categoryNames.get(wall[3]), "type", wall[4], "views", wall[5]));
    }

    private static void reply(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
