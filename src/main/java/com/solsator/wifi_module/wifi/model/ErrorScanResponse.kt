/*
 * Single-method callback that takes an optional Throwable of any subtype.
 */
package com.solsator.wifi_module.wifi.model

interface ErrorScanResponse {
    fun <T : Throwable> processFinish(output: T?)
}
