/*
 * Adds a print payload to the print queue on the main thread. It is queued only if the payload
 * names a printer interface or a stored printer type is set, and its dataURL is not the bare
 * "data:," URL.
 */
package com.torvatra.pos.bridge

import com.torvatra.pos.WebViewActivity
import com.torvatra.pos.utils.SupportUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

suspend fun pushPrinterQueue(payload: String?, mContext: WebViewActivity) {
    withContext(Dispatchers.Main) {
        // An empty payload stops here before any parsing, but a missing printerSettings or dataURL
        // throws JSONException. For example, interface "" with stored type "none" skips the
        // insert.
        if (
            !payload.isNullOrEmpty() && (JSONObject(payload).getJSONObject("printerSettings")
                .optString("interface", "") != "" || (SupportUtils.getPrinterType(mContext)
                .isNotBlank() && SupportUtils.getPrinterType(mContext) != "none")) && JSONObject(
                payload
            ).getString("dataURL") != "data:,"
        ) {
            GeneralFunction.insertPrintQueue(mContext, JSONObject(payload))
        }

    }
}
