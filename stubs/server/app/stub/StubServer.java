/*
 * Stand-in for the app's content server and its blog feed, which can't be had: a small HTTP server
 * for the tests (started in-process) and for the start command (main). It answers the app's API from
 * catalog.json beside this class; key, token and purchase-code path segments are passed through
 * untouched (none is made, none is checked). Media paths in the data are relative ("/media/x.png")
 * and are answered with this server's own base URL prefixed, and served as placeholder bytes.
 */
package app.stub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public final class StubServer {
    /** Series per page of api/serie/by/filtres/{page}/...; pages are numbered from 0, as the app asks. */
    public static final int SERIES_PAGE_SIZE = 2;
    /** Size of every placeholder video: 1.5 MB, so the app's size line (bytes / 1000000) reads 1. */
    static final int VIDEO_BYTES = 1_500_000;

    private final Gson gson = new Gson();
    private final JsonObject catalog;
    private final Set<String> mediaPaths = new HashSet<>();
    private final List<String> requests = new CopyOnWriteArrayList<>();
    private final List<String> movieRequests = new CopyOnWriteArrayList<>();
    private volatile String blogTitle;
    private volatile boolean failing;
    private volatile boolean withoutSources;
    private HttpServer server;
    private ExecutorService executor;
    private String base;

    private StubServer() {
        InputStream in = StubServer.class.getResourceAsStream("catalog.json");
        if (in == null) {
            throw new IllegalStateException("catalog.json not on the class path next to app.stub.StubServer");
        }
        catalog = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        collectMedia(catalog);
        blogTitle = catalog.getAsJsonArray("posts").get(0).getAsJsonObject().get("title").getAsString();
    }

    /** Starts the server on 127.0.0.1:port; port 0 takes any free port. */
    public static StubServer start(int port) throws IOException {
        StubServer stub = new StubServer();
        stub.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        stub.server.createContext("/", stub::handle);
        stub.executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        stub.server.setExecutor(stub.executor);
        stub.server.start();
        stub.base = "http://127.0.0.1:" + stub.port();
        return stub;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** Every request received, as "METHOD /decoded/path" (no query). */
    public List<String> requests() {
        return Collections.unmodifiableList(requests);
    }

    /** The titles posted to api/movie_requests, in order. */
    public List<String> movieRequests() {
        return Collections.unmodifiableList(movieRequests);
    }

    /** Changes the title of the blog's first post (the data's is "ok"). */
    public void setBlogTitle(String title) {
        blogTitle = title;
    }

    /** While set, every request is answered with 500. */
    public void setFailing(boolean failing) {
        this.failing = failing;
    }

    /** While set, posters are served with no sources. */
    public void setWithoutSources(boolean withoutSources) {
        this.withoutSources = withoutSources;
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        StubServer stub = start(port);
        System.out.println("Stub content server on " + stub.base + "/");
        Thread.currentThread().join();
    }

    // ---- routing ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod();
            String path = ex.getRequestURI().getPath();
            requests.add(method + " " + path);
            String[] segments = ex.getRequestURI().getRawPath().substring(1).split("/", -1);
            boolean get = method.equals("GET") || method.equals("HEAD");
            if (failing) {
                send(ex, 500, "text/plain", "failing".getBytes(StandardCharsets.UTF_8));
            } else if (get && mediaPaths.contains(path)) {
                byte[] body = path.endsWith(".mp4") ? video() : png(path);
                send(ex, 200, path.endsWith(".mp4") ? "video/mp4" : "image/png", body);
            } else if (get && at(segments, "api", "first") && segments.length >= 3) {
                json(ex, home());
            } else if (get && at(segments, "api", "movie", "by", "filtres") && segments.length >= 5) {
                json(ex, postersOf(segments[4]));
            } else if (get && at(segments, "api", "search") && segments.length >= 3) {
                json(ex, search(URLDecoder.decode(segments[2], "UTF-8")));
            } else if (get && at(segments, "api", "serie", "by", "filtres") && segments.length >= 5 && segments[4].matches("\\d+")) {
                json(ex, seriesPage(Integer.parseInt(segments[4])));
            } else if (get && at(segments, "api", "season", "by", "serie") && segments.length >= 5) {
                json(ex, seasons(segments[4]));
            } else if (method.equals("POST") && path.equals("/api/movie_requests")) {
                json(ex, movieRequest(form(ex).get("title")));
            } else if (get && path.equals("/feeds/posts/default")) {
                json(ex, feed(query(ex)));
            } else {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } finally {
            ex.close();
        }
    }

    private static boolean at(String[] segments, String... prefix) {
        if (segments.length < prefix.length) {
            return false;
        }
        for (int i = 0; i < prefix.length; i++) {
            if (!segments[i].equals(prefix[i])) {
                return false;
            }
        }
        return true;
    }

    // ---- answers computed from the catalogue ----

    /** HomeResponse: every genre with its posters (Poster shape), newest first. */
    private JsonObject home() {
        JsonArray genres = new JsonArray();
        for (JsonElement g : catalog.getAsJsonArray("genres")) {
            int id = g.getAsJsonObject().get("id").getAsInt();
            JsonObject genre = new JsonObject();
            genre.addProperty("id", id);
            genre.addProperty("title", g.getAsJsonObject().get("title").getAsString());
            JsonArray posters = new JsonArray();
            for (JsonObject m : moviesNewestFirst()) {
                if (hasGenre(m, id)) {
                    posters.add(poster(m));
                }
            }
            genre.add("posters", posters);
            genres.add(genre);
        }
        JsonObject home = new JsonObject();
        home.add("actors", new JsonArray());
        home.add("channels", new JsonArray());
        home.add("genres", genres);
        home.add("slides", new JsonArray());
        return home;
    }

    /** List<PosterC> of one genre; a value that is no genre id gives every movie. Newest first. */
    private JsonArray postersOf(String genreValue) {
        Integer genreId = null;
        for (JsonElement g : catalog.getAsJsonArray("genres")) {
            if (g.getAsJsonObject().get("id").getAsString().equals(genreValue)) {
                genreId = g.getAsJsonObject().get("id").getAsInt();
            }
        }
        JsonArray posters = new JsonArray();
        for (JsonObject m : moviesNewestFirst()) {
            if (genreId == null || hasGenre(m, genreId)) {
                posters.add(poster(m));
            }
        }
        return posters;
    }

    /** CategoryResponse: the movies whose title holds the query, case-insensitive. */
    private JsonObject search(String query) {
        String q = query.toLowerCase(Locale.ROOT);
        JsonArray posters = new JsonArray();
        for (JsonObject m : moviesNewestFirst()) {
            if (m.get("title").getAsString().toLowerCase(Locale.ROOT).contains(q)) {
                posters.add(poster(m));
            }
        }
        JsonObject response = new JsonObject();
        response.add("channels", new JsonArray());
        response.add("posters", posters);
        return response;
    }

    /** List<SerieResponseItem>: page 0 is the first; a page past the end is empty. */
    private JsonArray seriesPage(int page) {
        JsonArray all = catalog.getAsJsonArray("series");
        JsonArray items = new JsonArray();
        for (int i = page * SERIES_PAGE_SIZE; i < Math.min(all.size(), (page + 1) * SERIES_PAGE_SIZE); i++) {
            JsonObject serie = all.get(i).getAsJsonObject();
            JsonObject item = common(serie);
            item.add("sources", new JsonArray());
            item.addProperty("type", "serie");
            items.add(item);
        }
        return items;
    }

    /** List<SeasonResponseItem> of one series; an unknown series gives an empty list. */
    private JsonArray seasons(String serieId) {
        JsonArray seasons = new JsonArray();
        for (JsonElement e : catalog.getAsJsonArray("series")) {
            JsonObject serie = e.getAsJsonObject();
            if (!serie.get("id").getAsString().equals(serieId)) {
                continue;
            }
            for (JsonElement se : serie.getAsJsonArray("seasons")) {
                JsonObject season = se.getAsJsonObject();
                JsonArray episodes = new JsonArray();
                for (JsonElement ep : season.getAsJsonArray("episodes")) {
                    JsonObject episode = ep.getAsJsonObject();
                    JsonObject out = new JsonObject();
                    out.addProperty("id", episode.get("id").getAsInt());
                    out.addProperty("title", episode.get("title").getAsString());
                    out.addProperty("description", episode.get("description").getAsString());
                    out.addProperty("image", abs(episode.get("image").getAsString()));
                    out.add("sources", sources(episode));
                    episodes.add(out);
                }
                JsonObject out = new JsonObject();
                out.add("episodes", episodes);
                out.addProperty("id", season.get("id").getAsInt());
                out.addProperty("title", season.get("title").getAsString());
                seasons.add(out);
            }
        }
        return seasons;
    }

    /** MovieRequestResponse: the kept request, {"data": {id, title, created_at, updated_at}}. */
    private synchronized JsonObject movieRequest(String title) {
        movieRequests.add(title == null ? "" : title);
        String now = Instant.now().toString();
        JsonObject data = new JsonObject();
        data.addProperty("created_at", now);
        data.addProperty("id", movieRequests.size());
        data.addProperty("title", title == null ? "" : title);
        data.addProperty("updated_at", now);
        JsonObject response = new JsonObject();
        response.add("data", data);
        return response;
    }

    /** PostList: Blogger-style feed of the data's posts, honouring start-index (1-based) and max-results. */
    private JsonObject feed(Map<String, String> query) {
        // Always answers JSON, whatever the query asks, and the feed object holds only its
        // entries; Blogger itself serves this path as Atom XML unless alt=json is given, and its
        // JSON feed also carries the blog's title, links and result totals.
        JsonArray posts = catalog.getAsJsonArray("posts");
        int start = parseInt(query.get("start-index"), 1);
        int max = parseInt(query.get("max-results"), posts.size());
        JsonArray entries = new JsonArray();
        for (int i = Math.max(start, 1) - 1; i < posts.size() && entries.size() < max; i++) {
            JsonObject post = posts.get(i).getAsJsonObject();
            JsonObject entry = new JsonObject();
            entry.add("author", new JsonArray());
            entry.add("content", text(post.get("content").getAsString(), "html"));
            entry.add("id", text(post.get("id").getAsString(), null));
            entry.add("link", new JsonArray());
            entry.add("published", text(post.get("published").getAsString(), null));
            entry.add("title", text(i == 0 ? blogTitle : post.get("title").getAsString(), "text"));
            entry.add("updated", text(post.get("published").getAsString(), null));
            entries.add(entry);
        }
        JsonObject feed = new JsonObject();
        feed.add("entry", entries);
        JsonObject postList = new JsonObject();
        postList.addProperty("encoding", "UTF-8");
        postList.add("feed", feed);
        postList.addProperty("version", "1.0");
        return postList;
    }

    // ---- shapes ----

    /** Poster / PosterC: the same fields under both model names. */
    private JsonObject poster(JsonObject m) {
        JsonObject p = common(m);
        p.addProperty("playas", "1");
        p.add("sources", withoutSources ? new JsonArray() : sources(m));
        p.addProperty("type", "movie");
        return p;
    }

    /** The fields movies and series share (Poster, PosterC, SerieResponseItem). */
    private JsonObject common(JsonObject m) {
        JsonObject p = new JsonObject();
        p.addProperty("classification", m.get("classification").getAsString());
        p.addProperty("comment", false);
        p.addProperty("cover", abs(m.get("cover").getAsString()));
        p.addProperty("description", m.get("description").getAsString());
        p.addProperty("downloadas", "1");
        p.addProperty("duration", m.get("duration").getAsString());
        JsonArray genres = new JsonArray();
        for (JsonElement id : m.getAsJsonArray("genres")) {
            for (JsonElement g : catalog.getAsJsonArray("genres")) {
                if (g.getAsJsonObject().get("id").getAsInt() == id.getAsInt()) {
                    genres.add(g.deepCopy());
                }
            }
        }
        p.add("genres", genres);
        p.addProperty("id", m.get("id").getAsInt());
        p.addProperty("image", abs(m.get("image").getAsString()));
        p.addProperty("imdb", m.get("imdb").getAsDouble());
        p.addProperty("rating", m.get("rating").getAsDouble());
        p.addProperty("title", m.get("title").getAsString());
        JsonObject trailer = new JsonObject();
        trailer.addProperty("id", m.get("id").getAsInt());
        trailer.addProperty("type", "mp4");
        trailer.addProperty("url", abs(catalog.get("trailer").getAsString()));
        p.add("trailer", trailer);
        p.addProperty("year", m.get("year").getAsInt());
        return p;
    }

    /** Source / SourceC / SourceSS list from an item's relative video paths. */
    private JsonArray sources(JsonObject item) {
        JsonArray sources = new JsonArray();
        int n = 0;
        for (JsonElement url : item.getAsJsonArray("sources")) {
            JsonObject source = new JsonObject();
            source.addProperty("id", item.get("id").getAsInt() * 10 + n++);
            source.addProperty("type", "mp4");
            source.addProperty("url", abs(url.getAsString()));
            sources.add(source);
        }
        return sources;
    }

    private static JsonObject text(String t, String type) {
        JsonObject o = new JsonObject();
        o.addProperty("$t", t);
        if (type != null) {
            o.addProperty("type", type);
        }
        return o;
    }

    private List<JsonObject> moviesNewestFirst() {
        List<JsonObject> movies = new ArrayList<>();
        for (JsonElement e : catalog.getAsJsonArray("movies")) {
            movies.add(e.getAsJsonObject());
        }
        movies.sort(Comparator.comparing((JsonObject m) -> m.get("created").getAsString())
                .thenComparingInt(m -> m.get("id").getAsInt()).reversed());
        return movies;
    }

    private static boolean hasGenre(JsonObject movie, int genreId) {
        for (JsonElement id : movie.getAsJsonArray("genres")) {
            if (id.getAsInt() == genreId) {
                return true;
            }
        }
        return false;
    }

    private String abs(String path) {
        return path.startsWith("/") ? base + path : path;
    }

    private void collectMedia(JsonElement e) {
        if (e.isJsonObject()) {
            e.getAsJsonObject().entrySet().forEach(en -> collectMedia(en.getValue()));
        } else if (e.isJsonArray()) {
            e.getAsJsonArray().forEach(this::collectMedia);
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && e.getAsString().startsWith("/media/")) {
            mediaPaths.add(e.getAsString());
        }
    }

    // ---- placeholder media ----

    private static byte[] videoBytes;

    /** Not a playable video: an "ftyp" box, then zeros up to VIDEO_BYTES. */
    private static synchronized byte[] video() {
        if (videoBytes == null) {
            byte[] b = new byte[VIDEO_BYTES];
            byte[] ftyp = {0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0,
                    'i', 's', 'o', 'm', 'm', 'p', '4', '1'};
            System.arraycopy(ftyp, 0, b, 0, ftyp.length);
            videoBytes = b;
        }
        return videoBytes;
    }

    /** A 16x16 solid RGB PNG whose colour follows the path. */
    static byte[] png(String path) throws IOException {
        int w = 16, h = 16, rgb = path.hashCode() | 0x404040;
        byte[] raw = new byte[h * (1 + w * 3)];
        for (int y = 0, i = 0; y < h; y++) {
            raw[i++] = 0; // filter: none
            for (int x = 0; x < w; x++) {
                raw[i++] = (byte) (rgb >> 16);
                raw[i++] = (byte) (rgb >> 8);
                raw[i++] = (byte) rgb;
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        byte[] buf = new byte[raw.length + 64];
        int zlen = deflater.deflate(buf);
        deflater.end();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        byte[] ihdr = {0, 0, 0, (byte) w, 0, 0, 0, (byte) h, 8, 2, 0, 0, 0};
        chunk(out, "IHDR", ihdr, ihdr.length);
        chunk(out, "IDAT", buf, zlen);
        chunk(out, "IEND", new byte[0], 0);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data, int len) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.write(new byte[]{(byte) (len >>> 24), (byte) (len >>> 16), (byte) (len >>> 8), (byte) len});
        out.write(t);
        out.write(data, 0, len);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data, 0, len);
        long c = crc.getValue();
        out.write(new byte[]{(byte) (c >>> 24), (byte) (c >>> 16), (byte) (c >>> 8), (byte) c});
    }

    // ---- HTTP plumbing ----

    private void json(HttpExchange ex, JsonElement body) throws IOException {
        send(ex, 200, "application/json; charset=utf-8", gson.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        if (ex.getRequestMethod().equals("HEAD")) {
            ex.getResponseHeaders().set("Content-Length", Integer.toString(body.length));
            ex.sendResponseHeaders(code, -1);
            return;
        }
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    private static Map<String, String> form(HttpExchange ex) throws IOException {
        return decode(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
    }

    private static Map<String, String> query(HttpExchange ex) {
        return decode(ex.getRequestURI().getRawQuery());
    }

    private static Map<String, String> decode(String encoded) {
        Map<String, String> map = new HashMap<>();
        if (encoded == null || encoded.isEmpty()) {
            return map;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return map;
    }

    private static int parseInt(String s, int fallback) {
        try {
            return s == null ? fallback : Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
