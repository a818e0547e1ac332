// Stands in for the app's content server: articles, products and their images from content.json, on 127.0.0.1.
package contentserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves fixed data from content.json on the loopback address. Every image URL gets the same
 * placeholder PNG, and any method other than GET gets 404.
 */
public class ContentServer {
    private static final int PAGE_SIZE = 10;
    private static final String IMAGE_PATH = "/admin1/public/(cat_img|product/prod_\\d+)/[^/]+";

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8093);
    }

    public static HttpServer start(int port) throws IOException {
        JsonObject content;
        try (Reader reader = new InputStreamReader(
                ContentServer.class.getResourceAsStream("/contentserver/content.json"), StandardCharsets.UTF_8)) {
            content = JsonParser.parseReader(reader).getAsJsonObject();
        }
        List<JsonObject> articles = new ArrayList<>();
        for (JsonElement article : content.getAsJsonArray("articles")) articles.add(article.getAsJsonObject());
        // Newest (highest id) first.
        articles.sort((a, b) -> Integer.compare(idOf(b), idOf(a)));
        byte[] products = content.getAsJsonArray("products").toString().getBytes(StandardCharsets.UTF_8);
        byte[] png;
        try (InputStream in = ContentServer.class.getResourceAsStream("/contentserver/placeholder.png")) {
            png = in.readAllBytes();
        }

        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
            if (!"GET".equals(exchange.getRequestMethod())) {
                send(exchange, 404, "text/plain", new byte[0]);
            } else if (path.equals("/get-latest-content-by-cat-id-v2")) {
                String categoryId = query.get("id");
                int maxId = Integer.parseInt(query.getOrDefault("max_content_id", "0"));
                JsonArray page = new JsonArray();
                for (JsonObject article : articles) {
                    if (page.size() < PAGE_SIZE && article.get("categoryId").getAsString().equals(categoryId)
                            && (maxId == 0 || idOf(article) < maxId)) page.add(article);
                }
                sendJson(exchange, page.toString());
            } else if (path.equals("/get-content-by-id")) {
                JsonObject found = null;
                for (JsonObject article : articles) {
                    if (article.get("id").getAsString().equals(query.get("id"))) found = article;
                }
                if (found == null) send(exchange, 404, "text/plain", new byte[0]);
                else sendJson(exchange, found.toString());
            } else if (path.equals("/get-latest-home-remedies-products")) {
                send(exchange, 200, "application/json; charset=utf-8", products);
            } else if (path.matches(IMAGE_PATH)) {
                send(exchange, 200, "image/png", png);
            } else {
                send(exchange, 404, "text/plain", new byte[0]);
            }
        });
        server.start();
        return server;
    }

    private static int idOf(JsonObject article) {
        return Integer.parseInt(article.get("id").getAsString());
    }

    private static Map<String, String> parseQuery(String rawQuery) throws IOException {
        Map<String, String> query = new HashMap<>();
        if (rawQuery == null) return query;
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) query.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                    URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return query;
    }

    private static void sendJson(HttpExchange exchange, String json) throws IOException {
        send(exchange, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }
}
