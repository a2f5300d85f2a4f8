package com.torvatra.pos.waiter

import android.content.Context

/**
 * Any failure to open or read the asset yields null instead of throwing.
 */
fun getJsonDataFromAsset(context: Context, fileName: String): String? {
    val jsonString: String
    try {
        jsonString = context.assets.open(fileName).bufferedReader().use { it.readText() }
    } catch (ioException: Exception) {
        ioException.printStackTrace()
        return null
    }
    return jsonString
}
