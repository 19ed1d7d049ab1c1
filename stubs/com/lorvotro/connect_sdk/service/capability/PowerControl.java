// Replacement for the casting SDK: the power capability (ConnectableDevice.getPowerControl()). Declared
// for the remote screen; a DLNA renderer has no power control, so no service here offers it.
package com.lorvotro.connect_sdk.service.capability;

import com.lorvotro.connect_sdk.service.capability.listeners.ResponseListener;

public interface PowerControl {
    void powerOff(ResponseListener<Object> listener);
}
