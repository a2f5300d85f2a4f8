/*
 * Callback that receives a scan's outcome as an optional Throwable of any subtype.
 */
package com.solsator.wifi_module.wifi.interfaces

interface ErrorScanResponse {
    fun <T : Throwable> processFinish(output: T?)
}
