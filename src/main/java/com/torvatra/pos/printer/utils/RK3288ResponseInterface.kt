/*
 * Declares a callback that receives a status result as a JSONObject.
 */
package com.torvatra.pos.printer.utils

import org.json.JSONObject

interface RK3288ResponseInterface {
    fun status(result: JSONObject)
}
