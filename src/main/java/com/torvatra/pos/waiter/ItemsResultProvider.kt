/*
 * Wraps a JSON object and yields its serialized text when invoked.
 */
package com.torvatra.pos.waiter

import org.json.JSONObject

internal class ItemsResultProvider(private val result: JSONObject) {
    suspend operator fun invoke(): String = result.toString()
}
