package com.solsator.wifi_module.wifi.model

/**
 * Adds a per-host result to the error callback.
 */
interface MainScanResponse : ErrorScanResponse {
    fun processFinish(h: HostDevice)

}
