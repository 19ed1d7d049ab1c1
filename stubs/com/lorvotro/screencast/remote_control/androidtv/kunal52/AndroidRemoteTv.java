// Replacement for the Android TV remote library: pairs with the TV over TCP with the code the TV
// shows, then sends key presses. Not Google's wire protocol but a line protocol, the one the TV
// stand-in speaks (stubs/standin/tv/AndroidTvRemoteEndpoint.java):
//   app -> TV "HELLO <key or ->"            TV -> app "READY" (key known) or "PAIR" (TV shows a code)
//   app -> TV "SECRET <code>"               TV -> app "PAIRED <key>" or "WRONG" (then it hangs up)
//   app -> TV "KEY <name> <number> <direction>"
// The key the TV grants on pairing is kept per device id, so a later connect needs no pairing.
package com.lorvotro.screencast.remote_control.androidtv.kunal52;

import android.content.Context;
import android.content.SharedPreferences;

import com.lorvotro.screencast.remote_control.androidtv.kunal52.remote.Remotemessage;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public class AndroidRemoteTv {
    // The TV's remote port; runs and tests point it at the stand-in's.
    public static final String PORT_PROPERTY = "androidtv.remote.port";

    private static final AndroidRemoteTv INSTANCE = new AndroidRemoteTv();

    private Socket socket;
    private PrintWriter out;

    public static AndroidRemoteTv getInstance() {
        return INSTANCE;
    }

    // Returns once the TV is reached; the answer comes to the listener from the reader thread.
    // An unreachable TV throws IOException, which the app reports as unable to connect.
    public synchronized void connect(Context context, String deviceId, String host, AndroidTvListener listener)
            throws IOException {
        close();
        SharedPreferences keys = context.getSharedPreferences("androidtv_remote_keys", Context.MODE_PRIVATE);
        listener.onConnectingToRemote();
        Socket s = new Socket();
        s.connect(new InetSocketAddress(host, Integer.getInteger(PORT_PROPERTY, 6466)), 5000);
        socket = s;
        out = new PrintWriter(new OutputStreamWriter(s.getOutputStream(), StandardCharsets.UTF_8), true);
        out.println("HELLO " + keys.getString(deviceId, "-"));
        Thread reader = new Thread(() -> read(s, keys, deviceId, listener), "AndroidTvRemote");
        reader.setDaemon(true);
        reader.start();
    }

    private void read(Socket s, SharedPreferences keys, String deviceId, AndroidTvListener listener) {
        try {
            BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8));
            String line;
            while ((line = in.readLine()) != null) {
                if (line.equals("PAIR")) {
                    listener.onSecretRequested();
                } else if (line.startsWith("PAIRED ")) {
                    keys.edit().putString(deviceId, line.substring("PAIRED ".length())).apply();
                    listener.onPaired();
                    listener.onSessionCreated();
                    listener.onConnected();
                } else if (line.equals("READY")) {
                    listener.onSessionCreated();
                    listener.onConnected();
                } else if (line.equals("WRONG")) {
                    closeIfCurrent(s);
                    listener.onError("code is incorrect");
                    return;
                }
            }
        } catch (IOException e) {
            // Same as the TV hanging up.
        }
        // A session the app ended itself is not reported as a disconnect.
        if (closeIfCurrent(s)) {
            listener.onDisconnect();
        }
    }

    public synchronized void sendSecret(String code) {
        if (out != null) {
            out.println("SECRET " + code);
        }
    }

    // Presses made while no session is open go nowhere.
    public synchronized void sendCommand(Remotemessage.RemoteKeyCode key, Remotemessage.RemoteDirection direction) {
        if (out != null) {
            out.println("KEY " + key.name() + " " + key.getNumber() + " " + direction.name());
        }
    }

    public void disconnect() {
        close();
    }

    // Pairing and the session share one connection, so ending the pairing ends the session.
    public void stopPairingParser() {
        close();
    }

    public void stopPairingParserTimeOut() {
        close();
    }

    private synchronized boolean closeIfCurrent(Socket s) {
        if (socket != s) {
            return false;
        }
        close();
        return true;
    }

    private synchronized void close() {
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
        socket = null;
        out = null;
    }
}
