// Stand-in for YouTube and the web (servers): a small site on 127.0.0.x serving a watch page that
// carries a player response (/watch?v=ID), the small real MP4 files and thumbnail it names
// (/videos/NAME.mp4, /vi/ID/hqdefault.png) and a plain page with a video for web casting
// (/page.html). Each request is printed.
// Run: java stubs/standin/site/SiteStandIn.java [host] [port]   (default 127.0.0.3 8080)
// Tests: SiteStandIn site = SiteStandIn.start("127.0.0.3", 0); site.baseUrl(); site.stop();
package standin.site;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import javax.imageio.ImageIO;

public class SiteStandIn {
    // One second of 64x36 H.264 test pattern in an MP4 (made with ffmpeg's testsrc), 1366 bytes.
    static final byte[] MP4 = Base64.getDecoder().decode(
            "AAAAIGZ0eXBpc29tAAACAGlzb21pc28yYXZjMW1wNDEAAAMpbW9vdgAAAGxtdmhkAAAAAAAAAAAAAAAAAAAD6AAAA+gAAQAA"
            + "AQAAAAAAAAAAAAAAAAEAAAAAAAAAAAAAAAAAAAABAAAAAAAAAAAAAAAAAABAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAA"
            + "AAAAAgAAAnh0cmFrAAAAXHRraGQAAAADAAAAAAAAAAAAAAABAAAAAAAAA+gAAAAAAAAAAAAAAAAAAAAAAAEAAAAAAAAAAAAA"
            + "AAAAAAABAAAAAAAAAAAAAAAAAABAAAAAAEAAAAAkAAAAAAAkZWR0cwAAABxlbHN0AAAAAAAAAAEAAAPoAAAAAAABAAAAAAHw"
            + "bWRpYQAAACBtZGhkAAAAAAAAAAAAAAAAAAAoAAAAKABVxAAAAAAALWhkbHIAAAAAAAAAAHZpZGUAAAAAAAAAAAAAAABWaWRl"
            + "b0hhbmRsZXIAAAABm21pbmYAAAAUdm1oZAAAAAEAAAAAAAAAAAAAACRkaW5mAAAAHGRyZWYAAAAAAAAAAQAAAAx1cmwgAAAA"
            + "AQAAAVtzdGJsAAAAu3N0c2QAAAAAAAAAAQAAAKthdmMxAAAAAAAAAAEAAAAAAAAAAAAAAAAAAAAAAEAAJABIAAAASAAAAAAA"
            + "AAABDExhdmMgbGlieDI2NAAAAAAAAAAAAAAAAAAAAAAAAAAAGP//AAAAMWF2Y0MBQsAK/+EAGGdCwAqmERH+fARAAAADAEAA"
            + "AAUDxImEYAEABmjIQgOSyAAAABBwYXNwAAAAAQAAAAEAAAAUYnRydAAAAAAAAA/oAAAP6AAAABhzdHRzAAAAAAAAAAEAAAAK"
            + "AAAEAAAAABRzdHNzAAAAAAAAAAEAAAABAAAAHHN0c2MAAAAAAAAAAQAAAAEAAAAKAAAAAQAAADxzdHN6AAAAAAAAAAAAAAAK"
            + "AAABIgAAABUAAAAYAAAAGQAAACEAAAAUAAAAHQAAABwAAAAVAAAAEgAAABRzdGNvAAAAAAAAAAEAAANZAAAAPXVkdGEAAAA1"
            + "bWV0YQAAAAAAAAAhaGRscgAAAAAAAAAAbWRpcmFwcGwAAAAAAAAAAAAAAAAIaWxzdAAAAAhmcmVlAAACBW1kYXQAAAEeZYiC"
            + "E/8vtLDQSFfU3qAcIFkWFVB4CrkCT1EGrPCI8cCAfg4gBQ0AQAGnwcCAE4ggACBXEAAJP88IJ/HQ6PH9qL/A1NpmBrABBAuY"
            + "AMFlB8AMPK4Ym98H/4eMHfh0xsR8KffCQo4GAaTBmUeLfguMMVFd/6xQOHVi8trgrAxAmweFoGRUeNhQZx3/3ZXDh0Waykrn"
            + "puGCCth2SxggdGOIHuBkVGKjjx/8w2HSdQXS1EB8IRowQe+wdHpqbeDo9C1Ac4AOn3v97iIAKIAAXfiGEQw8CbH4FedIjEuC"
            + "IRBwACQAD8IiUAMEmABAACARiEf/oETFAAKeDAIAAgcxAADx9lxD/4aFRTKzigfCQaGAwACEkUeKOAXagCZ3kMAK5wAAABFB"
            + "mhwn8lTbm65MvWLyLLxFwAAAABRBmioNy9gj2lXx9rSr4I+74v19LAAAABVBmjsNy+sf8/LjfV/86c/tn36lSWAAAAAdQZpJ"
            + "A3L4b6qUSr8W0/n2H4YR/wRiN3m/PZydPywAAAAQQZpZQRy9/rl+jOfaxXwhUAAAABlBmmmBXL6MlX1MmvSDBXvrXFxV9oUX"
            + "9fgsAAAAGEGaecFcvllvP593+N97W5+HPFypyaTfLAAAABFBmoiAdy+qVew4fithirb88AAAAA5BmpiQJc3rl+smX1KuWA==");

