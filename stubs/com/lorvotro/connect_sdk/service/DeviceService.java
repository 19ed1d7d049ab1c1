// Replacement for the casting SDK: a way of talking to a device, with the capability names it offers
// (e.g. "MediaPlayer.Play.Video"); "Group.Any" matches any capability of that group.
package com.lorvotro.connect_sdk.service;

import java.util.List;

public abstract class DeviceService {
    // Only a parameter type of onPairingRequired: no service here needs pairing.
    public enum PairingType {
        NONE
    }

    public abstract String getServiceId();

    public abstract List<String> getCapabilities();

    public boolean hasCapability(String capability) {
        if (capability.endsWith(".Any")) {
            String group = capability.substring(0, capability.length() - 3);
            for (String c : getCapabilities()) if (c.startsWith(group)) return true;
            return false;
        }
        return getCapabilities().contains(capability);
    }
}
