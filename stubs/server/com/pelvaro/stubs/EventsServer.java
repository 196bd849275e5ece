// Stand-in for the app's events web service: serves the endpoints of ApiInterface
// from the data file it is started with.
package com.pelvaro.stubs;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileAlreadyExistsException;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Predicate;

/**
 * Reads the JSON data file once in start and answers every request from that in-memory copy on a
 * cached thread pool, routing on method plus path. The event routes filter the "events" array in
 * three ways: upcoming entries with a start date from today on, sorted by date then time; entries
 * of one category; or entries on one date given as a query parameter, where a malformed date gives
 * 400. Posted base64 images are written under the images directory with a fresh numeric name and
 * served back by that name. Unknown routes give 404 and runtime exceptions give 500.
 */
public class EventsServer {

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final File dataFile;
    private final File imagesDir;
    private final int port;
    private final AtomicLong imageCounter = new AtomicLong(System.currentTimeMillis());
    private JsonObject data;
    private HttpServer server;
    private ExecutorService executor;

    public EventsServer(File dataFile, File imagesDir, int port) {
        this.dataFile = dataFile;
        this.imagesDir = imagesDir;
        this.port = port;
    }

    public void start() throws IOException {
        try (Reader reader = Files.newBufferedReader(dataFile.toPath(), StandardCharsets.UTF_8)) {
            JsonObject parsed = GSON.fromJson(reader, JsonObject.class);
            data = parsed != null ? parsed : new JsonObject();
        }
        server = HttpServer.create(new InetSocketAddress(port), 0);
        executor = Executors.newCachedThreadPool();
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            String route = exchange.getRequestMethod() + " " + (path.startsWith("/images/") ? "/images/" : path);
            switch (route) {
                case "GET /events":
                    sendJson(exchange, 200, array("events"));
                    break;
                case "GET /events/upcoming":
                    String today = LocalDate.now().toString();
                    List<JsonObject> upcoming = events(e -> isDate(str(e, "event_start_date"))
                            && str(e, "event_start_date").compareTo(today) >= 0);
                    upcoming.sort(Comparator.comparing((JsonObject e) -> str(e, "event_start_date"))
                            .thenComparing(e -> str(e, "event_start_time")));
                    sendJson(exchange, 200, upcoming);
                    break;
                case "GET /events/community":
                case "GET /events/worship":
                    String category = path.substring("/events/".length());
                    sendJson(exchange, 200, events(e -> category.equals(str(e, "category"))));
                    break;
                case "GET /events/date":
                    String date = param(exchange.getRequestURI().getRawQuery(), "date");
                    if (date == null || !isDate(date)) {
                        sendJson(exchange, 400, Map.of("message", "Invalid date: " + (date == null ? "" : date)));
                    } else {
                        sendJson(exchange, 200, events(e -> date.equals(str(e, "event_start_date"))));
                    }
                    break;
                case "GET /charities":
                    JsonElement charities = data.get("charities");
                    boolean isText = charities != null && charities.isJsonPrimitive();
                    sendJson(exchange, 200, Map.of("content", isText ? charities.getAsString() : ""));
                    break;
                case "GET /gift-ideas":
                    sendJson(exchange, 200, Map.of("content", array("gift_ideas")));
                    break;
                case "GET /banners":
                    sendJson(exchange, 200, Map.of("content", array("banners")));
                    break;
                case "POST /images":
                    uploadImage(exchange);
                    break;
                case "GET /images/":
                    serveImage(exchange, path.substring("/images/".length()));
                    break;
                default:
                    sendJson(exchange, 404, Map.of("message", "Not found"));
            }
        } catch (RuntimeException e) {
            sendJson(exchange, 500, Map.of("message", String.valueOf(e)));
        } finally {
            exchange.close();
        }
    }

    private void uploadImage(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String image = param(body, "image");
        byte[] bytes = null;
        try {
            bytes = image == null ? null : Base64.getMimeDecoder().decode(image);
        } catch (IllegalArgumentException e) {
            // left null: answered as undecodable below
        }
        if (bytes == null || bytes.length == 0) {
            sendJson(exchange, 400, Map.of("message", image == null ? "Missing image" : "Undecodable image"));
            return;
        }
        Files.createDirectories(imagesDir.toPath());
        String name;
        while (true) {
            name = imageCounter.incrementAndGet() + ".png";
            try {
                Files.write(new File(imagesDir, name).toPath(), bytes, StandardOpenOption.CREATE_NEW);
                break;
            } catch (FileAlreadyExistsException e) {
                // name taken (e.g. by an earlier run): try the next number
            }
        }
        String host = exchange.getRequestHeaders().getFirst("Host");
        String url = "http://" + (host != null ? host : "localhost:" + port) + "/images/" + name;
        sendJson(exchange, 200, Map.of("image_url", url));
    }

    private void serveImage(HttpExchange exchange, String name) throws IOException {
        File file = new File(imagesDir, name);
        if (!file.isFile()) {
            sendJson(exchange, 404, Map.of("message", "Not found"));
            return;
        }
        String type = URLConnection.guessContentTypeFromName(name);
        exchange.getResponseHeaders().set("Content-Type", type != null ? type : "application/octet-stream");
        send(exchange, 200, Files.readAllBytes(file.toPath()));
    }

    private List<JsonObject> events(Predicate<JsonObject> filter) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonElement element : array("events")) {
            if (element.isJsonObject() && filter.test(element.getAsJsonObject())) {
                result.add(element.getAsJsonObject());
            }
        }
        return result;
    }

    private JsonArray array(String key) {
        JsonElement element = data.get(key);
        return element != null && element.isJsonArray() ? element.getAsJsonArray() : new JsonArray();
    }

    private static String str(JsonObject object, String key) {
        JsonElement element = object.get(key);
        return element != null && element.isJsonPrimitive() ? element.getAsString() : "";
    }

    private static boolean isDate(String value) {
        try {
            LocalDate.parse(value); // strict yyyy-MM-dd
            return true;
        } catch (DateTimeParseException e) {
            return false;
        }
    }

    /** Value of a field in a URL-encoded query string or form body, or null if absent. */
    private static String param(String encoded, String name) {
        for (String pair : encoded == null ? new String[0] : encoded.split("&")) {
            String[] parts = pair.split("=", 2);
            if (URLDecoder.decode(parts[0], StandardCharsets.UTF_8).equals(name)) {
                return parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "";
            }
        }
        return null;
    }

    private static void sendJson(HttpExchange exchange, int status, Object body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        send(exchange, status, GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
