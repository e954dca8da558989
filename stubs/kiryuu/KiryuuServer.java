/* Stand-in for the Kiryuu API server (http://203.0.113.10:8080/api/kiryuu/v3/...), which can't be had here.
 * It serves the comics of a data file (stubs/kiryuu.json) on 127.0.0.1, and draws a PNG for each cover
 * and page URL it hands out, so Volley and Glide load real data. Point the app at it with -Dkiryuu.api=base. */
package kiryuu;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class KiryuuServer {
    private static final String API = "/api/kiryuu/v3/";
    private final JSONArray comics;
    private final HttpServer server;
    public final String base;

    // port 0 takes a free one
    public KiryuuServer(String dataFile, int port) throws IOException, JSONException {
        comics = new JSONObject(new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8)).getJSONArray("comics");
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/", this::handle);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getQuery();
        String id = query != null && query.startsWith("id=") ? query.substring(3) : "";
        byte[] body;
        try {
            body = path.startsWith("/img/") ? png(path) : json(path, id);
        } catch (JSONException e) {
            throw new IOException(e);
        }
        if (body == null) {
            exchange.sendResponseHeaders(404, -1);
        } else {
            exchange.getResponseHeaders().set("Content-Type", path.startsWith("/img/") ? "image/png" : "application/json");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
        }
        exchange.close();
    }

    private byte[] json(String path, String id) throws JSONException {
        JSONObject answer = new JSONObject();
        if (path.equals(API + "latest") || path.equals(API + "genres")) {
            JSONArray manga = new JSONArray();
            for (int i = 0; i < comics.length(); i++) {
                JSONObject comic = comics.getJSONObject(i);
                JSONArray genres = comic.getJSONArray("genres");
                boolean listed = path.endsWith("latest");
                for (int g = 0; g < genres.length(); g++) {
                    listed |= genres.getString(g).equals(id);
                }
                if (listed) {
                    manga.put(new JSONObject().put("title", comic.getString("title")).put("cover", cover(comic))
                            .put("slug", comic.getString("slug"))
                            .put("chapter", "Ch. " + comic.getJSONArray("chapters").getJSONObject(0).getInt("number")));
                }
            }
            answer.put("manga", manga);
        } else if (path.equals(API + "manga")) {
            JSONObject comic = comic(id);
            if (comic == null) {
                return null;
            }
            JSONArray chapters = new JSONArray();
            JSONArray stored = comic.getJSONArray("chapters");
            for (int c = 0; c < stored.length(); c++) {
                int number = stored.getJSONObject(c).getInt("number");
                chapters.put(new JSONObject().put("chapter", "Chapter " + number).put("slug", id + "-chapter-" + number));
            }
            for (String key : new String[]{"title", "synopsis", "score", "status", "author", "genres"}) {
                answer.put(key, comic.get(key));
            }
            answer.put("cover", cover(comic)).put("chapters", chapters);
        } else if (path.equals(API + "chapter/list") && id.contains("-chapter-")) {
            JSONObject comic = comic(id.substring(0, id.lastIndexOf("-chapter-")));
            JSONArray chapters = comic == null ? new JSONArray() : comic.getJSONArray("chapters");
            for (int c = 0; c < chapters.length(); c++) {
                if (id.endsWith("-chapter-" + chapters.getJSONObject(c).getInt("number"))) {
                    JSONArray content = new JSONArray();
                    for (int page = 1; page <= chapters.getJSONObject(c).getInt("pages"); page++) {
                        content.put(base + "/img/" + id + "/" + page + ".png");
                    }
                    answer.put("content", content);
                }
            }
        }
        return answer.length() == 0 ? null : answer.toString().getBytes(StandardCharsets.UTF_8);
    }

    private JSONObject comic(String slug) throws JSONException {
        for (int i = 0; i < comics.length(); i++) {
            if (comics.getJSONObject(i).getString("slug").equals(slug)) {
                return comics.getJSONObject(i);
            }
        }
        return null;
    }

    private String cover(JSONObject comic) throws JSONException {
        return base + "/img/" + comic.getString("slug") + "/cover.png";
    }

    // a 100x140 page in a colour of its own path, with a band across it
    private static byte[] png(String path) throws IOException {
        BufferedImage image = new BufferedImage(100, 140, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(path.hashCode() & 0xffffff));
        g.fillRect(0, 0, 100, 140);
        g.setColor(Color.WHITE);
        g.fillRect(10, 60, 80, 20);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
