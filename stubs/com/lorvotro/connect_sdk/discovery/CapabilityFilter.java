// Replacement for the casting SDK: a device matches a filter when it has every capability named in it.
package com.lorvotro.connect_sdk.discovery;

import com.lorvotro.connect_sdk.device.ConnectableDevice;

public class CapabilityFilter {
    private final String[] capabilities;

    public CapabilityFilter(String... capabilities) {
        this.capabilities = capabilities;
    }

    boolean matches(ConnectableDevice device) {
        for (String c : capabilities) if (!device.hasCapability(c)) return false;
        return true;
    }
}
