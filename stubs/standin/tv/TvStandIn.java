// Stand-in for a TV (a device, plain JDK): a DLNA media renderer on this machine. It answers SSDP
// M-SEARCH on a UDP port, serves its device description over HTTP and the AVTransport and
// RenderingControl SOAP actions, fetches every media URL it is told to show or play, keeps transport
// state, position, volume and mute, and prints every command with what it fetched.
// Run: java -cp <classes> standin.tv.TvStandIn --bind 127.0.0.2 --ssdp-port 1900 --http-port 0
//        --name "Living Room TV" --manufacturer Samsung --model "Samsung QE55"
// Tests: new TvStandIn(...).start() ... stop(), and read the accessors.
package standin.tv;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Imitates a DLNA media renderer. A daemon thread answers SSDP M-SEARCH with the URL of its HTTP
 * description, and an HttpServer serves that description and hands AVTransport and
 * RenderingControl SOAP actions to act. act keeps transport state, position, volume and mute under
 * the object's lock. start may also launch one remote-control endpoint chosen by maker and model,
 * and stop closes it with the servers.
 */
public class TvStandIn {
    static final String MEDIA_RENDERER = "urn:schemas-upnp-org:device:MediaRenderer:1";
    static final String AV_TRANSPORT = "urn:schemas-upnp-org:service:AVTransport:1";
    static final String RENDERING_CONTROL = "urn:schemas-upnp-org:service:RenderingControl:1";

    private final String bindAddress;
    private final int ssdpPort;
    private final int requestedHttpPort;
    private final String friendlyName;
    private final String manufacturer;
    private final String modelName;
    private final String udn;
    /** Issue 9's remote endpoints (Samsung WebSocket, Android TV TCP) add themselves here; stop() closes them. */
    protected final List<Closeable> remoteEndpoints = new ArrayList<>();
    private AndroidTvRemoteEndpoint androidTvRemote;
    private SamsungRemoteEndpoint samsungRemote;
    private final List<String> log = new ArrayList<>();

    private DatagramSocket ssdp;
    private HttpServer http;

    // Renderer state, guarded by this.
    private String currentUri;
    private String transportState = "NO_MEDIA_PRESENT";
    private long positionMs;
    private long playingSince;
    private long lastFetchedBytes = -1;
    private int volume = 50;
    private boolean mute;

    public TvStandIn(String bindAddress, int ssdpPort, int httpPort, String friendlyName, String manufacturer, String modelName) {
        this.bindAddress = bindAddress;
        this.ssdpPort = ssdpPort;
        this.requestedHttpPort = httpPort;
        this.friendlyName = friendlyName;
        this.manufacturer = manufacturer;
        this.modelName = modelName;
        // Stable across restarts, so the app's per-device preferences keep matching.
        this.udn = "uuid:" + UUID.nameUUIDFromBytes((friendlyName + "@" + bindAddress + ":" + ssdpPort).getBytes(StandardCharsets.UTF_8));
    }

