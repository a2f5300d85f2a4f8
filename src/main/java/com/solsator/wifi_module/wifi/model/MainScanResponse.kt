package com.solsator.wifi_module.wifi.model

/**
 * Adds a per-host result to the error callback; h may be null.
 */
interface MainScanResponse : ErrorScanResponse {
    fun processFinish(h: HostDevice?)

}
