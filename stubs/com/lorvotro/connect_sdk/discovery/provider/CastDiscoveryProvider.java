// Stand-in for the casting SDK's Google Cast discovery: Google Cast is not served, so it finds nothing.
package com.lorvotro.connect_sdk.discovery.provider;

import com.lorvotro.connect_sdk.discovery.DiscoveryManager;

public class CastDiscoveryProvider implements DiscoveryProvider {
    public CastDiscoveryProvider(DiscoveryManager manager) {
    }

    @Override
    public void start() {
    }
}
