// Replacement for the casting SDK: discovery events, on the main thread. Java so the app's
// nullable overrides match.
package com.lorvotro.connect_sdk.discovery;

import com.lorvotro.connect_sdk.device.ConnectableDevice;
import com.lorvotro.connect_sdk.service.command.ServiceCommandError;

public interface DiscoveryManagerListener {
    void onDeviceAdded(DiscoveryManager manager, ConnectableDevice device);

    void onDeviceUpdated(DiscoveryManager manager, ConnectableDevice device);

    void onDeviceRemoved(DiscoveryManager manager, ConnectableDevice device);

    void onDiscoveryFailed(DiscoveryManager manager, ServiceCommandError error);
}