    private final HttpServer server;
    private final String baseUrl;

    private SiteStandIn(HttpServer server, String host) {
        this.server = server;
        this.baseUrl = "http://" + host + ":" + server.getAddress().getPort();
    }

    /** Starts the site on host:port (port 0 picks a free one). */
    public static SiteStandIn start(String host, int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(host, port), 0);
        SiteStandIn site = new SiteStandIn(server, host);
        server.createContext("/", site::handle);
        server.start();
        return site;
    }

    public String baseUrl() {
        return baseUrl;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getQuery();
        System.out.println("site: " + exchange.getRequestMethod() + " " + exchange.getRequestURI());
        // The ID is read only when the query starts with v=, so /watch?x=1&v=abc gets an empty ID
        // and a 404, whereas YouTube finds v anywhere in the query.
        String id = query != null && query.startsWith("v=") ? query.substring(2).split("&")[0] : "";
        if (path.equals("/watch") && id.matches("[A-Za-z0-9_-]+")) {
            send(exchange, 200, "text/html; charset=utf-8", watchPage(id).getBytes(StandardCharsets.UTF_8));
        } else if (path.startsWith("/videos/") && path.endsWith(".mp4")) {
            // Every MP4 path, whatever its name or quality, gets the same one-second clip.
            send(exchange, 200, "video/mp4", MP4);
        } else if (path.startsWith("/vi/") && path.endsWith(".png")) {
            // Every thumbnail path gets the same 16x9 PNG, though the watch page lists widths of
            // 120 and 480.
            send(exchange, 200, "image/png", thumbnail());
        } else if (path.equals("/page.html")) {
            String page = "<!DOCTYPE html><html><head><title>Stand-in page</title></head><body>"
                    + "<h1>Stand-in page</h1><video src=\"/videos/clip.mp4\" controls></video></body></html>";
            send(exchange, 200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
        } else if (path.startsWith("/api/stats/")) {
            // Stats pings are answered 204 with no body and are otherwise ignored.
            send(exchange, 204, null, null);
        } else {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    // Like YouTube's, the page assigns the player response in a script; the stats image is the
    // kind of sub-resource carrying video_id that YoutubeActivity watches for. One adaptive format
    // is ciphered (no direct url), as many real ones are.
    private String watchPage(String id) {
        // All three formats, the ciphered 1080p one included, point at paths that serve the same
        // clip, so the 360p, 720p and 1080p entries differ only in their labels.
        String player = "{\"videoDetails\":{\"videoId\":\"" + id + "\",\"title\":\"Stand-in video " + id + "\","
                + "\"thumbnail\":{\"thumbnails\":[{\"url\":\"" + baseUrl + "/vi/" + id + "/default.png\",\"width\":120},"
                + "{\"url\":\"" + baseUrl + "/vi/" + id + "/hqdefault.png\",\"width\":480}]}},"
                + "\"streamingData\":{\"formats\":[{\"itag\":18,\"url\":\"" + baseUrl + "/videos/" + id + "-360.mp4\","
                + "\"mimeType\":\"video/mp4; codecs=\\\"avc1.42C00A\\\"\",\"quality\":\"medium\",\"qualityLabel\":\"360p\"}],"
                + "\"adaptiveFormats\":[{\"itag\":136,\"url\":\"" + baseUrl + "/videos/" + id + "-720.mp4\","
                + "\"mimeType\":\"video/mp4; codecs=\\\"avc1.42C00A\\\"\",\"quality\":\"hd720\",\"qualityLabel\":\"720p\"},"
                + "{\"itag\":137,\"signatureCipher\":\"s=stand-in&sp=sig&url=" + baseUrl + "/videos/" + id + "-1080.mp4\","
                + "\"mimeType\":\"video/mp4; codecs=\\\"avc1.42C00A\\\"\",\"quality\":\"hd1080\",\"qualityLabel\":\"1080p\"}]}}";
        return "<!DOCTYPE html><html><head><title>Stand-in video " + id + "</title></head><body>"
                + "<script>var ytInitialPlayerResponse = " + player + ";</script>"
                + "<img src=\"/api/stats/watchtime?ns=yt&video_id=" + id + "\" width=\"1\" height=\"1\">"
                + "</body></html>";
    }

    // A plain 16x9 solid thumbnail.
    private static byte[] thumbnail() throws IOException {
        BufferedImage image = new BufferedImage(16, 9, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 16; x++) for (int y = 0; y < 9; y++) image.setRGB(x, y, 0xCC2222);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        if (type != null) exchange.getResponseHeaders().set("Content-Type", type);
        boolean head = exchange.getRequestMethod().equals("HEAD");
        if (body == null || head) {
            if (body != null) exchange.getResponseHeaders().set("Content-Length", String.valueOf(body.length));
            exchange.sendResponseHeaders(code, -1);
        } else {
            exchange.sendResponseHeaders(code, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }

    public static void main(String[] args) throws IOException {
        String host = args.length > 0 ? args[0] : "127.0.0.3";
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 8080;
        SiteStandIn site = start(host, port);
        System.out.println("site stand-in on " + site.baseUrl() + " (watch page: " + site.baseUrl() + "/watch?v=abc, web page: " + site.baseUrl() + "/page.html)");
    }
}
