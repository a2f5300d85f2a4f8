/*
 * Callback contract for card data, print-queue processing and typed JSON payloads.
 */
package com.torvatra.pos

import org.json.JSONObject

interface GeneralListener {
    fun processCard(data: String, credentials: String)
    fun processPrintQueue()
    fun setData(type: String, data: JSONObject)
}
