// Replacement for the casting SDK (internal): what DiscoveryManager.start() starts for each
// registerDeviceService pair. Implementations take the manager in their constructor.
package com.lorvotro.connect_sdk.discovery.provider;

public interface DiscoveryProvider {
    void start();
}
