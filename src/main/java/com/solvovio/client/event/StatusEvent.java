package com.solvovio.client.event;

/**
 * A change of the network state, posted as it is on the event bus.
 */
public enum StatusEvent {
    WIFI_DISENABLED,
    WIFI_ENABLED,
    WIFI_CONNECTED,
    MOBILE_CONNECTED,
    NETWORK_UNAVAILABLE
}
