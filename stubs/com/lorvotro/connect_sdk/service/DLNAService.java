// Replacement for the casting SDK: a DLNA media renderer driven by UPnP SOAP over HTTP, AVTransport for
// MediaPlayer/MediaControl and RenderingControl for VolumeControl. Commands run in order on one
// background thread; results are posted to the main thread.
package com.lorvotro.connect_sdk.service;

import com.lorvotro.connect_sdk.core.MainThread;
import com.lorvotro.connect_sdk.core.MediaInfo;
import com.lorvotro.connect_sdk.service.capability.MediaControl;
import com.lorvotro.connect_sdk.service.capability.MediaPlayer;
import com.lorvotro.connect_sdk.service.capability.VolumeControl;
import com.lorvotro.connect_sdk.service.capability.listeners.ResponseListener;
import com.lorvotro.connect_sdk.service.sessions.LaunchSession;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DLNAService extends DeviceService implements MediaPlayer, MediaControl, VolumeControl {
    public static final String ID = "DLNA";
    static final String AV_TRANSPORT = "urn:schemas-upnp-org:service:AVTransport:1";
    static final String RENDERING_CONTROL = "urn:schemas-upnp-org:service:RenderingControl:1";

    private final String avTransportUrl;
    private final String renderingControlUrl;
    private final List<String> capabilities = new ArrayList<>();
    private final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "DLNAService");
        t.setDaemon(true);
        return t;
    });

    /** Control URLs are absolute; null when the renderer lacks that service. */
    public DLNAService(String avTransportUrl, String renderingControlUrl) {
        this.avTransportUrl = avTransportUrl;
        this.renderingControlUrl = renderingControlUrl;
        if (avTransportUrl != null) capabilities.addAll(Arrays.asList(
                "MediaPlayer.Display.Image", "MediaPlayer.Play.Video", "MediaPlayer.Play.Audio", "MediaPlayer.Close",
                "MediaControl.Play", "MediaControl.Pause", "MediaControl.Stop", "MediaControl.Seek",
                "MediaControl.PlayState"));
        if (renderingControlUrl != null) capabilities.addAll(Arrays.asList(
                "VolumeControl.Get", "VolumeControl.Set", "VolumeControl.UpDown",
                "VolumeControl.Mute.Get", "VolumeControl.Mute.Set"));
    }

    @Override
    public String getServiceId() {
        return ID;
    }

    @Override
    public List<String> getCapabilities() {
        return capabilities;
    }

    // MediaPlayer

    @Override
    public void displayImage(MediaInfo mediaInfo, LaunchListener listener) {
        launch(mediaInfo, "object.item.imageItem.photo", listener);
    }

    @Override
    public void playMedia(MediaInfo mediaInfo, boolean shouldLoop, LaunchListener listener) {
        String type = mediaInfo.mimeType != null && mediaInfo.mimeType.startsWith("audio") ? "audioItem.musicTrack" : "videoItem";
        launch(mediaInfo, "object.item." + type, listener);
    }

    @Override
    public void closeMedia(LaunchSession launchSession, ResponseListener<Object> listener) {
        stop(listener);
    }

    private void launch(MediaInfo info, String upnpClass, LaunchListener listener) {
        String didl = "<DIDL-Lite xmlns=\"urn:schemas-upnp-org:metadata-1-0/DIDL-Lite/\" xmlns:dc=\"http://purl.org/dc/elements/1.1/\""
                + " xmlns:upnp=\"urn:schemas-upnp-org:metadata-1-0/upnp/\"><item id=\"0\" parentID=\"-1\" restricted=\"1\">"
                + "<dc:title>" + xml(info.title) + "</dc:title><upnp:class>" + upnpClass + "</upnp:class>"
                + "<res protocolInfo=\"http-get:*:" + xml(info.mimeType) + ":*\">" + xml(info.url) + "</res></item></DIDL-Lite>";
        run(listener, () -> {
            soap(avTransportUrl, AV_TRANSPORT, "SetAVTransportURI",
                    "<CurrentURI>" + xml(info.url) + "</CurrentURI><CurrentURIMetaData>" + xml(didl) + "</CurrentURIMetaData>");
            soap(avTransportUrl, AV_TRANSPORT, "Play", "<Speed>1</Speed>");
            return new MediaLaunchObject(new LaunchSession(info.url), this);
        });
    }

    // MediaControl

    @Override
    public void play(ResponseListener<Object> listener) {
        run(listener, () -> soap(avTransportUrl, AV_TRANSPORT, "Play", "<Speed>1</Speed>"));
    }

    @Override
    public void pause(ResponseListener<Object> listener) {
        run(listener, () -> soap(avTransportUrl, AV_TRANSPORT, "Pause", ""));
    }

    @Override
    public void stop(ResponseListener<Object> listener) {
        run(listener, () -> soap(avTransportUrl, AV_TRANSPORT, "Stop", ""));
    }

    @Override
    public void seek(long position, ResponseListener<Object> listener) {
        long s = position / 1000;
        String target = String.format(Locale.ROOT, "%d:%02d:%02d", s / 3600, s / 60 % 60, s % 60);
        run(listener, () -> soap(avTransportUrl, AV_TRANSPORT, "Seek", "<Unit>REL_TIME</Unit><Target>" + target + "</Target>"));
    }

    @Override
    public void getPlayState(PlayStateListener listener) {
        run(listener, () -> playState(value(soap(avTransportUrl, AV_TRANSPORT, "GetTransportInfo", ""), "CurrentTransportState")));
    }

    /** UPnP TransportState to PlayStateStatus: a stopped transport counts as finished. */
    static PlayStateStatus playState(String transportState) {
        if (transportState == null) return PlayStateStatus.Unknown;
        switch (transportState) {
            case "PLAYING": return PlayStateStatus.Playing;
            case "PAUSED_PLAYBACK": case "PAUSED_RECORDING": return PlayStateStatus.Paused;
            case "TRANSITIONING": return PlayStateStatus.Buffering;
            case "STOPPED": return PlayStateStatus.Finished;
            case "NO_MEDIA_PRESENT": return PlayStateStatus.Idle;
            default: return PlayStateStatus.Unknown;
        }
    }

    // VolumeControl (UPnP volume is 0-100, the app's is 0.0-1.0)

    @Override
    public void getVolume(VolumeListener listener) {
        run(listener, () -> readVolume() / 100f);
    }

    @Override
    public void setVolume(float volume, ResponseListener<Object> listener) {
        run(listener, () -> writeVolume(Math.round(volume * 100)));
    }

    @Override
    public void volumeUp(ResponseListener<Object> listener) {
        run(listener, () -> writeVolume(readVolume() + 1));
    }

    @Override
    public void volumeDown(ResponseListener<Object> listener) {
        run(listener, () -> writeVolume(readVolume() - 1));
    }

    @Override
    public void getMute(MuteListener listener) {
        run(listener, () -> {
            String mute = value(soap(renderingControlUrl, RENDERING_CONTROL, "GetMute", "<Channel>Master</Channel>"), "CurrentMute");
            return "1".equals(mute) || "true".equalsIgnoreCase(mute);
        });
    }

    @Override
    public void setMute(boolean isMute, ResponseListener<Object> listener) {
        run(listener, () -> soap(renderingControlUrl, RENDERING_CONTROL, "SetMute",
                "<Channel>Master</Channel><DesiredMute>" + (isMute ? 1 : 0) + "</DesiredMute>"));
    }

    private int readVolume() throws IOException {
        String v = value(soap(renderingControlUrl, RENDERING_CONTROL, "GetVolume", "<Channel>Master</Channel>"), "CurrentVolume");
        try {
            return Integer.parseInt(v.trim());
        } catch (RuntimeException e) {
            throw new IOException("bad CurrentVolume: " + v);
        }
    }

    private String writeVolume(int volume) throws IOException {
        int v = Math.max(0, Math.min(100, volume));
        return soap(renderingControlUrl, RENDERING_CONTROL, "SetVolume",
                "<Channel>Master</Channel><DesiredVolume>" + v + "</DesiredVolume>");
    }

    // SOAP plumbing

    private interface Call<T> {
        T call() throws IOException;
    }

    @SuppressWarnings("unchecked")
    private <T> void run(ResponseListener<? super T> listener, Call<T> call) {
        executor.execute(() -> {
            try {
                T result = call.call();
                MainThread.success((ResponseListener<T>) listener, result);
            } catch (IOException | RuntimeException e) {
                MainThread.error(listener, e.toString());
            }
        });
    }

    /** Sends one action and returns the response body; a fault or HTTP error throws. */
    static String soap(String controlUrl, String serviceType, String action, String args) throws IOException {
        if (controlUrl == null) throw new IOException("service missing: " + serviceType);
        String body = "<?xml version=\"1.0\" encoding=\"utf-8\"?>"
                + "<s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\" s:encodingStyle=\"http://schemas.xmlsoap.org/soap/encoding/\">"
                + "<s:Body><u:" + action + " xmlns:u=\"" + serviceType + "\"><InstanceID>0</InstanceID>" + args
                + "</u:" + action + "></s:Body></s:Envelope>";
        HttpURLConnection c = (HttpURLConnection) new URL(controlUrl).openConnection();
        try {
            c.setConnectTimeout(5000);
            c.setReadTimeout(20000);
            c.setDoOutput(true);
            c.setRequestMethod("POST");
            c.setRequestProperty("Content-Type", "text/xml; charset=\"utf-8\"");
            c.setRequestProperty("SOAPACTION", "\"" + serviceType + "#" + action + "\"");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            int code = c.getResponseCode();
            if (code != 200) throw new IOException(action + " failed: HTTP " + code);
            return readAll(c.getInputStream());
        } finally {
            c.disconnect();
        }
    }

    public static String readAll(InputStream in) throws IOException {
        try (InputStream i = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = i.read(buf)) > 0; ) out.write(buf, 0, n);
            return out.toString("UTF-8");
        }
    }

    /** Text of the first element with this local name (any namespace prefix), or null. */
    static String value(String xml, String name) {
        Matcher m = Pattern.compile("<(?:\\w+:)?" + name + "(?:\\s[^>]*)?>([^<]*)<").matcher(xml);
        return m.find() ? m.group(1) : null;
    }

    static String xml(String s) {
        if (s == null) return "";
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
