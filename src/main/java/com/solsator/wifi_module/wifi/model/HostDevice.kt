/*
 * Immutable IP and MAC pair that describes one discovered network host.
 */
package com.solsator.wifi_module.wifi.model

data class HostDevice(val ip: String, val mac: String)
