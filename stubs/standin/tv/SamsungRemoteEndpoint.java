// Stand-in for a Samsung TV's remote-control endpoint (WebSocket,
// /api/v2/channels/samsung.remote.control): accepts an app that comes without a token and grants it
// one (as if the user allowed it on the TV), refuses unknown tokens, and prints each key.
package standin.tv;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.io.Closeable;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SamsungRemoteEndpoint implements Closeable {
    // The same property the app's SamsungTV reads, so both meet on one port.
    public static final String PORT_PROPERTY = "samsungtv.remote.port";
    private static final Pattern KEY = Pattern.compile("\"DataOfCmd\"\\s*:\\s*\"([^\"]*)\"");

    private final List<String> keys = new CopyOnWriteArrayList<>();
    private final Set<String> tokens = ConcurrentHashMap.newKeySet();
    private final SecureRandom random = new SecureRandom();
    private final CountDownLatch started = new CountDownLatch(1);
    private final WebSocketServer server;
    private final Consumer<String> log;
    private volatile Exception failure;

    // host is the TV's own address; log prints a line as the TV.
    public SamsungRemoteEndpoint(String host, Consumer<String> log) {
        this.log = log;
        server = new WebSocketServer(new InetSocketAddress(host, Integer.getInteger(PORT_PROPERTY, 8001))) {
            @Override
            public void onOpen(WebSocket conn, ClientHandshake handshake) {
                open(conn, URI.create(handshake.getResourceDescriptor()));
            }

            @Override
            public void onMessage(WebSocket conn, String message) {
                Matcher m = KEY.matcher(message);
                if (message.contains("ms.remote.control") && m.find()) {
                    keys.add(m.group(1));
                    log.accept("Samsung remote key " + m.group(1));
                }
            }

            @Override
            public void onClose(WebSocket conn, int code, String reason, boolean remote) {
            }

            @Override
            public void onError(WebSocket conn, Exception ex) {
                // Without a connection the server itself failed, e.g. its port is taken.
                if (conn == null) {
                    failure = ex;
                    started.countDown();
                }
            }

            @Override
            public void onStart() {
                started.countDown();
            }
        };
        server.setReuseAddr(true);
    }

    private void open(WebSocket conn, URI uri) {
        if (!"/api/v2/channels/samsung.remote.control".equals(uri.getPath())) {
            conn.close();
            return;
        }
        String name = "";
        String token = null;
        for (String param : String.valueOf(uri.getRawQuery()).split("&")) {
            if (param.startsWith("name=")) {
                name = new String(Base64.getDecoder().decode(param.substring(5)), StandardCharsets.UTF_8);
            } else if (param.startsWith("token=")) {
                token = param.substring(6);
            }
        }
        if (token != null && !tokens.contains(token)) {
            log.accept("Samsung remote: refused " + name + " (unknown token " + token + ")");
            conn.send("{\"event\":\"ms.channel.unauthorized\"}");
            conn.close();
            return;
        }
        if (token == null) {
            token = String.valueOf(10000000 + random.nextInt(90000000));
            tokens.add(token);
            log.accept("Samsung remote: allowed " + name + ", token " + token);
        } else {
            log.accept("Samsung remote: " + name + " connected with token " + token);
        }
        conn.send("{\"event\":\"ms.channel.connect\",\"data\":{\"id\":\"" + UUID.randomUUID()
                + "\",\"token\":\"" + token + "\",\"clients\":[]}}");
    }

    // Returns once the port is bound, so an app may connect right away.
    public void start() throws IOException {
        server.start();
        try {
            started.await(5, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            throw new IOException(e);
        }
        if (failure != null) {
            throw new IOException(failure);
        }
    }

    @Override
    public void close() throws IOException {
        try {
            server.stop(1000);
        } catch (InterruptedException e) {
            throw new IOException(e);
        }
    }

    // The keys received, in order, e.g. "KEY_VOLUP".
    public List<String> receivedKeys() {
        return keys;
    }

    // The tokens granted so far.
    public Set<String> tokens() {
        return tokens;
    }
}
