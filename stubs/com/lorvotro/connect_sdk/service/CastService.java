// Stand-in for the casting SDK's Google Cast service: registered by the app, never created, because
// CastDiscoveryProvider finds nothing (Google Cast is not served here).
package com.lorvotro.connect_sdk.service;

import java.util.Collections;
import java.util.List;

public class CastService extends DeviceService {
    @Override
    public String getServiceId() {
        return "Chromecast";
    }

    @Override
    public List<String> getCapabilities() {
        return Collections.emptyList();
    }
}
