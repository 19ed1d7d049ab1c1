// Replacement for the casting SDK: connection events of one device, on the main thread. Java so the
// app's differing nullability of the lists and arguments is accepted.
package com.lorvotro.connect_sdk.device;

import com.lorvotro.connect_sdk.service.DeviceService;
import com.lorvotro.connect_sdk.service.command.ServiceCommandError;

import java.util.List;

public interface ConnectableDeviceListener {
    void onDeviceReady(ConnectableDevice device);

    void onDeviceDisconnected(ConnectableDevice device);

    void onPairingRequired(ConnectableDevice device, DeviceService service, DeviceService.PairingType pairingType);

    void onCapabilityUpdated(ConnectableDevice device, List<String> added, List<String> removed);

    void onConnectionFailed(ConnectableDevice device, ServiceCommandError error);
}
