/*
 * Result callbacks for a print job; completed may throw JSONException.
 */
package com.solsator.wifi_module.wifi

import org.json.JSONException

interface WifiPrinterInterface {
    @Throws(JSONException::class)
    fun completed()
    fun failed()
}
