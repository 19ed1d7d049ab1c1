// Replacement for the casting SDK: the process-wide device finder. Providers report devices from
// their own threads; the list and all listener calls live on the main thread.
package com.lorvotro.connect_sdk.discovery;

import android.content.Context;

import com.lorvotro.connect_sdk.core.MainThread;
import com.lorvotro.connect_sdk.device.ConnectableDevice;
import com.lorvotro.connect_sdk.discovery.provider.DiscoveryProvider;
import com.lorvotro.connect_sdk.service.DeviceService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DiscoveryManager {
    private static DiscoveryManager instance;

    private final List<DiscoveryManagerListener> listeners = new ArrayList<>();
    private final List<ConnectableDevice> devices = new ArrayList<>();
    private final List<Class<?>> providerClasses = new ArrayList<>();
    private List<CapabilityFilter> filters = new ArrayList<>();
    private boolean started;

    public static synchronized void init(Context context) {
        if (instance == null) instance = new DiscoveryManager();
    }

    public static synchronized DiscoveryManager getInstance() {
        return instance;
    }

    public void setCapabilityFilters(CapabilityFilter... filters) {
        this.filters = Arrays.asList(filters);
    }

    public void registerDeviceService(Class<? extends DeviceService> serviceClass, Class<?> providerClass) {
        if (!providerClasses.contains(providerClass)) providerClasses.add(providerClass);
    }

    public void start() {
        if (started) return;
        started = true;
        for (Class<?> c : providerClasses) {
            try {
                ((DiscoveryProvider) c.getConstructor(DiscoveryManager.class).newInstance(this)).start();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public void addListener(DiscoveryManagerListener listener) {
        if (listener == null || listeners.contains(listener)) return;
        listeners.add(listener);
        // Screens build an empty list and fill it from onDeviceAdded, so a late listener is told
        // of the devices found before it came.
        for (ConnectableDevice d : new ArrayList<>(devices)) {
            MainThread.post(() -> {
                if (listeners.contains(listener) && devices.contains(d)) listener.onDeviceAdded(this, d);
            });
        }
    }

    public void removeListener(DiscoveryManagerListener listener) {
        listeners.remove(listener);
    }

    /** Called by a provider (any thread) for each device it finds on a search. */
    public void onDeviceFound(ConnectableDevice device) {
        MainThread.post(() -> {
            if (devices.contains(device) || !passesFilters(device)) return;
            devices.add(device);
            for (DiscoveryManagerListener l : new ArrayList<>(listeners)) l.onDeviceAdded(this, device);
        });
    }

    /** Called by a provider (any thread) when a device stopped answering. */
    public void onDeviceLost(ConnectableDevice device) {
        MainThread.post(() -> {
            if (!devices.remove(device)) return;
            for (DiscoveryManagerListener l : new ArrayList<>(listeners)) l.onDeviceRemoved(this, device);
        });
    }

    // A device passes if it matches any one filter (or no filters are set).
    private boolean passesFilters(ConnectableDevice device) {
        if (filters.isEmpty()) return true;
        for (CapabilityFilter f : filters) if (f.matches(device)) return true;
        return false;
    }
}
