// Replacement for the casting SDK: one found TV with its service. One instance per TV for the whole
// process, so identity equality stays stable between added/removed reports.
package com.lorvotro.connect_sdk.device;

import com.lorvotro.connect_sdk.core.MainThread;
import com.lorvotro.connect_sdk.service.DeviceService;
import com.lorvotro.connect_sdk.service.capability.KeyControl;
import com.lorvotro.connect_sdk.service.capability.MediaPlayer;
import com.lorvotro.connect_sdk.service.capability.PowerControl;
import com.lorvotro.connect_sdk.service.capability.VolumeControl;

import java.util.ArrayList;
import java.util.List;

public class ConnectableDevice {
    private final String ipAddress;
    private final String friendlyName;
    private final String manufacturer;
    private final String modelName;
    private final String serviceUUID;
    private final DeviceService service;
    private final List<ConnectableDeviceListener> listeners = new ArrayList<>();
    private boolean connected;

    public ConnectableDevice(String ipAddress, String friendlyName, String manufacturer, String modelName,
                             String serviceUUID, DeviceService service) {
        this.ipAddress = ipAddress;
        this.friendlyName = friendlyName;
        this.manufacturer = manufacturer;
        this.modelName = modelName;
        this.serviceUUID = serviceUUID;
        this.service = service;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public String getFriendlyName() {
        return friendlyName;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public String getModelName() {
        return modelName;
    }

    public String getServiceUUID() {
        return serviceUUID;
    }

    public String getServiceId() {
        return service.getServiceId();
    }

    public boolean isConnected() {
        return connected;
    }

    public void addListener(ConnectableDeviceListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public void removeListener(ConnectableDeviceListener listener) {
        listeners.remove(listener);
    }

    // DLNA needs no session or pairing; the result is posted because the app adds its listener
    // only after calling connect().
    public void connect() {
        MainThread.post(() -> {
            connected = true;
            for (ConnectableDeviceListener l : new ArrayList<>(listeners)) l.onDeviceReady(this);
        });
    }

    public void disconnect() {
        connected = false;
        MainThread.post(() -> {
            for (ConnectableDeviceListener l : new ArrayList<>(listeners)) l.onDeviceDisconnected(this);
        });
    }

    public boolean hasCapability(String capability) {
        return service.hasCapability(capability);
    }

    // The capability's group is its interface name; null when the service lacks the whole group.
    public <T> T getCapability(Class<T> type) {
        if (type.isInstance(service) && service.hasCapability(type.getSimpleName() + ".Any")) return type.cast(service);
        return null;
    }

    public MediaPlayer getMediaPlayer() {
        return getCapability(MediaPlayer.class);
    }

    public VolumeControl getVolumeControl() {
        return getCapability(VolumeControl.class);
    }

    public KeyControl getKeyControl() {
        return getCapability(KeyControl.class);
    }

    public PowerControl getPowerControl() {
        return getCapability(PowerControl.class);
    }
}