    public synchronized void start() throws IOException {
        http = HttpServer.create(new InetSocketAddress(bindAddress, requestedHttpPort), 0);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "TvStandIn-http");
            t.setDaemon(true);
            return t;
        }));
        // Only these three paths are served, so the SCPDURL and eventSubURL that the description
        // lists get a 404 from HttpServer. A UPnP renderer serves its service descriptions and
        // accepts event subscriptions there.
        http.createContext("/description.xml", ex -> reply(ex, 200, "text/xml", description()));
        http.createContext("/AVTransport/control", ex -> soap(ex, AV_TRANSPORT));
        http.createContext("/RenderingControl/control", ex -> soap(ex, RENDERING_CONTROL));
        http.start();
        // The socket is bound to the given address and port, but it never joins the SSDP multicast
        // group and never sends NOTIFY announcements. A UPnP device advertises itself on that
        // group, whereas this one is found only by a search sent to this socket.
        ssdp = new DatagramSocket(new InetSocketAddress(bindAddress, ssdpPort));
        Thread t = new Thread(this::answerSearches, "TvStandIn-ssdp");
        t.setDaemon(true);
        t.start();
        startRemoteEndpoints();
        log("Started " + friendlyName + " (" + manufacturer + " " + modelName + ") SSDP " + bindAddress + ":" + ssdpPort
                + ", description " + getLocation());
    }

    /**
     * The one place where the TV's remote-control endpoints start, by maker and model (issue 9:
     * Samsung's remote WebSocket, the Android TV remote over TCP). Each adds itself to remoteEndpoints.
     */
    protected void startRemoteEndpoints() throws IOException {
        // The remote follows the kind the app reads from maker and model, in the same order
        // (BaseActivity.checkOperatingSystem): Android TV first, then LG/WebOS (none), then Samsung.
        if (has(manufacturer, "Sony", "TCL", "Casper", "AQUA", "Sharp", "iFFALCON", "Toshiba") || has(modelName, "Google", "Android")) {
            androidTvRemote = new AndroidTvRemoteEndpoint(bindAddress, this::log);
            androidTvRemote.start();
            remoteEndpoints.add(androidTvRemote);
        } else if (!has(manufacturer, "LG") && !has(modelName, "WebOS") && has(manufacturer, "Samsung")) {
            samsungRemote = new SamsungRemoteEndpoint(bindAddress, this::log);
            samsungRemote.start();
            remoteEndpoints.add(samsungRemote);
        }
    }

    private static boolean has(String s, String... words) {
        for (String w : words) {
            if (s.toLowerCase().contains(w.toLowerCase())) return true;
        }
        return false;
    }

    /** The Android TV remote endpoint, or null when this TV is no Android TV. */
    public AndroidTvRemoteEndpoint getAndroidTvRemote() { return androidTvRemote; }
    /** The Samsung remote endpoint, or null when this TV is no Samsung. */
    public SamsungRemoteEndpoint getSamsungRemote() { return samsungRemote; }

    public synchronized void stop() {
        for (Closeable c : remoteEndpoints) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
        remoteEndpoints.clear();
        if (ssdp != null) ssdp.close();
        if (http != null) http.stop(0);
        ssdp = null;
        http = null;
    }

    // Accessors for tests and the remote endpoints

    public String getFriendlyName() { return friendlyName; }
    public int getHttpPort() { return http.getAddress().getPort(); }
    public String getLocation() { return "http://" + bindAddress + ":" + getHttpPort() + "/description.xml"; }
    public synchronized String getCurrentUri() { return currentUri; }
    public synchronized String getTransportState() { return transportState; }
    public synchronized long getPositionMs() { return positionMs + ("PLAYING".equals(transportState) ? System.currentTimeMillis() - playingSince : 0); }
    /** Bytes fetched from the current URI, or -1 when the fetch failed or nothing was set. */
    public synchronized long getLastFetchedBytes() { return lastFetchedBytes; }
    public synchronized int getVolume() { return volume; }
    public synchronized List<String> getLog() { return new ArrayList<>(log); }

    public synchronized void log(String line) {
        log.add(line);
        System.out.println("[" + friendlyName + "] " + line);
    }

    // SSDP

    private void answerSearches() {
        DatagramSocket socket = ssdp;
        byte[] buf = new byte[2048];
        while (!socket.isClosed()) {
            try {
                DatagramPacket p = new DatagramPacket(buf, buf.length);
                socket.receive(p);
                String msg = new String(p.getData(), 0, p.getLength(), StandardCharsets.UTF_8);
                String st = header(msg, "ST");
                if (!msg.startsWith("M-SEARCH") || st == null) continue;
                if (!st.equals("ssdp:all") && !st.equals("upnp:rootdevice") && !st.equals(MEDIA_RENDERER) && !st.equals(udn)) continue;
                String answer = "HTTP/1.1 200 OK\r\nCACHE-CONTROL: max-age=1800\r\nEXT:\r\nLOCATION: " + getLocation()
                        + "\r\nSERVER: Java UPnP/1.0 TvStandIn/1.0\r\nST: " + st + "\r\nUSN: " + udn + "::" + st + "\r\n\r\n";
                byte[] out = answer.getBytes(StandardCharsets.UTF_8);
                socket.send(new DatagramPacket(out, out.length, p.getSocketAddress()));
                log("M-SEARCH from " + p.getSocketAddress() + " ST " + st);
            } catch (IOException e) {
                if (!socket.isClosed()) log("SSDP error " + e);
            }
        }
    }

    static String header(String msg, String name) {
        for (String line : msg.split("\r?\n")) {
            int i = line.indexOf(':');
            if (i > 0 && line.substring(0, i).trim().equalsIgnoreCase(name)) return line.substring(i + 1).trim();
        }
        return null;
    }

    private String description() {
        return "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<root xmlns=\"urn:schemas-upnp-org:device-1-0\">"
                + "<specVersion><major>1</major><minor>0</minor></specVersion><device>"
                + "<deviceType>" + MEDIA_RENDERER + "</deviceType><friendlyName>" + esc(friendlyName) + "</friendlyName>"
                + "<manufacturer>" + esc(manufacturer) + "</manufacturer><modelName>" + esc(modelName) + "</modelName>"
                + "<UDN>" + udn + "</UDN><serviceList>" + service("AVTransport") + service("RenderingControl")
                + "</serviceList></device></root>\n";
    }

    private static String service(String name) {
        return "<service><serviceType>urn:schemas-upnp-org:service:" + name + ":1</serviceType>"
                + "<serviceId>urn:upnp-org:serviceId:" + name + "</serviceId><SCPDURL>/" + name + "/scpd.xml</SCPDURL>"
                + "<controlURL>/" + name + "/control</controlURL><eventSubURL>/" + name + "/event</eventSubURL></service>";
    }

    // SOAP

    private void soap(HttpExchange ex, String serviceType) throws IOException {
        String body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
        String action = ex.getRequestHeaders().getFirst("SOAPACTION");
        action = action == null ? "" : action.replace("\"", "").replaceFirst(".*#", "");
        String out;
        try {
            out = act(action, body);
        } catch (IllegalArgumentException e) {
            log(action + " rejected: " + e.getMessage());
            reply(ex, 500, "text/xml; charset=\"utf-8\"", envelope("<s:Fault><faultcode>s:Client</faultcode><faultstring>UPnPError</faultstring>"
                    + "<detail><UPnPError xmlns=\"urn:schemas-upnp-org:control-1-0\"><errorCode>" + e.getMessage()
                    + "</errorCode></UPnPError></detail></s:Fault>"));
            return;
        }
        reply(ex, 200, "text/xml; charset=\"utf-8\"", envelope("<u:" + action + "Response xmlns:u=\"" + serviceType + "\">"
                + out + "</u:" + action + "Response>"));
    }

    /** Performs one action; returns its out-arguments, or throws IllegalArgumentException(UPnP error code). */
    synchronized String act(String action, String body) {
        switch (action) {
            case "SetAVTransportURI": {
                currentUri = arg(body, "CurrentURI");
                positionMs = 0;
                transportState = "STOPPED";
                lastFetchedBytes = fetch(currentUri);
                log("SetAVTransportURI " + currentUri + " " + fetched());
                return "";
            }
            case "Play":
                if (currentUri == null) throw new IllegalArgumentException("701");
                // A URI the TV could not fetch does not play: the transport stays stopped.
                if (lastFetchedBytes >= 0 && !"PLAYING".equals(transportState)) {
                    transportState = "PLAYING";
                    playingSince = System.currentTimeMillis();
                }
                log("Play " + currentUri + " " + fetched() + " -> " + transportState);
                return "";
            case "Pause":
                if ("PLAYING".equals(transportState)) {
                    positionMs = getPositionMs();
                    transportState = "PAUSED_PLAYBACK";
                }
                log("Pause " + currentUri + " at " + time(positionMs));
                return "";
            case "Stop":
                if (currentUri != null) transportState = "STOPPED";
                positionMs = 0;
                log("Stop " + currentUri);
                return "";
            case "Seek": {
                // Only Target is read, and Unit and InstanceID are ignored, so every seek is taken
                // as an h:mm:ss time. The AVTransport service also seeks by other units, such as a
                // track number.
                String target = arg(body, "Target");
                positionMs = millis(target);
                playingSince = System.currentTimeMillis();
                log("Seek " + currentUri + " to " + target);
                return "";
            }
            case "GetTransportInfo":
                log("GetTransportInfo -> " + transportState);
                return "<CurrentTransportState>" + transportState + "</CurrentTransportState>"
                        + "<CurrentTransportStatus>OK</CurrentTransportStatus><CurrentSpeed>1</CurrentSpeed>";
            case "GetPositionInfo": {
                String rel = time(getPositionMs());
                log("GetPositionInfo -> " + rel);
                // TrackDuration here and MediaDuration in GetMediaInfo are always 0:00:00, and the
                // position keeps growing while PLAYING without ever reaching an end. A real
                // renderer reports the media's length and stops when playback ends.
                return "<Track>1</Track><TrackDuration>0:00:00</TrackDuration><TrackMetaData></TrackMetaData>"
                        + "<TrackURI>" + esc(currentUri) + "</TrackURI><RelTime>" + rel + "</RelTime><AbsTime>" + rel
                        + "</AbsTime><RelCount>0</RelCount><AbsCount>0</AbsCount>";
            }
            case "GetMediaInfo":
                log("GetMediaInfo -> " + currentUri);
                return "<NrTracks>" + (currentUri == null ? 0 : 1) + "</NrTracks><MediaDuration>0:00:00</MediaDuration>"
                        + "<CurrentURI>" + esc(currentUri) + "</CurrentURI><CurrentURIMetaData></CurrentURIMetaData>"
                        + "<NextURI></NextURI><NextURIMetaData></NextURIMetaData><PlayMedium>NETWORK</PlayMedium>"
                        + "<RecordMedium>NOT_IMPLEMENTED</RecordMedium><WriteStatus>NOT_IMPLEMENTED</WriteStatus>";
            case "GetVolume":
                log("GetVolume -> " + volume);
                return "<CurrentVolume>" + volume + "</CurrentVolume>";
            case "SetVolume":
                // The Channel argument is ignored, so one volume stands for every channel.
                volume = Math.max(0, Math.min(100, Integer.parseInt(arg(body, "DesiredVolume").trim())));
                log("SetVolume " + volume);
                return "";
            case "GetMute":
                log("GetMute -> " + mute);
                return "<CurrentMute>" + (mute ? 1 : 0) + "</CurrentMute>";
            case "SetMute": {
                String m = arg(body, "DesiredMute").trim();
                mute = m.equals("1") || m.equalsIgnoreCase("true");
                log("SetMute " + mute);
                return "";
            }
            default:
                throw new IllegalArgumentException("401");
        }
    }

    private String fetched() {
        return lastFetchedBytes >= 0 ? "fetched " + lastFetchedBytes + " bytes" : "fetch failed";
    }

    /** Downloads the whole URL as a TV would stream it; -1 when it cannot. */
    private long fetch(String uri) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(uri).openConnection();
            c.setConnectTimeout(5000);
            c.setReadTimeout(10000);
            try {
                if (c.getResponseCode() / 100 != 2) {
                    log("GET " + uri + " -> HTTP " + c.getResponseCode());
                    return -1;
                }
                return readAll(c.getInputStream()).length;
            } finally {
                c.disconnect();
            }
        } catch (IOException | RuntimeException e) {
            log("GET " + uri + " -> " + e);
            return -1;
        }
    }

    // Helpers

    private static String arg(String body, String name) {
        Matcher m = Pattern.compile("<(?:\\w+:)?" + name + "(?:\\s[^>]*)?>([^<]*)<").matcher(body);
        if (!m.find()) throw new IllegalArgumentException("402");
        return m.group(1).replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&apos;", "'").replace("&amp;", "&");
    }

    static long millis(String hms) {
        String[] p = hms.trim().split(":");
        if (p.length != 3) throw new IllegalArgumentException("711");
        return Math.round((Long.parseLong(p[0]) * 3600 + Long.parseLong(p[1]) * 60 + Double.parseDouble(p[2])) * 1000);
    }

    static String time(long ms) {
        long s = ms / 1000;
        return String.format("%d:%02d:%02d", s / 3600, s / 60 % 60, s % 60);
    }

    private static String esc(String s) {
        if (s == null) return "";
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static String envelope(String inner) {
        return "<?xml version=\"1.0\" encoding=\"utf-8\"?><s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\""
                + " s:encodingStyle=\"http://schemas.xmlsoap.org/soap/encoding/\"><s:Body>" + inner + "</s:Body></s:Envelope>";
    }

    private static void reply(HttpExchange ex, int code, String type, String body) throws IOException {
        byte[] b = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, b.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(b);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try (InputStream i = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = i.read(buf)) > 0; ) out.write(buf, 0, n);
            return out.toByteArray();
        }
    }

    public static void main(String[] args) throws IOException {
        String bind = "127.0.0.2", name = "TV Stand-in", maker = "Stand-in", model = "DLNA Renderer";
        int ssdpPort = 1900, httpPort = 0;
        for (int i = 0; i + 1 < args.length; i += 2) {
            switch (args[i]) {
                case "--bind": bind = args[i + 1]; break;
                case "--ssdp-port": ssdpPort = Integer.parseInt(args[i + 1]); break;
                case "--http-port": httpPort = Integer.parseInt(args[i + 1]); break;
                case "--name": name = args[i + 1]; break;
                case "--manufacturer": maker = args[i + 1]; break;
                case "--model": model = args[i + 1]; break;
                default: throw new IllegalArgumentException("unknown option " + args[i]);
            }
        }
        new TvStandIn(bind, ssdpPort, httpPort, name, maker, model).start();
    }
}
