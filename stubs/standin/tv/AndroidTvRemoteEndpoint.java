// Stand-in for an Android TV's remote-control service, speaking the line protocol of the app's
// Android TV remote replacement (stubs/com/lorvotro/screencast/remote_control/androidtv/kunal52/
// AndroidRemoteTv.java): a new client is asked to pair, the TV shows (prints) a 6 hex-digit code and
// accepts only that code, then grants the client a key so that it later connects without pairing.
// Each key is printed.
package standin.tv;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

public class AndroidTvRemoteEndpoint implements Closeable {
    // The same property the app's AndroidRemoteTv reads, so both meet on one port.
    public static final String PORT_PROPERTY = "androidtv.remote.port";

    private final List<String> keys = new CopyOnWriteArrayList<>();
    private final Set<String> clientKeys = ConcurrentHashMap.newKeySet();
    private final Set<Socket> clients = ConcurrentHashMap.newKeySet();
    private final SecureRandom random = new SecureRandom();
    private final ServerSocket server;
    private final Consumer<String> log;
    private volatile String code;

    // host is the TV's own address; log prints a line as the TV.
    public AndroidTvRemoteEndpoint(String host, Consumer<String> log) throws IOException {
        this.log = log;
        server = new ServerSocket();
        server.setReuseAddress(true);
        server.bind(new InetSocketAddress(host, Integer.getInteger(PORT_PROPERTY, 6466)));
    }

    public void start() {
        daemon(() -> {
            try {
                while (true) {
                    Socket s = server.accept();
                    clients.add(s);
                    daemon(() -> serve(s));
                }
            } catch (IOException e) {
                // Stopped.
            }
        });
    }

    @Override
    public void close() throws IOException {
        server.close();
        for (Socket s : clients) {
            close(s);
        }
    }

    private static void daemon(Runnable r) {
        Thread t = new Thread(r, "androidtv-remote-standin");
        t.setDaemon(true);
        t.start();
    }

    private void serve(Socket s) {
        String shown = null;
        try {
            BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8));
            PrintWriter out = new PrintWriter(new OutputStreamWriter(s.getOutputStream(), StandardCharsets.UTF_8), true);
            boolean paired = false;
            String line;
            while ((line = in.readLine()) != null) {
                String[] part = line.split(" ");
                if (part[0].equals("HELLO") && part.length == 2) {
                    paired = clientKeys.contains(part[1]);
                    if (paired) {
                        out.println("READY");
                    } else {
                        shown = String.format("%06X", random.nextInt(0x1000000));
                        code = shown;
                        log.accept("Android TV remote: pairing code " + shown);
                        out.println("PAIR");
                    }
                } else if (part[0].equals("SECRET") && part.length == 2 && shown != null) {
                    if (!part[1].equalsIgnoreCase(shown)) {
                        log.accept("Android TV remote: wrong code " + part[1]);
                        out.println("WRONG");
                        return;
                    }
                    String key = UUID.randomUUID().toString();
                    clientKeys.add(key);
                    paired = true;
                    if (shown.equals(code)) {
                        code = null;
                    }
                    shown = null;
                    log.accept("Android TV remote: paired");
                    out.println("PAIRED " + key);
                } else if (part[0].equals("KEY") && part.length == 4 && paired) {
                    keys.add(part[1]);
                    log.accept("Android TV remote key " + part[1] + " (" + part[2] + ") " + part[3]);
                }
            }
        } catch (IOException e) {
            // The client went away.
        } finally {
            close(s);
            clients.remove(s);
            // The code is shown only while its pairing is open.
            if (shown != null && shown.equals(code)) {
                code = null;
            }
        }
    }

    private static void close(Socket s) {
        try {
            s.close();
        } catch (IOException ignored) {
        }
    }

    // The code the TV shows while a pairing is open, else null.
    public String currentCode() {
        return code;
    }

    // The keys received, in order, e.g. "KEYCODE_VOLUME_UP".
    public List<String> receivedKeys() {
        return keys;
    }
}
