// Replacement for the casting SDK: finds DLNA media renderers. Every few seconds it sends an SSDP
// M-SEARCH, fetches the device description from each answer's LOCATION and reports a
// ConnectableDevice with a DLNAService. Target is a setting so runs and tests stay on this machine:
// system properties connectsdk.ssdp.address (default 239.255.255.250; a comma-separated list is
// searched address by address), connectsdk.ssdp.port (default 1900), connectsdk.ssdp.interval (ms, default 5000).
package com.lorvotro.connect_sdk.discovery.provider;

import com.lorvotro.connect_sdk.device.ConnectableDevice;
import com.lorvotro.connect_sdk.discovery.DiscoveryManager;
import com.lorvotro.connect_sdk.service.DLNAService;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.ByteArrayInputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.xml.parsers.DocumentBuilderFactory;

public class SSDPDiscoveryProvider implements DiscoveryProvider {
    static final String MEDIA_RENDERER = "urn:schemas-upnp-org:device:MediaRenderer:1";
    // A device missing from this many searches in a row is reported removed.
    private static final int MISSED_SEARCHES = 3;

    private final DiscoveryManager manager;
    private final Map<String, ConnectableDevice> found = new HashMap<>();
    private final Map<String, Integer> missed = new HashMap<>();

    public SSDPDiscoveryProvider(DiscoveryManager manager) {
        this.manager = manager;
    }

    @Override
    public void start() {
        Thread t = new Thread(this::loop, "SSDPDiscovery");
        t.setDaemon(true);
        t.start();
    }

    private void loop() {
        String search = "M-SEARCH * HTTP/1.1\r\nHOST: 239.255.255.250:1900\r\nMAN: \"ssdp:discover\"\r\nMX: 1\r\n"
                + "ST: " + MEDIA_RENDERER + "\r\n\r\n";
        byte[] msg = search.getBytes(StandardCharsets.US_ASCII);
        while (true) {
            // Read every round, so a test may point a running search at another stand-in.
            String[] addresses = System.getProperty("connectsdk.ssdp.address", "239.255.255.250").split(",");
            int port = Integer.getInteger("connectsdk.ssdp.port", 1900);
            long interval = Long.getLong("connectsdk.ssdp.interval", 5000L);
            long begin = System.currentTimeMillis();
            Set<String> seen = new HashSet<>();
            try (DatagramSocket socket = new DatagramSocket()) {
                for (String a : addresses) socket.send(new DatagramPacket(msg, msg.length, InetAddress.getByName(a.trim()), port));
                socket.setSoTimeout((int) Math.min(interval, 1500));
                byte[] buf = new byte[2048];
                while (true) {
                    DatagramPacket p = new DatagramPacket(buf, buf.length);
                    try {
                        socket.receive(p);
                    } catch (SocketTimeoutException e) {
                        break;
                    }
                    String location = header(new String(p.getData(), 0, p.getLength(), StandardCharsets.UTF_8), "LOCATION");
                    if (location != null) seen.add(location);
                }
            } catch (Exception e) {
                // No network now: the next round tries again.
            }
            for (String location : seen) {
                missed.put(location, 0);
                if (found.containsKey(location)) continue;
                ConnectableDevice device = describe(location);
                if (device == null) continue;
                found.put(location, device);
                manager.onDeviceFound(device);
            }
            for (Iterator<String> it = found.keySet().iterator(); it.hasNext(); ) {
                String location = it.next();
                if (seen.contains(location)) continue;
                int n = missed.getOrDefault(location, 0) + 1;
                missed.put(location, n);
                if (n >= MISSED_SEARCHES) {
                    manager.onDeviceLost(found.get(location));
                    it.remove();
                    missed.remove(location);
                }
            }
            try {
                Thread.sleep(Math.max(0, interval - (System.currentTimeMillis() - begin)));
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    static String header(String response, String name) {
        for (String line : response.split("\r?\n")) {
            int i = line.indexOf(':');
            if (i > 0 && line.substring(0, i).trim().equalsIgnoreCase(name)) return line.substring(i + 1).trim();
        }
        return null;
    }

    /** Fetches and reads the description; null if it fails or is not a media renderer. */
    static ConnectableDevice describe(String location) {
        try {
            URL base = new URL(location);
            URLConnection c = base.openConnection();
            c.setConnectTimeout(5000);
            c.setReadTimeout(5000);
            byte[] xml = DLNAService.readAll(c.getInputStream()).getBytes(StandardCharsets.UTF_8);
            Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new ByteArrayInputStream(xml));
            Element device = (Element) doc.getElementsByTagName("device").item(0);
            if (device == null || !MEDIA_RENDERER.equals(text(device, "deviceType"))) return null;
            String avTransport = null, renderingControl = null;
            NodeList services = device.getElementsByTagName("service");
            for (int i = 0; i < services.getLength(); i++) {
                Element s = (Element) services.item(i);
                String type = text(s, "serviceType"), control = text(s, "controlURL");
                if (type == null || control == null) continue;
                String url = new URL(base, control).toString();
                if (type.startsWith("urn:schemas-upnp-org:service:AVTransport:")) avTransport = url;
                if (type.startsWith("urn:schemas-upnp-org:service:RenderingControl:")) renderingControl = url;
            }
            String udn = text(device, "UDN");
            String manufacturer = text(device, "manufacturer"), model = text(device, "modelName");
            return new ConnectableDevice(base.getHost(), text(device, "friendlyName"),
                    manufacturer != null ? manufacturer : "Unknown", model != null ? model : "Unknown",
                    udn != null ? udn.replaceFirst("^uuid:", "") : location,
                    new DLNAService(avTransport, renderingControl));
        } catch (Exception e) {
            return null;
        }
    }

    private static String text(Element parent, String name) {
        NodeList l = parent.getElementsByTagName(name);
        return l.getLength() > 0 ? l.item(0).getTextContent().trim() : null;
    }
}
